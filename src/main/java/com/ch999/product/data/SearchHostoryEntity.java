/*
 * Holds search data from the server: a list of past search words, a list of title-and-link entries
 * and a keyword string.
 */
package com.ch999.product.data;

import java.util.ArrayList;
import java.util.List;

/** 搜索记录及搜索内链（来自服务端） */
public class SearchHostoryEntity {
    /**
     * Typed as ArrayList in the field and both accessors, so setHistory accepts only an ArrayList,
     * not any List.
     */
    private ArrayList<String> history;
    /**
     * Each entry pairs display text with a link string; neither is checked here.
     */
    private List<UrlSearchesBean> urlSearches;
    private String searchKeyword;

    public ArrayList<String> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<String> history) {
        this.history = history;
    }

    public List<UrlSearchesBean> getUrlSearches() {
        return urlSearches;
    }

    public void setUrlSearches(List<UrlSearchesBean> urlSearches) {
        this.urlSearches = urlSearches;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class UrlSearchesBean {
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
