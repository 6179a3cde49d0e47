/*
 * Gives the face liveness base delegate the layout and the view ids it needs: the round face
 * outline, the frame that holds the camera surface, and the tips label. initWidget adds nothing
 * beyond the base setup.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseFaceLivenessActDelegate;

public class FaceRecognitionActDelegate extends BaseFaceLivenessActDelegate {

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public int getFaceDetectRoundId() {
        return R.id.liveness_face_round;
    }

    @Override
    public int getFrameLayoutId() {
        return R.id.liveness_surface_layout;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_face_liveness;
    }

    @Override
    public int getTipId() {
        return R.id.liveness_tips;
    }
}
