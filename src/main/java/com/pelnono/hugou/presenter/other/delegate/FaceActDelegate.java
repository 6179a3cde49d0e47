/*
 * Supplies the face screen layout. After the base header setup it only writes a log line, and it
 * holds no views or state of its own.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class FaceActDelegate extends BaseHeaderListDelegate {

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.log("FaceActDelegate");

    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_face;
    }
}
