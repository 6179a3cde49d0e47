package com.pelnono.media.utils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Description: 构造ffmpeg命令
 */
public class VideoClipCommand {

    /**
     * ffmpeg剪辑
     * -ss 开始剪辑时间，单位秒
     * -to 截止时间，单位秒
     * -i 输入文件
     * @param input 输入文件名
     * @param output 输出文件名
     * @param startTime 开始时间(s)
     * @param endTime 终止时间(s)，为0时不指定
     * @return ffmpeg命令
     */
    public static String[] buildClipArgs(String input, String output, int startTime, int endTime) {
        // Always one decimal place, e.g. 5 gives "5.0" and 125 gives "125.0".
        DecimalFormat decimalFormat = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US));

        RxFFmpegCommandList cmd = new RxFFmpegCommandList();
        // -ss and -to come before -i, so ffmpeg applies them to the input.
        cmd.append("-ss");
        cmd.append(decimalFormat.format(startTime)); //开始剪辑时间，单位秒
        // With endTime 0 no -to is added and the clip runs to the end of the input. Any other
        // value, even a negative one, is passed on.
        if (endTime != 0) {
            cmd.append("-to");
            cmd.append(decimalFormat.format(endTime)); //截止时间
        }
        cmd.append("-accurate_seek");
        cmd.append("-i");
        cmd.append(input); //输入文件
        cmd.append("-codec");
        cmd.append("copy"); //直接复制流，不重新编码
        cmd.append("-avoid_negative_ts");
        cmd.append("1");

        cmd.append(output);

        return cmd.build(true);
    }

}
