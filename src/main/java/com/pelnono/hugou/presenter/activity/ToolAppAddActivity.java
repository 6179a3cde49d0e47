/*
 * Workbench screen for adding apps. It binds ToolAppAddDelegate as its view delegate, and initView
 * sets the back label from preTitle and the title from tool_add_apps. startActivity launches it
 * from any Context.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.ToolAppAddDelegate;

/**
 *
 *  工作台，添加APP--
 */
public class ToolAppAddActivity extends BaseActivity<ToolAppAddDelegate> {

    @Override
    protected Class<ToolAppAddDelegate> getDelegateClass() {
        return ToolAppAddDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ToolAppAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.tool_add_apps);

    }

}
