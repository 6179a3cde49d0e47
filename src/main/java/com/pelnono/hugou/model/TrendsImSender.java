/*
 * Carries a pushed trends notice: content-type and push-type codes, creation and server times, and
 * a nested ContentBean wrapping one DiscussModel. Field names are capitalised except serverTime,
 * so anything that maps by field name must match them exactly as written.
 */
package com.pelnono.hugou.model;

import com.pelnono.hugou.presenter.trends.model.DiscussModel;

public class TrendsImSender {

    private int ContentType;
    private int PushType;
    private ContentBean Content;
    private long CreateTime;
    private long serverTime;

    public int getPushType() {
        return PushType;
    }

    public void setPushType(int pushType) {
        PushType = pushType;
    }

    public int getContentType() {
        return ContentType;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setContentType(int ContentType) {
        this.ContentType = ContentType;
    }

    public ContentBean getContent() {
        return Content;
    }

    public void setContent(ContentBean Content) {
        this.Content = Content;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }

    /**
     * Puts the discussion payload one level down, under Content and then DiscussInfo; both are
     * null until set.
     */
    public static class ContentBean {

        private DiscussModel DiscussInfo;

        public DiscussModel getDiscussInfo() {
            return DiscussInfo;
        }

        public void setDiscussInfo(DiscussModel DiscussInfo) {
            this.DiscussInfo = DiscussInfo;
        }


    }
}
