package com.ch999.news.model;

import java.util.List;

/** One page of news, as NewsApi.getNewsList gets it: each item's id is the newsId of the comment calls. */
public class NewsListData {
    private List<News> list;

    public List<News> getList() {
        return list;
    }

    public void setList(List<News> list) {
        this.list = list;
    }

    public static class News {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
