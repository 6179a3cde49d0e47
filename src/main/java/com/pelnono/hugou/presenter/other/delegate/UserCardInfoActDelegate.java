/*
 * Fills the enlarged-avatar screen for either a group or a user. Both paths give the
 * SampleImageView ARGB_4444 bitmaps capped at a square of screen width. Glide then fetches the
 * avatar as a local File and passes its absolute path to the Sketch view, with a default drawable
 * shown on failure. The user path reads the name and avatar from UserInfoCache and can add a
 * Gaussian blur when isVague is set.
 */
package com.pelnono.hugou.presenter.other.delegate;

import com.pelnono.hugou.utils.GroupManager;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chinalwb.are.glidesupport.GlideApp;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.IconFontTextView;
import com.pelnono.imbase.group.FileLogTarget;

import java.io.File;

import me.panpf.sketch.process.GaussianBlurImageProcessor;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.widget.SampleImageView;

public class UserCardInfoActDelegate extends BaseHeaderListDelegate {
    private LinearLayout mLlUserName;
    private LinearLayout mLlGroupInfo;
    private LinearLayout mLlGroupName;
    private TextView mTvUserName;
    private TextView mTvGroupNote;
    private SampleImageView mImgAvatarBig;
    private IconFontTextView mIconFontGroupName;
    private TextView mTvGroupName;


    @Override
    public void initWidget() {
        super.initWidget();
        mLlUserName = get(R.id.ll_user_name);
        mLlGroupInfo = get(R.id.ll_group_info);
        mLlGroupName = get(R.id.ll_group_name);
        mTvUserName = get(R.id.tv_user_name);
        mTvGroupNote = get(R.id.tv_group_note);
        mImgAvatarBig = get(R.id.img_avatar_big);
        mIconFontGroupName = get(R.id.iconFont_group_name);
        mTvGroupName = get(R.id.tv_group_name);
    }

    /**
     * Shows the group name row, with its icon only when hasNote is true.
     */
    public void setGroupCardInfo(long groupId, boolean hasNote) {
        mLlGroupName.setVisibility(View.VISIBLE);
        mIconFontGroupName.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        mTvGroupName.setText(GroupManager.getInstance().getGroupName(groupId));
        DisplayOptions options = new DisplayOptions();
        options.setBitmapConfig(Bitmap.Config.ARGB_4444);
        // Width and height are both capped at screen width, which bounds the decoded image to that
        // square.
        options.setMaxSize(DensityUtils.getScreenWidth(getActivity()), DensityUtils.getScreenWidth(getActivity()));
        mImgAvatarBig.setOptions(options);
        String path = GroupManager.getInstance().getGroupAvatar(groupId);
        GlideApp.with(getActivity())
                .asFile()
                .load(path)
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        mImgAvatarBig.displayResourceImage(R.drawable.image_default_group);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        String photoPath = resource.getAbsolutePath();
                        mImgAvatarBig.displayImage(photoPath);
                        return true;
                    }
                })
                .into(new FileLogTarget() {
                });
    }

    /**
     * Options are set on the view before the cache lookup, so the blur, when isVague is true,
     * applies to the image displayed from the callback.
     */
    public void setUserCardInfo(long userId, boolean isVague) {
        mLlUserName.setVisibility(View.VISIBLE);
        DisplayOptions options = new DisplayOptions();
        options.setBitmapConfig(Bitmap.Config.ARGB_4444);
        options.setMaxSize(DensityUtils.getScreenWidth(getActivity()), DensityUtils.getScreenWidth(getActivity()));
        if (isVague) {
            options.setProcessor(GaussianBlurImageProcessor.make(80, getActivity().getResources().getColor(R.color.transparent)));
        }
        mImgAvatarBig.setOptions(options);
        UserInfoCache.getInstance().loadCommonUser(userId, new ResultCallback<CommonUserTable>() {
            @Override
            public void callBack(CommonUserTable commonUser) {
                mTvUserName.setText(commonUser.getNickName());
                String path = commonUser.getAvatar();
                GlideApp.with(getActivity())
                        .asFile()
                        .load(path)
                        .listener(new RequestListener<File>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                mImgAvatarBig.displayResourceImage(R.drawable.img_default_avatar);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                String photoPath = resource.getAbsolutePath();
                                mImgAvatarBig.displayImage(photoPath);
                                return true;
                            }
                        })
                        .into(new FileLogTarget() {
                        });
            }
        });
    }


    /**
     * The note is set even when show is false, so it is already in place if the row is shown
     * later.
     */
    public void setGroupInfo(boolean show, String note) {
        mLlGroupInfo.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvGroupNote.setText(note);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_user_card_info;
    }
}
