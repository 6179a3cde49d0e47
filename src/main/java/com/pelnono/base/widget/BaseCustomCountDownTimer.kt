package com.pelnono.base.widget

import android.os.Handler
import android.os.Message
import android.os.SystemClock

/**
 * Describe:详细的自定义操作 每段倒计时间：间隔多长间隔时间触发一次回调，onTick()方法地方可以更新UI
 * 开始倒计时 start()  清除操作stop()  取消操作 pause  恢复操作 restart
 */
abstract class BaseCustomCountDownTimer(
        /**
         * 倒计时的总时长
         */
        private var mMillisInFuture: Long,
        /**
         * 间隔 countDownInterval 秒运行一次onTick()
         */
        private val mCountdownInterval: Long) {
    /***
     * 是否已经停止
     */
    private var isStop = false

    /**
     * 是否已经暂停
     */
    private var isPause = false

    /**
     * 停止的时间戳
     */
    private var mStopTimeInFuture: Long = 0

    /**
     * 暂停时剩余的时间
     */
    private var mPauseTimeInFuture: Long = 0

    /**
     * Callback fired on regular interval.
     * @param millisUntilFinished The amount of time until finished.
     */
   abstract fun onTick(millisUntilFinished: Long)

    /**
     * Callback fired when the time is up.
     */
    abstract fun onFinish()

    /**
     * 设置总的倒计时时间
     * @param mMillisInFuture 调用 [start] 时使用的倒计时总时长
     */
    fun setmMillisInFuture(mMillisInFuture: Long) {
        this.mMillisInFuture = mMillisInFuture
    }

    fun startDown(millisInFuture:Long){
        start(millisInFuture)
    }

    /**
     * Start the countdown.
     */
    @Synchronized
    fun start() {
        start(mMillisInFuture)
    }

    /**
     * Start the countdown.
     */
    @Synchronized
    private fun start(millisInFuture:Long): BaseCustomCountDownTimer {
        isStop = false
        isPause = false
        mHandler.removeMessages(MSG)
         // Zero or negative time calls onFinish straight away and posts no message.
         if (millisInFuture <= 0) {
             onFinish()
             return this;
         }
        // 计算出倒计时结束的时间
         mStopTimeInFuture = SystemClock.elapsedRealtime() / 1000 + millisInFuture//开机以来的秒数加上倒计时时间
        // The first tick is posted at once, so onTick runs on the next handler turn, not after one
        // interval.
        mHandler.sendMessage(mHandler.obtainMessage(MSG))//发送消息，参数MSG：具体的消息类型，在其 handlerMessage 方法中做不同事情的处理
        return this
    }

    /**
     * 暂停
     */
    @Synchronized
    fun pause() {
        if (isStop) {
            return
        }
        isPause = true
        // Remaining time uses the same whole-second units as mStopTimeInFuture. For example, an
        // end of 5060 paused at 5045 leaves 15, which restart() passes back to start().
        mPauseTimeInFuture = mStopTimeInFuture - SystemClock.elapsedRealtime() / 1000
        mHandler.removeMessages(MSG)
    }

    /**
     * 重新运行(建议在 保存当前值 之后)
     */
    @Synchronized
    fun restart() {
        // Only a paused timer that was not stopped can resume. A second restart() without a pause
        // does nothing.
        if (isStop || !isPause) {
            return
        }
        isPause = false
        start(mPauseTimeInFuture)
    }

    /**
     * 取消
     */
    @Synchronized
    fun stop() {
        isStop = true
        mHandler.removeMessages(MSG)
    }

    /**
     * Handler() with no Looper binds to the creating thread's looper, so the timer must be built
     * on a thread that has one. All ticks run on that thread.
     */
    private val mHandler: Handler = object : Handler() {
        override  fun handleMessage(msg: Message) {
            // Locks on the timer so a tick cannot interleave with pause, restart or stop.
            synchronized(this@BaseCustomCountDownTimer) {
                // Drops a message that was already taken off the queue before pause() or stop()
                // removed it.
                if (isStop || isPause) {
                    return
                }
                // Zero or below means the end has passed, so onFinish runs once and nothing more
                // is posted.
                val millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime() / 1000
                if (millisLeft <= 0) {
                    onFinish()
                } else {
                    val lastTickStart = SystemClock.elapsedRealtime() / 1000 //当前时间(为了计算onTick执行时间)
                    onTick(millisLeft)
                    // take into account user's onTick taking time to execute
                    var delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime() / 1000
                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mCountdownInterval
                    // The delay loop above ends only if mCountdownInterval is positive.
                    sendMessageDelayed(obtainMessage(MSG), delay)//发送下一次倒计时消息
                }
            }
        }
    }

    companion object {
        private const val MSG = 1
    }

}
