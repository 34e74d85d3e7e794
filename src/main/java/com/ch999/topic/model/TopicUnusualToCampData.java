package com.ch999.topic.model;

import java.util.List;

/**
 * A page of topics (TopicHandler.ashx act=GetTopicList).
 */
public class TopicUnusualToCampData {
    private List<TopicBean> list;

    public List<TopicBean> getList() {
        return list;
    }

    public void setList(List<TopicBean> list) {
        this.list = list;
    }

    /** One topic of the list. */
    public static class TopicBean {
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
