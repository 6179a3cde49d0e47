/*
 * Shows a location-share screen for a chat. Its bottom button asks the rest of the app to start
 * sharing by posting a GoMapShareEvent on the default EventBus. startActivity launches it for
 * result with request code 40, passing the chat id and type, and getIntentData reads them back
 * with -1 defaults. A click must pass the ClickUtils and network checks. A chat of type 5 whose
 * sending GroupManager reports as disabled gets a toast instead of the event.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.MapShareFinishActDelegate;
import com.pelnono.hugou.utils.ChatInputManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MapShareFinishActivity extends BaseActivity<MapShareFinishActDelegate> {

    /**
     * Puts the user, chatType, chatId and myCurrentUser extras; the caller receives the outcome
     * under request code 40.
     */
    public static void startActivity(Activity activity, ImUser user, long chatId, int chatType, ImSoureModel myCurrentUser) {
        Intent intent = new Intent(activity, MapShareFinishActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("chatType", chatType);
        intent.putExtra("chatId", chatId);
        intent.putExtra("myCurrentUser", myCurrentUser);
        activity.startActivityForResult(intent, 40);
    }

    @Override
    protected Class<MapShareFinishActDelegate> getDelegateClass() {
        return MapShareFinishActDelegate.class;
    }

    private int chatType;

    private long chatId;

    List<MapShare> userLists = new ArrayList<>();

    GetUserInfo userInfo;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extras leave chatType and chatId at -1, and -1 never matches the type-5 check in
        // onClick.
        chatType=getIntent().getIntExtra("chatType",-1);
        chatId=getIntent().getLongExtra("chatId",-1l);
        // userLists is read from a "userLists" extra, and getData later replaces it with a new
        // empty list.
        userLists= (List<MapShare>) getIntent().getSerializableExtra("userLists");
        myCurrentUser=getIntent().getParcelableExtra("myCurrentUser");
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(MapShareFinishActivity.this);
    }

    @Override
    protected void getData() {
        super.getData();
        userLists= new ArrayList<>();
    }
    private ImSoureModel myCurrentUser;
    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.share_location);
        // myCurrentUser is only logged here; a null extra skips the log.
        if(myCurrentUser!=null){
            Logger.d("myCurrentUser:"+myCurrentUser.getName());
        }

    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,R.id.ll_bottom_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.isValidClick(v))return;
        // Without a network, every click stops at a toast before the id switch.
        if (!NetworkUtils2.isNetworkAvailable(this)){
            ToastUtils.show(getString(R.string.error_net_hint));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_bottom_btn:
                // The keyboard is hidden before either outcome.
                ChatInputManager.getInstance().hideKeyboard();
                // For chat type 5, GroupManager's send-disabled state for chatId blocks the share
                // with a toast; in every other case the event is posted.
                if(chatType== 5&& GroupManager.getInstance().isSendDisabled(chatId)){
                    ToastUtils.show(R.string.disable_send_msg);
                }else{
                    EventBusManager.GoMapShareEvent goMapShareEvent=new EventBusManager.GoMapShareEvent();
                    EventBus.getDefault().post(goMapShareEvent);
                }
                break;
        }

    }
}
