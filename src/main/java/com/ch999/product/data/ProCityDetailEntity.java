/*
 * Models one product's per-city detail as a tree of nested beans: a single instalment block whose
 * detail entries nest further, a list of promotions, and a recommended package of a main item plus
 * goods. GoodsListBean is shared by promotions and the package, so a change to its fields reaches
 * both. GuessYouLike, the top-level ListBean and its SkuBean form a separate paging structure that
 * none of the outer class's fields refer to. Every member only stores or returns its field, so
 * unset references stay null and unset numbers and flags stay 0 or false.
 */
package com.ch999.product.data;

import java.util.List;

/** 商品城市详情：分期、促销、推荐套餐、猜你喜欢（cc/products/productCityDetail/v4） */
public class ProCityDetailEntity {
    /**
     * A single instalment block rather than a list; it is null until setInstalment is called.
     */
    private InstalmentBean instalment;
    /**
     * Promotions in the order set, each able to carry its own goods list.
     */
    private List<PromotionsBean> promotions;
    /**
     * Holds one main item and a goods list, both built from GoodsListBean.
     */
    private RecommendPackageBean recommendPackage;

    public InstalmentBean getInstalment() {
        return instalment;
    }

    public void setInstalment(InstalmentBean instalment) {
        this.instalment = instalment;
    }

