/*
 * Permission codes a main account can delegate, numbered 1 to 5; with source retention only the
 * int values reach compiled code.
 */
package com.pelnono.hugou.model.enumconstants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 账号授权类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AccountDelegationType {
    int MODIFY_RELATIONSHIP_PERMISSION = 1,//修改对方备注信息
            DELETE_RELATIONSHIP_PERMISSION = 2,//删除关系
            ARCHIVE_PERMISSION=3,//添加到档案
            MOMENTS_PERMISSION = 4,//主号操作动态
            CALENDAR_PLAN_PERMISSION = 5;//主号操作日程计划
}
