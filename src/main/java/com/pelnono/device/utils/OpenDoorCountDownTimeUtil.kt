/*
 * Runs at most one open-door countdown per device id through a single shared instance. The timers
 * map blocks a second start while a countdown runs. When a countdown finishes, its timer and
 * listener entries are removed and the listener is notified with the device. stopAll stops every
 * timer and empties both maps.
 */
package com.pelnono.device.utils

import com.pelnono.base.widget.BaseCustomCountDownTimer
import com.pelnono.device.model.entity.DeviceEntity

/**
 * 开门倒计时工具类
 */
class OpenDoorCountDownTimeUtil {

    /**
     * Keyed by DeviceEntity.id; null keys are allowed, so all devices with a null id share one
     * slot.
     */
    private val timers = HashMap<String?, BaseCustomCountDownTimer>()
    private val listeners = HashMap<String?, CountDownListener?>()
    private var countDownMillis: Long = 1 * 8L

    companion object {
        val instance = OpenDoorUtilHolder.instance
    }

    private object OpenDoorUtilHolder {
        val instance = OpenDoorCountDownTimeUtil()
    }

    fun isCountingDown(deviceId: String?) = timers.containsKey(deviceId)

    fun startCountDownTime(mDeviceEntity: DeviceEntity, listener: CountDownListener?) {
        // Starting again for a running device is ignored, and its new listener is not registered.
        if (timers.containsKey(mDeviceEntity.id)) {
            return
        }
        // Ticks every 1000 ms and forwards the remaining milliseconds.
        val timer = object : BaseCustomCountDownTimer(countDownMillis, 1 * 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                listener?.onTick(millisUntilFinished)
            }

            override fun onFinish() {
                val item = mDeviceEntity
                // The entry is removed before the listener runs, so isCountingDown is already
                // false inside onFinish and a new countdown can be started there.
                timers.remove(item.id)
                listener?.onFinish(item)
                listeners[item.id] = null
                listeners.remove(item.id)
            }
        }
        timer.startDown(countDownMillis)
        if (!timers.containsKey(mDeviceEntity.id)) {
            timers[mDeviceEntity.id] = timer
        }
        if (!listeners.containsKey(mDeviceEntity.id)) {
            listeners[mDeviceEntity.id] = listener
        }
    }

    fun stopAll() {
        if (timers.isEmpty()) return
        timers.forEach {
            it.value.stop()
            listeners[it.key] = null
            listeners.remove(it.key)
        }
        timers.clear()
    }

    /**
     * onTick has a default body, so a lambda only has to supply onFinish.
     */
    fun interface CountDownListener {
        fun onTick(time: Long) {

        }

        fun onFinish(mDeviceEntity: DeviceEntity)
    }
}
