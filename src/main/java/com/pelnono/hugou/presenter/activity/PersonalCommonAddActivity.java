/*
 * Adds a frequently used phone number or email address, or edits an existing email, and returns
 * the saved entry to the caller. The caller passes a type (1 phone, 2 mail), the initial text and
 * the entry being edited; getIntentData reads them, and a non-empty text switches to edit mode.
 * initValue sets up titles and hints for the chosen type. The code button validates the input and
 * requests an SMS or email code, then starts the delegate's countdown. The save button validates
 * again and calls the add or modify API; on success it returns RESULT_OK with a PersonCommon under
 * "data" and finishes.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.PersonCommon;
import com.pelnono.hugou.model.entity.SendSmsCodeEntity;
import com.pelnono.imbase.model.param.AddUserEmailParam;
import com.pelnono.imbase.model.param.AddUserMobileParam;
import com.pelnono.imbase.model.param.ModifyUserEmailParam;
import com.pelnono.hugou.model.param.SendSmsCodeParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.PersonalCommonAddActDelegate;
import com.blankj.utilcode.util.RegexUtils;
import com.pelnono.hugou.utils.ToastUtils;

import javax.inject.Inject;

/**
 * @描述:添加常用手机号或邮箱页面
 */
public class PersonalCommonAddActivity extends BaseActivity<PersonalCommonAddActDelegate> {
    /**
     * Intent extra keys; both start methods write them and getIntentData reads them back, so all
     * three must stay in step.
     */
    private static final String VALUE = "value";
    private static final String TYPE = "type";
    private static final String PARAM = "param";
    /**
     * Initial text from the caller; non-empty means edit mode. The handlers declare locals with
     * the same name that hold the current text read from the view, not this field.
     */
    private String value = "";
    /**
     * Defaults to 0 when the extra is missing; then initValue matches neither type and the save
     * button does nothing.
     */
    private int type = 0;
    private static final int PHONE_TYPE = 1;
    private static final int MAIL_TYPE = 2;
    /**
     * Read only by updateEmail, to put the current user's id into the returned entry.
     */
    @Inject
    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills userInfo; updateEmail dereferences it when an edit succeeds.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalCommonAddActDelegate> getDelegateClass() {
        return PersonalCommonAddActDelegate.class;
    }

    /**
     * 启动方法
     *
     * @param context
     */
    public static void startActivity(Context context, int type, String value, PersonCommon common) {
        Intent intent = new Intent(context, PersonalCommonAddActivity.class);
        intent.putExtra(VALUE, value);
        intent.putExtra(TYPE, type);
        intent.putExtra(PARAM, common);
        context.startActivity(intent);
    }

    /**
     * 启动方法
     *
     * @param activity
     */
    public static void startActivityForResult(Activity activity, int type, String value, PersonCommon common) {
        Intent intent = new Intent(activity, PersonalCommonAddActivity.class);
        intent.putExtra(VALUE, value);
        intent.putExtra(TYPE, type);
        intent.putExtra(PARAM, common);
        // The caller's onActivityResult gets request code 28 with RESULT_OK and a PersonCommon
        // under "data" after a successful save.
        activity.startActivityForResult(intent, 28);
    }

