/*
 * About screen. It sets the back text and title, then sends taps on its rows to a feature list,
 * web pages for the agreement and privacy policy, a long-picture picker, a log list, or a version
 * check. The version check asks the server for the latest version and compares its code with the
 * installed one. It starts the APK installer when the server's code is higher, and shows a
 * no-new-version toast otherwise.
 */
package com.pelnono.hugou.presenter.activity;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.utils.AppVersionUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.RootApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.VersionInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.base.BaseFragmentActivity;
import com.pelnono.hugou.presenter.fragment.FeaturesListFragment;
import com.pelnono.hugou.presenter.fragment.LogListFragment;
import com.pelnono.hugou.presenter.other.delegate.AboutActDelegate;
import com.blankj.utilcode.util.AppUtils;
import com.pelnono.hugou.utils.ApkInstaller;
import com.pelnono.hugou.utils.ToastUtils;

public class AboutActivity extends BaseActivity<AboutActDelegate> {

    @Override
    protected Class<AboutActDelegate> getDelegateClass() {
        return AboutActDelegate.class;
    }

    /**
     * Starts the activity through ActivityUtils, so the caller needs no Context.
     */
    public static void startActivity() {
        ActivityUtils.startActivity(AboutActivity.class);
    }

    @Override
    protected void initView() {
        super.initView();
        // preTitle is inherited from BaseActivity and becomes the back button's label.
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.app_about);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // tv_appVersion and ll_huodong are registered here but have no case in onClick, so taps on
        // them reach only super.onClick.
        viewDelegate.setOnClickListener(this, R.id.ll_features, R.id.agreement, R.id.privacy, R.id.tv_appVersion, R.id.ll_huodong,R.id.ll_longpic,R.id.ll_log,R.id.ll_update);
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils.isFastClick reports false. In that case neither
        // super.onClick nor the switch runs.
        if (!ClickUtils.isFastClick(v)) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_features://功能列表
                BaseFragmentActivity.startActivity(this, FeaturesListFragment.class, null);
                break;
            case R.id.agreement:
                // The second argument is passed as true for both the agreement page and the
                // privacy page.
                MyWebViewActivity.startActivity("http://app.example/protocol/user_service.html", true);
                break;
            case R.id.privacy:
                MyWebViewActivity.startActivity("http://app.example/protocol/privacy.html", true);
                break;
            case R.id.ll_longpic:
                ChopLongPicSelectActivity.startActivity();
                break;
            case R.id.ll_log:
                BaseFragmentActivity.startActivity(this, LogListFragment.class, null);
                break;
            case R.id.ll_update://检查更新
                checkVersion();
                break;
            default:
                break;

        }
    }

    /**
     * The request is asynchronous. The result comes back through the callback, and the method
     * returns at once.
     */
    private void checkVersion() {
        // The server gets the installed version code from AppUtils. The reply is then compared
        // against AppVersionUtils' code for this activity.
        RootApi.getInstance().getLastVersion(AppUtils.getAppVersionCode(), new CommonCallback<CommonEntity<VersionInfo>>() {
            @Override
            public void onSuccess(CommonEntity<VersionInfo> result, String msg) {
                // A reply with no data counts as "no new version", not as an error.
                if(result.getData()!=null){
                    // Strictly greater: if the server's code is 12 and the installed code is 11,
                    // the installer starts; 11 against 11 shows the toast.
                    if(result.getData().getCode()>AppVersionUtils.getVersionCode(viewDelegate.getActivity())){
                        ApkInstaller.getInstance().install(viewDelegate.getActivity(),result.getData());
                    }else {
                        ToastUtils.showToast(com.pelnono.hugou.R.string.no_new_version_hint);
                    }
                }else {
                    ToastUtils.showToast(com.pelnono.hugou.R.string.no_new_version_hint);
                }
            }

            @Override
            public void onError(String msg) {
                // Network or server failures show the message text from the callback.
                ToastUtils.showErrorToast(msg);
            }
        });
    }


}
