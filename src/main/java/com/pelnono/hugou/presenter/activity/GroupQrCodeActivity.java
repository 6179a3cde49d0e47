/*
 * Shows a QR-code card for the current user, a group or a business, picked by the qrcode_type
 * extra, and lets the user save or share it. initValue fills in the name and avatar, then calls
 * one of three fetchers. Each fetcher asks the server for a code string, puts it after a type
 * prefix in a share-page URL, and draws the result as a 400x400 bitmap in the delegate. Save and
 * share both need the storage permission group first. A friend-share passes through
 * ChooseFriendsActivity with request code 19, and onActivityResult then uploads the file kept in
 * filePath and sends it as an image message. initValue reads the injected userInfo and
 * businessTable, so injection in setupComponent must have run before it.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.BusinessApi;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.callback.CallbackListener;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.business.db.table.BusinessTable;
import com.pelnono.hugou.presenter.chat.utils.MsgSendUtil;
import com.pelnono.hugou.presenter.other.delegate.GroupQrCodeActDelegate;
import com.pelnono.hugou.utils.AppEventHelper;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.widget.dialog.ShareDialog;
import com.pelnono.thirdlib.zxing.activity.CaptureFlashHelper;

import java.util.List;

import javax.inject.Inject;

public class GroupQrCodeActivity extends BaseActivity<GroupQrCodeActDelegate> {

    private static final String QRCODE_TYPE = "qrcode_type";
    private static final String ID = "id";
    /**
     * Image path written by the share dialog before ChooseFriendsActivity starts, and read back by
     * onActivityResult to upload the same file.
     */
    private String filePath;
    private int qrcodeType;
    private long groupId;
    private String token;
    private int type;

    /**
     * Starts with no extras, so qrcodeType reads as -1 and the screen falls into the current
     * user's branch.
     */
    public static void startActivity() {
        ActivityUtils.startActivity(GroupQrCodeActivity.class);
    }

    /**
     * The id is read as groupId, so it is only meaningful for type 2.
     */
    public static void startActivity(Context context, int type, long id) {
        Intent intent = new Intent(context, GroupQrCodeActivity.class);
        intent.putExtra(QRCODE_TYPE, type);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, GroupQrCodeActivity.class);
        intent.putExtra(QRCODE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected Class<GroupQrCodeActDelegate> getDelegateClass() {
        return GroupQrCodeActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills the @Inject fields userInfo and businessTable, which initValue depends on for
        // types 3 and the default.
        getChildViewComponent().inject(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extras fall back to -1. For example, type -1 or 1 both reach the user branch in
        // initValue, and a missing id gives groupId -1.
        qrcodeType = getIntent().getIntExtra(QRCODE_TYPE, -1);
        groupId = getIntent().getLongExtra(ID, -1);
        // None of the shown starters put a "token" extra, and for type 3 initValue replaces this
        // value with the business owner's token.
        token = getIntent().getStringExtra("token");
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.qrCode_cards);
        // Type 2 is a group, type 3 is a business, and any other value shows the current user's
        // own card.
        if (qrcodeType == 2) {
            GroupTable groupTable;
            // Name and avatar come from the locally stored group row with this id, not from the
            // server.
            groupTable = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
            viewDelegate.setNickName(groupTable.getName());
            viewDelegate.setHgId("");
            viewDelegate.setAvatar(groupTable.getAvatar());

            getGroupQrCode();
        } else if (qrcodeType == 3) {
            // Business name and logo come from the injected BusinessTable, and its owner decides
            // which account token authorises the request.
            viewDelegate.setNickName(businessTable.getName());
            viewDelegate.setAvatar(businessTable.getLogo());
            token = AccountSwitcher.getInstance().getToken(businessTable.getOwner());
            getBusinessQrCode();
        } else {
            // An empty nickname is shown as "" instead of the raw value.
            viewDelegate.setNickName(ObjectUtils.isEmpty(userInfo.getNickName()) ? "" : userInfo.getNickName());
            viewDelegate.setHgId(userInfo.getHgNumber());
            viewDelegate.setAvatar(userInfo.getAvatar());

            getQrCode();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.civ_save);
        viewDelegate.setOnClickListener(this, R.id.civ_share);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Drops repeated taps that ClickUtils treats as too close together, before any permission
        // request starts.
        if(!ClickUtils.isClickAllowed(v)){
            return;
        }
        switch (v.getId()) {
            case R.id.civ_save:
                saveQrCode();
                break;
            case R.id.civ_share:
                // The share path needs storage access because the delegate writes the card image
                // to a file before sharing.
                PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        new ShareDialog(viewDelegate.getActivity(), new CallbackListener() {
                            @Override
                            public void callBack(int data) {
                                // shareLlContainer returns the saved image path; an empty path
                                // means nothing was written, so no share action runs.
                                String savePath = viewDelegate.shareLlContainer();
                                if (!TextUtils.isEmpty(savePath)){
                                    filePath = savePath;
                                    // Choice 4 picks friends inside the app and choice 2 hands the
                                    // file to AppEventHelper; other values do nothing except store
                                    // filePath.
                                    switch (data) {
                                        case 4:
                                            // Request code 19 must match the check in
                                            // onActivityResult, which performs the actual upload
                                            // and send.
                                            ChooseFriendsActivity.startActivity(GroupQrCodeActivity.this, 9,
                                                    19);
                                            break;
                                        case 2:
                                            AppEventHelper.getInstance().shareImage(GroupQrCodeActivity.this, savePath);
                                            break;
                                    }
                                }
                            }
                        },1).show(getWindow().getDecorView());
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // Denial on either path leads to the same dialog that points the user at
                        // the app's system settings.
                        launchAppDetailsSettings();
                    }
                }).request();

                break;
        }
    }

    /**
     * 保存二维码
     */
    private void saveQrCode(){
        PermissionUtils.permission("android.permission-group.STORAGE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                // saveLlContainer reports success as a boolean, and that boolean alone picks the
                // success or failure toast.
                ToastUtils.show(viewDelegate.saveLlContainer() ? getString(R.string.save_success):getString(R.string.qrCode_save_fail));
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                launchAppDetailsSettings();
            }
        }).request();
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must pick settings or cancel.
     */
    private void launchAppDetailsSettings() {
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
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * On an unsuccessful response the QR image is left unchanged and no message is shown, unlike
     * the group and business fetchers.
     */
    private void getQrCode() {

        UserApi.getInstance().addQrCode(new CommonCallback<CommonEntity<String>>() {
            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }

            @Override
            public void onSuccess(CommonEntity<String> stringCommonEntity, String error) {
                if (stringCommonEntity.isSuccess()) {
                    // The returned string follows a USER_ prefix in the share URL, and the code is
                    // drawn at 400x400 pixels.
                    Bitmap qrcode = CaptureFlashHelper.createQrCode("http://share.example/h5/share/index.html?type=USER_" + stringCommonEntity.getData(), 400, 400, null);
                    viewDelegate.setQrcode(qrcode);
                }
            }
        });
    }

    private void getGroupQrCode() {

        GroupApi.getInstance().addQrcode(groupId, new CommonCallback<CommonEntity<String>>() {
            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }

            @Override
            public void onSuccess(CommonEntity<String> stringCommonEntity, String error) {
                if (stringCommonEntity.isSuccess()) {
                    Bitmap qrcode = CaptureFlashHelper.createQrCode("http://share.example/h5/share/index.html?type=GROUP_" + stringCommonEntity.getData(), 400, 400, null);
                    viewDelegate.setQrcode(qrcode);
                } else {
                    // A failed response here shows a fixed error tip instead of the server
                    // message.
                    ToastUtils.showError(R.string.limit_see_qr_error_tip);
                }
            }
        });
    }

    /**
     * Both fields are filled by GroupQrCodeActivity_MembersInjector, which is why they are not
     * private.
     */
    @Inject
    protected GetUserInfo userInfo;
    @Inject
    BusinessTable businessTable;

    private void getBusinessQrCode() {
        // token holds the business owner's token set just before in initValue.
        BusinessApi.getInstance().addQRCode(token, new CommonCallback<CommonEntity<String>>() {
            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }

            @Override
            public void onSuccess(CommonEntity<String> responseInfo, String error) {
                if (responseInfo.isSuccess()) {
                    String companyCode = responseInfo.getData();

                    Bitmap qrcode = CaptureFlashHelper.createQrCode("http://share.example/h5/share/index.html?type=ENTERPRISEINVITE_" + companyCode, 400, 400, null);
                    viewDelegate.setQrcode(qrcode);
                    // The same company code is also shown as plain text, so it can be entered by
                    // hand.
                    viewDelegate.setInvitationCode(companyCode);
                } else {
                    ToastUtils.showError(R.string.limit_see_qr_error_tip);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the friend picker started under code 19 triggers the
        // upload of filePath.
        if (resultCode == RESULT_OK && requestCode == 19) {
            FileApi.getInstance().upload(filePath, new CommonCallback<CommonEntity<UploadEntity>>() {
                @Override
                public void onError(String error) {
                    // Any upload error shows the generic share-failed text, not the error passed
                    // in.
                    ToastUtils.showError(HgApp.mContext.getResources().getString(R.string.share_fail));
                }

                @Override
                public void onSuccess(CommonEntity<UploadEntity> responseInfo, String error) {
                    if (responseInfo.isSuccess()) {
                        ImRemarkModel remarkModel = new ImRemarkModel();

                        // The message file name is the current time from TimeManager turned into a
                        // string, not the name of the local file.
                        String fileName = String.valueOf(TimeManager.getInstance().currentTime());
                        String fileUrl = responseInfo.getData().getUrl();

                        remarkModel.setFileName(fileName);
                        remarkModel.setFileUrl(fileUrl);
                        remarkModel.setFileSize("");
                        remarkModel.setIsSelectOriginalPhoto(false);

                        // The picker returns the chosen chats under "data"; if the list is null or
                        // empty, the upload is done but no message is sent.
                        List chatMessages = (List) data.getSerializableExtra("data");

                        if (chatMessages != null && chatMessages.size() > 0) {
                            MsgSendUtil.getInstance().sendImages(chatMessages, remarkModel);
                        }
                    }
                }
            });
        }
    }
}
