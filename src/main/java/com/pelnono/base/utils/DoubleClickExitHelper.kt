/*
 * Implements press-back-twice-to-leave for a BaseActivity that forwards its onKeyDown calls here.
 * The first back press sets isOnKeyBacking and shows a toast, and a coroutine clears the flag
 * after two seconds. A second press inside that window sends the user to the home screen without
 * finishing the activity.
 */
package com.pelnono.base.utils

import android.content.Intent
import android.view.KeyEvent
import android.widget.Toast

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope

import com.pelnono.base.R
import com.pelnono.base.ui.BaseActivity

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 两秒内连按两次返回键回到桌面
 * 放入activity onKeyDown中即可
 */
class DoubleClickExitHelper(val mActivity: BaseActivity) : LifecycleObserver {

    init {
        mActivity.lifecycle.addObserver(this)
    }

    var isOnKeyBacking = false

    private var resetJob: Job? = null

    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOnKeyBacking) {
                isOnKeyBacking = false
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_HOME)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                mActivity.startActivity(intent)
            } else {
                isOnKeyBacking = true
                Toast.makeText(mActivity, mActivity.getString(R.string.other_twice_out), Toast.LENGTH_SHORT).show()
                resetJob?.cancel()
                // The timer runs on IO because sleep blocks its thread. A cancelled job stops at
                // withContext, so a stale timer cannot clear a newer flag, and lifecycleScope
                // cancels the job when the activity is destroyed.
                resetJob = mActivity.lifecycleScope.launch(Dispatchers.IO) {
                    TimeUnit.MILLISECONDS.sleep(2000)
                    withContext(Dispatchers.Main) {
                        isOnKeyBacking = false
                    }
                }
            }
            // Back is always consumed. Other keys return false, so the activity's default handling
            // runs.
            return true
        }
        return false
    }
}
