/*
 * Shows the virtual profile's avatar, nickname and blur flag, and sends each edit to the right
 * place. When syncUserInfo.isSyncState() is true, it works on syncUserInfo locally. Otherwise it
 * works on the real userInfo, whose changes go to the server through UserUpdateManager. Avatar
 * taps open PersonalVirtualAvatarActivity without waiting for a result. Nickname taps open
 * PersonalVirtualNickActivity under code 83, whose "nickname" extra feeds updateNickname. The blur
 * row toggles in place. Data is reloaded in onResume, so the view is refreshed each time the
 * screen comes back to the front.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.CommonUserDao;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.VirtualUserParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.PersonalVirtualInfoActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.UserUpdateManager;

import javax.inject.Inject;

/**
 * 虚拟用户信息
 **/

public class PersonalVirtualInfoActivity extends BaseActivity<PersonalVirtualInfoActDelegate> {
    @Inject
    GetUserInfo userInfo;//真实用户信息
    @Inject
    GetUserInfo syncUserInfo; //虚拟用户信息
    /**
     * Cached copy of the sync flag, refreshed in onResume. upVague and the nickname launch read
     * this field.
     */
    private boolean isSyncState;
    PersonalVirtualInfoActivity mActivity;
    boolean isMyParent;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalVirtualInfoActDelegate> getDelegateClass() {
        return PersonalVirtualInfoActDelegate.class;
    }

    public static void startActivity(Context context){
        Intent intent = new Intent(context,PersonalVirtualInfoActivity.class);
        context.startActivity(intent);
    }
    /**
     * Carries an isMyParent flag. getIntentData reads it back and treats a missing extra as false.
     */
    public static void startActivity(Context context,boolean isMyParent){
        Intent intent = new Intent(context,PersonalVirtualInfoActivity.class);
        intent.putExtra("isMyParent",isMyParent);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        isMyParent = getIntent().getBooleanExtra("isMyParent",false);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.figure);
        viewDelegate.setBackText(preTitle);
        mActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume rather than once, so the view follows the injected objects after
        // returning from the avatar or nickname screens.
        isSyncState = syncUserInfo.isSyncState();
        if (isSyncState){
            setUserInfo(syncUserInfo);
        }else if (userInfo != null){
            setUserInfo(userInfo);
        }
    }
    /**
     * The parameter hides the field of the same name, so this shows whichever object onResume
     * passes in.
     */
    private void setUserInfo(GetUserInfo userInfo){
        viewDelegate.setAvatar(userInfo.getAvatar());
        viewDelegate.setNickName(userInfo.getNickName());
        viewDelegate.setVague(userInfo.isEnableBlur());
    }
    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_avatar, R.id.ll_nickName, R.id.iv_user_avatar,R.id.rl_vague,R.id.ll_real);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!ClickUtils.isValidClick(view)){
            return;
        }
        switch(view.getId()) {
            case R.id.ll_nickName://修改昵称
                // Prefills the nickname screen with the current name of the active profile. Code
                // 83 brings the edit back to onActivityResult.
                PersonalVirtualNickActivity.startActivityForResult(this,isSyncState?syncUserInfo.getNickName():userInfo.getNickName());
                break;
            case R.id.ll_avatar://设置头像
            case R.id.iv_user_avatar:
                PersonalVirtualAvatarActivity.startActivity(viewDelegate.getActivity());
                break;
            case R.id.rl_vague://切换模糊头像
                upVague();
                break;
            case R.id.ll_real://实名认证
                CertificationActivity.startActivity(this);
                break;
        }
    }

    private void upVague(){
        // The new value is the opposite of what the view shows now, so the view is treated as the
        // current state.
        boolean isEnableBlur = !viewDelegate.isVague();
        if (isSyncState){
            viewDelegate.setVague(isEnableBlur);
            syncUserInfo.setEnableBlur(isEnableBlur);
        }else if (userInfo!=null){
            // Nickname and avatar are sent back unchanged. On success, the view, memory and
            // preferences are updated, but the local user table is not touched on this path.
            VirtualUserParam param=new VirtualUserParam();
            param.setEnableBlur(isEnableBlur);
            param.setNickName(userInfo.getNickName());
            param.setAvatar(userInfo.getAvatar());
            UserUpdateManager.getInstance().updateUser(param, new ResultCallback() {
                @Override
                public void callBack(Object o) {
                    ToastUtils.showToast("设置成功");
                    viewDelegate.setVague(isEnableBlur);
                    userInfo.setEnableBlur(isEnableBlur);
                    PreferenceUtils.saveUserInfo(userInfo);
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 83 matches PersonalVirtualNickActivity.startActivityForResult, which returns the text
        // under the "nickname" key.
        if (resultCode==RESULT_OK && requestCode==83){
            String nick = data.getStringExtra("nickname");
            updateNickname(nick);

        }
    }
    private void updateNickname(String nick){
        // The sync flag is asked for again here instead of using the cached isSyncState. In sync
        // mode the name is set locally and this screen then closes.
        if (syncUserInfo.isSyncState()){
            syncUserInfo.setNickName(nick);
            viewDelegate.setNickName(nick);
            finish();
        }else if (userInfo != null){
            // Avatar and blur flag are sent back unchanged next to the new nickname.
            VirtualUserParam param = new VirtualUserParam();
            param.setNickName(nick);
            param.setAvatar(userInfo.getAvatar());
            param.setEnableBlur(userInfo.isEnableBlur());
            UserUpdateManager.getInstance().updateUser(param,o -> {
                //保存内存 本地
                userInfo.setNickName(nick);
                PreferenceUtils.saveUserInfo(userInfo);
                // As in the avatar screen, the table row and UserInfoCache change only when a row
                // exists for this user id. The view is updated last, after the stored copies.
                CommonUserTable table = CommonUserDao.getInstance().queryByUserId(userInfo.getId());
                if(table!=null) {
                    table.setNickName(nick);
                    CommonUserDao.getInstance().saveOrUpdate(table);
                    UserInfoCache.getInstance().clear();
                }
                viewDelegate.setNickName(nick);
            });
        }
    }
}
