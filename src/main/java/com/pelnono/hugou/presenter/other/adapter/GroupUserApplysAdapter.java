/*
 * Binds group join-request rows. Each row loads two users one after the other from UserInfoCache.
 * The first is the applying user, whose in-group nickname or plain nickname fills tv_content. The
 * second is the bean's userId, whose nickname and avatar fill tv_name and the avatar. Only after
 * both loads finish are the buttons shown by status and the click handlers attached. Accept and
 * reject pass the position and bean to the ApplyActionListener, and tapping the content or the
 * avatar opens that user's card.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.ApplyActionListener;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.entity.GetGroupUserApplysEntity;
import com.pelnono.hugou.model.param.GoToUserCardInfo;
import com.pelnono.hugou.presenter.activity.UserCardActivity;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

public class GroupUserApplysAdapter extends CommonRecyclerAdapter<GetGroupUserApplysEntity.ListBean> {
    /**
     * Supplied by the constructor; each click checks it for null before forwarding.
     */
    private ApplyActionListener mOnClickListener;

    public GroupUserApplysAdapter(Context context, int layoutId, ApplyActionListener onClickListener) {
        super(context, layoutId);
        this.mOnClickListener = onClickListener;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, GetGroupUserApplysEntity.ListBean bean, int position) {
        // The applying user; this is whose name appears in tv_content and whose card opens from
        // it.
        long shareUserId = bean.getApplyUserId();
        // Views are fetched up front so the nested callbacks write into this holder's own views.
        Button mBtnAccept = holder.getView(R.id.btn_agree_yes);
        Button mBtnReject = holder.getView(R.id.btn_agree_no);
        TextView mTvStatusText = holder.getView(R.id.tv_statusText);

        UserInfoCache.getInstance().loadUser(shareUserId, new ResultCallback<CommonUserTable>() {
            @Override
            public void callBack(CommonUserTable shareUser) {
                // This name is the one used within the group, or the loaded record's nickname when none is set.
                String groupNickName = GroupManager.getInstance().getGroupNickName(DbManager.getInstance().getGroupById(bean.getGroupId()), shareUserId);
                // Declared final so the inner anonymous classes can capture it.
                final String shareUserName = TextUtils.isEmpty(groupNickName) ? shareUser.getNickName() : groupNickName;

                // Nested inside the first callback, so this row's fields are filled only once both
                // users have loaded.
                UserInfoCache.getInstance().loadUser(bean.getUserId(), new ResultCallback<CommonUserTable>() {
                    @Override
                    public void callBack(CommonUserTable user) {
                        String userName = user.getNickName();
                        String userAvatar = user.getAvatar();
                        holder.setText(R.id.tv_name, userName);
                        holder.setText(R.id.tv_content, shareUserName);

                        ImageView userIcon = holder.getView(R.id.img_message_avatar);
                        ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), userAvatar, userIcon);

                        // Status 0 shows both buttons and hides the status text; other statuses
                        // hide the buttons and show the status text.
                        switch (bean.getStatus()) {
                            case 0:
                                mBtnAccept.setVisibility(View.VISIBLE);
                                mBtnReject.setVisibility(View.VISIBLE);
                                // INVISIBLE keeps the status text's space in the layout while the
                                // buttons are showing.
                                mTvStatusText.setVisibility(View.INVISIBLE);
                                break;

                            default:
                                // GONE removes the buttons from the layout entirely once the
                                // request is no longer pending.
                                mBtnAccept.setVisibility(View.GONE);
                                mBtnReject.setVisibility(View.GONE);
                                mTvStatusText.setVisibility(View.VISIBLE);
                                break;
                        }

                        //同意
                        mBtnAccept.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Listeners are replaced on every bind, so a recycled row never
                                // forwards a previous bean. The position is the one captured at
                                // bind time.
                                if (mOnClickListener != null) {
                                    mOnClickListener.agreedData(position, bean);
                                }
                            }
                        });

                        //拒绝
                        mBtnReject.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mOnClickListener != null) {
                                    mOnClickListener.rejectData(position, bean);
                                }
                            }
                        });

                        // 点击内容
                        holder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The applying user's card opens with an empty avatar string; the
                                // avatar tap below passes a real one.
                                goUserCard(holder, shareUserId, shareUserName, "");
                            }
                        }, R.id.tv_content);

                        // 点击头像
                        holder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                goUserCard(holder, bean.getUserId(), userName, userAvatar);
                            }
                        }, R.id.img_message_avatar);
                    }
                });

            }
        });

    }


    /**
     * Builds a GoToUserCardInfo that uses the given name in all three name slots, with the fixed
     * values 6 and true. The id parameter holds whichever user the caller passes; the avatar tap
     * passes bean.getUserId().
     */
    private void goUserCard(RecyclerViewHolder holder, long shareUserId, String shareUserName, String avatar) {
        UserCardActivity.startActivity(holder.getActivity(),
                new GoToUserCardInfo(
                        shareUserId, shareUserName, avatar, shareUserName,
                        6,
                        true,
                        shareUserName
                ));
    }

}
