package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

/**
 * 辅助功能认证
 */
public class AuxValidationActDelegate extends BaseHeaderListDelegate {


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_auxiliary_authentication;
    }
}
