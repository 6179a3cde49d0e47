// Stand-in for the thirdlib zxing capture fragment (not served): shows the layout set through CaptureFlashHelper over the scanner camera, a device: no preview frames arrive on this machine, so nothing is decoded and the callback kept here is not told; pictures are read through CaptureFlashHelper.analyzeImage.
package com.pelnono.thirdlib.zxing.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CaptureFragment extends Fragment {
    private CaptureFlashHelper.AnalyzeCallback analyzeCallback;

    public void setAnalyzeCallback(CaptureFlashHelper.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getArguments() == null ? 0 : getArguments().getInt(CaptureFlashHelper.LAYOUT_ID);
        return layoutId == 0 ? new FrameLayout(inflater.getContext()) : inflater.inflate(layoutId, container, false);
    }

    /** Scans again after a result: the camera has no frames here, so there is nothing to take up. */
    public void restartScan() {
    }
}
