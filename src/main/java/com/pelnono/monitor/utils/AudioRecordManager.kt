package com.pelnono.monitor.utils

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.yh.app_core.log.Logger
import java.io.DataOutputStream

/**
 * Process-wide recorder reached through getInstance(). The AudioRecord is built once with the
 * instance, and nothing here builds another after releaseResources().
 */
class AudioRecordManager {

    /**
     * At 8 kHz mono 16-bit PCM, audio is 16000 bytes per second, so one 160-byte frame holds 80
     * samples, or 10 ms.
     */
    private val sampleRate = 8000
    private val channelConfig = AudioFormat.CHANNEL_IN_MONO
    private val audioFormat = AudioFormat.ENCODING_PCM_16BIT

    /**
     * Returns a negative error code instead of a size when the device does not support this
     * format.
     */
    private var bufferSize =
        AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)

    /**
     * Construction does not throw on failure; the recorder's state is STATE_UNINITIALIZED, which
     * the record loop checks before starting.
     */
    private var audioRecord: AudioRecord? = AudioRecord(
        MediaRecorder.AudioSource.VOICE_COMMUNICATION,
        sampleRate, channelConfig, audioFormat, bufferSize
    )
    private var recordThread: Thread? = null
    private var isRecording = false
    private var outputStream: DataOutputStream? = null
    /**
     * Receives each 160-byte frame. One array is refilled for every frame of a read, so a receiver
     * that keeps the data must copy it.
     */
    private var dataCallback: ((ByteArray) -> Unit?)? = null

    // Reads from the recorder while recording and passes the data on in 160-byte frames
    private var recordRunnable = Runnable {
        try {
            val byteBuffer = ByteArray(bufferSize)
            // A missing, failed or already released recorder releases everything and ends the
            // thread without recording.
            if (audioRecord == null || audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
                releaseResources()
                return@Runnable
            }
            audioRecord!!.startRecording()

            val sBufferSize = bufferSize

            val sBuffer = ShortArray(sBufferSize)
            val tempByteBuffer = ByteArray(sBufferSize)

            while (isRecording) {
                val audioRecord = this.audioRecord
                if (audioRecord != null) {
                    val size =
                        audioRecord.read(byteBuffer, 0, bufferSize)
                    Logger.log("jdoe", "111111==$size")
                    // Error codes skip to the next read instead of ending the loop.
                    if (size == AudioRecord.ERROR_INVALID_OPERATION || size == AudioRecord.ERROR_BAD_VALUE) {
                        continue
                    }
                    // A read of 0 or -1 ends the loop.
                    if (size != 0) {
                        if (size != -1) {
                            AudioUtils.shortsToBytes(
                                sBuffer,
                                0,
                                tempByteBuffer,
                                size
                            )
                            val size = 160
                            val byte = ByteArray(size)
                            var i = 0
                            // For example, a 640-byte buffer yields frames at offsets 0, 160, 320
                            // and 480.
                            while (i < sBufferSize) {
                                System.arraycopy(tempByteBuffer, i, byte, 0, size)
                                getDataCallback()?.invoke(byte)

                                i += size

                            }
                            continue
                        }
                        break
                    } else {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getDataCallback(): ((ByteArray) -> Unit?)? {
        return dataCallback
    }

    private fun stopRecord() {
        try {
            // flag to tell Thread need stop
            isRecording = false
            val thread = recordThread
            // The caller blocks for 500 ms so the loop can see the cleared flag, and only a thread
            // still RUNNABLE is interrupted. recordThread is always null afterwards.
            if (thread != null && Thread.State.RUNNABLE == thread.state) {
                try {
                    Thread.sleep(500)
                    recordThread?.interrupt()
                } catch (e: Exception) {
                    recordThread = null
                }
            }
            recordThread = null
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            recordThread = null
        }
    }

    fun releaseResources() {
        try {
            // released after thread stop
            stopRecord()

            // stop() is called only on an initialized recorder. After release() the state reads
            // uninitialized, so a later run exits at its state check.
            if (audioRecord != null) {
                if (audioRecord!!.state == AudioRecord.STATE_INITIALIZED) {
                    audioRecord!!.stop()
                }
                if (audioRecord != null) {
                    audioRecord!!.release()
                }
            }

            if (outputStream != null) {
                outputStream!!.flush()
                outputStream!!.close()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        private val sharedInstance = InstanceHolder.getManager()

        fun getInstance(): AudioRecordManager {
            return sharedInstance
        }
    }

    /**
     * Holds the shared instance.
     */
    private object InstanceHolder {
        /**
         * The holder object is initialised on first use, and JVM class initialisation makes this
         * single instance thread-safe.
         */
        private val manager = AudioRecordManager()

        fun getManager() = manager
    }

}
