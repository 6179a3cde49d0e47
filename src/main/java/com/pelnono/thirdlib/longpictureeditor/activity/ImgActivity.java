/*
 * Shows the images passed in through the launching intent as one vertical stack, lets the user
 * save either the whole stack or the chopped result, and opens the saved file in a preview screen.
 * A button click records which render is wanted in saveChop and then asks for the write-storage
 * permission. Only when the permission is granted does SaveImgTask render and write the bitmap off
 * the main thread, with a progress dialog shown. A null result shows an error toast; otherwise the
 * preview opens and this screen finishes. The back key is intercepted so that leaving needs a
 * confirmation.
 */
package com.pelnono.thirdlib.longpictureeditor.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.CollectionUtils;
import com.yh.app_core.utils.ToastUtils;
import com.pelnono.media.ui.GallerySimplePreviewActivity;
import com.pelnono.hugou.widget.CustomProgressDialog;
import com.pelnono.thirdlib.R;
import com.pelnono.thirdlib.longpictureeditor.utils.ImageUtils;
import com.pelnono.thirdlib.longpictureeditor.view.choplongpic.ChopLongPicFrameLayout;
import com.pelnono.thirdlib.pictureselector.permissions.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;

/***
 * 类说明 长图操作界面
 */
public class ImgActivity extends Activity implements View.OnClickListener {
    //跳转传入的IntentKey
    public static final String INTENT_NAME_SELECT_LIST = "selectList";
    /**
     * Lives for one save only: the task's onPreExecute creates it, and showSaveResult dismisses it
     * and sets it back to null.
     */
    private CustomProgressDialog proDialog;
    /** 图片线性裁剪自定义布局 */
    private ChopLongPicFrameLayout frameLayout;
    /** 分割保存作品按钮 */
    private Button saveBtn;
    /** 保存长图到本地按钮 */
    private Button saveBtn1;
    /** 是否保存分割图的标识 */
    private boolean saveChop;
    /** 获取Activity传递过来的图片地址 */
    private ArrayList<String> imgList;
    /** 权限请求 */
    private RxPermissions rxPermissions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img);
        initView();
        initData();
    }

    private void initView() {
        frameLayout =  findViewById(R.id.frameLayout);
        saveBtn =  findViewById(R.id.saveBtn);
        saveBtn1 =  findViewById(R.id.saveBtn1);

        saveBtn.setOnClickListener(this);
        saveBtn1.setOnClickListener(this);
    }

    private void initData() {
        if (getIntent() != null) {
            // If the extra is missing, imgList stays null and the isEmpty check below skips
            // setImgUrls, so the layout gets no children.
            imgList = getIntent().getStringArrayListExtra(INTENT_NAME_SELECT_LIST);
        }
        if (!CollectionUtils.isEmpty(imgList)) {
            frameLayout.setImgUrls(imgList);
        }
    }

    @Override
    public void onClick(View v) {
        // saveChop has to be set before requestPermission, because the background task reads it
        // when it renders. A click from any other view keeps the previous value.
        int id = v.getId();
        if (id == R.id.saveBtn) {
            saveChop = true;
        } else if (id == R.id.saveBtn1) {
            saveChop = false;
        }
        requestPermission();
    }

    /**
     * Runs on the task's background thread. It returns the string from ImageUtils.saveBitmap,
     * which the result handler treats as the saved file's path, or null if rendering threw, gave
     * no bitmap, or the write threw FileNotFoundException.
     */
    private String saveImg() {
        String msg = null;
        Bitmap bmp = null;
        try {
            if (saveChop) {
                //保存分割之后的图
                bmp = frameLayout.renderChoppedBitmap();
            } else {
                //保存分割之前的图
                bmp = frameLayout.renderLayoutBitmap();
            }
        } catch (Exception e) {}
        if (bmp == null) {
            return null;
        } else {
            try {
                msg = ImageUtils.saveBitmap(this, bmp);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Frees the rendered pixels once they are written, since the bitmap is not used after this
        // point.
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        return msg;
    }

    /**
     * 类说明 保存图片到本地的后台异步任务
     */
    private class SaveImgTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            return saveInBackground(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showSaveResult(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is already showing while
            // the render and the write happen.
            proDialog = CustomProgressDialog.show(ImgActivity.this, getResources().getString(R.string.save_pic), false, null, true);
        }

        /**
         * 后台保存图片
         */
        protected String saveInBackground(Void... params) {
            // Turns any exception from saveImg into null, so onPostExecute gets either a path or
            // null and nothing else.
            try {
                return saveImg();
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * 展示保存的结果
         */
        protected void showSaveResult(String txt) {
            super.onPostExecute(txt);
            if (proDialog != null) {
                proDialog.dismiss();
                proDialog = null;
            }
            // Null stands for any failure along the save path. A path opens the preview as a
            // one-item list at index 0 and then closes this screen.
            if (txt == null) {
                ToastUtils.showToast(ImgActivity.this, getResources().getString(R.string.save_pic_error));
            } else {
                GallerySimplePreviewActivity.Companion.startActivity(ImgActivity.this, new ArrayList<>(Collections.singletonList(txt)), 0);
                finish();
            }
        }
    }

    /**
     * 功能描述 请求权限
     */
    private void requestPermission() {
        // Created on the first click and reused by later clicks.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            // Each granted request starts a new task, which reads the saveChop
                            // value set by the click that led here.
                            new SaveImgTask().execute();
                        } else {
                            ToastUtils.showToast(ImgActivity.this,getResources().getString(com.pelnono.thirdlib.R.string.permission_error));
                        }
                    }
                    @Override
                    public void onError(Throwable e) {}
                    @Override
                    public void onComplete() {}
                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    /**
     * 功能描述 拦截系统返回键，弹出退出确认框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the dialog's
        // first listener; the second listener does nothing and leaves the user here.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            cn.hzw.doodle.dialog.DialogController.showEnterCancelDialog(this,
                    getResources().getString(com.pelnono.thirdlib.R.string.picture_prompt),
                    getResources().getString(com.pelnono.thirdlib.R.string.confirm_exit_before_save), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
