/*
 * Runs face liveness checks on camera preview frames and, when they pass, hands back a face code
 * and a face image. Each NV21 frame is turned into a JPEG, decoded to an RGB_565 Bitmap, rotated
 * by 270 degrees and offered to every detection step in detectTypes that has not yet passed. The
 * steps share one LivenessDetectSession. Per-step pass flags, isCheckOk and faceImg carry progress
 * across frames. initView must create the session and the step list before frames are useful, and
 * faceReset puts all of this back to the start.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.View;

import com.baidu.idl.face.platform.utils.BitmapUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.base.util.BitmapRotator;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.audit.model.entity.FaceDetectModel;
import com.pelnono.hugou.ndk.face.LivenessDetectSession;
import com.pelnono.hugou.presenter.base.BaseFaceLivenessActivity;
import com.pelnono.hugou.presenter.other.delegate.FaceRecognitionActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：人脸识别界面
 */

public class FaceRecognitionActivity extends BaseFaceLivenessActivity<FaceRecognitionActDelegate> {

    //活体检查是否已结束
    private boolean isCheckOk = false;
    //人脸图片
    private String faceImg = "";
    //需要检测的人脸类型
    private List<FaceDetectModel> detectTypes = new ArrayList<>();

    //活体检测session
    private LivenessDetectSession livenessDetectSession;
    //来源页面
    private int from = 0;
    /**
     * Read from the "face_code" extra and only logged; it is null when the caller did not supply
     * that extra.
     */
    private String faceCode = "";

    @Override
    protected Class<FaceRecognitionActDelegate> getDelegateClass() {
        return FaceRecognitionActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        // The tip is shown only when the caller passed 58 as from.
        if (from == 58) {
            ToastUtils.showTip(getString(R.string.no_face_code_tip));
        }
        // Until this runs, faceCheckFn drops every frame because the session is null.
        livenessDetectSession = new LivenessDetectSession();
        setDeteTypesInit();
        Logger.log("faceCode" + faceCode);
    }

    /**
     * Both steps start as not passed. List order is the order in which each frame is offered to
     * them.
     */
    private void setDeteTypesInit() {
        detectTypes.clear();
        //0: 正脸检测，5: 眨眼检测
        detectTypes.add(new FaceDetectModel(0, false, ""));
        detectTypes.add(new FaceDetectModel(5, false, ""));
    }

    public static void startActivity() {
        ActivityUtils.startActivity(FaceRecognitionActivity.class);
    }

    /**
     * from is used both as the extra and as the request code, so the caller's onActivityResult
     * sees the same value.
     */
    public static void startActivity(Activity activity, int from) {
        Intent intent = new Intent(activity, FaceRecognitionActivity.class);
        intent.putExtra("from", from);
        activity.startActivityForResult(intent, from);
    }

    /**
     * Started without a result and without "from", so from stays 0 and setFaceResult posts nothing
     * for this caller.
     */
    public static void startActivity(Activity activity, String faceCode) {
        Intent intent = new Intent(activity, FaceRecognitionActivity.class);
        intent.putExtra("face_code", faceCode);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra("from", 0);
        // getStringExtra returns null when the extra is missing, which replaces the "" default.
        faceCode = getIntent().getStringExtra("face_code");
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // mIsCompletion comes from the base class; once it is set, frames are dropped before any
        // conversion work.
        if (mIsCompletion) {
            return;
        }
        previewFrameBack(data, camera);
    }

    //处理相机帧图像
    private void previewFrameBack(byte[] data, Camera camera) {
        // The preview size is read on every frame so the YuvImage dimensions match the buffer the
        // camera delivered.
        Camera.Size size = camera.getParameters().getPreviewSize();
        YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int width = size.width;
        int height = size.height;
        // 整帧转为JPEG
        Rect frameRect = new Rect(0, 0, width, height);
        // The whole frame is compressed at JPEG quality 80, because BitmapFactory decodes JPEG but
        // not raw NV21.
        image.compressToJpeg(frameRect, 80, stream);
        byte[] imageBytes = stream.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel, so a 640x480 frame takes 614,400 bytes instead of
        // 1,228,800 with ARGB_8888.
        options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;

        Bitmap cameraBitmap = BitmapFactory
                .decodeByteArray(imageBytes, 0, imageBytes.length, options);

        //旋转角度
        cameraBitmap = BitmapRotator.rotate(cameraBitmap, 270);
        // The bitmap reaching the checks is already rotated by 270 degrees.
        faceCheckFn(cameraBitmap);
    }


