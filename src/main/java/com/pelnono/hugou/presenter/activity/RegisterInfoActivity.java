/*
 * Collects a new user's nickname and avatar as the second step of registration. startActivity puts
 * only the code extra, so getIntentData normally leaves avatar and nickName null and initView
 * skips them. Tapping the avatar asks for storage permission, lets the delegate open a picker, and
 * uploads the picked file; the returned URL is kept in avatar for the later register call. Both
 * the back button and the system back key open a confirm dialog that can restart registration from
 * RegisterActivity.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.RegisterInfoActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：RegisterInfoActivity 注册信息【注册用户名，头像】
 */
public class RegisterInfoActivity extends BaseActivity<RegisterInfoActDelegate> {
    /**
     * Keys for the intent extras; only CODE is written by startActivity here, while AVATAR and
     * NICKNAME are read but must be supplied by any other starter.
     */
    private static final String CODE = "code";
    private static final String AVATAR = "avatar";
    private static final String NICKNAME = "nickName";
    /**
     * Set by RegisterInfoActivity_MembersInjector through inject in setupComponent and handed to
     * the delegate in initView.
     */
    public GetUserInfo getUserInfo;
    private String code;
    /**
     * Holds the uploaded avatar URL, not a local path; it stays null or keeps the extra's value
     * until an upload succeeds.
     */
    private String avatar;
    private String nickName;

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Local file path of the last picked image, used as the upload source and as the image the
     * delegate shows.
     */
    String avatarPath;


    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }


    @Override
    protected Class<RegisterInfoActDelegate> getDelegateClass() {
        return RegisterInfoActDelegate.class;
    }

    public static void startActivity(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(CODE, code);
        ActivityUtils.startActivity(bundle, RegisterInfoActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no RESULT_OK, so nothing is uploaded and avatar keeps its old
        // value.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each pass overwrites avatarPath, so with several items the last one wins;
                    // the compressed path is preferred over the cropped path. An empty result
                    // leaves the previous avatarPath in place.
                    for (LocalMedia media : selectList) {
                        avatarPath = media.isCompressed() ? media.getCompressPath() : media.getCutPath();
                    }
                    uploadAvatar(avatarPath);
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        code = intent.getStringExtra(CODE);
        avatar = intent.getStringExtra(AVATAR);
        nickName = intent.getStringExtra(NICKNAME);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setGetUserInfo(getUserInfo);
        if (nickName != null) {
            viewDelegate.setNick(nickName);
        }
        if (avatar != null) {
            viewDelegate.setAvatar(avatar);
        }
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.hint_nick_name_login);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly, R.id.civ_avatar, R.id.btn_save);
    }

    @Override
    public void onClick(View v) {
        // A click rejected by ClickUtils.isValidClick does nothing.
        if (!ClickUtils.isValidClick(v)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btn_save) {
            // Passes the server URL from the last successful upload (or the intent extra), never
            // the local avatarPath.
            viewDelegate.register(avatar, code);
        } else if (i == R.id.civ_avatar) {
            // The picker opens only after the permission is granted; a denial goes to the settings
            // prompt.
            PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    viewDelegate.selectAvatar();
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                    launchAppDetailsSettings();
                }
            }).request();
        } else if (i == R.id.head_back_rlly) {
            back();
        }
    }

    /**
     * 启动App的权限设置
     */
    private void launchAppDetailsSettings() {
        // The dialog cannot be dismissed by touching outside it or by back, so the user must
        // choose. Cancel finishes this screen, which ends registration here.
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.jurisdiction_apply))
                .setMessage(getString(R.string.jurisdiction_again))
                .setPositiveButton(R.string.to_set_up, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.launchAppDetailsSettings();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void uploadAvatar(final String avatarPath) {
        // The upload is asynchronous; a save pressed before onSuccess runs still sends the old
        // avatar value.
        FileApi.getInstance().upload(avatarPath, new CommonCallback<CommonEntity<UploadEntity>>() {
            @Override
            public void onSuccess(CommonEntity<UploadEntity> result, String code) {
                // Stores the remote URL for register while the view keeps showing the local file,
                // so nothing is downloaded again.
                avatar = result.getData().getUrl();
                viewDelegate.setAvatar(avatarPath);
            }

            @Override
            public void onError(String message) {
                // On failure avatar is unchanged and only a toast is shown.
                ToastUtils.showError(message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish with the same confirm dialog as the header back button.
        back();
    }

    private void back() {
        new ConfirmDialog(this,
                getResources().getString(R.string.kindly_reminder),
                getResources().getString(R.string.register_leave_hint),
                getResources().getString(R.string.register_dialog_cancel),
                new ConfirmCallback() {
                    @Override
                    public void callBack() {
                        // Every activity in ActivityStack is finished before RegisterActivity
                        // starts, so the user cannot return to this screen.
                        ActivityStack.getInstance().finishAll();
                        Intent intent = new Intent(RegisterInfoActivity.this, RegisterActivity.class);
                        startActivity(intent);
                    }
                }).show(getWindow().getDecorView());
    }
}
