/*
 * Completes sign-up. The user picks a nickname and avatar, and register sends a RegisterUserParam
 * built from the saved account. When the reply has status 0, it stores the key and user id in
 * user_data, posts a ChangeUser event, updates the held GetUserInfo and the AppInfoTable row, and
 * then loads the user's contacts and alert config. Both loads report to totalOk, and goMain runs
 * only after both succeed; a failure in either just closes the progress dialog. setGetUserInfo
 * must be called before register for that user info to be updated and passed to the loads.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.yh.app_core.base.ActivityStack;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManagerBase;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.callback.ResultCallback2;
import com.pelnono.hugou.db.dao.AppInfoDbManager;
import com.pelnono.hugou.db.table.AppInfoTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.UserEntity;
import com.pelnono.hugou.model.param.RegisterUserParam;
import com.pelnono.hugou.presenter.activity.WelcomeActivity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.ContactsManager;
import com.pelnono.hugou.utils.DeviceInfoUtils;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.CustomProgressDialog;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.config.PictureMimeType;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 完善信息
 */

public class RegisterInfoActDelegate extends BaseHeaderListDelegate {
    private ImageView mCivAvatar;
    private EditText mEtNick;
    private Button mBtnSave;
    /**
     * Set through setGetUserInfo; when it is null, register skips updating and saving it.
     */
    protected GetUserInfo getUserInfo;
    private CustomProgressDialog customProgress;
    /**
     * Counts finished background loads; initDatas resets it and totalOk compares it with
     * maxInitLen, which is 2 for the contacts load and the alert-config load.
     */
    private int loginNum = 0;
    private int maxInitLen = 2;

