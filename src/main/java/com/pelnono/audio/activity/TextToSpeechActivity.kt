/*
 * Lets the user type text, preview it as speech through the platform TextToSpeech engine with
 * pitch and rate sliders, and synthesize it to a file whose path is returned to the caller as the
 * activity result. initView creates the engine, and its asynchronous init callback sets ttsReady.
 * Every speak or synthesize path first checks for non-empty text and that flag. Slider changes
 * update the engine and immediately replay the text. On confirm, after a storage permission check,
 * the text is written to a .pcm file, and the path goes back under the "data" extra once the
 * engine reports done.
 */
package com.pelnono.audio.activity

import android.app.Activity
import android.content.Intent
import android.media.AudioAttributes
import android.os.Bundle
import android.os.Environment
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Editable
import android.text.TextWatcher
import android.widget.SeekBar
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.device.R
import com.pelnono.device.databinding.ActivityTextToSpeechBinding
import com.yh.app_core.log.Logger
import java.io.File
import java.util.Locale

class TextToSpeechActivity : BaseBindActivity<ActivityTextToSpeechBinding>(),
    SeekBar.OnSeekBarChangeListener {

    /**
     * Pitch as a fraction from 0 to 1, mirrored by the pitch slider as progress/100 and passed to
     * the engine unchanged.
     */
    private var pitch = 0.5f

    /**
     * Slider fraction for speech rate; the engine gets twice this, so the default 0.5 gives rate
     * 1.0 and slider progress 0..100 maps to rates 0..2.
     */
    private var speechRate = 0.5f

    /**
     * Null until the init callback succeeds, and false when the language is missing or
     * unsupported; only true allows speaking or synthesis, so a failed init leaves it null and
     * blocks both.
     */
    private var ttsReady: Boolean? = null

    private var tts: TextToSpeech? = null

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // One listener serves both sliders, so any seekbar other than the rate slider is treated
        // as pitch.
        if (seekBar == b.speechRateSeekBar) {
            // Example: progress 75 stores 0.75 here and sets an engine rate of 1.5.
            speechRate = progress / 100f
            tts?.setSpeechRate(speechRate * 2)
        } else {
            pitch = progress / 100f
            tts?.setPitch(pitch)
        }

        // Replays the current text after every progress change so the new setting is heard; with
        // empty text this shows the field hint as an error toast instead.
        speakText()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Progress is set before the listener is attached, so the initial values do not trigger
        // playback.
        b.pitchSeekBar.progress = (pitch * 100).toInt()
        b.pitchSeekBar.setOnSeekBarChangeListener(this)

        b.speechRateSeekBar.progress = (speechRate * 100).toInt()
        b.speechRateSeekBar.setOnSeekBarChangeListener(this)

        b.commonFolderNameEdit.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current character count out of 150, or 0 when the text is null.
                b.folderNameLengthText.text ="${s?.length?:0}/150"
            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_text_to_speech
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.bottomMenus = arrayListOf(
            BottomMenuEntity(R.string.iconfont_playback, getString(R.string.audition))
        )
        bottomToolBar?.setShowBtnVisible(true)
        bottomToolBar?.setBtnText(getString(R.string.confirm_upload))
        bottomToolBar?.setBtnActionListener{
            if (b.commonFolderNameEdit.text.toString().isEmpty()) {
                ToastUtils.error(b.commonFolderNameEdit.hint.toString())
                return@setBtnActionListener
            }

            if (ttsReady==true) {
                checkPermission(this, {
                    showDialog(false, false,getString(R.string.text_to_speaking))
                    // Stops any preview playback before synthesizing.
                    tts?.stop()
                    // The file name embeds the server time taken from App at the moment of the
                    // click.
                    val path = "${Environment.getExternalStorageDirectory().path}/speak_${App.instance.serverTime}.pcm"
                    tts?.synthesizeToFile(b.commonFolderNameEdit.text.toString(),null,File(path),"1111111111111111")
                    // onDone returns the file path as the result and removes this activity through
                    // AppManager; onError only dismisses the progress dialog and leaves the user
                    // on this screen.
                    tts?.setOnUtteranceProgressListener(object :UtteranceProgressListener(){
                        override fun onStart(utteranceId: String?) {
                            Logger.log("sgl","===========onStart")

                        }

                        override fun onDone(utteranceId: String?) {
                            dismissDialog()
                            Logger.log("sgl","===========onDone=="+utteranceId)
                            val intent = Intent().apply {
                                putExtra("data", path)
                            }
                            setResult(RESULT_OK,intent)
                            AppManager.instance().removeActivity(this@TextToSpeechActivity)
                        }

                        override fun onError(utteranceId: String?) {
                            Logger.log("sgl","===========onError")
                            dismissDialog()
                        }

                    })

                }, Permission.STORAGE)

            } else {
                ToastUtils.error(getString(R.string.not_bound_to_tts_engine))
            }

        }

        bottomToolBar?.setItemClickListener{ _, _, _ ->
            speakText()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.text_to_speech_title))
        initTts()
    }

    private fun initTts() {
        tts = TextToSpeech(App.instance.applicationContext, TextToSpeech.OnInitListener {
            if (it == TextToSpeech.SUCCESS) {
                // Applies the current pitch and rate with the same mapping as onProgressChanged,
                // since the engine only becomes usable here.
                tts?.setPitch(pitch)
                tts?.setSpeechRate(speechRate * 2)
                // legacy stream type 7 (system enforced)
                val audioAttributes = AudioAttributes.Builder()
                    .setLegacyStreamType(7)
                    .build()
                tts?.setAudioAttributes(audioAttributes)
                // Simplified Chinese is the only language requested; missing data or no support
                // marks the engine unusable and shows an error.
                val result = tts?.setLanguage(Locale.SIMPLIFIED_CHINESE)
                if (result == TextToSpeech.LANG_MISSING_DATA
                    || result == TextToSpeech.LANG_NOT_SUPPORTED
                ) {
                    Logger.log("sgl", "error=========${result}")
                    ttsReady = false
                    ToastUtils.error(getString(R.string.not_bound_to_tts_engine))
                }else{
                    ttsReady = true
                }
            }
        })


    }

    private fun speakText() {
        if (b.commonFolderNameEdit.text.toString().isEmpty()) {
            ToastUtils.error(b.commonFolderNameEdit.hint.toString())
            return
        }

        if (ttsReady==true) {
            // Interrupts speech already in progress before the new text is spoken; QUEUE_FLUSH
            // also drops anything still queued.
            if (tts?.isSpeaking == true) {
                tts?.stop()
            }
            tts?.speak(b.commonFolderNameEdit.text.toString(),TextToSpeech.QUEUE_FLUSH,null)
        } else {
            ToastUtils.error(getString(R.string.not_bound_to_tts_engine))
        }

    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    /**
     * Stops and shuts down the engine, then clears the reference so later callbacks in this class
     * find no engine to use.
     */
    override fun onDestroy() {
        tts?.stop()
        tts?.shutdown()
        tts = null
        super.onDestroy()
    }

    companion object {
        /**
         * Passed to startActivityForResult; the caller matches it in its result handling to read
         * the "data" extra holding the file path.
         */
        const val REQUEST_CODE = 21203
        fun startActivity(activity:Activity) {
            activity.startActivityForResult(Intent(activity,TextToSpeechActivity::class.java), REQUEST_CODE)

        }
    }

}
