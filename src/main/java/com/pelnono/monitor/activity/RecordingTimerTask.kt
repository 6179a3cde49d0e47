/*
 * Counts elapsed recording seconds: each run formats the shared counter as minutes:seconds, sends
 * it to the activity's handler as message 517, then increments the counter.
 */
package com.pelnono.monitor.activity

import java.util.TimerTask
import kotlin.jvm.internal.Ref

class RecordingTimerTask(private val time: Ref.IntRef, private val activity: PlayBackNewActivity) : TimerTask() {
    override fun run() {
        // For example, 125 gives minutes 2 and seconds 5.
        val minutes = time.element / 60
        val seconds = time.element % 60
        val timeString = "${activity.padTime(minutes)}:${activity.padTime(seconds)}"
        val t = activity.mHandler.obtainMessage(517)
        t.obj = timeString
        activity.mHandler.sendMessage(t)
        time.element++
    }
}
