/*
 * Wraps one list of entries, each a title and a link, behind a single field; getSerachKeywor
 * returns null until the setter is called.
 */
package com.ch999.product.data;

import java.util.List;

/** 页面内容配置，这里只读取默认搜索词 */
public class PageContentListEntity {
    private List<SerachKeyworBean> serachKeywor;

    public List<SerachKeyworBean> getSerachKeywor() {
        return serachKeywor;
    }

    public void setSerachKeywor(List<SerachKeyworBean> serachKeywor) {
        this.serachKeywor = serachKeywor;
    }

    /**
     * Entry whose title and link are stored unchanged; nothing here checks either for null or
     * emptiness.
     */
    public static class SerachKeyworBean {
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
