/*
 * Lets the user pick, crop and compress one square image and make it the group's avatar. The save
 * button calls done, which opens the picker under request code 188. onActivityResult takes the
 * chosen file path and passes it to uploadAvatar. The uploaded URL then goes to setAvatar. When
 * the server accepts the change, setAvatar updates the stored group, the view, the group's message
 * log entry and the user cache, then posts an UpdateGroupInfoViewEvent.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.hugou.utils.GroupManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.FileApi;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.UploadEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.dao.MsgLogDao;
import com.pelnono.hugou.presenter.chat.table.MsgLogTable;
import com.pelnono.hugou.presenter.other.delegate.PersonalVirtualAvatarActDelegate;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.config.PictureMimeType;
import com.pelnono.thirdlib.pictureselector.entity.LocalMedia;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * desction:群聊头像
 */
public class GroupAvatarActivity extends BaseActivity<PersonalVirtualAvatarActDelegate> {
    /**
     * Read from the "group_id" extra, defaulting to -1.
     */
    private long groupId;

    public static void startActivity(Context context, long groupId) {
        Intent intent = new Intent(context, GroupAvatarActivity.class);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
    }

    @Override
    protected Class<PersonalVirtualAvatarActDelegate> getDelegateClass() {
        return PersonalVirtualAvatarActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        groupId = getIntent().getLongExtra("group_id", -1);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.group_avatar);
        // Shows the current avatar from GroupManager before any change.
        viewDelegate.setAvatar(GroupManager.getInstance().getGroupAvatar(groupId), true);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save);
    }

    /**
     * 点击完成
     */
    private void done() {
        // Single-select image picking with a 1:1 crop and compression at quality 80. 188 is the
        // request code matched in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .previewImage(false)
                .theme(R.style.picture_default_style)
                .selectionMode(1)// 单选 or 多选
                .enableCrop(true)// 是否裁剪
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .compress(true)// 是否压缩
                .cropCompressQuality(80)
                .forResult(188);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.isNotFastClick(v)) {
            return;
        }
        int i = v.getId();
        if (i == R.id.ll_btn_save) {
            done();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                String compressPath = null;
                // With single selection the loop sees at most one item. The path is the compressed
                // path when compression happened, otherwise the cropped path. An empty list leaves
                // compressPath null.
                for (LocalMedia localMedia : selectList) {
                    // 例如 LocalMedia 里面返回三种path
                    //1.media.getPath(); 为原图path
                    //2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true  注意：音视频除外
                    //3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true  注意：音视频除外
                    if (localMedia.isCompressed()) {
                        compressPath = localMedia.getCompressPath();
                    } else {
                        compressPath = localMedia.getCutPath();
                    }
                }

                uploadAvatar(compressPath);
            }
        }
    }

    private void uploadAvatar(String path) {
        FileApi.getInstance().upload(path, new CommonCallback<CommonEntity<UploadEntity>>() {
            @Override
            public void onSuccess(CommonEntity<UploadEntity> data, String msg) {
                // The URL from the upload response becomes the new avatar.
                setAvatar(data.getData().getUrl());
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }

    private void setAvatar(final String avatarUrl) {
        GroupApi.getInstance().setAvatar(groupId, avatarUrl, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus o, String msg) {
                if (o.isSuccess()) {
                    // Local state changes only after the server reports success. The stored group,
                    // the view and the group's message log entry for the current account (chat
                    // type 5) all get the new URL.
                    GroupTable group = DbManager.getInstance().getGroupById(groupId);
                    group.setAvatar(avatarUrl);
                    viewDelegate.setAvatar(avatarUrl, true);
                    MsgLogTable msg2 = MsgLogDao.getInstance().getDataByChatIdAndChatType(groupId, 5, AccountSwitcher.getInstance().getCurrentAccountId());
                    if (msg2 != null) {
                        msg2.setAvatar(avatarUrl);
                        MsgLogDao.getInstance().saveOrUpdate(msg2);
                    }
                    DbManager.getInstance().saveOrUpdate(group);
                    ToastUtils.showSuccess(R.string.up_group_avatar_success);
                    // The cache is refreshed and an event carrying groupId is posted for
                    // UpdateGroupInfoViewEvent subscribers.
                    UserInfoCache.getInstance().refresh();
                    EventBusManager.UpdateGroupInfoViewEvent groupInfoViewEvent = new EventBusManager.UpdateGroupInfoViewEvent();
                    groupInfoViewEvent.setGroupId(groupId);
                    EventBus.getDefault().post(groupInfoViewEvent);
                } else {
                    // A failed status is shown through onError using the server's message.
                    onError(o.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }
}
