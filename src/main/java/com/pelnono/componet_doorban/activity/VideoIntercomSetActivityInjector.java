package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.VideoIntercomSetAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class VideoIntercomSetActivityInjector {
    public static void injectVideoIntercomSetAdapter(VideoIntercomSetActivity instance, VideoIntercomSetAdapter value) {
        instance.setVideoIntercomSetAdapter(value);
    }
}
