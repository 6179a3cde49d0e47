package com.pelnono.thirdlib.ucrop;

import android.content.Intent;
import android.net.Uri;

/**
 * Reads the crop screen's result: the cropping screen sets its result with the saved image under
 * {@link #EXTRA_OUTPUT_URI}.
 */
public class UCrop {

    public static final String EXTRA_OUTPUT_URI = "com.pelnono.thirdlib.OutputUri";

    /** The cropped image's uri of the crop screen's result, null when it holds none. */
    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
