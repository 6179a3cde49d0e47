package com.pelnono.chat;

import android.app.Activity;
import com.pelnono.base.App;
import com.pelnono.user.databinding.ActivityRegisterBinding;
import com.pelnono.user.ui.BaseLoginViewActivity;
import com.pelnono.user.ui.CheckUserActivity;
import com.pelnono.user.ui.LoginActivity;

/** Test helper: what a user does on the account check and login pages. */
public final class LoginSteps {
    private LoginSteps() {
    }

    /** On the account check page: enters the phone number and goes on to the login page. */
    public static LoginActivity toLoginPage(Activity checkUser, String phone) {
        ActivityRegisterBinding b = ((CheckUserActivity) checkUser).getB();
        b.etRegisterAccount.setText(phone);
        Launch.click(b.btnNext);
        Activity[] next = new Activity[1];
        Launch.until(() -> (next[0] = Launch.follow(checkUser)) instanceof LoginActivity);
        return (LoginActivity) next[0];
    }

    /** Enters the secret on the login page and taps login; returns the page that follows, if any. */
    public static Activity submit(LoginActivity login, String secret) {
        ActivityRegisterBinding b = login.getB();
        b.etRegisterAccount.setText(secret);
        Launch.click(b.btnRegisterLogin);
        Activity[] next = new Activity[]{login};
        Launch.until(() -> (next[0] = Launch.follow(login)) != login || login.isFinishing() || shownError(login));
        return next[0];
    }

    /** From the launcher: the home page, once Ann has signed in with her password (the launcher opens it at once when she is already). */
    public static Activity signedInHome() {
        // a test before may have left another account signed in (a stand-in sign-in): then Ann signs in anew
        if (App.instance.getGetUserInfo().getId() != 1) App.instance.getGetUserInfo().setKey("");
        Activity start = Launch.launcher();
        return start instanceof CheckUserActivity ? withPassword(start, "13800000001", "ann-pass-1") : start;
    }

    public static Activity withPassword(Activity checkUser, String phone, String password) {
        return submit(toLoginPage(checkUser, phone), password);
    }

    static boolean shownError(BaseLoginViewActivity page) {
        return !Launch.texts(page).isEmpty() && Launch.texts(page).contains(page.getString(com.pelnono.user.R.string.pwd_error_tip));
    }
}
