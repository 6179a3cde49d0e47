/*
 * Reports changes in ring-stream volume to one listener. A ContentObserver on the main looper
 * watches all of Settings.System. Whenever it fires, it compares the current ring volume with the
 * last value it recorded. The listener is called only when that value really changed. The observer
 * is created once and kept across registrations, so its recorded volume carries over.
 * registerReceiverVolumeChangeListener must run before unregisterListener.
 */
package com.pelnono.imbase.kurento.utils

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.annotation.NonNull

class VolumeChangeObserver {
    companion object {
        private val TAG: String = VolumeChangeObserver::class.java.simpleName
    }

    /**
     * Observer callbacks run on the main thread because of this handler.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * 观察声音的变化
     */
    private var volumeChangeObserver: VolumeChangerObserverAnt? = null

    /**
     * 音量变化观察监听
     */
    private var iVolumeChangeListener: VolumeChangeListener? = null

    /**
     * 注册监听音量变化
     *
     * @param context
     */
    fun registerReceiverVolumeChangeListener(
        context: Context,
        volumeChangeListener: VolumeChangeListener?
    ) {
        // Each register replaces the listener; a null listener still tracks volume but reports
        // nothing.
        iVolumeChangeListener = volumeChangeListener
        // The observer is reused, so its last recorded volume survives re-registration.
        if (null == volumeChangeObserver) {
            volumeChangeObserver = VolumeChangerObserverAnt(context)
        }
        // With descendants on, any system-setting change fires onChange, and the volume comparison
        // filters out everything else.
        context.contentResolver.registerContentObserver(
            android.provider.Settings.System.CONTENT_URI, true,
            volumeChangeObserver!!
        )
    }

    /**
     * 解注册
     */
    fun unregisterListener(context: Context) {
        // The !! throws if register was never called, because the observer is still null.
        context.contentResolver.unregisterContentObserver(volumeChangeObserver!!)
    }

    /**
     * 设置音量变化监听
     */
    interface VolumeChangeListener {
        /**
         * @param value 音量值
         */
        fun onVolumeChanged(value: Int)
    }

    /**
     * 音量变化的观察者
     */
    private inner class VolumeChangerObserverAnt internal constructor(@NonNull context: Context) :
        ContentObserver(mHandler) {
        private val mContext: Context
        private val audioManager: AudioManager?
        private var mLastVolume = -1 // 记录最后的音量值
        override fun onChange(selfChange: Boolean) {
            val currentVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_RING)
            // -1 means no baseline yet, so that change only records one. The baseline is taken at
            // construction, and a ring volume of 0 is reported like any other value.
            if (mLastVolume == -1) {
                mLastVolume = currentVolume
                return
            }
            // Example: last 5, current 6 reports 6 and stores it; a different setting change with
            // volume still 5 reports nothing.
            if (currentVolume != mLastVolume) {
                mLastVolume = currentVolume
                if (iVolumeChangeListener != null) {
                    iVolumeChangeListener!!.onVolumeChanged(currentVolume)
                }
            }
            super.onChange(selfChange)
        }

        init {
            mContext = context
            audioManager = mContext
                .getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The baseline is taken here, so the first onChange after registering already compares
            // against a real value.
            mLastVolume = audioManager?.getStreamVolume(AudioManager.STREAM_RING) ?: -1
        }
    }
}
