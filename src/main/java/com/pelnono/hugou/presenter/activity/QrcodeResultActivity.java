/*
 * Shows a scanned QR result string and copies it to the clipboard when tapped. `startActivity`
 * stores the string under the "result" extra, `getIntentData` reads it into a field, and
 * `initValue` puts it on screen. Tapping the result text places it on the clipboard as plain text
 * and shows a copy-success toast.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.QrcodeResultActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

/**
 * 二维码结果页
 */
public class QrcodeResultActivity extends BaseActivity<QrcodeResultActDelegate> {
    private String result;
    /**
     * Extra name used by both `startActivity` and `getIntentData`.
     */
    private static final String RESULT = "result";

    @Override
    protected Class<QrcodeResultActDelegate> getDelegateClass() {
        return QrcodeResultActDelegate.class;
    }

    public static void startActivity(Context context, String result) {
        Intent intent = new Intent(context, QrcodeResultActivity.class);
        intent.putExtra(RESULT, result);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Null if the launcher sent no result extra.
        result = getIntent().getStringExtra(RESULT);

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setmTvResultCode(result);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only the result text is clickable, and it triggers the copy.
        viewDelegate.setOnClickListener(this, R.id.tv_result_code);

    }

    @Override
    public void onClick(View v) {
        // The click filter runs before `super.onClick`, so rejected clicks skip the base handling
        // too.
        if(!ClickUtils.isValidClick(v))return;
        super.onClick(v);
        if (v.getId() == R.id.tv_result_code) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText(null, result);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);

            // 如果剪切板中有内容
            if (cm.hasPrimaryClip()) {
                ClipData data = cm.getPrimaryClip();
                ClipData.Item item = data.getItemAt(0);
                item.getText();
            }
            // The toast is shown whether or not the clipboard reports a primary clip.
            ToastUtils.show(getString(R.string.copy_success));
        }
    }
}
