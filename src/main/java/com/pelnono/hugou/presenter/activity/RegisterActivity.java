/*
 * Runs one screen for several account flows, chosen by the integer operate type read from the
 * launching intent: checking whether an account exists, sending and checking SMS codes, logging in
 * by password or code, and binding a secondary (deputy) account. Each bottom-button click
 * snapshots the input and dispatches on operateType to an AccountApi or AccountSwitchHelper call.
 * The callbacks show errors, save preferences, or relaunch this same activity with a new operate
 * type under request code 43, so a chain of these screens unwinds through onActivityResult and
 * goBack. A TextWatcher groups phone numbers as 3-4-4 and enables the button only when the input
 * passes the check for the current type. The injected getUserInfo supplies the token and id that
 * the deputy-bind calls use.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.base.utils.StringUtil;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.BackStatusCallback;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.DeputyAccountEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.LoginCheckEntity;
import com.pelnono.hugou.model.entity.SendSmsCodeEntity;
import com.pelnono.hugou.model.param.DeputyAccountParam;
import com.pelnono.hugou.model.param.DeviceInfo;
import com.pelnono.hugou.model.param.LoginCheckParam;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.model.param.SendSmsCodeParam;
import com.pelnono.hugou.model.param.UserLoginParam;
import com.pelnono.hugou.model.param.VerifySmsCodeParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.RegisterActDelegate;
import com.pelnono.hugou.utils.AppContextUtils;
import com.pelnono.hugou.utils.DeviceInfoUtils;
import com.pelnono.hugou.utils.AccountSwitchHelper;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.LocationUtils;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.base.utils.DesUtils;
import com.pelnono.hugou.utils.ImeiManager;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as its own callback for the account-existence check (onSuccess/onError) and for login
 * status codes (backStatus).
 */
public class RegisterActivity extends BaseActivity<RegisterActDelegate> implements TextWatcher, CommonCallback<CommonEntity<Object>>, BackStatusCallback{

    private static final String GET_ACCOUNT = "account";
    private static final String GET_ACCOUNT_TYPE = "account_type";
    private static final String GET_OPERATE_TYPE = "operate_type";

    /**
     * Values the code acts on: 0 login, 1 register, 2 SMS code entry, 3 password or code login,
     * 4/5/7 lead to SetSecurityPswActivity, 9 first deputy-bind step, 10 second deputy-bind step;
     * 0 when the extra is missing.
     */
    private int operateType;                //操作类型
    private String account;                 //账号
    private int accountType;                //账号类型

    /**
     * Set in checkAccount from the delegate's selection (ops 0 and 9) or forced to 0 (op 1), then
     * passed to the next screen and saved in preferences.
     */
    int curAccountType = 0;                 //当前切换的账号类型

    /**
     * Snapshot of the edit text taken on each bottom click; checkAccount may strip its spaces
     * before it is sent or saved.
     */
    private String curInput;

    /**
     * Read from the "is_deputy_bind" extra; when true, op 3 skips the login call and a verified
     * code leads to multi-account settings instead of the agreement screen.
     */
    private boolean isDeputyBind;          //是否为绑定副账号

    DeviceInfo deviceInfo;

    /**
     * Public so that RegisterActivity_MembersInjector can assign it; deputyAccount and
     * setDeputyAccountFn read its token and id.
     */
    public GetUserInfo getUserInfo;


