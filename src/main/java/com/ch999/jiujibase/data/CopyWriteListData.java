/*
 * Holds a settings page's copy as two levels of lists: the page's groups, each with a title and
 * its own list of titled links. Both lists start null, so a caller checks them before iterating.
 */
package com.ch999.jiujibase.data;

import java.util.List;

/**
 * Page copy of a settings page (pageContent/query/list/v1): groups of items.
 */
public class CopyWriteListData {
    /**
     * Named items like the inner list, but it holds groups, not links.
     */
    private List<ItemsBeanX> items;

    public List<ItemsBeanX> getItems() {
        return items;
    }

    public void setItems(List<ItemsBeanX> items) {
        this.items = items;
    }

    /** One group. */
    public static class ItemsBeanX {
        private String title;
        /**
         * This group's links, in the order the list was set with.
         */
        private List<ItemsBean> items;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /** One item: its title and link. */
        public static class ItemsBean {
            private String title;
            private String link;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