    /**
     * 具体检测逻辑
     */
    private void faceCheckFn(Bitmap bitmap) {
        //活体检查已结束，不需要进行下列处理
        if (livenessDetectSession == null || isCheckOk) {
            return;
        }
        // Every step not yet passed gets the same frame, so the front and blink checks both run on
        // each frame until each one passes.
        for (FaceDetectModel detectModel : detectTypes) {
            if (!detectModel.isPass()) {
                setCheckFaceFn(bitmap, detectModel);
            }
        }
    }

    private void setCheckFaceFn(Bitmap bitmap, FaceDetectModel detectModel) {
        // Stays -1 for type 1 and for unknown types, since those branches call no session method.
        int checkResultState = -1;
        switch (detectModel.getType()) {
            case 0:
                //校验正
                checkResultState = livenessDetectSession.checkFront(bitmap);
                // Only the first passing frame sets faceImg, because the step is then marked
                // passed and skipped on later frames.
                if (checkResultState == LivenessDetectSession.CHECK_PASSED) {
                    viewDelegate.setTipsViewText(R.string.liveness_eye);
                    faceImg = BitmapUtils.bitmapToJpegBase64(bitmap, 10);
                    //校验成功则将该检测对象标为已检测
                    detectModel.setPass(true);
                }
                break;
            case 1:
                //校验左
                Logger.log("left");
                break;
            case 5:
                //校验眨眼
                checkResultState = livenessDetectSession.checkEyeBlink(bitmap);
                // Without a delegate the blink result is dropped, so the step stays unpassed and
                // setFaceResult is not reached.
                if (viewDelegate != null) {
                    viewDelegate.setTipsViewText(checkResultState == LivenessDetectSession.CHECK_PASSED ?
                            R.string.liveness_success : R.string.liveness_eye);
                    if (checkResultState == LivenessDetectSession.CHECK_PASSED) {
                        viewDelegate.setTipsViewText(R.string.liveness_success);
                        //校验成功则将该检测对象标为已检测
                        detectModel.setPass(true);
                        //回调通知结果
                        setFaceResult();
                    }
                }
                break;
            default:
                break;
        }

        // An over-limit result from either check sets isCheckOk, and faceCheckFn then ignores all
        // later frames.
        if (isOverCheck(checkResultState)) return;
    }

    /**
     * 活体校验是否超出检测次数
     */
    private boolean isOverCheck(int checkResultState) {
        if (checkResultState == LivenessDetectSession.CHECK_OVER_LIMIT) {
            viewDelegate.setTipsViewText(R.string.liveness_error);
            //超出次数不再检测，不再回调结果
            isCheckOk = true;
            return true;
        }
        return false;
    }


    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.face_recognition);
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_btn_start, R.id.tv_btn_restart);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_btn_restart) {
            // Restart clears progress so checking begins again on the next frame.
            faceReset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because the session exists only after initView.
        if (livenessDetectSession != null) {
            livenessDetectSession.close();
        }
    }

    /**
     * 检测成功，发送结果并关闭页面
     */
    private void setFaceResult() {
        // Runs only when from is 58. Otherwise a passed blink check just shows the success tip and
        // the page stays open. The code sent comes from the session, and this local variable hides
        // the faceCode field.
        if (from == 58) {
            String faceCode = livenessDetectSession.getFaceCode();
            EventBusManager.AddEnterpriseFaceEvent event = new EventBusManager
                    .AddEnterpriseFaceEvent();
            event.setFaceCode(faceCode);
            event.setImage(faceImg);
            EventBus.getDefault().post(event);
            // Closes the page only after the event has been posted.
            finish();
        }
    }

    /**
     * 重置当前检测，回到起点
     */
    private void faceReset() {
        // Clears both pass flags, isCheckOk and the session state, so a page that hit the attempt
        // limit can check again. mIsCompletion is not touched.
        setDeteTypesInit();
        isCheckOk = false;
        if (livenessDetectSession != null)
            livenessDetectSession.reset();
    }
}
