/*
 * Holds spec data: an image path, the chosen spec text, a subsidy flag and a list of named groups.
 * Each group holds entries with display text, enable and selected flags, an image path, an integer
 * ppid, tip text and a rank. The type only stores these values and does no selecting or sorting
 * itself.
 */
package com.ch999.product.data;

import java.util.List;

/** 切换规格后的商品规格数据（cc/products/changeSpec/v1） */
public class ProductSpecEntity {
    private String imagePath;
    private String selectedSpec;
    /**
     * Read through isIsHasPartsSubsidy and written through setIsHasPartsSubsidy; it is false until
     * set.
     */
    private boolean isHasPartsSubsidy;
    private List<SkuBean> sku;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getSelectedSpec() {
        return selectedSpec;
    }

    public void setSelectedSpec(String selectedSpec) {
        this.selectedSpec = selectedSpec;
    }

    public boolean isIsHasPartsSubsidy() {
        return isHasPartsSubsidy;
    }

    public void setIsHasPartsSubsidy(boolean isHasPartsSubsidy) {
        this.isHasPartsSubsidy = isHasPartsSubsidy;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public static class SkuBean {
        private String name;
        /**
         * Null until set; every entry in it falls under this group's name.
         */
        private List<ListBeanX> list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        public static class ListBeanX {
            private String value;
            /**
             * Both flags default to false, so an entry that is never filled is neither enabled nor
             * selected.
             */
            private boolean enable;
            private String imagePath;
            /**
             * An int, so a ppid missing from the source reads as 0 rather than null.
             */
            private int ppid;
            private boolean selected;
            private String tips;
            /**
             * Defaults to 0; this type keeps the number but never sorts by it.
             */
            private int rank;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public boolean isEnable() {
                return enable;
            }

            public void setEnable(boolean enable) {
                this.enable = enable;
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

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }
        }
    }
}
