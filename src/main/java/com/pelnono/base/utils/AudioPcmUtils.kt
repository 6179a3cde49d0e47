/*
 * Captures microphone audio at 8000 Hz in 16-bit PCM and passes it to the readeBytes callback,
 * either AMR-encoded and batched into packets or as raw little-endian PCM bytes. It can also play
 * back bytes pushed into inputQueue. startRecord launches two coroutines. The record job reads,
 * amplifies and encodes frames into bufferQueue, and the output job drains that queue and builds
 * packets before calling back. When needPlay is set, playback runs from construction in its own
 * loop. stopRecord ends capture and resets the queues and packet state, and release frees the
 * codec and the AudioTrack.
 */
package com.pelnono.base.utils

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import io.kvh.media.amr.AmrDecoder
import io.kvh.media.amr.AmrEncoder
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import com.pelnono.base.extensions.appScope

class AudioPcmUtils(
    private val useAmr: Boolean = true,
    private val needPlay: Boolean=false,
    var readeBytes: ((ByteArray) -> Unit)? = null
) {
    private val TAG = "AudioPcmUtils"
    private val sampleRateInHz = 8000
    private val amrEncodeByteSize = 32
    private val amrDecodeShortSize=160
    private val audioEncoding = AudioFormat.ENCODING_PCM_16BIT
    var audioRecord: AudioRecord?=null

    /**
     * In AMR mode the size is the platform minimum for stereo capture. Otherwise it is fixed at
     * 1024 bytes, which the raw record path reads as 512 shorts. The same value also sizes the
     * AudioTrack buffer.
     */
    private val bufferSize = if (useAmr){
        AudioRecord.getMinBufferSize(
            sampleRateInHz,
            AudioFormat.CHANNEL_IN_STEREO,
            audioEncoding
        )
    }else{
        1024
    }
    @Volatile
    var isRecording: Boolean = false
    private
    val bufferQueue: Queue<ByteArray> = ConcurrentLinkedQueue()
    private var recordJob: Job? = null
    private var outJob: Job? = null
    @Volatile
    private var isCancelOutputJob = false

    /**
     * Bytes to be played back; the play loop polls it and does nothing while it is empty.
     */
    val inputQueue: Queue<ByteArray> = LinkedList()

    private val packetSize = 16

    /**
     * One outgoing AMR packet holds 16 frames of 32 bytes, which is 512 bytes.
     */
    private val totalSize = amrEncodeByteSize * packetSize

    /**
     * Counts the frames already stored in byteAll. It is reset to 0 when a packet is sent, and at
     * each recording start and stop.
     */
    @Volatile
    private var index = 0
    private var byteAll: ByteArray = ByteArray(totalSize)

    private val state = AmrDecoder.init()

    private val audioTrack = AudioTrack(
        AudioManager.STREAM_MUSIC,
        sampleRateInHz,
        AudioFormat.CHANNEL_OUT_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
        bufferSize,
        AudioTrack.MODE_STREAM
    )

    @Volatile
    private var isCancelPlayAudio = false
    private var playJob: Job? = null

    init {
        AmrEncoder.init(0)
        if (needPlay){
            playJob = appScope().launch(Dispatchers.IO) {
                audioTrack.play()
                while (!isCancelPlayAudio) {
                    inputQueue.poll()?.let {
                        Logger.debug(TAG, "数据包大小 " + it.size)
                        if (useAmr){
                            // Only whole 32-byte frames are decoded, each into 160 samples. A
                            // 512-byte packet gives 16 frames, while a 40-byte packet gives one
                            // frame and its last 8 bytes are ignored.
                            val forSize = it.size / amrEncodeByteSize
                            if (forSize > 0) {
                                for (i in 0 until forSize) {
                                    val byteValue = it.copyOfRange(
                                        i * amrEncodeByteSize,
                                        (i + 1) * amrEncodeByteSize
                                    )
                                    //解码
                                    val audioPcmValue = ShortArray(amrDecodeShortSize)
                                    AmrDecoder.decode(state, byteValue, audioPcmValue)
                                    audioTrack.write(audioPcmValue, 0, amrDecodeShortSize)
                                }
                            }
                        }else{
                            audioTrack.write(it.copyOf(),0,it.size)
                        }

                    }
                }
            }
            // Playback is routed with the speakerphone off and the audio mode set to normal.
            val audioManager =
                App.getInstance().applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager.isSpeakerphoneOn = false
            audioManager.mode = AudioManager.MODE_NORMAL
        }
    }

    /**
     * The play loop is stopped through its flag and cancelled. The decoder and AudioTrack are
     * freed only after that job has completed, so the loop cannot write to a released track.
     * Without playback they are freed at once.
     */
    fun release() {
        if (needPlay){
            isCancelPlayAudio = true
            val job = playJob
            playJob?.cancel()
            playJob = null
            job?.invokeOnCompletion { releasePlayer() }
        } else {
            releasePlayer()
        }
        readeBytes = null
        AmrEncoder.exit()
    }

    private fun releasePlayer() {
        AmrDecoder.exit(state)
        audioTrack.release()
    }

    private var localVolumeMax = 10

    private fun doWhile() {
        bufferQueue.poll()?.let {
            if (useAmr){
                // The packet check runs before the new frame is stored, so a full packet goes out
                // only when the next frame arrives. After 16 stored frames index is 16; the 17th
                // poll sends 512 bytes, resets index to 0 and writes that frame into slot 0.
                callBackBytes()
                Logger.debug(TAG, "组装打包中 " + index + " " + it.size)
                // Frames of any other size are dropped, but only after the send check has run.
                if (it.size != amrEncodeByteSize) {
                    return@let
                }
                it.iterator().let { iterator ->
                    var i = 0
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // Each frame starts at index times 32, so frame 3 fills bytes 96 to 127.
                        byteAll[index * amrEncodeByteSize + i] = next
                        i++
                    }
                }
                index++
            }else{
                Logger.debug(TAG, "发包 " + it.size)
                readeBytes?.let { cb ->
                    cb(it.copyOf())
                }
            }

        }
    }

    private fun callBackBytes() {
        if (index == packetSize) {
            Logger.debug(TAG, "发包 " + byteAll.size)
            readeBytes?.let {
                it(byteAll.copyOf())
            }
            index = 0
        }
    }

    private fun initAudioRecord() {
        if (audioRecord == null) {
            audioRecord = AudioRecord(
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                sampleRateInHz,
                AudioFormat.CHANNEL_IN_MONO,
                audioEncoding,
                bufferSize
            )
        }
    }

    /**
     * 按 localVolumeMax 放大 pcm 数值，超出 short 范围的截断
     */

    private fun maxVolume(pcmLength: Int, pcmFrame: ShortArray) {
        if (pcmLength > 0) {
            for (i in 0 until pcmLength) {
                // Samples are multiplied by the stored factor and clamped. With the default factor
                // 3, a sample of 12000 becomes 36000 and is clamped to 32767, while -4000 becomes
                // -12000.
                val ov = pcmFrame[i] * localVolumeMax
                if (ov < Short.MAX_VALUE && ov > Short.MIN_VALUE) {
                    pcmFrame[i] = ov.toShort()
                } else if (ov > Short.MAX_VALUE) {
                    pcmFrame[i] = Short.MAX_VALUE
                } else if (ov < Short.MIN_VALUE) {
                    pcmFrame[i] = Short.MIN_VALUE
                }
            }
        }
    }

    private fun setOutputThread() {
        // A running output job is stopped by the flag as well as by cancel. Its loop never
        // suspends, so it would not react to coroutine cancellation alone. The flag is cleared
        // again before the new loop starts.
        outJob?.let {
            isCancelOutputJob = true
            it.cancel()
            outJob = null
        }
        isCancelOutputJob = false
        outJob = appScope().launch(Dispatchers.IO) {
            while (!isCancelOutputJob) {
                doWhile()
            }
        }
    }

    private fun setRecordThread() {
        recordJob?.let {
            it.cancel()
            recordJob = null
        }
        recordJob = appScope().launch(Dispatchers.IO) {
            try {
                // isRecording is set inside the coroutine, so it turns true only once the job has
                // started.
                isRecording = true
                index = 0
                initAudioRecord()
                // The amplification factor comes from stored settings and defaults to 3.
                localVolumeMax =
                    App.getInstance().mmkv.decodeInt(AppConfig.localVolumeKey(), 3)
                audioRecord?.startRecording()

                while (isRecording) {
                    if (useAmr){
                        val audioPcmValue = ShortArray(amrDecodeShortSize)
                        val readLength = audioRecord?.read(audioPcmValue, 0, amrDecodeShortSize) ?:0
                        // Only complete 160-sample reads, 20 ms at 8000 Hz, are amplified and
                        // encoded into one 32-byte frame. Shorter or failed reads are dropped.
                        if (readLength == amrDecodeShortSize ) {
                            Logger.debug(TAG, readLength.toString() + " encoding")
                            //编码
                            val amrValue = ByteArray(amrEncodeByteSize)

                            maxVolume(readLength, audioPcmValue)
                            AmrEncoder.encode(
                                AmrEncoder.Mode.MR122.ordinal,
                                audioPcmValue,
                                amrValue
                            )
                            bufferQueue.add(amrValue.copyOf())
                            Logger.debug(TAG, amrEncodeByteSize.toString() + "   encoded")
                        }
                    }else{
                        // Reads half of bufferSize in shorts, so each accepted read fills exactly
                        // bufferSize bytes once converted.
                        val audioPcmValue = ShortArray(bufferSize/2)
                        val readLength = audioRecord?.read(audioPcmValue, 0, bufferSize/2) ?: 0
                        if (readLength != bufferSize/2) {
                            continue
                        }
                        maxVolume(bufferSize/2, audioPcmValue)
                        val outBuffer = ByteArray(bufferSize)
                        var shortIndex = 0
                        for (i in 0 until bufferSize/2){
                            // Samples are written low byte first. For example, -2 is 0xFFFFFFFE as
                            // an Int, which gives the bytes 0xFE and then 0xFF.
                            val ov = audioPcmValue[i].toInt()
                            outBuffer[shortIndex++] = (ov and 0xff).toByte()
                            outBuffer[shortIndex++] = ( (ov and 0xff00) shr 8).toByte()
                        }
                        bufferQueue.add(outBuffer.copyOf())
                    }

                }
            } catch (e: Throwable) {
                // On any failure the output loop is told to stop and the recorder is released. A
                // later startRecord then builds a new AudioRecord.
                Logger.error(TAG, "录音失败：" + e.message)
                isRecording = false
                isCancelOutputJob = true
                audioRecord?.release()
                audioRecord = null
            }
        }
    }

    fun startRecord() {
        // Does nothing while a recording is marked active.
        if (isRecording){
            return
        }
        setRecordThread()
        setOutputThread()
    }

    fun stopRecord() {
        // The recorder is stopped and released only while recording. Jobs, queues and the partly
        // built packet are cleared in every case, so a half-filled packet is discarded rather than
        // sent.
        try {
            if (isRecording) {
                isRecording = false
                try {
                    audioRecord?.stop()
                } catch (e: IllegalStateException) {
                    Logger.error(e.message)
                }
                audioRecord?.release()
                audioRecord = null
            }
            recordJob?.cancel()
            recordJob = null
            isCancelOutputJob = true
            outJob?.let {
                it.cancel()
                outJob = null
            }
            bufferQueue.clear()
            inputQueue.clear()
            index = 0
            byteAll = ByteArray(totalSize)
        } catch (e: IllegalStateException) {
            Logger.error(e.message)
        }
    }

}
