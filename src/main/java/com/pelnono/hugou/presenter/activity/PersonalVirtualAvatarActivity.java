/*
 * Lets the user replace the virtual profile's avatar by picking, cropping and uploading one image.
 * Which profile gets changed is decided once in initValue from syncUserInfo.isSyncState(). When
 * that is true, only the injected syncUserInfo is changed, locally. Otherwise the real userInfo is
 * sent to the server. The save button opens the picture selector under request code 188, and its
 * result yields a local file path. uploadAvatar sends that file through FileApi, and the returned
 * URL goes to updateVirtualUser. After a successful server update, the new avatar is written to
 * memory, preferences and the local user table.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.CommonUserDao;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.model.param.VirtualUserParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.PersonalVirtualAvatarActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.config.PictureMimeType;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PersonalVirtualAvatarActivity extends BaseActivity<PersonalVirtualAvatarActDelegate> {
    @Inject
    GetUserInfo userInfo;//真实用户信息
    @Inject
    GetUserInfo syncUserInfo; //虚拟用户信息
    /**
     * Set in initValue and read again by updateVirtualUser, so the view and the later update both
     * target the same profile.
     */
    private boolean isSyncState;

    List<LocalMedia> selectList = new ArrayList<>();
    String avatarPath;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalVirtualAvatarActDelegate> getDelegateClass() {
        return PersonalVirtualAvatarActDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonalVirtualAvatarActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.virtual_avatar);
        // With sync state on, the virtual profile's avatar is shown. Otherwise the real user's is
        // shown, and only if one was injected.
        isSyncState = syncUserInfo.isSyncState();
        if (isSyncState){
            viewDelegate.setAvatar(syncUserInfo.getAvatar(),false);
        }else if (userInfo!=null) {
            viewDelegate.setAvatar(userInfo.getAvatar(),false);
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clicks that ClickUtils rejects are ignored before the switch runs.
        if (!ClickUtils.isValidClick(view)){
            return;
        }
        switch(view.getId()) {
            case R.id.ll_btn_save:
                done();
                break;
        }
    }

    private void done(){
        // Asks for a single image, cropped square (aspect 1:1) and compressed at crop quality 80.
        // The result comes back in onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .previewImage(false)
                .theme(R.style.picture_default_style)
                .selectionMode(1)// 单选
                .enableCrop(true)
                .withAspectRatio(1,1)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .compress(true)
                .cropCompressQuality(80)// 裁剪压缩质量
                .forResult(188);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled pick or another request code leaves the avatar
        // unchanged.
        if (resultCode == RESULT_OK && requestCode==188){
            selectList = PictureSelector.obtainMultipleResult(data);
            String path=null;
            // The path ends up from the last item in the list; with single selection that is the
            // one chosen image. A compressed file is preferred over the cropped one.
            for (LocalMedia media : selectList){
                if (media.isCompressed()) {
                    path=media.getCompressPath();
                } else {
                    path=media.getCutPath();

                }
            }
            uploadAvatar(path);
        }
    }

    private void uploadAvatar(String url){
        // On success, the server's URL, not the local path, is what gets stored. On error, only
        // the message is shown and nothing changes.
        FileApi.getInstance().upload(url, new CommonCallback<CommonEntity<UploadEntity>>() {
            @Override
            public void onSuccess(CommonEntity<UploadEntity> entity, String msg) {
                updateVirtualUser(entity.getData().getUrl());
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils.showError(errorMsg);
            }

        });
    }

    private void updateVirtualUser(final String avatarPath){
        // In sync mode, the new avatar is set only on the view and on syncUserInfo, with no server
        // call.
        if (isSyncState){
            viewDelegate.setAvatar(avatarPath,false);
            syncUserInfo.setAvatar(avatarPath);
        }else if (userInfo!=null){
            // Nickname and blur flag are copied from userInfo so the server request sends them
            // back unchanged along with the new avatar.
            VirtualUserParam param=new VirtualUserParam();
            param.setNickName(userInfo.getNickName());
            param.setAvatar(avatarPath);
            param.setEnableBlur(userInfo.isEnableBlur());
            UserUpdateManager.getInstance().updateUser(param, new ResultCallback() {
                @Override
                public void callBack(Object o) {
                    // These steps run only after the server update reports success: the view
                    // first, then memory, then preferences.
                    ToastUtils.showToast(R.string.set_success);
                    viewDelegate.setAvatar(avatarPath,false);
                    userInfo.setAvatar(avatarPath);
                    PreferenceUtils.saveUserInfo(userInfo);
                    // The local table row is updated only if one exists for this user id.
                    // UserInfoCache is cleared in that same case, so later reads load the changed
                    // row.
                    CommonUserTable table = CommonUserDao.getInstance().queryByUserId(userInfo.getId());
                    if(table!=null) {
                        table.setAvatar(avatarPath);
                        CommonUserDao.getInstance().saveOrUpdate(table);
                        UserInfoCache.getInstance().clear();
                    }
                }
            });
        }
    }
}