    public void setGetUserInfo(GetUserInfo user) {
        getUserInfo = user;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        mCivAvatar = get(R.id.civ_avatar);
        mEtNick = get(R.id.et_nick);
        mBtnSave = get(R.id.btn_save);
        mEtNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save is enabled only when the trimmed nickname is not empty, so a nickname made
                // only of spaces keeps it disabled.
                mBtnSave.setEnabled(!editable.toString().trim().isEmpty());
            }
        });
    }

    @Override
    public void initValue() {
        super.initValue();
    }

    public void setNick(String nick) {
        mEtNick.setText(nick);
    }

    public void setAvatar(String avatar) {
        ImageDisplayUtil.displayRoundUserAvatar(getActivity(), avatar, mCivAvatar);
    }

    /**
     * Opens the gallery for a single image, cropped 1:1 and compressed at crop quality 20; the
     * result comes back to the activity with request code 188.
     */
    public void selectAvatar() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .previewImage(false)
                .theme(R.style.picture_default_style)
                .selectionMode(1)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .compress(true)
                .cropCompressQuality(20)
                .forResult(188);
    }

    /**
     * Shows a leave confirmation whose checkbox starts checked. The negative button finishes the
     * activity only if the user unchecked the box; otherwise, and for the positive button, the
     * dialog just closes and the user stays.
     */
    public void goBack(long start, String login, String psw, String avatar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View customView = getActivity().getLayoutInflater().inflate(R.layout.with_checkbox_dialog,
                (ViewGroup) get(R.id.dialog));
        final CheckBox checkBox = customView.findViewById(R.id.cb);
        checkBox.setChecked(true);
        TextView tvHint = customView.findViewById(R.id.tv_hint);
        builder.setTitle(R.string.kindly_reminder);
        builder.setMessage(R.string.register_leave_hint);
        tvHint.setText(R.string.register_save_hint);
        builder.setView(customView);
        builder.setNegativeButton(R.string.register_dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!checkBox.isChecked()) {
                    getActivity().finish();
                    return;
                }
            }
        }).setPositiveButton(R.string.register_dialog_done, null).show();
    }

    public void register(String login, String psw) {
        //注册

        String userName, phone = null;

        // With account type 1 the saved account is also sent as the phone; otherwise phone stays
        // null, and the user name is the saved account in both cases.
        if (PreferenceUtils.getLoginAccountType() == 1) {
            userName = PreferenceUtils.getSavedAccount();
            phone = PreferenceUtils.getSavedAccount();
        } else {
            userName = PreferenceUtils.getSavedAccount();
        }
        final String account = userName;
        String nick = mEtNick.getText().toString().trim();
        // A blank nickname falls back to the user name.
        if (TextUtils.isEmpty(nick)) {
            nick = userName;
        }
        HashMap ext = new HashMap<>();
        RegisterUserParam param = new RegisterUserParam(
                userName, userName, nick, phone, login,psw,
                DeviceInfoUtils.getDeviceInfo(getActivity()),
                "app",
                "02dZd85HSZtZ/uhXpUBue1KrKctxCZUuCzPf/TeLUyc=",
                0,
                ext);
        AccountApi.getInstance().registerUser(param, new CommonCallback<CommonEntity<UserEntity>>() {
            @Override
            public void onSuccess(CommonEntity<UserEntity> registerUserEntityCommonEntity, String msg) {
                // A reply without data is treated as an error, and its top-level message is shown
                // as a toast.
                if (registerUserEntityCommonEntity.getData() == null) {
                    this.onError(registerUserEntityCommonEntity.getMessage());
                    return;
                }
                // Status 0 in the data means the account was created; any other status shows the
                // data's own message as a toast.
                if (registerUserEntityCommonEntity.getData().getStatus() == 0) {//注册成功
                    UserEntity registerUserEntity = registerUserEntityCommonEntity.getData();
                    // The key and user id are written to user_data with apply, which saves to disk
                    // in the background.
                    PreferenceUtils.getPreferences("user_data")
                            .edit()
                            .putString("key", registerUserEntity.getKey())
                            .putLong("userId", registerUserEntity.getUserId())
                            .apply();

                    EventBusManagerBase.ChangeUser changeUser=new EventBusManagerBase.ChangeUser();
                    EventBus.getDefault().post(changeUser);

                    if (getUserInfo != null) {

                        getUserInfo.setToken(registerUserEntity.getKey());
                        getUserInfo.setId(registerUserEntity.getUserId());
                        getUserInfo.setAvatar(registerUserEntity.getAvatar());
                        getUserInfo.setNickName(registerUserEntity.getNickname());
                        getUserInfo.setAccount(account);
                        PreferenceUtils.put("user_data",
                                "userInfo",
                                getUserInfo);
                    }
                    // If no AppInfoTable row exists, a new one is created, so the login id and
                    // token are saved in either case.
                    AppInfoTable appInfo = AppInfoDbManager.getInstance().getAppInfo();
                    if (appInfo == null) appInfo = new AppInfoTable();
                    appInfo.setLoginerId(registerUserEntity.getUserId());
                    appInfo.setLoginerToken(registerUserEntity.getKey());
                    AppInfoDbManager.getInstance().saveOrUpdate(appInfo);
                    // The follow-up loads start only after the credentials have been stored above.
                    initDatas();

                } else {
                    this.onError(registerUserEntityCommonEntity.getData().getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(msg);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_register_info;
    }


    /**
     * Shows a progress dialog and resets the counter, then loads user info. A null result only
     * closes the dialog; otherwise the contacts load and the alert-config load start side by side.
     */
    private void initDatas() {
        customProgress = CustomProgressDialog.show(getActivity(),
                getActivity().getString(R.string.loading_configuration), false, null, true);
        loginNum = 0;
        ContactsManager.loadUserInfo(getUserInfo, new ResultCallback<GetUserInfo>() {
            @Override
            public void callBack(GetUserInfo getUserInfo) {
                if (getUserInfo == null) {
                    dismissProgress();
                } else {
                    initAllContacts(getUserInfo);
                    initAlertConfig();
                }
            }
        });

    }

    private void initAllContacts(GetUserInfo user) {
        ContactsManager.getInstance().loadAllContacts(user, new ResultCallback2() {

            @Override
            public void success() {
                // Contacts count as done only after UserInfoCache has also loaded, so this branch
                // adds one to the counter, not two.
                UserInfoCache.getInstance().loadAll(list -> totalOk());
            }


            @Override
            public void fail() {
                dismissProgress();
            }
        });

    }

    private void initAlertConfig() {
        ContactsManager.loadAlertConfig(new ResultCallback2() {

            @Override
            public void success() {
                totalOk();
            }

            @Override
            public void fail() {
                dismissProgress();
            }
        });

    }

    /**
     * Checks isShowing so that a failure arriving after the dialog has closed does nothing.
     */
    final void dismissProgress() {
        if (customProgress != null && customProgress.isShowing())
            customProgress.dismiss();
    }

    /**
     * Adds one for each finished load; with maxInitLen 2, the second call reaches goMain, e.g.
     * alert config then contacts gives 1, then 2.
     */
    final void totalOk() {
        ++loginNum;
        if (loginNum >= maxInitLen) {
            goMain();
        }
    }

    /**
     * Clears the whole activity stack, marks the user as logged in, then starts WelcomeActivity
     * from this activity.
     */
    private void goMain() {
        if (customProgress != null)
            customProgress.dismiss();
        ActivityStack.getInstance().finishAll();
        PreferenceUtils.setLoginState(true);
        WelcomeActivity.startActivity(getActivity());
    }
}
