/*
 * Entry screen for adding contacts with three routes: the search field opens SearchBaseActivity,
 * the address-book row waits for the READ_CONTACTS permission, and the right title action opens
 * ScanActivity. The "from" value read from the intent is passed unchanged to all three. When it is
 * 66, the back label shows the register text instead.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.AddRelationActDelegate;
import com.pelnono.hugou.utils.LocationUtils;

/**
 * 添加好友
 */
public class AddRelationActivity extends BaseActivity<AddRelationActDelegate> {

    GetUserInfo getUserInfo;

    /**
     * Taken from the "from" extra; it is 0 when the extra is missing.
     */
    private int from = 0;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<AddRelationActDelegate> getDelegateClass() {
        return AddRelationActDelegate.class;
    }

    /**
     * Plain start with no result expected, so any Context can launch it.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, AddRelationActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.text_welcome_add_relation);
        // Only the value 66 changes the back label; every other value keeps the default.
        if (from == 66){
            viewDelegate.setBackText(R.string.register_operate);
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_search_hint_text, R.id.ll_item_address_book);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewIds = view.getId();
        switch (viewIds) {
            case R.id.tv_search_hint_text:
                SearchBaseActivity.startActivity(viewDelegate.getActivity(), from);
                break;
            case R.id.ll_item_address_book:

                checkAddressBooksPermission();
                break;
        }
    }

    /**
     * 通讯录页面
     */
    public void checkAddressBooksPermission() {
        //判断权限情况下获取通讯录信息
        LocationUtils.getInstance().requestPermission(this, new LocationUtils.PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isSubResult, boolean isSubHit, boolean isForevered) {
                // Opens the address book when either isSubResult or isSubHit is true. When both
                // are false the callback does nothing.
                if (isSubResult) {
                    goLoginAddressBooks();
                } else if (isSubHit) {
                    goLoginAddressBooks();
                }
            }
        }, "android.permission.READ_CONTACTS");

    }

    /**
     * 展示通讯录页面
     */
    public void goLoginAddressBooks() {
        // Forwards from so the address-book screen gets the same value as this one.
        AddressBooksActivity.startActivity(viewDelegate.getActivity(), from);
    }

    @Override
    protected void onclickTvRight() {
        super.onclickTvRight();
        ScanActivity.startActivity(viewDelegate.getActivity(), from);
    }

}
