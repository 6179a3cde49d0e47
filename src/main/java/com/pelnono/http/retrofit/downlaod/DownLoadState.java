/*
 * Integer download states, START 0 to FINISH 5, read and set through DownLoadFileTable's state.
 * Source retention keeps the annotation out of the compiled class.
 */
package com.pelnono.http.retrofit.downlaod;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DownLoadState {
    int START = 0;//准备中
    int DOWNLOADING = 1;//下载中
    int PAUSE = 2;//暂停
    int STOP = 3;//停止
    int ERROR = 4;//下载失败
    int FINISH = 5;//完成
}
