package com.pelnono.hugou.widget.dialog;

import android.content.Context;

/**
 * The progress of a video's sound being changed; the same bar and percentage as
 * {@link ProgressDialog}.
 */
public class VideoProgressDialog extends ProgressDialog {
    public VideoProgressDialog(Context context) {
        super(context);
    }
}
