/*
 * Stores one upload task in the uploadTasks table: it inherits the dtId key and file fields from
 * UploadTrendsDyTable and adds the trackId that groups tasks, the uploadType and the topic text.
 */
package com.pelnono.hugou.presenter.trends.db.table;

import com.litesuits.orm.db.annotation.Table;

@Table("uploadTasks")
public class UploadTaskTable extends UploadTrendsDyTable {

    private static final long serialVersionUID = 8772578615648843606L;
    private long trackId;
    private int uploadType;
    private String trends;//发表话题内容

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public String getTrends() {
        return trends;
    }

    public void setTrends(String trends) {
        this.trends = trends;
    }

    public long getTrackId() {
        return trackId;
    }

    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    /**
     * super(table) copies the file fields but gives this row a new dtId; trends stays null with
     * this constructor.
     */
    public UploadTaskTable(UploadTrendsDyTable table, int uploadType, long trackId) {
        super(table);
        this.trackId = trackId;
        this.uploadType = uploadType;
    }

    /**
     * The implicit no-argument super constructor assigns a fresh dtId, while moduleId, filePath
     * and fileType stay unset.
     */
    public UploadTaskTable(int uploadType, String trends, long trackId) {
        this.uploadType = uploadType;
        this.trackId = trackId;
        this.trends = trends;
    }

    public UploadTaskTable() {

    }

    public static long getSerialVersionUid() {
        return serialVersionUID;
    }
}
