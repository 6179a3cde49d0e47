/*
 * Builds the about screen: after the base widgets are set up, it finds the version label, fills it
 * with the app name and installed version name, and passes false with the log row id to the base
 * hide helper.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.blankj.utilcode.util.AppUtils;

public class AboutActDelegate extends BaseHeaderListDelegate {

    TextView mTvAppVersion;

    @Override
    public void initWidget() {
        super.initWidget();
        mTvAppVersion = get(R.id.tv_appVersion);
        // An app name of Foo with version name 2.3.1 shows as "Foo V 2.3.1".
        setAppVersion(getActivity().getString(R.string.app_name) + " V " + AppUtils.getAppVersionName());
        setViewGoneOrInvisible(false, R.id.ll_log);
    }

    public void setAppVersion(String versionInfo) {
        mTvAppVersion.setText(versionInfo);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_about;
    }
}
