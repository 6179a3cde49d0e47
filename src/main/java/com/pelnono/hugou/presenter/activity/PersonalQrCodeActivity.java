/*
 * Displays a shareable QR code either for a group (qrcodeType 2 with a group id) or for a user,
 * together with a row of avatars loaded from DeputyDao. Tapping an avatar requests and shows that
 * user's code. The server returns a value that is appended to a fixed share URL and drawn as a
 * 400x400 bitmap. Saving and sharing both ask for storage permission first, and a settings dialog
 * is shown when permission is denied. Sharing to friends opens ChooseFriendsActivity with request
 * code 19, and its result uploads the image at filePath and sends the uploaded URL to the chosen
 * targets.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.callback.CallbackListener;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.utils.MsgSendUtil;
import com.pelnono.hugou.presenter.other.adapter.AvatarAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalQrCodeActDelegate;
import com.pelnono.hugou.utils.AppEventHelper;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.dialog.ShareDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;
import com.pelnono.thirdlib.zxing.activity.CaptureFlashHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 二维码分享
 */
public class PersonalQrCodeActivity extends BaseActivity<PersonalQrCodeActDelegate> {

    private int type;

    protected GetUserInfo userInfo;
    /**
     * This is set by the share callback just before the friend chooser opens, and read in
     * onActivityResult to pick the file to upload.
     */
    private String filePath;

    private AvatarAdapter avatarAdapter;
    private List<DeputyTable> list = new ArrayList<>();
    private static final String QRCODE_TYPE = "qrcode_type";
    private static final String ID = "id";
    /**
     * qrcodeType defaults to -1 without extras. A value of 2 selects the group code, and any other
     * value selects the user's own code.
     */
    private int qrcodeType;
    private long groupId;
    /**
     * The uid whose user code was requested last. Responses for any other uid are ignored.
     */
    private long qrCodeUid;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalQrCodeActDelegate> getDelegateClass() {
        return PersonalQrCodeActDelegate.class;
    }

    /**
     * No extras are sent, so qrcodeType is -1 and the user's own code is shown.
     */
    public static void startActivity() {
        ActivityUtils.startActivity(PersonalQrCodeActivity.class);
    }

    public static void startActivity(Context context, int qrCodeType, long id) {
        Intent intent = new Intent(context, PersonalQrCodeActivity.class);
        intent.putExtra(QRCODE_TYPE, qrCodeType);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        qrcodeType = getIntent().getIntExtra(QRCODE_TYPE, -1);
        groupId = getIntent().getLongExtra(ID, -1);
    }

    @Override
    protected void initValue() {
        super.initValue();
        list = new ArrayList<>();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.qrCode_cards);

        if (qrcodeType == 2) {
            // In group mode the name and avatar come from the local group table, and the id line
            // is left empty.
            GroupTable groupTable = DbManager.getInstance().getQueryById(GroupTable.class, groupId);
            viewDelegate.setNickName(groupTable.getName());
            viewDelegate.setHgId("");
            viewDelegate.setAvatar(groupTable.getAvatar());
            getGroupQRCode();
        } else {
            viewDelegate.setNickName(ObjectUtils.isEmpty(userInfo.getNickName()) ? "" : userInfo.getNickName());
            viewDelegate.setHgId(userInfo.getHgNumber());
            viewDelegate.setAvatar(userInfo.getAvatar());
            // In user mode the screen starts with the user's own code. Tapping an avatar later
            // switches to another uid.
            getQRCode(userInfo.getId());
        }

