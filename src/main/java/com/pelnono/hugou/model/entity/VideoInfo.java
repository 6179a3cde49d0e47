/*
 * Stores per-video edit settings as a LiteOrm row in the videoInfo table, keyed by file name. The
 * settings are volume, playback rate, trim start and end, a dubbing flag and an audio path. The
 * numeric settings start at -1 rather than 0.
 */
package com.pelnono.hugou.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import lombok.Data;

@Data
@Table("videoInfo")
public class VideoInfo {

    /**
     * 视频 文件名称
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    private String fileName;
    /**
     * 声音大小
     */
    private float volume = -1;
    /**
     * 变速
     */
    private float rate = -1;
    /**
     * 视频 开始裁剪位置
     */
    private float startSeconds =-1;
    /**
     * 视频 结束裁剪位置
     */
    private float endSeconds =-1;
    /**
     * 是否配音
     */
    private boolean dubbing;

    /**
     * A single path shared by both background music and voice-over audio.
     */
    private String audioPath; //配乐和配音的 音频地址

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void setDubbing(boolean dubbing) {
        this.dubbing = dubbing;
    }

    public void setEndSeconds(float endSeconds) {
        this.endSeconds = endSeconds;
    }

    /**
     * The key is assigned by the caller (BY_MYSELF), so it must be set before the row is saved;
     * LiteOrm will not generate it.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setStartSeconds(float startSeconds) {
        this.startSeconds = startSeconds;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
