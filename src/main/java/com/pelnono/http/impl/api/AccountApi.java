/*
 * Wraps the account endpoints of the service interface in one shared instance, so callers pass
 * plain arguments and a CommonCallback instead of building requests. Each method picks an
 * authorization value and wraps the payload through getBody, then hands the resulting call to
 * setCommonCallback along with the callback. Some methods build the payload themselves as a small
 * map with fixed keys. The sign-up, login, SMS and phone-activation calls carry no authorization
 * argument at all. Methods that take a token fall back to getAuthorization when it is null or
 * empty.
 */
package com.pelnono.http.impl.api;

import android.text.TextUtils;

import com.pelnono.http.impl.base.BaseRequest;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.http.impl.service.AccountService;
import com.pelnono.hugou.base.AppConfigBase;

import java.util.HashMap;
import java.util.Map;

public class AccountApi extends BaseRequest {
    private static final String PASSKEY = "Password";
    /**
     * Built once during class initialization from AppConfigBase.IP plus the "account/" segment, so
     * a later change to IP does not alter this address.
     */
    private static final String ACCOUNTIP = AppConfigBase.IP + "account/";
    /**
     * Runs as an instance field initializer, after the BaseRequest constructor has finished, so
     * getRetrofit and getLogCallback see fully built superclass state; the service is therefore
     * created once, together with the single instance.
     */
    private AccountService accountService = getRetrofit(ACCOUNTIP, getLogCallback()).create(AccountService.class);

    @Override
    protected String getDomain() {
        // Uses the runtime class's simple name, so this returns "AccountApi".
        return this.getClass().getSimpleName();
    }

    /**
     * Private so that instances come only from the holder below.
     */
    private AccountApi() {
    }

    /**
     * The first call triggers the holder's class initialization, which the JVM performs once even
     * with concurrent callers, so every call returns the same lazily built object.
     */
    public static AccountApi getInstance() {
        return AccountApiHolder.instance;
    }

    /**
     * Not loaded until getInstance touches it, which delays building the service until it is first
     * needed.
     */
    private static class AccountApiHolder {
        private static final AccountApi instance = new AccountApi();
    }

    public void addDeputyAccount(String token, Object body, CommonCallback callback) {
        // TextUtils.isEmpty is true for both null and "", so addDeputyAccount(null, b, cb) and
        // addDeputyAccount("", b, cb) both send getAuthorization(), while a token such as "abc" is
        // sent as getToken("abc").
        setCommonCallback(callback, accountService.addDeputyAccount(TextUtils.isEmpty(token) ? getAuthorization() : getToken(token), getBody(body)));
    }

