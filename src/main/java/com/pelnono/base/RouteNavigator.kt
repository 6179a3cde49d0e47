package com.pelnono.base

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 路由/导航辅助工具
 * 
 * 统一封装 ARouter 的常用导航方法
 */
object RouteNavigator {

    @JvmField
    val instance = this
    
    /**
     * 打开聊天页面
     * @param userId 用户ID
     * @param chatType 聊天类型
     * @param name 聊天标题
     * @param avatar 头像URL
     */
    fun openChat(userId: Long, chatType: Int, name: String, avatar: String) {
        // The extra keys here must match what the chat page reads; renaming one silently drops
        // that value.
        ARouter.getInstance().build("/app/ChatAct")
            .withLong("extra_user_id", userId)
            .withString("name", name)
            .withInt("chatType", chatType)
            .withString("avatar", avatar)
            .navigation()
    }

    /**
     * 打开主页
     */
    fun openMain() {
        ARouter.getInstance().build("/app/MainActivity").navigation()
    }

    /**
     * 打开用户角色管理页面
     */
    fun openUserRoleManager() {
        ARouter.getInstance().build("/imbase/UserRoleManagerActivity").navigation()
    }
    
    /**
     * 打开工作台
     */
    fun openWorkbench() {
        ARouter.getInstance().build("/app/WorkbenchAct").navigation()
    }
    
    /**
     * 打开用户校验页面（普通跳转）
     * @param fromPage 来源页面标识
     */
    fun openCheckUserFromPage(fromPage: String = "") {
        // Only the "HugouWork" platform uses the /app route; every other platform value goes to
        // /user.
        val path = if (App.getInstance().getPlatform() == "HugouWork") {
            "/app/CheckUserActivity"
        } else {
            "/user/CheckUserActivity"
        }
        // SINGLE_TOP with CLEAR_TOP reuses a running check page and pops the pages above it
        // instead of stacking a second copy.
        ARouter.getInstance().build(path)
            .withString("fromPage", fromPage)
            .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }
    
    /**
     * 打开朋友圈详情
     * @param dynamicNo 动态ID
     */
    fun openMomentsDetail(dynamicNo: String) {
        ARouter.getInstance().build("/app/MomentsDetailActivity")
            .withString("dynamicNo", dynamicNo)
            .navigation()
    }
    
    /**
     * 返回主页（清除任务栈）
     */
    fun openMainClearTop() {
        // NEW_TASK with CLEAR_TASK discards the whole current task, so back cannot return to
        // earlier pages.
        ARouter.getInstance().build("/app/MainActivity")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .navigation()
    }
    
    /**
     * 打开联系人页面（根据平台选择不同路由）
     */
    fun openContact() {
        // Same platform rule as the check page: only "HugouWork" uses the /app contact route.
        val path = if (App.getInstance().getPlatform() == "HugouWork") {
            "/app/ContactAct"
        } else {
            "/imbase/ContactAct"
        }
        ARouter.getInstance().build(path).navigation()
    }
    
    /**
     * 打开选择企业页面（用于转发）
     * @param activity 启动的 Activity
     * @param requestCode 请求码
     */
    fun openEnterpriseSelectTransfer(activity: Activity, requestCode: Int) {
        // The result comes back to this activity's onActivityResult under requestCode.
        ARouter.getInstance().build("/app/EnterpriseSelectTransferMsgActivity").navigation(activity, requestCode)
    }
    
    /**
     * 打开用户校验页面（带提示）
     * @param tip 提示信息
     */
    fun openCheckUserWithTip(tip: String = "") {
        // Same route choice as openCheckUserFromPage, but these flags wipe the whole task rather
        // than only the pages above.
        val path = if (App.getInstance().getPlatform() == "HugouWork") {
            "/app/CheckUserActivity"
        } else {
            "/user/CheckUserActivity"
        }
        ARouter.getInstance().build(path)
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withString("tip", tip)
            .navigation()
    }
    
    /**
     * 打开搜索项点击处理
     * @param userId 用户ID
     */
    fun openSearchItem(userId: Long) {
        ARouter.getInstance().build("/app/SearchItemClick")
            .withLong("chatId", userId)
            .navigation()
    }
    
    /**
     * 打开登录页面
     * @param account 账号
     * @param accountType 账号类型
     * @param operateType 操作类型
     * @param isAccountExist 账号是否存在
     */
    fun openLogin(account: String, accountType: Int, operateType: Int, isAccountExist: Boolean) {
        // Key styles are mixed (snake case and camel case); the target page reads them exactly as
        // written.
        ARouter.getInstance().build("/app/LoginActivity")
            .withString("account", account)
            .withInt("account_type", accountType)
            .withInt("operate_type", operateType)
            .withBoolean("isAccountExist", isAccountExist)
            .navigation()
    }
    
    /**
     * 打开选择群组页面（按企业）
     * @param activity 启动的 Activity
     * @param requestCode 请求码
     */
    fun openSelectGroupByEnterprise(activity: Activity, requestCode: Int) {
        ARouter.getInstance().build("/app/SelectGroupByEnterprise").navigation(activity, requestCode)
    }

    /** Picks users of the enterprise directory; those of [hideIds] are not offered. */
    fun openSelectDirectoryContacts(activity: Activity, requestCode: Int, hideIds: ArrayList<Long>) {
        ARouter.getInstance().build("/app/SelectDirectoryContactsActivity").withSerializable("hideList", hideIds).navigation(activity, requestCode)
    }

    /**
     * 打开联系人选择页面，已选的用户 id 随 "data" 传入，选中的联系人随 "data" 返回
     * @param activity 启动的 Activity
     * @param requestCode 请求码
     * @param selectedIds 已选用户 id
     */
    fun launchContactPicker(activity: Activity, requestCode: Int, selectedIds: ArrayList<Long>) {
        ARouter.getInstance().build("/app/SelectGroupByEnterprise")
            .withInt("departmentId", 0)
            .withBoolean("isShowSelf", true)
            .withSerializable("data", selectedIds)
            .navigation(activity, requestCode)
    }
}
