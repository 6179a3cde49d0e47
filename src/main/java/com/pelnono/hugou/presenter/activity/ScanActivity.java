/*
 * Scans QR codes from the live camera or from one gallery image and sends each decoded text to a
 * handler chosen by its share-page type prefix. Camera decodes arrive through analyzeCallback from
 * the CaptureFragment placed in initView. Gallery picks come back through onActivityResult under
 * request code 188 and are decoded by CaptureFlashHelper.analyzeImage. Both paths feed
 * resultHandle, where the shared isDoing flag drops new results while one is being handled. The
 * flag is cleared when handling ends on this screen, either by a handler or by the dialog's
 * continue button; handlers that open another screen finish this one instead.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.callback.GroupCallBack;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.ScanActDelegate;
import com.pelnono.hugou.utils.QrCodeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.config.PictureMimeType;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;
import com.pelnono.thirdlib.zxing.camera.CameraManager;
import com.pelnono.thirdlib.zxing.activity.CaptureFragment;
import com.pelnono.thirdlib.zxing.activity.CaptureFlashHelper;

import java.util.List;

public class ScanActivity extends BaseActivity<ScanActDelegate> {
    /**
     * Torch state shown by the view; flipped by the light button and forced back to off in onStop.
     */
    private boolean isOpen = false;
    /**
     * Live-camera decode callback: a successful decode is dropped without any message while
     * offline, and a failed decode shows the reminder dialog.
     */
    CaptureFlashHelper.AnalyzeCallback analyzeCallback = new CaptureFlashHelper.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(String result) {
            if (!NetworkUtils.isConnected()) {
                return;
            }
            resultHandle(result);
        }

        @Override
        public void onAnalyzeFailed() {
            alertDialog(R.string.failure_of_qrcode_parsing);
        }
    };
    /**
     * Package-private so ScanActivity_MembersInjector can assign it during setupComponent.
     */
    GetUserInfo userInfo;
    private CaptureFragment captureFragment;
    /**
     * Busy guard for resultHandle; while true, further decodes are ignored.
     */
    private boolean isDoing = false;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Runs after the base setup so userInfo is filled before the view and listeners are built.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<ScanActDelegate> getDelegateClass() {
        return ScanActDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ScanActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, ScanActivity.class);
        // Stores the caller's code under the "from" extra.
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so permission is checked again after the user
        // leaves and comes back.
        viewDelegate.checkCameraPermission();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText("fdsafdsfasd");
        captureFragment = new CaptureFragment();
        // The custom layout and the callback are attached before the fragment is committed, so the
        // first decode already reaches analyzeCallback.
        CaptureFlashHelper.setFragmentLayout(captureFragment, R.layout.my_camera);
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected void initValue() {
        super.initValue();
        // The network hint is set once from the current state; later changes arrive through
        // onNetChange.
        viewDelegate.setNetworkVisibility(NetworkUtils2.isNetworkAvailable(this));
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Both ids are routed to onClick below.
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly, R.id.ll_light);
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity entity, int position) {
                // Only the header entry whose icon is the album string opens the gallery; any
                // other entry is ignored.
                if (entity.getHeadIcon() == R.string.album) {
                    pictureSelector();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity entity, int position) {
                // Returning true consumes the long press so it does nothing further.
                return true;
            }
        });
    }

    @Override
    protected boolean isRegisterNetChangeListener() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isOpen = false;
        // Pushes the reset flag to the view, so the light control shows off when the screen is
        // seen again.
        viewDelegate.setLightStatus(isOpen);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The camera singleton is released before the base teardown.
        CameraManager.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other non-OK result is ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Matches the request code passed to forResult in pictureSelector.
            case 188:
                if (!NetworkUtils.isConnected()) {
                    // Offline, the picked image is discarded and the camera preview is resumed
                    // instead.
                    captureFragment.onResume();
                    return;
                }

                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Selection mode allows one image, so only the first entry's path is decoded.
                CaptureFlashHelper.analyzeImage(selectList.get(0).getPath(), new CaptureFlashHelper.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(String result) {
                        resultHandle(result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        // A gallery image with no readable code only shows a toast; isDoing is
                        // untouched because resultHandle was never reached.
                        ToastUtils.showToast(getString(R.string.scan_no_found));
                    }
                });
                break;
        }
    }

    private void pictureSelector() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .theme(R.style.picture_default_style)
                .previewImage(false)// 是否可预览图片 true or false
                .forResult(188);
    }

    /**
     * Dispatches a decoded text by prefix; every branch runs after isDoing is set, so each must
     * clear it or leave the screen.
     */
    private void resultHandle(String result) {
        if (isDoing) {
            return;
        }
        isDoing = true;
        // Text without the share-page prefix is rejected here only when online; offline it reaches
        // the final else, which shows the same dialog.
        if(!result.startsWith("http://app.qrshare.example/h5/share/index.html?type=") && NetworkUtils.isConnected()){
            alertDialog(R.string.invalid_qrcode);
            return;
        }
        // The prefixes are tested in order, and the first match wins.
        if (result.startsWith("http://app.qrshare.example/h5/share/index.html?type=USER_")) {//添加好友
            setUserCodeFn(result);
        } else if (result.startsWith("http://app.qrshare.example/h5/share/index.html?type=GROUP_")) {//添加群聊
            setGroupCodeFn(result);
        } else if (result.startsWith("http://app.qrshare.example/h5/share/index.html?type=WEB_")) {
            setWebCodeFn(result);
        } else if (result.startsWith("http://app.qrshare.example/h5/share/index.html?type=TRANSFERACCOUNT_")) {
            setTransferAccountCodeFn(result);
        } else if (result.startsWith("http://app.qrshare.example/h5/share/index.html?type=DELEGATE_")) {
            setDelegateCodeFn(result);
        } else {
            alertDialog(R.string.invalid_qrcode);
        }
    }

    /**
     * Reads type, userId and parentId from the query; a missing or empty id becomes 0, and a
     * non-numeric one shows the invalid-code dialog.
     */
    private void setDelegateCodeFn(String result) {
        Uri uri = Uri.parse(result);
        String type = uri.getQueryParameter("type");
        String userId = uri.getQueryParameter("userId");
        String parentId = uri.getQueryParameter("parentId");
        long userIdLong;
        long parentIdLong;
        try {
            userIdLong = TextUtils.isEmpty(userId) ? 0 : Long.parseLong(userId);
            parentIdLong = TextUtils.isEmpty(parentId) ? 0 : Long.parseLong(parentId);
        } catch (NumberFormatException e) {
            alertDialog(R.string.invalid_qrcode);
            return;
        }
        // Keeps what follows the first "DELEGATE_" in the type value, e.g. type "DELEGATE_ab"
        // gives "ab".
        String params = type.substring(type.indexOf("DELEGATE_") + "DELEGATE_".length());
        EntrustLoginActivity.startActivity(viewDelegate.getActivity(), params, userIdLong,parentIdLong);
        isDoing = false;
        finish();
    }

    /**
     * Takes the id after "TRANSFERACCOUNT_" in the type value and hands it to DeputyManager; this
     * screen stays open, so isDoing is cleared at once.
     */
    private void setTransferAccountCodeFn(String result) {
        Logger.debug("result::::::::" + result);
        Uri uri = Uri.parse(result);
        String type = uri.getQueryParameter("type");
        String id = type.substring(type.indexOf("TRANSFERACCOUNT_") + "TRANSFERACCOUNT_".length());
        DeputyManager.getInstance().transferAccount(viewDelegate.getActivity(), id);
        isDoing = false;
    }

    private void setWebCodeFn(String result) {
        // Cuts the whole text, not the type parameter, after the first "WEB_", so any later query
        // parameters stay in the url.
        String url = result.substring(result.indexOf("WEB_") + "WEB_".length());
        LoginWebActivity.startActivity(viewDelegate.getActivity(), url);
        // The login screen is opened and loginWeb is started before this activity finishes; a
        // failed login restarts scanning and clears the busy flag.
        QrCodeManager.getInstance().loginWeb(viewDelegate.getActivity(), url, new BooleanCallback() {
            @Override
            public void callBack(boolean success) {
                if (!success) {
                    captureFragment.restartScan();
                    isDoing = false;
                }
            }
        });
        finish();
    }

    /**
     * Reminder dialog with two exits: back closes the scanner, while continue restarts the capture
     * fragment and clears isDoing so the next decode is accepted.
     */
    private void alertDialog(@StringRes int message) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.kindly_reminder)
                .setMessage(message)
                .setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton(R.string.continue_scan_code, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        captureFragment.restartScan();
                        isDoing = false;
                    }
                })
                .show();
    }

    private void setGroupCodeFn(String result) {
        // Sends the whole decoded text; a null group restarts scanning, and a found group opens
        // the verify screen with its invitation code and closes this one.
        QrCodeManager.getInstance().getGroupByQrCode(result, new GroupCallBack() {
            @Override
            public void groupCallBack(GroupTable groupTable, String invitationCode) {
                if (groupTable != null) {
                    GroupInfoForVerifyActivity.startActivity(viewDelegate.getActivity(), groupTable, invitationCode);
                    finish();
                } else {
                    captureFragment.restartScan();
                    isDoing = false;
                }
            }
        });
    }

    private void setUserCodeFn(String result) {
        // Takes everything after the first "USER_", e.g. "...type=USER_42" gives "42".
        String id = result.substring(result.indexOf("USER_") + "USER_".length());
        QrCodeManager.getInstance().getUserByQrCode(id, user -> {
            if (user != null) {
                // Opens the card with the found user's id, nickname and avatar, plus an empty
                // string and 3, and then closes the scanner.
                UserCardActivity.startActivity(ScanActivity.this, user.getId(), user.getNickName(), user.getAvatar(), "", 3);
                finish();
            } else {
                captureFragment.restartScan();
                isDoing = false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_rlly://关闭
                finish();
                break;
            case R.id.ll_light://闪光灯
                // Only the flag and the view are changed here; the view delegate drives the torch
                // from that status.
                isOpen = !isOpen;
                viewDelegate.setLightStatus(isOpen);
                break;
        }
    }

    @Override
    public void onNetChange(boolean netStatus) {
        super.onNetChange(netStatus);
        viewDelegate.setNetworkVisibility(netStatus);
        if (netStatus) {
            // Regaining the network resumes the capture fragment, which may have been idle after
            // an offline pick.
            captureFragment.onResume();
        }
    }
}
