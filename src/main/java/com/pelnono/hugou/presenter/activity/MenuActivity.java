/*
 * Shows the account menu and routes each tapped row to its target screen. The injected GetUserInfo
 * is pushed to the delegate on every onResume, so the displayed profile refreshes when the user
 * returns from a child screen. bindEvenListener registers the row ids and onClick switches on the
 * view id. The attendance-card row first requests face permissions and opens
 * FaceRecognitionActivity only from the granted callback.
 */
package com.pelnono.hugou.presenter.activity;

import javax.inject.Inject;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.MenuActDelegate;
import com.pelnono.hugou.utils.AppContextUtils;
import com.pelnono.hugou.utils.ToastUtils;

import java.util.List;

public class MenuActivity extends BaseActivity<MenuActDelegate> {

    /**
     * Assigned by MenuActivity_MembersInjector; onResume hands it to the delegate.
     */
    @Inject
    GetUserInfo userInfo;

    @Override
    protected Class<MenuActDelegate> getDelegateClass() {
        return MenuActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(MenuActivity.this);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.app_my_set);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so profile changes made in child screens show on return.
        viewDelegate.setUserInfo(userInfo);

    }
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, MenuActivity.class));
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_item_my_info, R.id.ll_item_multi,
                R.id.ll_item_set, R.id.ll_item_message, R.id.ll_item_add_way, R.id.ll_item_mail,
                R.id.ll_item_attendance_card,R.id.ll_item_attendance_card_mini_app);
        // The two registrations overlap; this second call adds cell_menu_recycle_bin alongside
        // rows already registered above.
        viewDelegate.setOnClickListener(this, R.id.ll_item_my_info, R.id.cell_menu_recycle_bin,
                R.id.ll_item_multi,  R.id.ll_item_set, R.id.ll_item_message, R.id.ll_item_add_way,
                R.id.ll_item_mail);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_btn_qrcode:
                PersonalQrCodeActivity.startActivity();
                break;
            case R.id.ll_item_my_info:
                PersonalBaseActivity.startActivity();
                break;
            case R.id.ll_item_multi:
                MyMultiAccountActivity.startActivity(viewDelegate.getActivity());
                break;
            case R.id.ll_item_set:
                SettingsActivity.startActivity();
                break;
            case R.id.ll_item_message:
                SettingMeassageActivity.startActivity();
                break;
            case R.id.ll_item_add_way:
                SettingPrivacyAddWayActivity.startActivity();
                break;
            case R.id.ll_item_mail:
                Logger.d("MailListActivity.startActivity(MainNewActivity.this)");
                break;
            case R.id.ll_item_attendance_card:
                // The permission list comes from AppContextUtils. onGranted opens face recognition
                // through faceFn, and onDenied, whether permanent or not, shows
                // error_jurisdiction.
                PermissionUtils.permission(AppContextUtils.getFacePermissions()).callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        faceFn();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        ToastUtils.show(R.string.error_jurisdiction);
                    }
                }).request();

                break;

        }
    }

    private void faceFn() {
        FaceRecognitionActivity.startActivity();
    }
}
