/*
 * Checks an address typed on this screen and appends it to one list of the injected
 * SendMailConfig, then closes. The list is recipient, CC or BCC, chosen by the config's action at
 * click time. MailSelectActorActivity, which opens this screen, sets the action on its own
 * injected SendMailConfig as its tabs change. This screen only reads the action from the config
 * injected here.
 */
package com.pelnono.hugou.presenter.mail.pressenter;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.yh.app_core.utils.ToastUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.mail.domain.MailActorAddress;
import com.pelnono.hugou.presenter.mail.entity.config.SendMailConfig;
import com.pelnono.hugou.presenter.mail.pressenter.delegate.MailAddActorDelegate;

import java.util.regex.Pattern;

/**
 *
 * @desc 添加收件人界面
 */
public class MailAddActorActivity extends BaseActivity<MailAddActorDelegate> {

    public static final Pattern REGEX_EMAIL = Pattern.compile("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
    /**
     * Not private, so the members injector can assign it directly.
     */
    SendMailConfig sendMailConfig;

    @Override
    protected Class<MailAddActorDelegate> getDelegateClass() {
        return MailAddActorDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save);
    }

    /**
     * 验证输入的邮箱格式是否符合
     *
     * @param email
     * @return 是否合法
     */
    public static boolean isMail(String email) {
        return REGEX_EMAIL.matcher(email).matches();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_btn_save:
                String nick = viewDelegate.getmEtNick().getText().toString();
                // The empty check runs before isMail. An empty field gets the same toast as a
                // malformed address, and the screen stays open for correction.
                if (ObjectUtils.isEmpty(nick) || !isMail(nick)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.invalid_maill_address));
                    return;
                }
                MailActorAddress mailActorAddress = new MailActorAddress();
                mailActorAddress.setMailAddress(nick);
                // If the action matches none of the three cases, nothing is added but the screen
                // still closes below.
                switch (sendMailConfig.getSendMailConfigAction()) {
                    case CONFIG_ADD_RECIPIENT:
                        sendMailConfig.getRecipientListAddress().add(mailActorAddress);
                        break;
                    case CONFIG_ADD_CC:
                        sendMailConfig.getCcListAddress().add(mailActorAddress);
                        break;
                    case CONFIG_ADD_BCC:
                        sendMailConfig.getBccListAddress().add(mailActorAddress);
                        break;
                }
                finish();
                break;
        }
    }
}