    PersonalCommonAddActivity mActivity;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        value = getIntent().getStringExtra(VALUE);
        type = getIntent().getIntExtra(TYPE, 0);
        // The entry being edited; updateEmail takes its id, so callers opening mail edit mode must
        // pass it.
        personCommon = (PersonCommon) getIntent().getSerializableExtra(PARAM);
        isEdit = !TextUtils.isEmpty(value);
    }

    @Override
    protected void initView() {
        super.initView();
        // Pans the window instead of resizing it, so the focused input stays visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setBackText(preTitle);
        viewDelegate.setValue(value);
        mActivity = this;
        // Phone always uses the add title, mail picks add or edit from isEdit, and any other type
        // keeps the layout defaults.
        if (type == PHONE_TYPE) {
            //添加手机号
            setTitle(R.string.add_common_phone);
            viewDelegate.showLeftAndTitle(R.string.add_common_phone);
            viewDelegate.setHint(R.string.hint_phone_number);
        } else if (type == MAIL_TYPE) {
            //常用邮箱
            int resourceId = isEdit ? R.string.edit_common_mail : R.string.add_common_mail;
            setTitle(resourceId);
            viewDelegate.showLeftAndTitle(resourceId);
            viewDelegate.setHint(R.string.hint_email_number);
            viewDelegate.setAddTitle(resourceId);
            viewDelegate.setIcon();
            viewDelegate.setInputType();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save, R.id.tv_get_code);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        //快速点捕集
        if (!ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_btn_save:
                // The save request goes out only while the delegate reports the button as enabled.
                if (viewDelegate.isCanClick()) {
                    bottomBtnClickFn();
                }
                break;
            case R.id.tv_get_code:
                getCodeClickFn();
                break;
        }
    }

    /**
     * 获取验证码点击部分处理方法
     */
    private void getCodeClickFn() {
        // Validates the text currently in the input, which may differ from the initial value.
        String value = viewDelegate.getValue();
        if (type == PHONE_TYPE) {
            // The check methods return true on a problem, so a code is requested only when they
            // return false.
            if (!checkPhone(value)) {
                sendCode(value);
            }
        } else if (type == MAIL_TYPE) {
            if (!checkMail(value)) {
                AddUserEmailParam param = new AddUserEmailParam();
                param.setEmail(value);
                // Success starts the resend countdown; a server refusal is toasted and the
                // countdown is not started.
                UserApi.getInstance().sendEmailCode(param, new CommonCallback<CommonEntity>() {
                    @Override
                    public void onSuccess(CommonEntity data, String msg) {
                        if (data.isSuccess()) {
                            ToastUtils.showSuccess(R.string.error_send_mail_code);
                            viewDelegate.countDown();
                        } else {
                            ToastUtils.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils.showMessage(errorMsg);
                    }
                });
            }
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode(String phoneNumber) {
        // The two numeric arguments go out unchanged on every request; only the phone number
        // varies.
        SendSmsCodeParam sendSmsCodeParam = new SendSmsCodeParam(phoneNumber, 0, 521507);

        AccountApi.getInstance().sendSmsCode(sendSmsCodeParam, new CommonCallback<CommonEntity<SendSmsCodeEntity>>() {
            @Override
            public void onSuccess(CommonEntity<SendSmsCodeEntity> data, String msg) {
                if (data.isSuccess()) {
                    ToastUtils.showSuccess(R.string.success_sendCode_hint);
                    viewDelegate.countDown();
                } else {
                    // Routes a server refusal through the same toast path as a transport error.
                    onError(data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMessage(errorMsg);

            }
        });

    }

    /**
     * 邮箱验证
     *
     * @param mail
     * @return true 有异常, false没有异常
     */
    private boolean checkMail(String mail) {
        if (TextUtils.isEmpty(mail)) {
            ToastUtils.showMessage(R.string.warn_email_same);
            return true;
        } else if (!RegexUtils.isEmail(mail)) {
            ToastUtils.showMessage(R.string.err_email);
            return true;
        }
        return false;
    }

    /**
     * 验证手机号
     *
     * @param phone
     * @return true 有异常, false没有异常
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage(R.string.warn_phone_same);
            return true;
        } else if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showMessage(R.string.err_phone);
            return true;
        }
        return false;
    }

    /**
     * 底部按钮部分点击处理方法
     */
    private void bottomBtnClickFn() {
        // Phone always adds a new number; mail updates when the screen was opened with a value and
        // adds otherwise.
        if (type == PHONE_TYPE) {
            //提交点击
            saveMobile();
        } else if (type == MAIL_TYPE) {
            if (isEdit) {
                updateEmail();
            } else {
                saveEmail();
            }

        }
    }

    /**
     * 保存用户邮箱地址
     */
    private void saveEmail() {
        String value = viewDelegate.getValue();
        // Invalid input stops here with a toast and no request.
        if (checkMail(value)) {
            return;
        }
        AddUserEmailParam param = new AddUserEmailParam();
        param.setEmail(value);
        // Success returns the server's entity and finishes. A server refusal shows an inline error
        // and keeps the screen open for correction. A transport error only shows a toast.
        UserApi.getInstance().addUserEmail(param, new CommonCallback<CommonEntity<PersonCommon>>() {
            @Override
            public void onSuccess(CommonEntity<PersonCommon> data, String msg) {
                if (data.isSuccess()) {
                    ToastUtils.showSuccess(R.string.success_add);
                    Intent intent = new Intent();
                    intent.putExtra("data", data.getData());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    viewDelegate.setErrorTip(true, data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMessage(errorMsg);
            }
        });
    }

    /**
     * Set once in getIntentData and read by initValue and bottomBtnClickFn.
     */
    boolean isEdit = false;
    private PersonCommon personCommon;

    /**
     * 修改用户邮箱地址
     */
    private void updateEmail() {
        String value = viewDelegate.getValue();
        if (checkMail(value)) {
            return;
        }
        ModifyUserEmailParam param = new ModifyUserEmailParam();
        param.setId(personCommon.getId());
        param.setEmail(value);
        UserApi.getInstance().modifyUserEmail(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus data, String msg) {
                if (data.isSuccess()) {
                    // ServerStatus carries no entity, so the returned PersonCommon is built
                    // locally from the input, the edited id and the current user id.
                    PersonCommon obj = new PersonCommon();
                    obj.setEmail(value);
                    obj.setId(param.getId());
                    obj.setUserId(userInfo.getId());
                    ToastUtils.showSuccess(R.string.success_edit);
                    Intent intent = new Intent();
                    intent.putExtra("data", obj);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    viewDelegate.setErrorTip(true, data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMessage(errorMsg);
            }
        });
    }

    /**
     * 提交用户手机号
     */
    private void saveMobile() {
        String value = viewDelegate.getValue();
        if (checkPhone(value)) {
            return;
        }
        AddUserMobileParam param = new AddUserMobileParam();
        param.setNumber(value);
        // Handles the response the same way as saveEmail, but for a mobile number.
        UserApi.getInstance().addUserMobile(param, new CommonCallback<CommonEntity<PersonCommon>>() {
            @Override
            public void onSuccess(CommonEntity<PersonCommon> data, String msg) {
                if (data.isSuccess()) {
                    ToastUtils.showSuccess(R.string.success_add);
                    Intent intent = new Intent();
                    intent.putExtra("data", data.getData());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    viewDelegate.setErrorTip(true, data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showMessage(errorMsg);
            }
        });
    }
}
