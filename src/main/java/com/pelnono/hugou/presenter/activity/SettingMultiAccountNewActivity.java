/*
 * Lets the user create a deputy account with a nickname and avatar and register it with the
 * server. getIntentData copies the launch extras into fields. initValue then takes the avatar from
 * the injected userInfo and, when isMyParent is set, takes the token from the parent's stored row.
 * Tapping the avatar asks for storage permission before the delegate picks an image; the picked
 * file is uploaded in onActivityResult, and its URL replaces avatar. Saving sends everything to
 * addDeputyAccount and, on success, stores the returned row locally and finishes with RESULT_OK.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.model.param.AddDeputyAccountParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.SettingMultiAccountNewActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class SettingMultiAccountNewActivity extends BaseActivity<SettingMultiAccountNewActDelegate> {

    /**
     * Set by the members injector during setupComponent; initValue and the success callback
     * dereference it, so injection has to happen before either runs.
     */
    GetUserInfo userInfo;
    /**
     * URL sent as the new account's avatar: starts as the current user's avatar and is replaced by
     * the server URL once a picked image uploads.
     */
    private String avatar;
    private String phone;
    private String code;
    private String hgNumber;
    /**
     * Stays null unless isMyParent is true and a parent row is found; it is passed to
     * addDeputyAccount either way.
     */
    private String token;
    /**
     * When true, the token comes from the parent's stored row and the created row is written with
     * updateDeputy under the parent id instead of saveOrUpdate.
     */
    private boolean isMyParent;
    /**
     * Holds the latest picture-selector result; only its first entry is ever read.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<SettingMultiAccountNewActDelegate> getDelegateClass() {
        return SettingMultiAccountNewActDelegate.class;
    }

    /**
     * Launches without a result request or extras, so phone, code and hgNumber stay null and
     * isMyParent stays false.
     */
    public static void startActivity(){
        ActivityUtils.startActivity(SettingMultiAccountNewActivity.class);
    }

    public static void startActivity(Activity context, int requestCode) {
        context.startActivityForResult(new Intent(context, SettingMultiAccountNewActivity.class), requestCode);
    }

    /**
     * Every overload that takes no request code uses 43, so callers must check for 43 in their own
     * onActivityResult.
     */
    public static void startActivity(Activity context) {
        context.startActivityForResult(new Intent(context, SettingMultiAccountNewActivity.class), 43);
    }

    public static void startActivity(Activity context, boolean isMyParent) {
        Intent intent = new Intent(context, SettingMultiAccountNewActivity.class);
        intent.putExtra("isMyParent", isMyParent);
        context.startActivityForResult(intent, 43);
    }

    /**
     * Phone becomes the request's account and code its code; hgNumber stays null for this
     * overload.
     */
    public static void startActivity(Activity context, String phone, String code) {
        Intent intent = new Intent(context, SettingMultiAccountNewActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        context.startActivityForResult(intent, 43);
    }

    public static void startActivity(Activity context, String hgNumber, String phone, String code) {
        Intent intent = new Intent(context, SettingMultiAccountNewActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("hgNumber", hgNumber);
        context.startActivityForResult(intent, 43);
    }

    public static void startActivity(Activity context, String phone, String code, boolean isMyParent) {
        Intent intent = new Intent(context, SettingMultiAccountNewActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        intent.putExtra("isMyParent", isMyParent);
        context.startActivityForResult(intent, 43);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // Extras that were not supplied read as null strings, and isMyParent defaults to false.
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        isMyParent = getIntent().getBooleanExtra("isMyParent", false);
        hgNumber = getIntent().getStringExtra("hgNumber");
    }

    @Override
    protected void initView() {
        super.initView();

        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.hint_nick_name_login);
    }

    @Override
    protected void initValue() {
        super.initValue();

        if(isMyParent){
            // Passes the parent id as both arguments; if no row comes back, token keeps its null
            // value.
            DeputyTable parentTable = DeputyDao.getInstance().getDeputy(userInfo.getParentId(), userInfo.getParentId());
            if (parentTable != null) {
                token = parentTable.getToken();
            }
        }

        // Showing the current avatar means saving without picking an image keeps the user's
        // existing avatar.
        avatar = userInfo.getAvatar();
        viewDelegate.setAvatar(avatar);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        viewDelegate.setOnClickListener(this, R.id.btn_save, R.id.civ_avatar);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rejected clicks return before either branch, so they neither open the permission prompt
        // nor send a save request.
        if (!ClickUtils.isValidClick(v)) return;
        switch (v.getId()) {
            case R.id.civ_avatar:
                // Both denied and permanently denied results lead to the settings dialog; the
                // picker opens only after a grant.
                PermissionUtils.permission("android.permission-group.STORAGE")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                viewDelegate.selectAvatar();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                launchAppDetailsSettings();
                            }
                        }).request();
                break;

            case R.id.btn_save:
                addDeputyAccount();
                break;

        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. The positive button opens the app's
     * settings page and leaves this screen open. The negative button finishes with no result set,
     * so the caller receives RESULT_CANCELED.
     */
    private void launchAppDetailsSettings() {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.jurisdiction_apply))
                .setMessage(getString(R.string.jurisdiction_again))
                .setPositiveButton(R.string.to_set_up, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionUtils.launchAppDetailsSettings();
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                }).setCancelable(false).create().show();

    }

    /**
     * 声明副账号
     */
    public void addDeputyAccount() {
        // Phone, hgNumber and code come from the launch extras, avatar from initValue or the last
        // upload, and the nickname is read from the delegate at click time.
        AddDeputyAccountParam param = new AddDeputyAccountParam();
        param.setAccount(phone);
        param.setHgNumber(hgNumber);
        param.setCode(code);
        param.setAvatar(avatar);
        param.setClientId("app");
        param.setClientSecret("YOUR_CLIENT_SECRET");
        param.setNickName(viewDelegate.getNickName());

        // token may be null here when isMyParent is false or no parent row exists.
        AccountApi.getInstance().addDeputyAccount(token, param, new CommonCallback<CommonEntity<DeputyTable>>() {
            @Override
            public void onSuccess(CommonEntity<DeputyTable> deputyTableCommonEntity, String msg) {
                // A response with isSuccess false only shows the server message; the screen stays
                // open for another attempt.
                if (deputyTableCommonEntity.isSuccess()){
                    DeputyTable table = deputyTableCommonEntity.getData();
                    // The returned row is flagged shown, enabled and aggregated before it is
                    // stored, so the online list will include it.
                    table.setShow(true);
                    table.setEnable(true);
                    table.setAggregation(true);

                    if(isMyParent){
                        DeputyDao.getInstance().updateDeputy(table, userInfo.getParentId());
                    }
                    else{
                        saveOrUpdateDeputy(table);
                    }
                    // The caller gets RESULT_OK with extra type set to 1.
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);

                    setResult(Activity.RESULT_OK, intent);
                    finish();

                    ToastUtils.showSuccess(R.string.creat_success);
                }
                else {
                    ToastUtils.showError(deputyTableCommonEntity.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled pick leaves avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188: // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LocalMedia media = selectList.get(0);
                    String path;
                    // The compressed path is used when the image was compressed; otherwise the
                    // cropped path is used.
                    if (media.isCompressed()) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getCutPath();
                    }

                    uploadAvatar(path);
                    break;
            }
        }
    }

    private void uploadAvatar(final String path) {
        FileApi.getInstance().upload(path, new CommonCallback<CommonEntity<UploadEntity>>() {
            @Override
            public void onSuccess(CommonEntity<UploadEntity> uploadEntityCommonEntity, String msg) {
                // The server URL is stored for the later save, while the view shows the local
                // file. A failed upload keeps the previous avatar and shows the error.
                avatar = uploadEntityCommonEntity.getData().getUrl();

                viewDelegate.setAvatar(path);
            }

            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }
        });
    }

    /**
     * Non-parent path: DeputyDao decides between insert and update for the new row.
     */
    private void saveOrUpdateDeputy(DeputyTable table) {
        DeputyDao.getInstance().saveOrUpdate(table);
    }
}
