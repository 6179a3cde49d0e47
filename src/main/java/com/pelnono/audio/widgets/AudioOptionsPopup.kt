package com.pelnono.audio.widgets

import android.app.Activity
import android.media.MediaRecorder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import com.pelnono.device.R
import java.io.File

/**
 * Records a clip from the microphone: the button starts recording, a second press stops it and
 * hands the file's path on.
 */
class AudioOptionsPopup(private val activity: Activity, private val onRecorded: (String) -> Unit) :
    PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private var recorder: MediaRecorder? = null

    private val file = File(activity.cacheDir, "record_${System.currentTimeMillis()}.m4a")

    init {
        isFocusable = true
        contentView = Button(activity).apply {
            setText(R.string.start_record_audio_text)
            setOnClickListener { if (recorder == null) start(this) else stop() }
        }
        setOnDismissListener { recorder?.let { release(it) } }
    }

    private fun start(button: Button) {
        recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            prepare()
            start()
        }
        button.setText(R.string.stop_record_audio_text)
    }

    private fun stop() {
        recorder?.let {
            try {
                it.stop()
            } catch (e: RuntimeException) {
                release(it)
                file.delete()
                dismiss()
                return
            }
            release(it)
        }
        dismiss()
        onRecorded(file.absolutePath)
    }

    private fun release(it: MediaRecorder) {
        it.release()
        recorder = null
    }

    fun show(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }
}
