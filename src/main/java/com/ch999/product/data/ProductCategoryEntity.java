/*
 * Holds one node of a category tree: a category carries its id, name, image path and a list of
 * child entries, and each child entry carries its own list of categories, so the two types
 * alternate level by level to any depth.
 */
package com.ch999.product.data;

import java.util.List;

/** 商品分类 */
public class ProductCategoryEntity {
    private String id;
    private String name;
    private String imagePath;
    /**
     * Stays null until set; nothing here puts an empty list in its place.
     */
    private List<ProductChildEntity> children;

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

    public List<ProductChildEntity> getChildren() {
        return children;
    }

    public void setChildren(List<ProductChildEntity> children) {
        this.children = children;
    }

    public static class ProductChildEntity {
        private String id;
        private String name;
        /**
         * Uses the outer type again, which is what lets the tree nest one more level below each
         * child.
         */
        private List<ProductCategoryEntity> list;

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

        public List<ProductCategoryEntity> getList() {
            return list;
        }

        public void setList(List<ProductCategoryEntity> list) {
            this.list = list;
        }
    }
}
