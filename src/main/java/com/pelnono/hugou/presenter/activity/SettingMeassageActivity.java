/*
 * Message-notification settings screen. It restores four alert switches from an AlertConfigEntity
 * cached in preferences, and each row tap asks the server to flip that one setting. The value sent
 * is the opposite of what the delegate currently shows. Only a successful server reply updates the
 * switch, the cached entity and the stored preference, so a switch changes only after the server
 * accepts. The shared alertConfigEntity field links loading in initValue with saving in the
 * callback.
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
import com.pelnono.hugou.presenter.other.delegate.SettingMeassageActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;

/**
 * 设置-消息设置
 */
public class SettingMeassageActivity extends BaseActivity<SettingMeassageActDelegate> {

    @Override
    protected Class<SettingMeassageActDelegate> getDelegateClass() {
        return SettingMeassageActDelegate.class;
    }

    public static void startActivity() {
        ActivityUtils.startActivity(SettingMeassageActivity.class);
    }

    @Override
    protected void initValue() {
        super.initValue();

        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.settings_message);

        // Reads the copy saved in "user_data" under key "alertConfig". When nothing is stored the
        // method returns here, leaving the switches and the extra-settings section as the delegate
        // set them up.
        alertConfigEntity = PreferenceUtils.getObject("user_data","alertConfig",AlertConfigEntity.class);
        if(alertConfigEntity == null)return;

        viewDelegate.setReceive(alertConfigEntity.isNewAlert());
        viewDelegate.setShow(alertConfigEntity.isShowDetails());
        viewDelegate.setVoice(alertConfigEntity.isVoiceAlert());
        viewDelegate.setVibration(alertConfigEntity.isVibrationAlert());

        // The extra settings are visible only while new-message alerts are on.
        if(alertConfigEntity.isNewAlert()){
            viewDelegate.setMoreSetShow(true);
        }else{
            viewDelegate.setMoreSetShow(false);
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,
                R.id.rl_receive,
                R.id.rl_show,
                R.id.rl_voice,
                R.id.rl_vibration);
    }

    /**
     * This field is shared with the server callback. It stays null if nothing was cached; in that
     * case successful toggles still update the view but are not saved.
     */
    AlertConfigEntity alertConfigEntity;
    @Override
    public void onClick(View view){
        super.onClick(view);
        switch(view.getId()){
            case R.id.rl_receive:{
                // Each case sends the opposite of the switch's shown state. For example, tapping
                // rl_voice while voice is on sends ("VoiceAlert", false).
                modifyAlertConfig("NewAlert",!viewDelegate.isReceive());
            }break;
            case R.id.rl_show:{
                modifyAlertConfig("ShowDetails",!viewDelegate.isShow());
            }break;
            case R.id.rl_voice:{
                modifyAlertConfig("VoiceAlert",!viewDelegate.isVoice());
            }break;
            case R.id.rl_vibration:{
                modifyAlertConfig("VibrationAlert",!viewDelegate.isVibration());
            }break;
        }
    }

    private void modifyAlertConfig(final String key, final boolean value) {
        ContactsApi.getInstance().modifyAlertConfig(key, value, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus result, String msg) {
                // A reply that is not a success changes nothing and shows no message; only onError
                // shows the network-error toast.
                if (result.isSuccess()) {
                    switch (key) {
                        case "NewAlert": {
                            if (alertConfigEntity != null) alertConfigEntity.setNewAlert(value);
                            viewDelegate.setReceive(value);
                            // Turning NewAlert off also hides the dependent settings, matching the
                            // rule used in initValue.
                            viewDelegate.setMoreSetShow(value);
                        }
                        break;

                        case "ShowDetails": {
                            if (alertConfigEntity != null) alertConfigEntity.setShowDetails(value);
                            viewDelegate.setShow(value);
                        }
                        break;

                        case "VoiceAlert": {
                            if (alertConfigEntity != null) alertConfigEntity.setVoiceAlert(value);
                            viewDelegate.setVoice(value);
                        }
                        break;

                        case "VibrationAlert": {
                            if (alertConfigEntity != null) alertConfigEntity.setVibrationAlert(value);
                            viewDelegate.setVibration(value);
                        }
                        break;
                    }

                    // The entity is saved once after the switch, so the next visit's initValue
                    // reads the updated values.
                    if (alertConfigEntity != null) PreferenceUtils.put("user_data","alertConfig",alertConfigEntity);
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showError(R.string.error_net_hint);
            }
        });
    }
}
