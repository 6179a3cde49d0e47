/*
 * Permission category codes that tag permission pk entries, with -1 for an unknown type. Codes are
 * grouped in bands: 1xx for organization members, 2xx for enterprise records, 3xx for work tools,
 * 5xx for projects, 600 and 601 for the estate, 700 for app management, 801 for the address book,
 * 901 for external contacts, 1001 for internal lines, 1101 for device keys and 31xx for external
 * contact actions.
 */
package com.pelnono.user.model.auth

/**
 * 权限pk类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PermissionType {
    companion object {
        /**
         * -1 is the only negative code here, so it can mark an unmapped value without matching a
         * real category. Note that 101 below also equals AppPermissionScopePkType.COMMUNITY.
         */
        const val Unknown = -1
        // 部门/成员
        const val Department = 101
        // 邀请成员
        const val InvitePersonnel = 102
        // 添加成员
        const val AddPersonnel = 103
        // 隐藏成员
        const val HidePersonnel = 104
        // 删除成员
        const val DeletePersonnel = 105
        // 成员信息设置
        const val UpdatePersonnel = 106
        // 外部联系人管理
        const val ManageExternalContacts = 107
        // 离职列表
        const val ResignationList = 108
        // 外部通讯录的权限
        const val ExternalSetPermission = 901

        // 内部分机的权限
        const val INTERNAL_LINE_PERMISSION = 1001

        // 设备钥匙的权限
        const val DEVICE_SET_PERMISSION = 1101


        // 企业档案
        const val EnterpriseArchive = 201
        // 数据上报
        const val DataReport = 202

        // 工作台
        const val Workbench = 301
        // 考勤管理
        const val Attendance = 302
        // 审批
        const val Approval = 303
        // 网盘
        const val Goudrive = 304

        // 应用管理
        const val AppManage = 700

        // 地址簿通讯录权限
        const val AddressBookSetPermission = 801
        // 小区设置权限
        const val EstateSetPermission = 601
        // 小区权限
        const val Estate = 600

        // 外部联系人修改
        const val ExternalContactModify = 3101
        // 外部联系人移出
        const val ExternalContactRemove = 3102
        // 外部联系人添加
        const val ExternalContactAdd = 3103
        // 外部联系人管理
        const val ExternalContactManage = 3104

        // 任务定时
        const val TaskTiming = 502
        // 项目管理
        const val ProjectManage = 501
        // 异常警报
        const val AbnormalAlarm = 503
        // 项目操作日志
        const val ProjectOperationLog = 504
    }

}
