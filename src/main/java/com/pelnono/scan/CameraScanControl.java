package com.pelnono.scan;

/** The scanner's controls: the torch, whether frames are analysed, and the analyser's requests. */
public interface CameraScanControl {
    boolean isTorchEnabled();

    CameraScan setAnalyzeImage(boolean analyze);

    /** Called by the analyser when it wants the camera to act (e.g. to zoom in on a small code). */
    void onAnalyzerRequest();
}