        avatarAdapter = new AvatarAdapter(viewDelegate.getActivity(), R.layout.item_avatar);
        avatarAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DeputyTable>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, DeputyTable dmo, int position) {
                final long uid = dmo.getId();//被授权人的id号
                // Each tap sends a new request and moves qrCodeUid to this uid, so only the latest
                // tap's reply draws a code. The name and avatar are taken from UserInfoCache right
                // away, before the code arrives.
                getQRCode(uid);
                viewDelegate.setNickName(UserInfoCache.getInstance().getNickName(uid));
                viewDelegate.setAvatar(UserInfoCache.getInstance().getAvatar(uid));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, DeputyTable item, int position) {
                return false;
            }
        });
        // This replaces the empty list built above, and it loads the deputies of the user's own id
        // in both modes.
        list = DeputyDao.getInstance().getDeputyList(userInfo.getId());
        avatarAdapter.setDatas(list);
        viewDelegate.setAdapter(avatarAdapter);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.civ_save, R.id.civ_share, R.id.iv_change_qrcode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks rejected by ClickUtils.isValidClick are dropped before any handling.
        if (!ClickUtils.isValidClick(v))
            return;
        switch (v.getId()) {
            case R.id.civ_save: //保存名片
                saveQrCode();
                break;
            case R.id.civ_share: //分享名片
                PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        ShareDialog dialog = new ShareDialog(viewDelegate.getActivity(), new CallbackListener() {
                            @Override
                            public void callBack(int pos) {
                                // An empty path means there is nothing to share, so neither the
                                // system share (pos 2) nor the friend chooser (pos 4) runs.
                                String shareData = viewDelegate.shareLlContainer();  //分享图片
                                if (!TextUtils.isEmpty(shareData)) {
                                    filePath = shareData;
                                    switch (pos) {
                                        case 2:
                                            AppEventHelper.getInstance().shareImage(PersonalQrCodeActivity.this, shareData);
                                            break;
                                        case 4:
                                            // Request code 19 matches the case that uploads and
                                            // sends the image in onActivityResult.
                                            ChooseFriendsActivity.startActivity(PersonalQrCodeActivity.this, 9, 19);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }, 1);
                        dialog.show(PersonalQrCodeActivity.this.getWindow().getDecorView());
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        // A denial opens the settings prompt instead of asking for permission
                        // again.
                        launchAppDetailsSettings();
                    }
                }).request();

                break;
            case R.id.iv_change_qrcode: //切换二维码
                changeQrCode();  //展示二维码
                break;
            default:
                break;

        }
    }

    private void changeQrCode() {
        viewDelegate.changeQrCode(true);
    }

    private void saveQrCode() {
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> granted) {
                // saveLlContainer reports success as a boolean, which selects the toast.
                if (viewDelegate.saveLlContainer()) {
                    ToastUtils.show(getString(R.string.save_success));
                } else {
                    ToastUtils.show(getString(R.string.qrCode_save_fail));
                }
            }

            @Override
            public void onDenied(List<String> deniedForever, List<String> denied) {
                launchAppDetailsSettings();
            }
        }).request();
    }

    private void launchAppDetailsSettings() {
        // The dialog cannot be dismissed by tapping outside it, so the user has to choose between
        // opening app settings and cancelling.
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
     * The uid is recorded before the request. If the user taps avatar A and then avatar B, and A's
     * reply arrives after B's request, A's uid no longer equals qrCodeUid and the reply is
     * dropped. A reply that is not a success leaves the previous code on screen.
     */
    private void getQRCode(final long uid) {
        qrCodeUid = uid;
        UserApi.getInstance().addQrCodeById(uid, new CommonCallback<CommonEntity<String>>() {
            @Override
            public void onSuccess(CommonEntity<String> result, String msg) {
                if (uid != qrCodeUid) {
                    return;
                }
                if (result.isSuccess()) {
                    // The code's content is the share page with type=USER_ followed by the value
                    // from the server.
                    Bitmap mBitmap = CaptureFlashHelper.createQrCode("http://app.qrshare.example/h5/share/index.html?type=USER_" + result.getData(),
                            400, 400, null);
                    viewDelegate.setQrcode(mBitmap);
                    viewDelegate.changeQrCode(false);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }

    private void getGroupQRCode() {
        // There is no uid guard here because groupId does not change while the screen is open.
        GroupApi.getInstance().addQrcode(groupId, new CommonCallback<CommonEntity<String>>() {
            @Override
            public void onSuccess(CommonEntity<String> result, String msg) {
                if (result.isSuccess()) {
                    Bitmap mBitmap = CaptureFlashHelper.createQrCode("http://app.qrshare.example/h5/share/index.html?type=GROUP_" + result.getData(),
                            400, 400, null);
                    viewDelegate.setQrcode(mBitmap);
                } else {
                    // A group reply that is not a success shows the no-permission error.
                    ToastUtils.showError(R.string.no_jurisdiction_error);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //分享二维码图片
            switch (requestCode) {
                case 19: //分享给好友

                    // This uploads the last image written by shareLlContainer, whose path was
                    // stored in filePath.
                    FileApi.getInstance().upload(filePath, new CommonCallback<CommonEntity<UploadEntity>>() {
                        @Override
                        public void onSuccess(CommonEntity<UploadEntity> result, String msg) {
                            if (result.isSuccess()) {
                                ImRemarkModel model = new ImRemarkModel();
                                // The file name is the current time from TimeManager, turned into
                                // a string.
                                String fileName = String.valueOf(TimeManager.getInstance().currentTime());
                                String url = result.getData().getUrl();
                                model.setFileName(fileName);
                                model.setFileUrl(url);
                                model.setFileSize("");
                                model.setIsSelectOriginalPhoto(false);

                                // The targets come from the result Intent's data extra, and
                                // nothing is sent when that list is missing or empty.
                                List dataList = (List) data.getSerializableExtra("data");
                                if (null != dataList && dataList.size() > 0) {
                                    MsgSendUtil.getInstance().sendImages(dataList, model);
                                }
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // A failed upload shows a general share-failed message instead of the
                            // error text.
                            ToastUtils.showError(HgApp.mContext.getResources().getString(R.string.share_fail));
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