    public List<PromotionsBean> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionsBean> promotions) {
        this.promotions = promotions;
    }

    public RecommendPackageBean getRecommendPackage() {
        return recommendPackage;
    }

    public void setRecommendPackage(RecommendPackageBean recommendPackage) {
        this.recommendPackage = recommendPackage;
    }

    /**
     * Groups the instalment detail entries with a calculator title and a calculator URL string,
     * both kept as given without parsing.
     */
    public static class InstalmentBean {
        private List<DetailBean> detail;
        private String calculatorTitle;
        private String calculatorUrl;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public String getCalculatorTitle() {
            return calculatorTitle;
        }

        public void setCalculatorTitle(String calculatorTitle) {
            this.calculatorTitle = calculatorTitle;
        }

        public String getCalculatorUrl() {
            return calculatorUrl;
        }

        public void setCalculatorUrl(String calculatorUrl) {
            this.calculatorUrl = calculatorUrl;
        }

        /**
         * One instalment option. Its fields match ChildenBean except linkItems, which ChildenBean
         * lacks, so copying a DetailBean into a ChildenBean loses its link items. Nesting runs
         * from DetailBean to ChildenBean, and a ChildenBean can hold further ChildenBean lists, so
         * nothing here bounds the depth of the tree.
         */
        public static class DetailBean {
            private String name;
            private String officialLabelText;
            private String tips;
            private String tip2;
            private String tip3;
            /**
             * type is a plain int; this class checks no set of allowed values and reads 0 when
             * unset.
             */
            private int type;
            /**
             * The accessors isIsBaitiao and setIsBaitiao follow the JavaBeans pattern for a
             * property named isBaitiao, so the derived property name matches the field name.
             */
            private boolean isBaitiao;
            private String imagePath;
            private List<ListBean> list;
            private List<ChildenBean> childen;
            private List<LinkItem> linkItems;
            /**
             * Leaves every field at its default so an instance can be built empty and then filled
             * through setters.
             */
            public DetailBean() {
            }
            /**
             * Sets ten of the eleven fields; linkItems is not a parameter and stays null, so a
             * caller that needs link items must call setLinkItems afterwards. The two lists are
             * stored by reference, not copied.
             */
            public DetailBean(String name, String officialLabelText, String tips, String tip2, String tip3, int type, boolean isBaitiao, String imagePath, List<ListBean> list, List<ChildenBean> childen) {
            this.name = name;
            this.officialLabelText = officialLabelText;
            this.tips = tips;
            this.tip2 = tip2;
            this.tip3 = tip3;
            this.type = type;
            this.isBaitiao = isBaitiao;
            this.imagePath = imagePath;
            this.list = list;
            this.childen = childen;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOfficialLabelText() {
                return officialLabelText;
            }

            public void setOfficialLabelText(String officialLabelText) {
                this.officialLabelText = officialLabelText;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getTip2() {
                return tip2;
            }

            public void setTip2(String tip2) {
                this.tip2 = tip2;
            }

            public String getTip3() {
                return tip3;
            }

            public void setTip3(String tip3) {
                this.tip3 = tip3;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isIsBaitiao() {
                return isBaitiao;
            }

            public void setIsBaitiao(boolean isBaitiao) {
                this.isBaitiao = isBaitiao;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public List<ChildenBean> getChilden() {
                return childen;
            }

            public void setChilden(List<ChildenBean> childen) {
                this.childen = childen;
            }

            /**
             * Returns null unless setLinkItems was called, since neither constructor sets it.
             */
            public List<LinkItem> getLinkItems() {
                return linkItems;
            }

            public void setLinkItems(List<LinkItem> linkItems) {
                this.linkItems = linkItems;
            }

            /**
             * A nested option under a DetailBean, with the same fields minus linkItems. Its
             * childen list holds more ChildenBean instances, so each level can go deeper; if a
             * caller makes a node its own descendant, any recursive walk over this tree will not
             * end.
             */
            public static class ChildenBean {
                private String name;
                private String officialLabelText;
                private String tips;
                private String tip2;
                private String tip3;
                private int type;
                private boolean isBaitiao;
                private String imagePath;
                private List<ListBean> list;
                private List<ChildenBean> childen;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOfficialLabelText() {
                    return officialLabelText;
                }

                public void setOfficialLabelText(String officialLabelText) {
                    this.officialLabelText = officialLabelText;
                }

                public String getTips() {
                    return tips;
                }

                public void setTips(String tips) {
                    this.tips = tips;
                }

                public String getTip2() {
                    return tip2;
                }

                public void setTip2(String tip2) {
                    this.tip2 = tip2;
                }

                public String getTip3() {
                    return tip3;
                }

                public void setTip3(String tip3) {
                    this.tip3 = tip3;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public boolean isIsBaitiao() {
                    return isBaitiao;
                }

                public void setIsBaitiao(boolean isBaitiao) {
                    this.isBaitiao = isBaitiao;
                }

                public String getImagePath() {
                    return imagePath;
                }

                public void setImagePath(String imagePath) {
                    this.imagePath = imagePath;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                public List<ChildenBean> getChilden() {
                    return childen;
                }

                public void setChilden(List<ChildenBean> childen) {
                    this.childen = childen;
                }
            }

            /**
             * One row of an instalment option: description, tips and monthPays, all strings;
             * monthPays is text as given, and nothing here computes it from a price or a term.
             */
            public static class ListBean {
                private String description;
                private String tips;
                private String monthPays;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getTips() {
                    return tips;
                }

                public void setTips(String tips) {
                    this.tips = tips;
                }

                public String getMonthPays() {
                    return monthPays;
                }

                public void setMonthPays(String monthPays) {
                    this.monthPays = monthPays;
                }
            }

            /**
             * A text and URL pair that only DetailBean holds, through linkItems.
             */
            public static class LinkItem {
                private String text;
                private String url;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }

    /**
     * One promotion entry. promotionType and type are two separate ints, both 0 until set;
     * options, link and description are plain strings with no parsing.
     */
    public static class PromotionsBean {
        private String title;
        private int promotionType;
        private String options;
        private int type;
        private String link;
        private String description;
        /**
         * goodsListBeans reuses GoodsListBean, the same item type RecommendPackageBean uses for
         * its main item and goods.
         */
        private List<GoodsListBean> goodsListBeans;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPromotionType() {
            return promotionType;
        }

        public void setPromotionType(int promotionType) {
            this.promotionType = promotionType;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<GoodsListBean> getGoodsListBeans() {
            return goodsListBeans;
        }

        public void setGoodsListBeans(List<GoodsListBean> goodsListBeans) {
            this.goodsListBeans = goodsListBeans;
        }
    }

    /**
     * mainProduct is a single item kept apart from goodsList; nothing here checks whether it also
     * appears in that list.
     */
    public static class RecommendPackageBean {
        private GoodsListBean mainProduct;
        private List<GoodsListBean> goodsList;

        public GoodsListBean getMainProduct() {
            return mainProduct;
        }

        public void setMainProduct(GoodsListBean mainProduct) {
            this.mainProduct = mainProduct;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }
    }

    /**
     * Item type shared by promotions and the recommended package; ppid is an int here, while
     * DetailStaticEntity keeps ppid as a String, so matching the two needs a conversion.
     */
    public static class GoodsListBean {
        private int ppid;
        private String name;
        /**
         * Price is text, so callers parse it before any arithmetic.
         */
        private String price;
        private String imagePath;

        public int getPpid() {
            return ppid;
        }

        public void setPpid(int ppid) {
            this.ppid = ppid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }

    /**
     * Paging wrapper whose currentPage and totalPage are ints with no check that one lies within
     * the other. Its list holds the top-level ListBean, not the ListBean nested in DetailBean.
     */
    public static class GuessYouLike {
        private int currentPage;
        private int totalPage;
        private List<ListBean> list;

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

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * A different type from InstalmentBean.DetailBean.ListBean despite the shared simple name.
     * Inside DetailBean the simple name ListBean resolves to the nested one, so code there that
     * needs this type must write ProCityDetailEntity.ListBean.
     */
    public static class ListBean {
        private String name;
        /**
         * isRecommend follows the same accessor naming as isBaitiao: isIsRecommend and
         * setIsRecommend give a property named isRecommend.
         */
        private boolean isRecommend;
        private List<SkuBean> sku;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public List<SkuBean> getSku() {
            return sku;
        }

        public void setSku(List<SkuBean> sku) {
            this.sku = sku;
        }

        /**
         * One SKU under a ListBean entry: name, price text, image path and an int ppid that reads
         * 0 when unset.
         */
        public static class SkuBean {
            private String name;
            private String price;
            private String imagePath;
            private int ppid;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public int getPpid() {
                return ppid;
            }

            public void setPpid(int ppid) {
                this.ppid = ppid;
            }
        }
    }
}
