package recorder

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.pelnono.base.AppConfig
import com.yh.app_core.log.Logger
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The chat voice recorder: records the microphone into an Ogg/Opus file with the platform's
 * MediaRecorder, reports the time of the take every second and, in auto mode, ends a take once the
 * speaker has been silent for a while. It also turns a recording into 16-bit PCM WAV for the audio
 * audit.
 */
class OpusRecorder private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var recorder: MediaRecorder? = null
    private var callback: RecordingCallback? = null
    private var autoRecord = false
    private var startedAt = 0L
    private var lastVoiceAt = 0L
    private var spoke = false

    private val tick = object : Runnable {
        override fun run() {
            val r = recorder ?: return
            val now = SystemClock.elapsedRealtime()
            val seconds = (now - startedAt) / 1000
            callback?.recording(String.format("%02d:%02d", seconds / 60, seconds % 60), seconds)
            if (r.maxAmplitude > SILENCE) {
                lastVoiceAt = now
                spoke = true
            } else if (autoRecord && spoke && now - lastVoiceAt >= PAUSE_MS) {
                spoke = false
                callback?.playFinish()
            }
            handler.postDelayed(this, 1000)
        }
    }

    fun setRecordingCallback(callback: RecordingCallback?) {
        this.callback = callback
    }

    fun setAutoRecord(auto: Boolean) {
        autoRecord = auto
    }

    fun isRecording(): Boolean = recorder != null

    fun startRecording(filePath: String) {
        stopRecording()
        File(filePath).parentFile?.mkdirs()
        val r = MediaRecorder()
        r.setAudioSource(MediaRecorder.AudioSource.MIC)
        r.setOutputFormat(MediaRecorder.OutputFormat.OGG)
        r.setAudioEncoder(MediaRecorder.AudioEncoder.OPUS)
        r.setOutputFile(filePath)
        try {
            r.prepare()
            r.start()
        } catch (e: Exception) {
            r.release()
            throw e
        }
        recorder = r
        pausedAt = 0L
        startedAt = SystemClock.elapsedRealtime()
        lastVoiceAt = startedAt
        spoke = false
        handler.postDelayed(tick, 1000)
    }

    fun stopRecording() {
        val r = recorder ?: return
        recorder = null
        handler.removeCallbacks(tick)
        try {
            r.stop()
        } catch (e: RuntimeException) {
            // A take with no audio data yet cannot be stopped cleanly; its file is left empty.
            Logger.log(TAG, "stopRecording: ${e.message}")
        }
        r.release()
    }

    private var pausedAt = 0L

    /** Pauses a running take or resumes a paused one (the voice panel's fixed mode); true when now paused. */
    fun togglePause(): Boolean {
        val r = recorder ?: return false
        val now = SystemClock.elapsedRealtime()
        if (pausedAt == 0L) {
            r.pause()
            handler.removeCallbacks(tick)
            pausedAt = now
            callback?.playPaused((now - startedAt) / 1000)
        } else {
            r.resume()
            startedAt += now - pausedAt
            pausedAt = 0L
            handler.postDelayed(tick, 1000)
        }
        return pausedAt != 0L
    }

    fun release() {
        stopRecording()
        callback = null
    }

    /**
     * Decodes the recording at [source] and writes it to [wavPath] as a WAV file; [listener], when
     * given, is told whether it worked.
     */
    fun convertToWav(source: String, wavPath: String, listener: ((Boolean) -> Unit)?): Boolean {
        val ok = try {
            decodeToWav(source, wavPath)
        } catch (e: Exception) {
            Logger.log(TAG, "convertToWav: ${e.message}")
            false
        }
        listener?.invoke(ok)
        return ok
    }

    private fun decodeToWav(source: String, wavPath: String): Boolean {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(source)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return false
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            var rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            var channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            val pcm = ByteArrayOutputStream()
            try {
                codec.configure(format, null, null, 0)
                codec.start()
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                while (true) {
                    if (!inputDone) {
                        val i = codec.dequeueInputBuffer(10_000)
                        if (i >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(i)!!, 0)
                            if (size < 0) {
                                codec.queueInputBuffer(i, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(i, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    val o = codec.dequeueOutputBuffer(info, 10_000)
                    if (o == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        rate = codec.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                        channels = codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                    } else if (o >= 0) {
                        val chunk = ByteArray(info.size)
                        codec.getOutputBuffer(o)!!.get(chunk)
                        pcm.write(chunk)
                        codec.releaseOutputBuffer(o, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    }
                }
                codec.stop()
            } finally {
                codec.release()
            }
            val data = pcm.toByteArray()
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
            header.put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVEfmt ".toByteArray())
            header.putInt(16).putShort(1).putShort(channels.toShort()).putInt(rate)
            header.putInt(rate * channels * 2).putShort((channels * 2).toShort()).putShort(16)
            header.put("data".toByteArray()).putInt(data.size)
            FileOutputStream(wavPath).use {
                it.write(header.array())
                it.write(data)
            }
            return true
        } finally {
            extractor.release()
        }
    }

    companion object {
        private const val TAG = "OpusRecorder"
        private const val SILENCE = 1500
        private const val PAUSE_MS = 2000L
        private val shared by lazy { OpusRecorder() }

        @JvmStatic
        fun getInstance(): OpusRecorder = shared

        /** Where new takes are recorded. */
        @JvmStatic
        val recordDir: String get() = AppConfig.rootPath() + "record"

        /** Where received voice messages are kept. */
        @JvmStatic
        val voiceDir: String get() = AppConfig.rootPath() + "voice"
    }
}
