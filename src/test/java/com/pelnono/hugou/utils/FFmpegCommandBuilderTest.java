package com.pelnono.hugou.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelnono.hugou.model.entity.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FFmpegCommandBuilderTest {

    @Test
    public void keptEditsGoIntoOneCommand() {
        VideoInfo info = new VideoInfo();
        info.setStartSeconds(2500);
        info.setEndSeconds(9000);
        info.setRate(4f);
        info.setVolume(0f);
        info.setAudioPath("/d/a.opus");
        assertEquals("ffmpeg -y -ss 2.5 -to 9.0 -i /s.mp4 -i /d/a.opus -map 0:v -map 1:a -shortest -filter:v setpts=PTS/4.0"
                        + " -filter:a atempo=2.0,atempo=2.0,volume=0.0 -preset ultrafast /o.mp4",
                String.join(" ", FFmpegCommandBuilder.buildCommand("/s.mp4", "/o.mp4", info)));
        assertEquals("ffmpeg -y -i /s.mp4 -filter:v setpts=PTS/0.25 -filter:a atempo=0.5,atempo=0.5 -preset ultrafast /o.mp4",
                String.join(" ", FFmpegCommandBuilder.buildCommand("/s.mp4", "/o.mp4", -1, -1, 0.25f, 1f)));
    }

    @Test
    public void unsetValuesLeaveTheVideoAsItIs() {
        assertEquals("ffmpeg -y -i /s.mp4 -preset ultrafast /o.mp4",
                String.join(" ", FFmpegCommandBuilder.buildCommand("/s.mp4", "/o.mp4", new VideoInfo())));
        assertEquals("ffmpeg -y -i /s.mp4 -filter:a volume=0.0 -preset ultrafast /o.mp4",
                String.join(" ", FFmpegCommandBuilder.buildCommand("/s.mp4", "/o.mp4", 0f)));
    }
}
