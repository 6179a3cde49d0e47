/*
 * Bundles a list of media message items with a position in that list and a fire flag, so the whole
 * set can be passed as one Serializable object.
 */
package com.pelnono.hugou.model.entity;

import com.pelnono.imbase.model.entity.MediaInfoBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 媒体消息实体封装信息属性.
 */
public class MediaInfo implements Serializable {

    /**
     * Plain flag carried with the list; nothing in this class acts on it.
     */
    private boolean isFire;
    /** 媒体消息实体集合.**/
    private ArrayList<MediaInfoBean> mediaInfoBeans;
    /** 下标.**/
    private int index;

    public boolean isFire() {
        return isFire;
    }

    public void setFire(boolean fire) {
        isFire = fire;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Not checked against the list size, so a value outside the list bounds is stored as given.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<MediaInfoBean> getMediaInfoBeans() {
        return mediaInfoBeans;
    }

    public void setMediaInfoBeans(ArrayList<MediaInfoBean> mediaInfoBeans) {
        this.mediaInfoBeans = mediaInfoBeans;
    }
}
