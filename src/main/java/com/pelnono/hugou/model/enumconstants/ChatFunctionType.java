/*
 * Categories that group the chat screen's functions, numbered 0 to 3: common, organization, group
 * and more.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 聊天界面功能分类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatFunctionType {
    int COMMON_USED_TYPE = 0;//常用
    int ORGAN_TYPE = 1;//基于组织
    int GROUP_TYPE = 2;//基于群组
    int MORE_TYPE = 3;//更多
}
