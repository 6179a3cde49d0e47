/*
 * Tracks the app's BaseActivity screens in an ordered list, so the newest is last and is treated
 * as the top screen. Screens join through addActivity. The finish helpers call finish() on each
 * matching screen that is not already finishing and drop it from the list. The manager is reached
 * through the synchronized getInstance. It also answers system questions through ActivityManager:
 * which class tops the running task, and whether a service runs.
 */
package com.pelnono.base.common

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.pelnono.base.App
import com.pelnono.base.ui.BaseActivity
import kotlin.system.exitProcess

/**
 * Activity 的管理器，用来Activity添加和删除
 */
class AppManager private constructor() {
    /**
     * Activity 栈
     */
    @get:JvmName("activitiesOf")
    val activities: ArrayList<BaseActivity>

    /**
     * Returns the manager's own list, so any change a caller makes alters the tracked screens; the
     * next two accessors return the same list.
     */
    fun getActivities(): ArrayList<BaseActivity> = activities

    fun getActivityList(): ArrayList<BaseActivity> = activities

    fun getActivityStack(): ArrayList<BaseActivity> = activities

    /**
     * 获取栈顶Activity（堆栈中最后一个压入的）
     *
     * @return Activity 栈顶Activity对象
     */
    @get:JvmName("topActivityOf")
    val topActivity: BaseActivity?
        get() = if (activities.isEmpty()) null else activities.last()

    fun getTopActivity(): BaseActivity? = topActivity

    /**
     * Same result as getTopActivity; both read the last list entry.
     */
    fun topActivity(): BaseActivity? = topActivity

    /** The screen a page marked as current (the home tabs clear it); the top screen when none is marked. */
    private var currentActivity: Activity? = null

    /**
     * A marked screen wins even if it has since left the list; with nothing marked, the newest
     * tracked screen is returned.
     */
    fun getCurrentActivity(): Activity? = currentActivity ?: topActivity

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity
    }

    fun currentActivity(): Activity? = getCurrentActivity()

    /** True while a screen of class [cls] is in the list. */
    fun isActivityOfClassOpen(cls: Class<out Activity>): Boolean = activities.any { it.javaClass == cls }

    /**
     * 结束Activity &从堆栈中移除
     *
     * @param cls 指定类
     */
    fun finishActivityByClass(cls: Class<out Activity>) = finishActivity(cls)

    /**
     * The class must match exactly, so subclasses of cls are left open.
     */
    fun finishActivity(cls: Class<out Activity>) {
        finishMatching { it.javaClass == cls }
    }

    /**
     * 退出所有 Activity
     */
    fun exitApp() {
        // Finishes screens in list order, oldest first, before the process is killed.
        finishMatching { true }
        //关闭 Process
        Process.killProcess(Process.myPid())
        //退出 JVM，释放所占内存资源,0表示正常退出
        exitProcess(0)
    }

    /**
     * 根据 [predicate] 结束Activity
     */
    private fun finishMatching(predicate: (Activity) -> Boolean) {
        if (activities.isEmpty()) {
            return
        }
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        val iterator = activities.iterator()
        var activity: Activity
        while (iterator.hasNext()) {
            activity = iterator.next()
            if (predicate(activity)) {
                // A screen already finishing is only dropped from the list, not finished twice.
                if (!activity.isFinishing) {
                    activity.finish()
                }
                iterator.remove()
            }
        }
    }

    /**
     * 添加Activity到列表
     */
    fun addActivity(activity: BaseActivity) {
        activities.add(activity)
    }

    /**
     * 将Activity从列表移除
     */
    fun removeActivity(activity: Activity) {
        // When the list is empty this returns before finish(), so the screen stays open.
        if (activities.isEmpty()) {
            return
        }
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
        // Runs even for a screen that was never in the list.
        if (!activity.isFinishing) {
            activity.finish()
        }
    }

    /**
     * 判断栈中是否只剩下该Activity
     */
    fun isSingleActivity(activity: Activity): Boolean {
        // For example, with list [A], isSingleActivity(A) is true; with [A, B] it is false for
        // both.
        return activities.isNotEmpty() && activity == activities[0] && activities.size == 1
    }

    /**
     * 结束所有Activity
     */
    fun finishAll(function: (() -> Unit)? = null) {
        // Reversing makes the newest screen finish first; the list ends empty, so its order is not
        // restored.
        activities.reverse()
        val iterator = activities.iterator()
        var activity: Activity
        while (iterator.hasNext()) {
            activity = iterator.next()
            if (!activity.isFinishing) {
                activity.finish()
            }
            iterator.remove()
        }
        // Runs after every finish() call has been issued.
        function?.invoke()
    }

    /**
     * 结束除 [className] 以外的所有Activity
     */
    fun finishAllActivitiesExcept(className: String) = finishAllExcept(className)

    fun finishAllActivity() = finishAll()

    fun finishAllActivities() = finishAll()

    /** Finishes every screen, then runs [function]. */
    fun closeAllActivities(function: (() -> Unit)? = null) = finishAll(function)

    /** Finishes and drops the top screen. */
    fun finishCurrentActivity() {
        topActivity?.let { removeActivity(it) }
    }

    /** Finishes and drops [activity]. */
    fun finishActivity(activity: Activity) = removeActivity(activity)

    /** Finishes every screen whose class is named [className]. */
    fun finishActivity(className: String) {
        // Matches the fully qualified name from Class.getName, for example
        // com.pelnono.base.ui.MainActivity.
        finishMatching { it.javaClass.name == className }
    }

    fun finishAllExcept(className: String = "") {
        // The list is reversed so the newest screen is finished first, then restored so survivors keep their order.
        activities.reverse()
        val iterator = activities.iterator()
        var activity: Activity
        while (iterator.hasNext()) {
            activity = iterator.next()
            val _cn = activity.componentName
            // Compares with the component's fully qualified class name; every screen with that
            // name survives, including duplicates.
            if (_cn.className != className) {
                if (!activity.isFinishing) {
                    activity.finish()
                }
                iterator.remove()
            }
        }
        // Second reverse puts survivors back in their opening order.
        activities.reverse()
    }

    /**
     * 系统任务栈顶Activity的类名
     */
    val topActivityName: String?
        get() {
            val am = App.instance.applicationContext
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Asks for at most one task and reads its first entry as the current top.
            val runningTaskInfo = am.getRunningTasks(1)
            val _cn = runningTaskInfo[0].topActivity
            return _cn?.className
        }

    /**
     * 更据[className]判断Service是否运行
     */
    fun isServiceRunning(context: Context, className: String): Boolean {
        val myManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service the system reports.
        val runningService = myManager.getRunningServices(Int.MAX_VALUE) as ArrayList<ActivityManager.RunningServiceInfo>
        runningService.indices.forEach {
            val _cn = runningService[it].service
            // A match needs the full class name, not the simple name.
            if (_cn.className.toString() == className) {
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * 单例模式
         */
        private var instance: AppManager? = null

        /**
         * Synchronized so concurrent first calls still create a single instance.
         */
        @Synchronized
        fun getInstance(): AppManager {
            if (instance == null) {
                instance = AppManager()
            }
            return instance!!
        }

        fun instance(): AppManager = getInstance()
    }

    init {
        activities = ArrayList()
    }
}
