/*
 * An extra verification step that leads to SMS verification. The account, account type and origin
 * type come in through the intent. Tapping the SMS item maps the origin type to a type code and
 * opens RegisterActivity with the account and the account type unchanged.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.AuxValidationActDelegate;

public class AuxValidationActivity extends BaseActivity<AuxValidationActDelegate> {
    private String account;
    private int accountType;
    /**
     * Read from the "from_type" extra and defaults to 0. It chooses the type code passed on to
     * RegisterActivity.
     */
    private int fromType;

    public static void startActivity(Context context, String account, int accountType, int fromType) {
        Intent intent = new Intent(context, AuxValidationActivity.class);
        intent.putExtra("account", account);
        intent.putExtra("account_type", accountType);
        intent.putExtra("from_type", fromType);
        context.startActivity(intent);
    }

    @Override
    protected Class<AuxValidationActDelegate> getDelegateClass() {
        return AuxValidationActDelegate.class;
    }

    /**
     * 获取上个界面传递过来的数据
     */
    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        account = intent.getStringExtra("account");
        // A missing account type or origin type falls back to 0. With an origin of 0, the SMS item
        // falls through to type 4.
        accountType = intent.getIntExtra("account_type", 0);
        fromType = intent.getIntExtra("from_type", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        // The back text reuses preTitle from the base class.
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.text_auxiliary_authentication);
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    /**
     * 绑定事件监听
     */
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_item_sms_verification);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_item_sms_verification:
                // The origin type is mapped as 1 to 5, 2 to 6, 3 to 7, and any other value to 4.
                // For example, fromType 2 opens RegisterActivity with type 6.
                int type = 0;
                if (1 == fromType) {
                    type = 5;
                } else if (2 == fromType) {
                    type = 6;
                } else if (3 == fromType) {
                    type = 7;
                } else {
                    type = 4;
                }
                RegisterActivity.startActivity(this, account,accountType, type);
                break;
        }
    }

}