    @Override
    protected Class<RegisterActDelegate> getDelegateClass() {
        return RegisterActDelegate.class;
    }


    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Injection has to happen here, before initView and the click handlers read getUserInfo.
        getChildViewComponent().inject(this);
    }

    /**
     * Uses request code 43, so when the started screen returns RESULT_OK, onActivityResult here
     * calls goBack and the whole chain of screens closes in turn.
     */
    public static void startActivity(Activity aty, String account, int accountType, int operateType){
        Intent intent = new Intent(aty, RegisterActivity.class);
        intent.putExtra(GET_ACCOUNT, account);
        intent.putExtra(GET_ACCOUNT_TYPE, accountType);
        intent.putExtra(GET_OPERATE_TYPE, operateType);
        aty.startActivityForResult(intent, 43);
    }

    public static void startActivity(Activity aty, String account, int accountType, int operateType, boolean isDeputyBind){
        Intent intent = new Intent(aty, RegisterActivity.class);
        intent.putExtra(GET_ACCOUNT, account);
        intent.putExtra(GET_ACCOUNT_TYPE, accountType);
        intent.putExtra(GET_OPERATE_TYPE, operateType);
        // The key is a literal here and in getIntentData, so the two must match; when it is absent
        // the flag reads as false.
        intent.putExtra("is_deputy_bind", isDeputyBind);
        aty.startActivityForResult(intent, 43);
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getIntentData(){
        super.getIntentData();
        operateType = getIntent().getIntExtra(GET_OPERATE_TYPE, 0);
        account = getIntent().getStringExtra(GET_ACCOUNT);
        accountType = getIntent().getIntExtra(GET_ACCOUNT_TYPE, 0);
        isDeputyBind = getIntent().getBooleanExtra("is_deputy_bind", false);
    }

    @Override
    protected void initView(){
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.setCurOperateView(operateType, getUserInfo);
        // In environment type 2 the op-2 screen requests its code as soon as it opens, without
        // waiting for a tap.
        if (operateType == 2 &&
                2 == AppConfig.getCurEvnType()) {
            sendCode();
        }
        // The callback ignores the grant flags, so the IMEI read is attempted once the permission
        // request finishes, whatever the result.
        LocationUtils.getInstance().requestPermissions(this, (LocationUtils.PermissionCallback) (isAllGranted, isGranted, isKillProcess) -> getIMEI(), AppContextUtils.getPermissions());
        if (isDeputyBind || operateType == 10){
            viewDelegate.setBtnText(R.string.bind);
        }

    }

    public void getIMEI(){
        //获取IMEI码
        ImeiManager.getInstance().readImei(RegisterActivity.this);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.cb_register_mode, R.id.btn_register_login, R.id.tv_register_get_code,
                R.id.tv_register_forget, R.id.cb_login_show_psw, R.id.head_back_rlly);
        viewDelegate.setTextChangedListener(this, R.id.et_register_account);
        // The button starts disabled for every op except 9; afterTextChanged turns it on once the
        // input is valid.
        if (operateType != 9){
            viewDelegate.setBtnLoginClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.cb_register_mode:
                if (operateType == 9) {
                    viewDelegate.chooseBindMode();
                }else {
                    viewDelegate.chooseRegMode();
                }
                break;
            case R.id.btn_register_login:
                // Ignores taps that ClickUtils rejects, so one press does not send the same
                // request twice.
                if (!ClickUtils.isValidClick(v)){
                    return;
                }
                bottomBtnClick();
                break;
            case R.id.cb_login_show_psw:
                viewDelegate.setShowOrHidePsw();
                break;
            case R.id.tv_register_get_code:     //获取验证码
                sendCode();
                break;
            case R.id.tv_register_forget: //忘记密码
                // Only in op 3 password mode (not code mode) does "forgot password" open auxiliary
                // validation, in mode 1.
                if (operateType == 3 && !viewDelegate.isCheckRegMode()){ //手机登录
                    AuxValidationActivity.startActivity(this, account, accountType, 1);
                }
                break;
            case R.id.head_back_rlly:
                finish();
                break;
            default:
                break;
        }
    }



    /**
     * 底部按钮点击事件
     */
    private void bottomBtnClick(){
        curInput = viewDelegate.getEtText();
        switch (operateType) {
            case 0: //登录
            case 1: //注册
                checkAccount();         //请求服务器验证账号是否已被注册
                break;
            case 2:
                // 407407 is the same type sendCode uses for op 2, so the code is checked against
                // the kind that was sent.
                verifySmsCode(407407);      //验证验证码是否正确
                break;
            case 3:
                String newInput;
                int loginType;
                // Code mode sends the text as-is with loginType 0; password mode DES-encrypts it
                // first and uses loginType 1.
                if (viewDelegate.isCheckRegMode()) { //无需加密
                    newInput = curInput;
                    loginType = 0;
                } else { //加密
                    try {
                        newInput = DesUtils.Companion.getInstance().encryptForDes(curInput, "YOUR_ENCRYPTION_KEY");
                    } catch (Exception e) {
                        Logger.error(e.getMessage());
                        newInput = null;
                    }
                    loginType = 1;
                }
                // Deputy-bind screens do not log in here; the result of a login arrives through
                // backStatus.
                if (!isDeputyBind){
                    AccountSwitchHelper.getInstance().loginByAccount(RegisterActivity.this, account, accountType, newInput, loginType, getUserInfo, this);
                }

                break;
            default:
                switch (operateType) {
                    case 9: //绑定副账号入口1
                        bindDeputyFn();
                        break;
                    case 10: //绑定副账号第二步
                        if (viewDelegate.isCheckRegMode()) {
                            verifySmsCode(420152);
                        } else {
                            deputyAccount();
                        }
                        break;
                    default:
                        // Any other op (such as 4, 5 or 7) logs in with the raw input as the
                        // credential plus device info; status 0 then opens the matching
                        // security-password screen in backStatus.
                        UserLoginParam userLoginParam = new UserLoginParam(account, accountType, curInput, "app",
                                "YOUR_CLIENT_SECRET", 0, 90,
                                DeviceInfoUtils.getDeviceInfo(viewDelegate.getActivity()));
                        AccountSwitchHelper.getInstance().login(RegisterActivity.this, userLoginParam, operateType, getUserInfo, this);
                        break;
                }
                break;
        }
    }

    /**
     * 绑定副账号
     */
    private void bindDeputyFn() {
        // Input made only of spaces is ignored, so no request is sent.
        if (TextUtils.isEmpty(curInput.replace(" ", ""))){
            return;
        }
        //请求接口：验证账号是否存在
        checkAccount();
    }

    /**
     * 验证账号是否已被注册
     */
    private void checkAccount(){
        // Login and bind strip the spaces that onTextChanged inserts only in phone mode; in the
        // other mode the text is kept as typed. The account type comes from the delegate's
        // selection. Register always strips spaces and uses account type 0.
        if (operateType == 0 || operateType == 9){ //登录
            if (!viewDelegate.isCheckRegMode()) {
                curInput = curInput.replace(" ", "");
            }
            curAccountType = viewDelegate.getCurAccountType();
        } else if (operateType == 1){ //注册
            curAccountType = 0;
            curInput = curInput.replace(" ", "");
        }
        LoginCheckParam loginCheckParam = new LoginCheckParam();
        loginCheckParam.setAccount(curInput);
        loginCheckParam.setAccountType(curAccountType);
        loginCheckParam.setOtherParam(new HashMap<>());
        AccountApi.getInstance().checkAccount(loginCheckParam, this);
    }

    /**
     * Runs when the checked account does not exist. In check mode it reopens this screen as op 1
     * with account type 1, this screen's own account, and the bind flag when binding. Otherwise it
     * reopens as op 2 with the typed number, keeping the bind flag only on the bind path.
     */
    private void gotoInviteCodeView() {
        if (viewDelegate.isCheckRegMode()){
            startActivity(RegisterActivity.this, account, 1,
                    1, operateType == 9 || isDeputyBind);
        } else if ((operateType != 9) && !isDeputyBind){
            startActivity(RegisterActivity.this,
                    curInput, 0,
                    2);
        } else {
            startActivity(RegisterActivity.this, curInput,
                    0,
                    2,
                    true);
        }
    }

    /**
     * 发送验证码
     */
    public void sendCode(){
        // Ops 3, 9 and 10 share type 420152, which matches verifySmsCode in op 10. Op 2 uses
        // 407407, and every other op uses 515520.
        int type;
        if (operateType == 3 || operateType == 9 || operateType == 10){
            type = 420152;
        } else if (operateType == 2){
            type = 407407;
        } else {
            type = 515520;
        }
        // The code goes to this screen's account extra, not to the typed text.
        SendSmsCodeParam sendSmsCodeParam = new SendSmsCodeParam(account, accountType, type);
        AccountApi.getInstance().sendSmsCode(sendSmsCodeParam, new CommonCallback<CommonEntity<SendSmsCodeEntity>>() {
            @Override
            public void onSuccess(CommonEntity<SendSmsCodeEntity> result, String msg) {
                if (result.isSuccess()){
                    //开始倒计时
                    viewDelegate.countDown();
                    ToastUtils.showSuccess(R.string.success_sendCode_hint);
                } else {
                    // On a refused send, the server message is shown and the button label is reset
                    // so the user can request again.
                    viewDelegate.setErrorTipText(result.getMessage());
                    viewDelegate.setGetCodeText(R.string.app_retrieve_code);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });

    }


    /**
     * 验证验证码是否正确
     * @param type 验证码类型
     */
    private void verifySmsCode(int type){
        // Only emptiness is checked here; whether the code is correct is decided by the server.
        if (TextUtils.isEmpty(curInput)){
            ToastUtils.showError(R.string.hint_verify_code);
            return;
        }
        VerifySmsCodeParam param = new VerifySmsCodeParam(account, type, curInput);
        AccountApi.getInstance().verifySmsCode(param, new CommonCallback<CommonEntity<Boolean>>() {
            @Override
            public void onSuccess(CommonEntity<Boolean> result, String msg) {
                // A null data field is treated like a false one and shows the wrong-code tip.
                if (result.getData() != null && result.getData()){
                    if (operateType == 10){ //绑定副账号请求接口
                        deputyAccount();
                    } else {
                        if (isDeputyBind){ //绑定副账号
                            // The saved login account is passed only when curAccountType is 1;
                            // otherwise an empty string is passed.
                            String accoutType = (curAccountType == 1) ? PreferenceUtils.getSavedAccount() : "";
                            SettingMultiAccountNewActivity.startActivity(viewDelegate.getActivity(), accoutType, account, curInput);
                        } else {
                            // A verified code on the normal path continues to the agreement
                            // screen, carrying the code.
                            AgreementActivity.startActivity(curInput);
                        }

                    }
                } else {
                    viewDelegate.setErrorTipText(R.string.verify_code_error_tip);
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }

    /**
     * 请求绑定副账号
     */
    private void deputyAccount() {
        int type;
        // Type 0 sends the raw code in code mode; type 1 sends the DES-encrypted password in
        // password mode. Either way, empty input stops the request with a toast.
        String value = viewDelegate.getEtText();
        if (viewDelegate.isCheckRegMode()){
            type = 0;
            value = viewDelegate.getEtText();
            if (TextUtils.isEmpty(value)){
                ToastUtils.showError(R.string.hint_identifying_code);
                return;
            }
        } else {
            type = 1;
            if (TextUtils.isEmpty(value)){
                ToastUtils.showError(R.string.input_psw);
                return;
            }
            try {
                value = DesUtils.Companion.getInstance().encryptForDes(value, "YOUR_ENCRYPTION_KEY");
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }
        }
        DeputyAccountParam param = new DeputyAccountParam();
        param.setAccount(account);
        param.setValue(value);
        param.setType(type);
        param.setApplicationCode(0);
        param.setClientId("app");
        param.setClientSecret("YOUR_CLIENT_SECRET");
        param.setAccountType(accountType);
        param.setDeviceInfo(DeviceInfoUtils.getDeviceInfo(viewDelegate.getActivity()));
        // The current user's token from getUserInfo authorizes linking this account as a deputy.
        AccountApi.getInstance().deputyAccount(getUserInfo.getToken(), param, new CommonCallback<CommonEntity<DeputyAccountEntity>>() {
            @Override
            public void onSuccess(CommonEntity<DeputyAccountEntity> result, String msg) {
                if (result.isSuccess()){
                    setDeputyAccountFn(result);
                } else {
                    ToastUtils.showError(result.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }
        });
    }

    /**
     * 设置绑定副账号信息
     */
    private void setDeputyAccountFn(CommonEntity<DeputyAccountEntity> result) {
        DeputyAccountEntity data = result.getData();
        // Statuses 0 to 2 store the deputy locally and return OK. Status 3 opens multi-account
        // settings instead. Any other status does nothing.
        if (data.getStatus() == 0 || data.getStatus() == 1 || data.getStatus() == 2){
            DeputyTable queryById = DeputyDao.getInstance().getQueryById(DeputyTable.class, data.getUser().getId());
            // For a deputy not yet stored, the code marks it shown, enabled, aggregated and status
            // 1, and attaches a config that links it to the current user as parent.
            if (queryById == null) {
                DeputyTable entity = data.getUser();
                entity.setShow(true);
                entity.setEnable(true);
                entity.setAggregation(true);
                entity.setStatus(1);
                ModifyAccountConfigEntity config1 = new ModifyAccountConfigEntity();
                config1.setLinkMessage(true);
                config1.setParentId(getUserInfo.getId());
                config1.setAggregation(true);
                config1.setDelegate(false);
                config1.setUserId(entity.getId());
                entity.setConfig(config1);
                //保存到副账号表
                DeputyDao.getInstance().saveOrUpdate(entity);
            } else {
                // For a deputy already stored, the code refreshes its profile fields and flags and
                // clears its default flag.
                queryById.setNickName(data.getUser().getNickName());
                queryById.setAvatar(data.getUser().getAvatar());
                queryById.setHgNumber(data.getUser().getHgNumber());
                queryById.setShow(true);
                queryById.setEnable(true);
                queryById.setDefault(false);
                queryById.setStatus(1);
                queryById.setAccount(data.getUser().getAccount());
                //保存到副账号表
                DeputyDao.getInstance().saveOrUpdate(queryById);
            }
            goBack();
        }else if (data.getStatus() == 3){
            bind();
        }
    }

    private void bind() {
        SettingMultiAccountNewActivity.startActivity(viewDelegate.getActivity(), account, viewDelegate.getEtText(), false);
    }


    /**
     * Returning RESULT_OK makes the launching RegisterActivity, opened with request 43, call
     * goBack too, so a multi-step flow closes all the way back.
     */
    private void goBack() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void backStatus(int status) {
        // Status codes come from AccountSwitchHelper's login calls, which receive this activity as
        // their callback.
        switch (status) {
            case 0:
                // Status 0 maps ops 4, 5 and 7 to security-password modes 1, 2 and 3; other ops do
                // nothing.
                if (4 == operateType){
                    SetSecurityPswActivity.startActivity(RegisterActivity.this, 1, curInput);
                } else if (5 == operateType){
                    SetSecurityPswActivity.startActivity(RegisterActivity.this, 2, curInput);
                } else if (7 == operateType){
                    SetSecurityPswActivity.startActivity(RegisterActivity.this, 3, curInput);
                }
                break;
            case 3: //密码或验证码错误
                // Only op 3 in password mode reports a wrong password; every other case reports a
                // wrong code.
                if (3 == operateType && !viewDelegate.isCheckRegMode()){
                    viewDelegate.setErrorTipText(R.string.pwd_error_tip);
                }else {
                    viewDelegate.setErrorTipText(R.string.verify_code_error_tip);
                }
                break;
            case 4: //验证码过期
                viewDelegate.setErrorTipText(R.string.error_code_overdue_hint);
                break;
            case 6:
                if (3 == operateType){
                    // Status 6 leads to auxiliary validation in mode 2, and only from op 3.
                    AuxValidationActivity.startActivity(this, account, accountType, 2);
                }
                break;
            case 7: //密码错误次数达到上限
                ToastUtils.showError(R.string.psw_error_max_tip);
                AuxValidationActivity.startActivity(this, account, accountType, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Phone formatting applies to ops 0 and 9 in phone mode, and to op 1 always.
        boolean hasCheckMode = ((operateType == 9
                || operateType == 0) && !viewDelegate.isCheckRegMode())
                || (operateType == 1);
        if (hasCheckMode) { //手机号需要格式化
            if (s == null || s.length() == 0) return;
            StringBuilder sb = new StringBuilder();
            CharSequence start1 = s.subSequence(0, start);
            CharSequence edit = s.subSequence(start, start + count);
            CharSequence end1 = s.subSequence(start + count, s.length());
            // Counts digits before and after the edited span, ignoring spaces, so the 11-digit
            // limit counts only real digits.
            int startLen = start1.toString().replace(" ", "").length();
            int endLen = end1.toString().replace(" ", "").length();
            int editLen = edit.toString().replace(" ", "").length();
            // Example: 7 digits before the cursor, none after, and "12345" pasted gives checkSize
            // 4, so the edit is cut to "1234".
            int checkSize = 11 - (startLen + endLen);
            if (editLen > checkSize) {
                edit = edit.toString().replace(" ", "").subSequence(0, checkSize);
            }
            CharSequence newSequence = start1.toString() + edit.toString() + end1.toString();
            int curCursorSite = edit.length();
            // Rebuilds the text keeping every non-space, plus whatever sits at indexes 3 and 8.
            // Whenever the builder reaches length 4 or 9 without a trailing space, a space is
            // inserted before the last character. Example: "1381" becomes "138 1", and "1381234"
            // becomes "138 1234".
            for (int i = 0; i < newSequence.length(); i++) {
                if (i == 3 || i == 8 || newSequence.charAt(i) != ' ') {
                    sb.append(newSequence.charAt(i));
                    boolean registered = sb.length() == 4 || sb.length() == 9;
                    if (registered && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            } //格式化后的结果
            // Writes back only when formatting changed the text; if the write fires this watcher
            // again, the text then compares equal and no further write happens.
            if (!sb.toString().equals(newSequence.toString())) {
                // The cursor goes after the inserted text and, when something was inserted, moves
                // by the number of spaces the formatting added or removed; a deletion (count 0)
                // leaves it at start.
                int index = start + curCursorSite;
                if (curCursorSite !=0){
                    index += (sb.length() - newSequence.length());
                }

                viewDelegate.setTextInput(sb.toString());
                viewDelegate.setInputSelection(index);   //保证光标在输入框内
            }
        }

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the previous error tip before the button state is recomputed.
        viewDelegate.setErrorTipVisible();
        boolean resultClickable;
        // Recomputes button enablement on each edit. Register needs a mobile number, ops 3 and 10
        // need a code or password, and ops not listed need a verification code.
        if (operateType == 9){
            resultClickable = isClickableForDeputyBind(s);
        } else if (operateType == 0){ //登录
            resultClickable = isClickableForLogin(s);
        } else if (operateType == 3 || operateType == 10){
            resultClickable = isClickableForCode(s);
        } else if (operateType == 1) { //注册
            resultClickable = isMobile(s.toString());
        } else {
            resultClickable = StringUtil.INSTANCE.isVerifyCode(s.toString());
        }
        viewDelegate.setBtnLoginClickable(resultClickable);
    }

    private boolean isClickableForDeputyBind(Editable s){
        // The button label is reset to "bind" on every edit in op 9, and empty input keeps the
        // button disabled.
        viewDelegate.setBtnText(R.string.bind);
        boolean hasClickable = false;
        if (s.length() > 0){
            hasClickable = isClickableForLogin(s);
        }
        return hasClickable;
    }

    private boolean isClickableForCode(Editable s){
        boolean resultClickable;
        if (viewDelegate.isCheckRegMode()){
            resultClickable = StringUtil.INSTANCE.isVerifyCode(s.toString());
        } else {
            // Password mode only checks length, not content.
            resultClickable = verifyPwd(s.length());
        }
        return resultClickable;
    }

    /**
     * 判断登录是否可以点击
     * @param s 输入的字符串
     * @return true为可以点击
     */
    private boolean isClickableForLogin(Editable s) {
        boolean resultClickable;
        if (viewDelegate.isCheckRegMode()) {
            resultClickable = verifyHgNumember(s.toString());
        } else {
            resultClickable = isMobile(s.toString());
        }
        return resultClickable;
    }


    /**
     * 密码校验
     * @param length 密码长度
     */
    public boolean verifyPwd(int length) {
        // Accepts 6 to 16 characters inclusive, spaces included.
        return length >= 6 && length <= 16;
    }

    /**
     * 验证手机号码格式
     * @param phoneNumber 手机号码
     */
    private boolean isMobile(String phoneNumber) {
        // Removes the formatting spaces before the exact mobile-number check, so "138 1234 5678"
        // is tested as "13812345678".
        return RegexUtils.isMobileExact(phoneNumber.replace(" ", ""));
    }

    public boolean verifyHgNumember(String hgNumber){
        return StringUtil.INSTANCE.isHgNumberPattern(hgNumber);
    }

    /**
     * Result of checkAccount; a failed result or null data shows the server message instead.
     */
    @Override
    public void onSuccess(CommonEntity<Object> result, String msg) {
        if (result.isSuccess() && result.getData() != null){
            boolean isExist = getIsExist(result);
            if (isExist){
                isExistFn();
            } else { //不存在
                // For an unknown account in login or bind, the code saves the typed account and
                // its type, then moves on through gotoInviteCodeView.
                if (operateType == 0 || operateType == 9) {
                    PreferenceUtils.saveLoginAccount(curInput);
                    PreferenceUtils.saveLoginAccountType(curAccountType);
                    gotoInviteCodeView();
                } else if (operateType == 1) { //注册
                    PreferenceUtils.saveRegisterAccount(curInput);
                    gotoInviteCodeView();
                }
            }
        } else {
            viewDelegate.setErrorTipText(result.getMessage());
        }
    }

    private void isExistFn() {
        if (operateType == 1) { //注册
            viewDelegate.setErrorTipText(R.string.registered_phone_tip);
        } else {
            PreferenceUtils.saveLoginAccount(curInput);
            PreferenceUtils.saveLoginAccountType(curAccountType);
            // A known account continues to the password/code step: op 9 moves to 10, and login
            // moves to 3.
            int nextOperateType = operateType == 9 ? 10 : 3;
            startActivity(viewDelegate.getActivity(), curInput, curAccountType,
                    nextOperateType);
        }
    }

    /**
     * 是否已注册
     */
    private boolean getIsExist(CommonEntity<Object> result) {
        boolean isExist;
        // In environment type 2 the data is a plain boolean. Otherwise the data object is
        // re-serialized with Gson into LoginCheckEntity to read its exist flag.
        if (2 == AppConfig.getCurEvnType()) {
            isExist = (boolean) result.getData();
        } else {
            Gson gson = new Gson();
            LoginCheckEntity checkEntity = gson.fromJson(gson.toJson(result.getData()), LoginCheckEntity.class);
            isExist = checkEntity.isExist();
        }
        return isExist;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils.showError(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5 also closes AuxValidationActivity before finishing this screen; request 43
        // propagates OK through goBack.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 5:
                    ActivityStack.getInstance().finishActivity(AuxValidationActivity.class);
                    finish();
                    break;
                case 43:
                    goBack();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Delivered on the main thread once registeredEventBus has registered this activity; it clears
     * the input field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusManager.ClearLoginInputEvent event) throws Exception {
        viewDelegate.clearInput();
    }

    @Override
    protected void onDestroy() {
        // The SMS countdown is cancelled before the activity is torn down.
        viewDelegate.countDownCancel();
        super.onDestroy();
    }
}
