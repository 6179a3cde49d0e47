/*
 * Lets the user turn on or off each way others may add them, plus the ReceiveStranger alert
 * setting. The current values come from an AlertConfigEntity cached in preferences under user_data
 * and alertConfig. Each tap sends ContactsApi the opposite of what the switch now shows. Only a
 * successful reply flips the switch and writes the changed entity back to the cache. A failed
 * request only shows a network-error toast, so the switch keeps its old state.
 */
package com.pelnono.hugou.presenter.activity;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.ContactsApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AlertConfigEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.SettingPrivacyAddWayActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;

public class SettingPrivacyAddWayActivity extends BaseActivity<SettingPrivacyAddWayActDelegate> {

    public static void startActivity() {
        ActivityUtils.startActivity(SettingPrivacyAddWayActivity.class);
    }

    @Override
    protected Class<SettingPrivacyAddWayActDelegate> getDelegateClass() {
        return SettingPrivacyAddWayActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.settings_privacy_add_way);
    }

    /**
     * Cached copy read in initValue and written back after each successful change. It stays null
     * when nothing is cached.
     */
    AlertConfigEntity alertConfigEntity;

    @Override
    protected void initValue() {
        super.initValue();
        alertConfigEntity = PreferenceUtils.getObject("user_data", "alertConfig", AlertConfigEntity.class);
        // With no cached config, the switches keep their layout defaults and no field is set.
        if (alertConfigEntity == null) {
            return;
        }
        viewDelegate.setPhone(alertConfigEntity.getAddWayConfig().isMobile());
        viewDelegate.seHgId(alertConfigEntity.getAddWayConfig().isHgNumber());
        viewDelegate.setCard(alertConfigEntity.getAddWayConfig().isCard());
        viewDelegate.setQrCode(alertConfigEntity.getAddWayConfig().isQrCode());
        viewDelegate.setReceive(alertConfigEntity.isReceiveStranger());
        viewDelegate.setImGroup(alertConfigEntity.getAddWayConfig().isImGroup());
        viewDelegate.setTrends(alertConfigEntity.getAddWayConfig().isTrends());
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.rl_receive, R.id.rl_phone, R.id.rl_hugouID, R.id.rl_card,R.id.rl_group,R.id.rl_trends,R.id.rl_qrCode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each row sends the negation of what its switch shows now. For example, tapping a switch
        // that shows on asks the server for off.
        switch (v.getId()) {
            case R.id.rl_card:
                modifyAddway(ContactsApi.ADD_CARD,!viewDelegate.isCard());
                break;
            case R.id.rl_group:
                modifyAddway(ContactsApi.ADD_GROUP,!viewDelegate.isImGroup());
                break;
            case R.id.rl_hugouID:
                modifyAddway(ContactsApi.ADD_HGNUMBER,!viewDelegate.isHgId());
                break;
            case R.id.rl_phone:
                modifyAddway(ContactsApi.ADD_PHONE,!viewDelegate.isPhone());
                break;
            case R.id.rl_qrCode:
                modifyAddway(ContactsApi.ADD_QR,!viewDelegate.isQrCode());
                break;
            case R.id.rl_receive:
                modifyAlertConfig("ReceiveStranger",!viewDelegate.isReceiveStranger());
                break;
            case R.id.rl_trends:
                modifyAddway(ContactsApi.ADD_TRENDS,!viewDelegate.isTrends());
                break;
        }
    }

    /**
     * 修改提醒配置
     */
    private void modifyAlertConfig(String key,boolean value){
        ContactsApi.getInstance().modifyAlertConfig(key, value, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus data, String message) {
                // The switch changes only when the reply reports success. If isSuccess is false,
                // nothing happens and no toast is shown.
                if (data.isSuccess()){
                    alertConfigEntity.setReceiveStranger(value);
                    viewDelegate.setReceive(value);
                    PreferenceUtils.put("user_data", "alertConfig", alertConfigEntity);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(R.string.error_net_hint);
            }
        });
    }

    /**
     * 修改添加方式
     */
    private void modifyAddway(final int addWay,final boolean value) {
        ContactsApi.getInstance().setAddWay(addWay, value, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus data, String message) {
                if (data.isSuccess()) {
                    // When nothing was cached, the switch still updates, but addWayEntity is null
                    // and nothing is stored.
                    AlertConfigEntity.AddWayEntity addWayEntity= alertConfigEntity == null ? null : alertConfigEntity.getAddWayConfig();
                    // The addWay constant picks which switch and which AddWayEntity field get the
                    // new value. For example, ADD_QR with value false turns off the QR switch and
                    // sets qrCode to false.
                    switch (addWay){
                        case ContactsApi.ADD_PHONE:
                            viewDelegate.setPhone(value);
                            if (addWayEntity != null) addWayEntity.setMobile(value);
                            break;
                        case ContactsApi.ADD_HGNUMBER:
                            viewDelegate.seHgId(value);
                            if (addWayEntity != null) addWayEntity.setHgNumber(value);
                            break;
                        case ContactsApi.ADD_QR:
                            viewDelegate.setQrCode(value);
                            if (addWayEntity != null) addWayEntity.setQrCode(value);
                            break;
                        case ContactsApi.ADD_CARD:
                            viewDelegate.setCard(value);
                            if (addWayEntity != null) addWayEntity.setCard(value);
                            break;
                        case ContactsApi.ADD_GROUP:
                            viewDelegate.setImGroup(value);
                            if (addWayEntity != null) addWayEntity.setImGroup(value);
                            break;
                        case ContactsApi.ADD_TRENDS:
                            viewDelegate.setTrends(value);
                            if (addWayEntity != null) addWayEntity.setTrends(value);
                            break;
                    }
                    // Writing the whole entity back keeps the cache in step with the switches, so
                    // initValue shows the new state the next time the screen opens.
                    if (alertConfigEntity != null) {
                        alertConfigEntity.setAddWayConfig(addWayEntity);
                        PreferenceUtils.put("user_data", "alertConfig", alertConfigEntity);
                    }
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(R.string.error_net_hint);
            }
        });
    }
}
