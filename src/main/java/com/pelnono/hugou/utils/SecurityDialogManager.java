package com.pelnono.hugou.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;

import com.pelnono.base.utils.DesUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.ChoiceListener;
import com.pelnono.hugou.listener.PasswordInputListener;

/**
 * The security password's dialogs before a protected step: go on without one (0) or set one (1)
 * when none is set, and asking for it, which the server checks before the step goes on.
 */
public class SecurityDialogManager {
    private static final SecurityDialogManager INSTANCE = new SecurityDialogManager();

    public static SecurityDialogManager getInstance() {
        return INSTANCE;
    }

    public void showChoiceDialog(Activity activity, ChoiceListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.security_psw)
                .setItems(new CharSequence[]{activity.getString(R.string.skip), activity.getString(R.string.set_security_psw)},
                        (dialog, which) -> listener.callBack(which))
                .show();
    }

    public void showPswDialog(Activity activity, PasswordInputListener listener) {
        EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint(R.string.input_security_psw);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.security_psw)
                .setView(input)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    String password;
                    try {
                        password = DesUtils.Companion.getInstance().encryptForDes(input.getText().toString(), "CHANGEME");
                    } catch (Exception e) {
                        ToastUtils.showError(e.getMessage());
                        return;
                    }
                    AccountApi.getInstance().validationSecurityPassword(password, new CommonCallback<ServerStatus>() {
                        @Override
                        public void onSuccess(ServerStatus status, String msg) {
                            if (status.isSuccess()) {
                                listener.callBack(password);
                            } else {
                                ToastUtils.showError(status.getMessage());
                            }
                        }

                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.showError(errorMsg);
                        }
                    });
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
