/*
 * Provides one lazily created helper that checks whether this app's process is in the foreground
 * and can bring its task back to front. bringAppToFront finds the app's task and moves it to
 * front. It then polls once a second, up to five times, repeating the move until the foreground
 * check passes. The subscription field holds that polling, so a successful check can end it early.
 */
package com.pelnono.base.common

import android.app.ActivityManager
import android.content.Context
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import com.yh.app_core.log.Logger

class SystemHelper {

    companion object {

        private var instance: SystemHelper? = null

        /**
         *  单例模式
         */
        @Synchronized
        fun instance(): SystemHelper {
            // @Synchronized on the companion method makes the null check and creation atomic, so
            // concurrent first calls get the same instance.
            if (instance == null) {
                instance = SystemHelper()
            }
            return instance!!
        }
    }

    private var subscription: Disposable? = null

    /**
     * 判断应用是否在前台
     */
    fun isAppInForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = am.runningAppProcesses
        // Only a process whose name equals the app's main process name and whose importance is
        // foreground counts.
        for (info in runningAppProcesses) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                info.processName == context.applicationInfo.processName
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 只要app没有在前台，就把app切换到前台
     */
    fun bringAppToFront(context: Context) {
        if (!isAppInForeground(context)) {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Looks at up to 100 running tasks and moves to front the first one whose top activity
            // belongs to this package.
            val recentTasks = activityManager.getRunningTasks(100)
            for (i in recentTasks.indices) {
                val runningTaskInfo = recentTasks[i]
                if (runningTaskInfo.topActivity!!.packageName == context.packageName) {
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0)
                    // intervalRange(1, 5, 0, 1, SECONDS) emits the values 1 to 5, the first at
                    // once and the rest a second apart. Each tick moves the task to front again
                    // unless the app is already in the foreground.
                    subscription = Observable.intervalRange(
                        1, 5, 0,
                        1, TimeUnit.SECONDS
                    ).subscribe { _ ->
                        if (isAppInForeground(context)) {
                            Logger.error("TAG_DEV", "moveTaskToFront success")
                            subscription?.dispose()
                        } else {
                            Logger.error("TAG_DEV", "moveTaskToFront start")
                            activityManager.moveTaskToFront(runningTaskInfo.id, 0)
                        }
                    }
                    // Only the first matching task is handled.
                    return
                }
            }
        }
    }
}
