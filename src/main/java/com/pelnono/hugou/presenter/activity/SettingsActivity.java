/*
 * Settings screen that opens the account, feedback, about, role and language screens and logs the
 * user out by two paths. The bottom button asks for confirmation and then calls loginOut(1), while
 * picking a spinner item calls loginOut(2), which also saves the chosen position through
 * PreferenceUtils.saveEvnType. Both paths wait for the server's loginout reply, clear local state
 * only on success, and then disconnect the injected NettyTcpClient. Both injected fields are null
 * until setupComponent has run.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.SettingsActDelegate;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.language.SettingLangActivity;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity<SettingsActDelegate>
        implements AdapterView.OnItemSelectedListener {

    /**
     * On success, handleLogout gets this user's id, and loginOut(2) also clears it.
     */
    @Inject
    GetUserInfo getUserInfo;

    @Inject
    NettyTcpClient mNettyTcpClient;

    /**
     * Kept so onDestroy can dismiss a dialog that is still open.
     */
    private ConfirmDialog dialog;

    /**
     * Time the listeners were bound, compared in onItemSelected against a 1000 ms window.
     */
    private long showTime;

    @Override
    protected Class<SettingsActDelegate> getDelegateClass() {
        return SettingsActDelegate.class;
    }

    public static void startActivity() {
        ActivityUtils.startActivity(SettingsActivity.class);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.settings);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Set before the listener is registered; left at its default 0, the window check would
        // never hold and the first selection would log the user out.
        showTime = System.currentTimeMillis();
        viewDelegate.setSpinnerOnItemSelectedListener(this);
        viewDelegate.setOnClickListener(this
                , R.id.ll_add
                , R.id.ll_account
                , R.id.ll_notice
                , R.id.ll_msg
                , R.id.ll_role
                , R.id.ll_lang
                , R.id.ll_bottom_btn);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        // super.onClick has already run at this point, so base handling happens even for clicks
        // this filter rejects.
        if (!ClickUtils.isValidClick(view)) return;
        switch (view.getId()) {
            case R.id.ll_account:
                SettingAccountActivity.startActivity();
                break;
            case R.id.ll_notice:
                ComplaintAndFeedbackActivity.startActivity(viewDelegate.getActivity());
                break;
            case R.id.ll_msg:
                AboutActivity.startActivity();
                break;
            case R.id.ll_lang:
                changLang();
                break;
            case R.id.ll_bottom_btn:
                logout();
                break;
            case R.id.ll_role:
                startActivity(new Intent(this, UserRoleManagerActivity.class));
                break;
        }
    }

    private void changLang() {
        SettingLangActivity.startActivity(viewDelegate.getActivity());
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills getUserInfo and mNettyTcpClient; loginOut reads both.
        getChildViewComponent().inject(this);
    }

    /**
     * -1 means no spinner pick has been recorded, so loginOut(2) then leaves the saved preference
     * unchanged.
     */
    private int selectPosition = -1;

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Ignore the selection the spinner reports right after it is shown
        if (System.currentTimeMillis() - showTime < 1000) {
            return;
        }
        // Example: picking position 1 five seconds after opening stores 1 here, and after a
        // successful loginout saveEvnType(1) runs.
        selectPosition = i;
        loginOut(2);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Only shows the dialog; the server call is made from its confirm callback.
     */
    private void logout() {
        dialog = new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.settings_toastTip),
                getResources().getString(R.string.settings_toastMsg),
                getResources().getString(R.string.settings_exit),
                () -> {
                    SettingsActivity.this.loginOut(1);
                });

        dialog.show(getWindow().getDecorView());
    }

    /**
     * operationNum is 1 from the confirm dialog and 2 from the spinner. If the call fails, the
     * error text is shown as a toast and the session is kept.
     */
    private void loginOut(int operationNum) {
        AccountApi.getInstance().loginout(new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String s) {
                // Runs for both paths, and before getUserInfo.clear(), so the id is still set when
                // it is read.
                AppContextHolder.getInstance().handleLogout(viewDelegate.getActivity(), getUserInfo.getId());
                if (operationNum == 2) {
                    if (selectPosition != -1) {
                        PreferenceUtils.saveEvnType(selectPosition);
                    }
                    AppContextHolder.getInstance().clearSession();
                    getUserInfo.clear();
                } else {
                    // Path 1 hands the whole user object and an empty string to
                    // AppContextHolder.logout.
                    AppContextHolder.getInstance().logout(HgApp.mContext, "", getUserInfo);
                }
                if (mNettyTcpClient != null) {
                    mNettyTcpClient.disConnect();
                }
            }

            @Override
            public void onError(String s) {
                ToastUtils.showToast(s);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null when the logout dialog was never opened.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
