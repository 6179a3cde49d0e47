package com.pelnono.hugou.presenter.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelnono.hugou.R;

/** A bare screen (BaseFragActDelegate, no title bar) that shows one fragment, made from its class with the given arguments. */
public class BaseFragmentActivity extends BaseActivity<BaseFragActDelegate> {
    private static final String FRAGMENT = "fragment";
    private static final String ARGUMENTS = "arguments";

    public static void startActivity(Context context, Class<? extends Fragment> fragment, Bundle arguments) {
        Intent intent = new Intent(context, BaseFragmentActivity.class);
        intent.putExtra(FRAGMENT, fragment.getName());
        intent.putExtra(ARGUMENTS, arguments);
        context.startActivity(intent);
    }

    @Override
    protected Class<BaseFragActDelegate> getDelegateClass() {
        return BaseFragActDelegate.class;
    }

    @Override
    protected void initValue() {
        super.initValue();
        Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT), getIntent().getBundleExtra(ARGUMENTS));
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commit();
    }
}
