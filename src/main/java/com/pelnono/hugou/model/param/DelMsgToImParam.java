package com.pelnono.hugou.model.param;

import java.io.Serializable;
import java.util.ArrayList;

import lombok.Data;

/**
 *   删除消息
 */
@Data
public class DelMsgToImParam implements Serializable {
    //治疗记录id或群组id
    private long chatId;
    //治疗记录0 or 群组1
    private int chatType;
    //消息类型 0文字,1图片,2语音,4通用文件(主要用于下载转发视频)
    private int contentType;
    //删除时间戳
    private long deleteTs;
    // 包含要删除信息的唯一Key,每次不超过30个
    private ArrayList<DelMsgToImParamUniquekeyBean> uniqueKeys;
}