    public void unlinkDeputyAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.unlinkDeputyAccount(getAuthorization(), getBody(body)));
    }

    public void deputyAccountList(CommonCallback callback) {
        // Turns the progress flag off before the request is handed over; the same is done for
        // enterpriseAccountList, while most other methods here never call setShowProgress and
        // leave whatever setting BaseRequest holds at that moment.
        setShowProgress(false);
        setCommonCallback(callback, accountService.deputyAccountList(getAuthorization()));
    }

    public void enterpriseAccountList(CommonCallback callback) {
        setShowProgress(false);
        setCommonCallback(callback, accountService.enterpriseAccountList(getAuthorization()));
    }

    public void delegateDeputyAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.delegateDeputyAccount(getAuthorization(), getBody(body)));
    }

    public void getAccountByDelegate(String id, CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // The caller's id is sent under the key "Code", so getAccountByDelegate("42", cb) posts a
        // body built from {"Code": "42"}.
        map.put("Code", id);
        setCommonCallback(callback, accountService.getAccountByDelegate(getAuthorization(), getBody(map)));
    }

    public void getAccountConfig(CommonCallback callback) {
        setCommonCallback(callback, accountService.getAccountConfig(getAuthorization()));
    }

    public void copyArchives(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.copyArchives(getAuthorization(), getBody(body)));
    }

    public void toggleAccount(String token, Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.toggleAccount(TextUtils.isEmpty(token) ? getAuthorization() : getToken(token), getBody(body)));
    }

    public void relateDeputyAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.relateDeputyAccount(getAuthorization(), getBody(body)));
    }

    public void removeRelateDeputyAccount(long id, CommonCallback callback) {
        // The id goes to the service as its own long argument rather than inside a body.
        setCommonCallback(callback, accountService.removeRelateDeputyAccount(getAuthorization(), id));
    }

    public void deputyAccountCancellationAccount(String token, long enterpriseId, CommonCallback callback) {
        // Takes the same empty-token fallback as addDeputyAccount, and passes enterpriseId as a
        // separate argument with no body.
        setCommonCallback(callback, accountService.deputyAccountCancellationAccount(TextUtils.isEmpty(token) ? getAuthorization() : getToken(token), enterpriseId));
    }

    public void modifyDeputyAccountConfig(String token, Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.modifyDeputyAccountConfig(TextUtils.isEmpty(token) ? getAuthorization() : getToken(token), getBody(body)));
    }

    public void accountDelegate(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.accountDelegate(getAuthorization(), getBody(body)));
    }

    public void deputyAccount(String token, Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.deputyAccount(TextUtils.isEmpty(token) ? getAuthorization() : getToken(token), getBody(body)));
    }

    public void getUserAggregationConfigs(String token, CommonCallback callback) {
        // The map is left empty, so this endpoint always receives a body made from {} and only the
        // authorization value varies.
        HashMap<String, String> map = new HashMap<>();
        setCommonCallback(callback, accountService.getUserAggregationConfigs(TextUtils.isEmpty(token) ? getAuthorization() : getToken(token), getBody(map)));
    }

    public void setLinkMessage(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.setLinkMessage(getAuthorization(), getBody(body)));
    }

    public void changeHgNumber(String hgNumber, CommonCallback callback) {
        // hgNumber is passed straight to the service without going through getBody.
        setCommonCallback(callback, accountService.changeHgNumber(getAuthorization(), hgNumber));
    }

    public void setSecurityPassword(String password, CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Sends the password under the key "Password"; the same key is used by setBusinessPassword
        // and validationSecurityPassword.
        map.put("Password", password);
        setCommonCallback(callback, accountService.setSecurityPassword(getAuthorization(), getBody(map)));
    }

    /**
     * Goes through the same service method as setSecurityPassword, but the token is passed exactly
     * as given, with no empty check, no getAuthorization fallback and no getToken wrapping.
     */
    public void setBusinessPassword(String token, String password, CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("Password", password);
        setCommonCallback(callback, accountService.setSecurityPassword(token, getBody(map)));
    }

    public void forgetSecurityPassword(String password, String code, CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("Password", password);
        // Sends both the new password and the verification value, under "Password" and "Code".
        map.put("Code", code);
        setCommonCallback(callback, accountService.forgetSecurityPassword(getAuthorization(), getBody(map)));
    }

    public void changeSecurityPassword(String oldPassword, String newPassword, CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Old and new values travel under separate keys, "OldPassword" and "NewPassword".
        map.put("OldPassword", oldPassword);
        map.put("NewPassword", newPassword);
        setCommonCallback(callback, accountService.changeSecurityPassword(getAuthorization(), getBody(map)));
    }

    /**
     * The caller's raw Map is wrapped as is, so its keys must already match what the endpoint
     * expects.
     */
    public void changeSecurityPasswordStatus(Map map, CommonCallback callback) {
        setCommonCallback(callback, accountService.changeSecurityPasswordStatus(getAuthorization(), getBody(map)));
    }

    public void validationSecurityPassword(String password, CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("Password", password);
        setCommonCallback(callback, accountService.validationSecurityPassword(getAuthorization(), getBody(map)));
    }

    public void sendSmsCode(Object body, CommonCallback callback) {
        // Like verifySmsCode, login, registerUser, auxValidation and checkAccount, this passes
        // only the body, with no authorization value, so it can run before the user has signed in.
        setCommonCallback(callback, accountService.sendSmsCode(getBody(body)));
    }

    public void verifySmsCode(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.verifySmsCode(getBody(body)));
    }

    public void login(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.login(getBody(body)));
    }

    public void loginout(CommonCallback callback) {
        // Explicitly turns the progress flag on; it is the only method in this class that sets it
        // to true.
        setShowProgress(true);
        setCommonCallback(callback, accountService.loginout(getAuthorization()));
    }

    public void registerUser(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.registerUser(getBody(body)));
    }

    public void auxValidation(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.auxValidation(getBody(body)));
    }

    public void checkAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.checkAccount(getBody(body)));
    }

    public void reservation(String mobile, CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Builds {"Mobile": mobile} and sends it without authorization.
        map.put("Mobile", mobile);
        setCommonCallback(callback, accountService.reservation(getBody(map)));
    }

    public void activate(String mobile, String key, CommonCallback callback) {
        Map<String, Object> map = new HashMap<>();
        // Sends the mobile number and key together, e.g. {"Mobile": "...", "Key": "..."}, again
        // without authorization.
        map.put("Mobile", mobile);
        map.put("Key", key);
        setCommonCallback(callback, accountService.activate(getBody(map)));
    }

    public void scanCodePhoneRequire(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.scanCodePhoneRequire(getAuthorization(), getBody(body)));
    }

    public void scanCodePhoneconfirm(String scanhashcode, CommonCallback callback) {
        // The scan hash code goes to the service as a separate string argument, as it does in
        // scanCodeCancelLogin.
        setCommonCallback(callback, accountService.scanCodePhoneconfirm(getAuthorization(), scanhashcode));
    }

    public void scanCodeCancelLogin(String scanhashcode, CommonCallback callback) {
        setCommonCallback(callback, accountService.scanCodeCancelLogin(getAuthorization(), scanhashcode));
    }

    public void accountCancellationAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.accountCancellationAccount(getAuthorization(), getBody(body)));
    }

    public void cancelCancellation(String token, CommonCallback callback) {
        // Always wraps the token with getToken and never falls back to getAuthorization, so a null
        // or empty token is passed to getToken unchanged.
        setCommonCallback(callback, accountService.cancelCancellation(getToken(token)));
    }

    public void cancelCancellationByDeputyAccount(String token, Object body, CommonCallback callback) {
        // Same token handling as cancelCancellation, with an added body.
        setCommonCallback(callback, accountService.cancelCancellationByDeputyAccount(getToken(token), getBody(body)));
    }

    public void inviteDeputyAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.inviteDeputyAccount(getAuthorization(), getBody(body)));
    }

    public void dealInviteDeputyAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.dealInviteDeputyAccount(getAuthorization(), getBody(body)));
    }

    public void changeAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.changeAccount(getAuthorization(), getBody(body)));
    }

    public void getAccountAuthorization(CommonCallback callback) {
        setCommonCallback(callback, accountService.getAccountAuthorization(getAuthorization()));
    }

    public void delAccountAuthorization(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.delAccountAuthorization(getAuthorization(), getBody(body)));
    }

    public void transferAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.transferAccount(getAuthorization(), getBody(body)));
    }

    public void getAccountByTransfer(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.getAccountByTransfer(getAuthorization(), getBody(body)));
    }

    public void dealTransferAccount(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.dealTransferAccount(getAuthorization(), getBody(body)));
    }

    public void syncData(Object body, CommonCallback callback) {
        // syncData and getSyncData send the caller's body under the current authorization through
        // separate endpoints.
        setCommonCallback(callback, accountService.syncData(getAuthorization(), getBody(body)));
    }

    public void getSyncData(Object body, CommonCallback callback) {
        setCommonCallback(callback, accountService.getSyncData(getAuthorization(), getBody(body)));
    }
}
