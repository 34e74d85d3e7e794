/*
 * Holds one page of search results: a product block with paging numbers and its item list, model
 * groups with brands, screening groups with values, and a hasGift flag. isEmpty is the only method
 * with logic; it looks through product to the item list so callers can test for no results without
 * their own null checks. All other members only store and return fields, so unset references stay
 * null.
 */
package com.ch999.product.data;

import java.util.List;

/** 商品搜索结果 */
public class ProducListSearchEntity {
    private boolean hasGift;
    private ProductBean product;
    private List<ModelListBean> modelList;
    private List<ScreeningBean> screening;
    /**
     * Returns true when product is null, its list is null, or the list has no items. The checks
     * short-circuit in that order, so getPorductList is never called on a null product. For
     * example, a product with a zero-size porductList gives true and one with a single item gives
     * false. modelList, screening and hasGift play no part, so a result that has filters but no
     * items still counts as empty.
     */
    public boolean isEmpty() {
    return product == null || product.getPorductList() == null || product.getPorductList().isEmpty();
    }

    public boolean isHasGift() {
        return hasGift;
    }

    public void setHasGift(boolean hasGift) {
        this.hasGift = hasGift;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public List<ModelListBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<ModelListBean> modelList) {
        this.modelList = modelList;
    }

    public List<ScreeningBean> getScreening() {
        return screening;
    }

    public void setScreening(List<ScreeningBean> screening) {
        this.screening = screening;
    }

    /**
     * Paging block: currentPage and totalPage are ints with no check that the current page is
     * within the total, and both read 0 until set.
     */
    public static class ProductBean {
        private int currentPage;
        private int totalPage;
        private List<PorductListEntity> porductList;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public List<PorductListEntity> getPorductList() {
            return porductList;
        }

        public void setPorductList(List<PorductListEntity> porductList) {
            this.porductList = porductList;
        }

        /**
         * One search hit whose ppid is a String; price and priceText are separate strings, and
         * nothing here derives one from the other.
         */
        public static class PorductListEntity {
            private String ppid;
            private String name;
            private String imagePath;
            private String price;
            private String priceText;

            public String getPpid() {
                return ppid;
            }

            public void setPpid(String ppid) {
                this.ppid = ppid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPriceText() {
                return priceText;
            }

            public void setPriceText(String priceText) {
                this.priceText = priceText;
            }
        }
    }

    /**
     * A named group of brands, each brand keeping its id as a String along with a name and image
     * path.
     */
    public static class ModelListBean {
        private String name;
        private List<BrandsBean> brands;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public void setBrands(List<BrandsBean> brands) {
            this.brands = brands;
        }

        public static class BrandsBean {
            private String id;
            private String name;
            private String imagePath;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }

    /**
     * A named filter group whose values each carry an id, a name and a levelDesc string, all
     * stored as given and kept in the order set.
     */
    public static class ScreeningBean {
        private String name;
        private List<ValueBean> value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public void setValue(List<ValueBean> value) {
            this.value = value;
        }

        public static class ValueBean {
            private String id;
            private String name;
            private String levelDesc;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLevelDesc() {
                return levelDesc;
            }

            public void setLevelDesc(String levelDesc) {
                this.levelDesc = levelDesc;
            }
        }
    }
}
