package com.pelnono.hugou.utils;

import android.text.TextUtils;

import com.pelnono.hugou.model.entity.VideoInfo;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Builds the ffmpeg command lines of the video editor: the kept original (input) is cut, sped up
 * or slowed down, set to a volume and given a dubbed audio track, and written to output. A value of
 * -1 leaves that property as it is.
 */
public class FFmpegCommandBuilder {

    /** The whole input at the given volume (1.0 as it is, 0.0 muted). */
    public static String[] buildCommand(String input, String output, float volume) {
        return buildCommand(input, output, -1, -1, -1, volume);
    }

    /**
     * The input from startTime to endTime (seconds), played at rate times its speed, at the given
     * volume.
     */
    public static String[] buildCommand(String input, String output, float startTime, float endTime, float rate, float volume) {
        return build(input, output, startTime, endTime, rate, volume, null);
    }

    /** The edits kept for a video: its cut (milliseconds), rate, volume and dubbed audio file. */
    public static String[] buildCommand(String input, String output, VideoInfo videoInfo) {
        float start = videoInfo.getStartSeconds() == -1 ? -1 : videoInfo.getStartSeconds() / 1000f;
        float end = videoInfo.getEndSeconds() == -1 ? -1 : videoInfo.getEndSeconds() / 1000f;
        return build(input, output, start, end, videoInfo.getRate(), videoInfo.getVolume(), videoInfo.getAudioPath());
    }

    private static String[] build(String input, String output, float startTime, float endTime, float rate, float volume, String audioPath) {
        DecimalFormat format = decimals();
        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        if (startTime > 0) {
            cmd.append("-ss").append(format.format(startTime));
        }
        if (endTime > 0 && endTime > startTime) {
            cmd.append("-to").append(format.format(endTime));
        }
        cmd.append("-i").append(input);
        boolean dubbed = !TextUtils.isEmpty(audioPath);
        if (dubbed) {
            cmd.append("-i").append(audioPath);
            cmd.append("-map").append("0:v").append("-map").append("1:a").append("-shortest");
        }
        boolean speed = rate > 0 && rate != 1;
        if (speed) {
            cmd.append("-filter:v").append("setpts=PTS/" + format.format(rate));
        }
        StringBuilder audio = new StringBuilder();
        if (speed) {
            audio.append(atempo(rate));
        }
        if (volume >= 0 && volume != 1) {
            if (audio.length() > 0) audio.append(',');
            audio.append("volume=").append(format.format(volume));
        }
        if (audio.length() > 0) {
            cmd.append("-filter:a").append(audio.toString());
        }
        cmd.append("-preset").append("ultrafast");
        cmd.append(output);
        return cmd.build(true);
    }

    /** Numbers as ffmpeg reads them: a point before the decimals, whatever the default locale. */
    private static DecimalFormat decimals() {
        return new DecimalFormat("#0.0##", DecimalFormatSymbols.getInstance(Locale.US));
    }

    /** atempo takes 0.5 to 2.0, so a rate outside that is reached by steps of 2.0 or 0.5. */
    private static String atempo(float rate) {
        StringBuilder filter = new StringBuilder();
        while (rate > 2f) {
            filter.append("atempo=2.0,");
            rate /= 2f;
        }
        while (rate < 0.5f) {
            filter.append("atempo=0.5,");
            rate /= 0.5f;
        }
        return filter.append("atempo=").append(decimals().format(rate)).toString();
    }
}
