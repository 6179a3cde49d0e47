package com.pelnono.media.utils

/** ffmpeg command lines that the media screens hand to RxFFmpegInvoke. */
object FfmpegCommands {

    /** Cuts [source] from [startSec] to [endSec] into [output]; an end of 0 cuts to the end. */
    fun cutVideo(source: String?, output: String, startSec: Int, endSec: Int): Array<String> {
        val cmd = arrayListOf("ffmpeg", "-y", "-ss", startSec.toString(), "-i", source.orEmpty())
        if (endSec > 0) cmd += listOf("-t", (endSec - startSec).toString())
        cmd += listOf("-c", "copy", output)
        return cmd.toTypedArray()
    }

    /** Puts the image [logo] in the top left corner of the video [source]. */
    fun buildWatermarkCommand(source: String?, output: String, logo: String): Array<String> =
        arrayOf("ffmpeg", "-y", "-i", source.orEmpty(), "-i", logo, "-filter_complex", "overlay=10:10", output)

    /** Converts [source] to the format its [output] name gives. */
    fun buildConvertCommand(source: String, output: String): Array<String> =
        arrayOf("ffmpeg", "-y", "-i", source, output)

    /** Re-encodes [source] scaled to [width] x [height]. */
    fun compressVideoCommand(source: String, output: String, width: Int, height: Int): Array<String> =
        arrayOf("ffmpeg", "-y", "-i", source, "-s", "${width}x$height", "-c:v", "libx264", "-preset", "veryfast", output)
}
