/*
 * Binds the captcha screen layout with only the base header setup.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;

public class CaptchaActDelegate extends BaseHeaderDelegate {


    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_captcha;
    }
}
