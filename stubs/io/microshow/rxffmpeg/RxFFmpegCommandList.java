// Stand-in for RxFFmpeg's command builder: collects ffmpeg arguments.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList append(String s) {
        add(s);
        return this;
    }

    /** With log true the list starts with "ffmpeg" and "-y", as a full command line. */
    public String[] build(boolean log) {
        ArrayList<String> out = new ArrayList<>();
        if (log) {
            out.add("ffmpeg");
            out.add("-y");
        }
        out.addAll(this);
        return out.toArray(new String[0]);
    }
}
