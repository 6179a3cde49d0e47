/*
 * Implements press-back-twice-to-leave for an activity. The first back press shows a hint toast
 * and opens a 2000 ms window. A second press inside that window sends the user to the home screen
 * rather than finishing the activity. The caller forwards onKeyDown and treats a true return as a
 * consumed key.
 */
package com.pelnono.base.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.widget.Toast
import com.pelnono.base.R

class BackPressExitHelper(private val activity: Activity) {
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var backPressed = false
    private var toast: Toast? = null
    /**
     * Closes the window when it expires, so a later press counts as a first press again.
     */
    private val exitRunnable =
        Runnable {
            backPressed = false
            toast?.cancel()
        }

    @SuppressLint("WrongConstant")
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
       when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (backPressed) {
                    backPressed = false
                    handler.removeCallbacks(exitRunnable)
                    toast?.cancel()

                    val intent = Intent(Intent.ACTION_MAIN)
                    intent.addCategory(Intent.CATEGORY_HOME)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                } else {
                    backPressed = true
                    if (toast == null) {
                        // Created once and reused; the raw 2000 duration passed here is why
                        // WrongConstant is suppressed.
                        toast = Toast.makeText(
                            activity,
                            activity.getString(R.string.other_twice_out),
                            2000
                        )
                    }
                    toast?.show()
                    handler.postDelayed(exitRunnable, 2000)
                }
                return true
            }
            else -> {
                return false
            }
        }
    }
}
