/*
 * Plain holder of one reply page: a list of Reply items, each with an id and a content string,
 * read and written through getters and setters.
 */
package com.ch999.news.model;

import java.util.List;

/** One page of replies to a news comment, as NewsApi.getReplies gets them. */
public class ReplyListData {
    /**
     * May be null when the answer has no list; NewsDetailActivity counts that as zero replies.
     */
    private List<Reply> list;

    public List<Reply> getList() {
        return list;
    }

    public void setList(List<Reply> list) {
        this.list = list;
    }

    public static class Reply {
        private String id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
