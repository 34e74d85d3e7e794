package com.ch999.topic.model;

import java.util.List;

/**
 * A topic with its comments (TopicHandler.ashx act=GetTopicAndComment).
 */
public class TopicCommData {
    private TopicUnusualToCampData.TopicBean topic;
    private List<CommentEntity> comments;

    public TopicUnusualToCampData.TopicBean getTopic() {
        return topic;
    }

    public void setTopic(TopicUnusualToCampData.TopicBean topic) {
        this.topic = topic;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    /** One comment on a topic, as act=AddTopicComment returns it. */
    public static class CommentEntity {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String comment;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
