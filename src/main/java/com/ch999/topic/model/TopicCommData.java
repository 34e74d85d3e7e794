package com.ch999.topic.model;

/**
 * A topic with its comments (TopicHandler.ashx act=GetTopicAndComment).
 */
public class TopicCommData {

    /** One comment on a topic, as act=AddTopicComment returns it. */
    public static class CommentEntity {
        private String comment;

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
