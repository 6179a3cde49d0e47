/*
 * Editing actions on a video clip, numbered 0 to 6: cut, speed, dubbing, voice, reset, delete, and
 * split into storyboard shots.
 */
package com.pelnono.hugou.model.enumconstants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VideoEditType.CUT, VideoEditType.SPEED, VideoEditType.DUBBING, VideoEditType.VOICE,
        VideoEditType.RESET,VideoEditType.DELETE,VideoEditType.SPLIT})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoEditType {
    int CUT = 0;
    int SPEED = 1;
    int DUBBING = 2;
    int VOICE = 3;
    int RESET = 4;
    int DELETE = 5;
    int SPLIT = 6;  // 分镜
}
