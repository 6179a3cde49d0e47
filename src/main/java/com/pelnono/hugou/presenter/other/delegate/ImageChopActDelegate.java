/*
 * Shows a crop view for the image file named by the "path" intent extra and returns the crop to
 * the calling activity. initWidget wires the crop image view and its overlay and counts every
 * overlay, rotate and scale change in changeCount. It also puts a clickable blocking view over the
 * area below the header. initValue then loads the image with a timestamped JPEG output file.
 * Touches stay blocked until onLoadComplete fades the view in and unblocks it, and
 * cropAndSaveImage blocks them again while saving. A crop ends with RESULT_OK and the output URI
 * and crop geometry, or with code 96 and the error, and the activity finishes in both cases.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.TextUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.thirdlib.ucrop.callback.BitmapCropCallback;
import com.pelnono.thirdlib.ucrop.view.GestureCropImageView;
import com.pelnono.thirdlib.ucrop.view.OverlayView;
import com.pelnono.thirdlib.ucrop.view.TransformImageView;
import com.pelnono.thirdlib.ucrop.view.UCropView;

import java.io.File;


public class ImageChopActDelegate extends BaseHeaderListDelegate implements TransformImageView.TransformImageListener {
    private GestureCropImageView mGestureCropImageView;
    private UCropView mUCropView;
    /**
     * Raised by each overlay change, rotate and scale callback and never reset, so it counts
     * changes since the screen opened.
     */
    private int changeCount = 0;
    private View mBlockingView;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_chop_image;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        mUCropView = get(R.id.ucrop);
        mGestureCropImageView = mUCropView.getCropImageView();
        OverlayView overlayView = mUCropView.getOverlayView();
        mGestureCropImageView.setTransformImageListener(this);
        mGestureCropImageView.setDoubleTapScaleSteps(2);
        addBlockingView();
        overlayView.setFreestyleCropEnabled(true);
        overlayView.setDragFrame(true);
        //是否开启网格
        overlayView.setShowCropGrid(false);
        //是否开启焦点框
        overlayView.setShowCropFrame(true);
        overlayView.setOverlayViewChangeListener(cropRect -> {
            // Each callback counts as one change toward the isChange threshold, however far the
            // frame moved.
            changeCount++;
        });
        mGestureCropImageView.setCropRect(overlayView.getCropViewRect());
    }

    public boolean isChange() {
        // More than three counted changes are needed. For example, two scale and two rotate
        // callbacks give 4 and true, while three callbacks give false.
        return changeCount > 3;
    }

    public void cropAndSaveImage() {
        // Blocks touches again so the image cannot be moved while the crop is being written.
        mBlockingView.setClickable(true);
        // Bitmap.compress uses the quality value as the JPEG compression quality.
        mGestureCropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 100, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // The aspect ratio is read from the image view at callback time, next to the
                // offsets and size that the callback reports.
                setResultUri(resultUri, mGestureCropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                // The error result is set before finishing, so the caller receives code 96 rather
                // than the default canceled result.
                setResultError(t);
                finish();
            }
        });
    }

    /**
     * Sends the URI of the saved bitmap of the result of cropping the original image.
     *
     * @param uri resulting image URI
     */
    private void setResultUri(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        // Puts the URI, aspect ratio, size and offsets under the com.pelnono.thirdlib keys, and
        // the receiving screen must read the same keys.
        getActivity().setResult(Activity.RESULT_OK, new Intent()
                .putExtra("com.pelnono.thirdlib.OutputUri", uri)
                .putExtra("com.pelnono.thirdlib.CropAspectRatio", resultAspectRatio)
                .putExtra("com.pelnono.thirdlib.ImageWidth", imageWidth)
                .putExtra("com.pelnono.thirdlib.ImageHeight", imageHeight)
                .putExtra("com.pelnono.thirdlib.OffsetX", offsetX)
                .putExtra("com.pelnono.thirdlib.OffsetY", offsetY)
        );
        finish();
    }

    /**
     * Sends error created by main library cropping process.
     *
     * @param throwable error
     */
    private void setResultError(Throwable throwable) {
        // Only sets the result. Finishing is left to the caller of this method, as onCropFailure
        // does.
        getActivity().setResult(96, new Intent().putExtra("com.pelnono.thirdlib.Error", throwable));
    }

    @Override
    public void initValue() {
        super.initValue();

        String path = getActivity().getIntent().getStringExtra("path");
        // When TextUtils.isEmpty(path) holds, nothing is loaded and the blocking view stays clickable.
        if (TextUtils.isEmpty(path))
            return;
        try {
            // Rotation and scaling are switched on before loading, so the rotate and scale
            // callbacks that raise changeCount can fire.
            mGestureCropImageView.setRotateEnabled(true);
            mGestureCropImageView.setScaleEnabled(true);
            Uri uri = Uri.fromFile(new File(path));

            // Output goes to AppConfig.BASE_DIR followed by "_" and the current milliseconds. At
            // time 123 this gives BASE_DIR + "_123.jpg", so each crop writes a new file.
            String newPath = AppConfig.BASE_DIR + "_" + System.currentTimeMillis() + ".jpg";

            mGestureCropImageView.setImageUri(uri, Uri.fromFile(new File(newPath)));
        } catch (Exception e) {
            // Only the message is logged. The screen stays open and the blocking view stays
            // clickable.
            Logger.log(e.getMessage());
        }
    }

    /**
     * Call this once per layout: the view is created only when it is null, but it is added to the
     * photobox on every call, and Android rejects adding a view that already has a parent.
     */
    private void addBlockingView() {
        if (null == mBlockingView) {
            mBlockingView = new View(getActivity());
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            // Laid out below the header, so the header stays usable while the image area is
            // blocked.
            lp.addRule(RelativeLayout.BELOW, R.id.head_bg);
            mBlockingView.setLayoutParams(lp);
            mBlockingView.setClickable(true);
        }
        final RelativeLayout parent = get(R.id.ucrop_photobox);
        parent.addView(mBlockingView);
    }

    @Override
    public void onLoadComplete() {
        // Fades the crop view to full opacity over 300 ms with an accelerating curve.
        mUCropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        // Lets touches reach the crop view once the image has loaded.
        mBlockingView.setClickable(false);
    }

    @Override
    public void onLoadFailure(@NonNull Exception e) {
        // Finishes without setting any result.
        finish();
    }

    @Override
    public void onRotate(float currentAngle) {
        changeCount++;
    }

    @Override
    public void onScale(float currentScale) {
        changeCount++;
    }
}
