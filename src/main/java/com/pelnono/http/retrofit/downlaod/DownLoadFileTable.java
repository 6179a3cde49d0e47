package com.pelnono.http.retrofit.downlaod;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.pelnono.http.retrofit.listener.HttpDownOnNextListener;

/**
 * A file download: where it comes from and goes, how much of it is read, its DownLoadState and
 * when that last changed; the listener and the service are kept in memory only.
 */
@Table("downLoadFile")
public class DownLoadFileTable {
    @PrimaryKey(AssignType.BY_MYSELF)
    private long id;
    private String downLoadFilePath;
    private String savePath;
    private long fileSize;
    private long readLength;
    private int state;
    private long updateTime;
    @Ignore
    private HttpDownOnNextListener listener;
    @Ignore
    private HttpDownService service;

    public DownLoadFileTable() {
    }

    /** A download of the url told to the listener; its id is the url's, so a second start of the same url continues the first. */
    public DownLoadFileTable(String url, HttpDownOnNextListener listener) {
        this.id = url.hashCode();
        this.downLoadFilePath = url;
        this.listener = listener;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDownLoadFilePath() {
        return downLoadFilePath;
    }

    public void setDownLoadFilePath(String downLoadFilePath) {
        this.downLoadFilePath = downLoadFilePath;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getReadLength() {
        return readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public HttpDownOnNextListener getListener() {
        return listener;
    }

    public void setListener(HttpDownOnNextListener listener) {
        this.listener = listener;
    }

    public HttpDownService getService() {
        return service;
    }

    public void setService(HttpDownService service) {
        this.service = service;
    }
}
