/*
 * Lists the kinds of upload task, each with a fixed integer code from 1 to 5 that getType returns.
 */
package com.pelnono.hugou.db.table;

public enum UploadType {

    CHATMSG(1),//聊天信息上传
    DISKIMAGE(2), //硬盘系统相册传图
    DYNAMICIMAGE(3),//动态图片上传
    DYNAMICVIDEO(4), //动态视频上传
    DYNAMIC(5);//动态图片视频上传

    private int type;

    UploadType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
