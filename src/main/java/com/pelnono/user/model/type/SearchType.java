package com.pelnono.user.model.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 搜索类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {

    /*
     * 简单搜索
     */
    int SIMPLE = 0;

    /**
     * 全局朋友圈权限搜索
     */
    int MOMENTAUTH = 1;

    /**
     * 本企业搜索
     */
    int ENTERPRISE = 2;

    /**
     * 单选
     */
    int SINGLESELECT = 3;

    /**
     * 多选
     */
    int MULSELECT = 4;
}
