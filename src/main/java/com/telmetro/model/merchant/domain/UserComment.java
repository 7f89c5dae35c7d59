package com.telmetro.model.merchant.domain;

import java.util.List;

/**
 * The comments on one zone post (userComment/getAllUserComment, topicType 1): a list of entries,
 * each shown as the commenter's head and name and "回复@toUname:content".
 */
public class UserComment {

    private List<UserCommentlistBean> userCommentlist;

    public List<UserCommentlistBean> getUserCommentlist() {
        return userCommentlist;
    }

    /**
     * One comment: fromUname (with head userHead) replying to toUname.
     */
    public static class UserCommentlistBean {

        private String userHead;
        private String fromUname;
        private String toUname;
        private String content;

        public String getUserHead() {
            return userHead;
        }

        public String getFromUname() {
            return fromUname;
        }

        public String getToUname() {
            return toUname;
        }

        public String getContent() {
            return content;
        }
    }
}
