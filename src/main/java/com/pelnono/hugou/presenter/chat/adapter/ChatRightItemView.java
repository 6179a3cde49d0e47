/*
 * Binds outgoing chat messages in a RecyclerView list to the right-hand bubble layout. For each
 * numeric message type it shows one sub-view and hides the others, because recycled rows keep
 * their old visibility. convert drives each bind: it fills the avatar and content, then calls
 * setPromptView for bubble taps and the long-press menu, then sets the send status and resend
 * controls, the time header and finally the selection checkbox. The showSelect flag, set through
 * setShowSelect, switches later binds between normal interaction and selection mode. Voice rows
 * are kept by unique key so getHolder can return them, and setPopDismiss closes popups that
 * earlier binds opened.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import com.pelnono.base.util.FileIconMapper;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.thirdlib.autolinklibrary.AutoLinkMode;
import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.callback.ChatLongClickCallback;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.param.GoToUserCardInfo;
import com.pelnono.hugou.presenter.activity.MyWebViewActivity;
import com.pelnono.hugou.presenter.activity.UserCardActivity;
import com.pelnono.hugou.presenter.chat.listener.ChatBubbleClickListener;
import com.pelnono.hugou.presenter.chat.listener.PromptViewItemListener;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImRemarkUtils;
import com.pelnono.hugou.presenter.chat.utils.MsgSendUtil;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.TimeStampUtils;
import com.pelnono.hugou.utils.FileHelper;
import com.pelnono.hugou.widget.popup.ChatPopupMenu;
import com.pelnono.hugou.widget.popup.ChatPhoneDialog;
import com.pelnono.hugou.widget.ChatMenuHelper;
import com.pelnono.hugou.widget.emotion.GifTextView;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * One instance serves every right-side row, so its fields are shared across all binds rather than
 * held per message.
 */
public class ChatRightItemView implements ItemViewDelegate<ChatMsgTable> {
    /**
     * Replaced with a new helper on every bind in setPromptView; createPrompt uses the helper just
     * created, so this field only holds the helper of the row bound last.
     */
    ChatMenuHelper pvHelper;
    private PromptViewItemListener itemListener;
    //聊天点击事件
    private ChatBubbleClickListener chatBubbleClickListener;
    /**
     * Points to the popup most recently opened through the long-press callback. It pairs with
     * longClickMsgId so setPopDismiss can close that popup when its message changes.
     */
    private ChatPopupMenu popChatDialog;
    /**
     * Created on the thread that builds this delegate and handed to setEmotionText for text
     * messages.
     */
    private Handler handler = new Handler();
    //    多选是否显示
    private boolean showSelect;
    private ChatPhoneDialog popChatPhoneDialog;
    /**
     * Scheme markers checked in the link click handler; a tapped link that contains none of them
     * gets a prefix before it opens.
     */
    private String http = "http:", https = "https:", ftp = "ftp:";
    /**
     * Id of the message whose long-press menu opened last, reported through
     * ChatLongClickCallback.callBack; it stays 0 until a menu opens.
     */
    private long longClickMsgId = 0;
    /**
     * Either listener may be null. A null itemListener turns off the long-press menu, avatar taps
     * and check callbacks, and is passed as a flag to ChatPhoneDialog.
     */
    public ChatRightItemView(PromptViewItemListener itemListener, ChatBubbleClickListener chatBubbleClickListener) {
        this.itemListener = itemListener;

        this.chatBubbleClickListener = chatBubbleClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_right;
    }

    @Override
    public boolean isForViewType(ChatMsgTable item, int msgIndex) {
        // 右侧消息，排除状态4与类型101
        if (item.getType() == 2 && item.getMsgStatus() != 4 &&
                item.getMsgType() != 101) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ChatMsgTable chatMsgTable, final int position) {
        GifTextView gtChatMessage = holder.getView(R.id.gtv_right_msg);
        // Two link modes: URLs, and through the custom regex below, runs of three or more digits.
        // For example, in "room 12345" the "12345" becomes a link, but "42" stays plain text. Both
        // modes use the same color.
        gtChatMessage.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM);
        gtChatMessage.setUrlModeColor(ContextCompat.getColor(holder.getActivity(), R.color.color_3296FA));
        gtChatMessage.setCustomModeColor(ContextCompat.getColor(holder.getActivity(), R.color.color_3296FA));
        gtChatMessage.setCustomRegex("[0-9]{3,}");
        ImageView chatImageView = holder.getView(R.id.img_chatImage);
        RelativeLayout rlContainer = holder.getView(R.id.rl_content_container);
        String avatar = "";
        // Deputy ids above 1 mean a deputy sent the message, so the avatar comes from the deputy
        // table. If that row is missing, the avatar stays empty; otherwise the user's own stored
        // avatar is used.
        if (chatMsgTable.getDeputyId() > 1) { //替身登录，显示替身头像
            DeputyTable queryById = DeputyDao.getInstance().getQueryById(DeputyTable.class, chatMsgTable.getDeputyId());
            if (queryById != null) avatar = queryById.getAvatar();
        } else {
            avatar = PreferenceUtils.getUserAvatar();
        }
        holder.setUserAvatar(R.id.img_chat_avatar, avatar);
         /* 业务名片 */
        LinearLayout businessCard = holder.getView(R.id.ll_businessCard);
        /*朋友圈分享*/
        LinearLayout trends = holder.getView(R.id.ll_trends);
        /*位置*/
        LinearLayout locationCard = holder.getView(R.id.ll_location);
        /*位置共享*/
        LinearLayout locationShare = holder.getView(R.id.ll_location_share);
        /*语音*/
        LinearLayout llVoice = holder.getView(R.id.ll_voice);
        /* im推荐*/
        LinearLayout llRecommended = holder.getView(R.id.ll_recommended);
        /*视频*/
        RelativeLayout rlVideo = holder.getView(R.id.rl_video);
        /*账户存入*/
        LinearLayout llDeposit = holder.getView(R.id.ll_deposit);
        /*账户解除关系*/
        LinearLayout llRelation = holder.getView(R.id.ll_relation);
        /*语音转账名片*/
        LinearLayout llTransferAccount = holder.getView(R.id.ll_transfer_account);

        // Sync-account card, type 19; it has no content to fill, only visibility.
        LinearLayout ll_sync_account = holder.getView(R.id.ll_sync_account);
        ImageView imgCardAvatar = holder.getView(R.id.img_card_avatar);
        TextView tvCardName = holder.getView(R.id.tv_card_name);
        /*业务人邀请对方卡片*/
        LinearLayout businessInvite = holder.getView(R.id.ll_businessInvite);
//        注销卡片
        LinearLayout ll_cancellation = holder.getView(R.id.ll_cancellation);
        // 获取消息类型
        int msgType = chatMsgTable.getMsgType();
        //私密消息
        if (chatMsgTable.isAtPrivate()) {
            rlContainer.setBackground(holder.getActivity().getDrawable(R.drawable.bg_chat_private_message));
            gtChatMessage.setTextColor(ContextCompat.getColor(holder.getActivity(), R.color.color_tv_232328));
        } else {
            rlContainer.setBackground(holder.getActivity().getDrawable(R.drawable.bg_chat_right_message));
            gtChatMessage.setTextColor(ContextCompat.getColor(holder.getActivity(), R.color.white));
        }
        /*图片*/
        if (chatMsgTable.getMsgType() == 4) {
            rlContainer.setBackground(null);
            chatImageView.setVisibility(View.VISIBLE);
            ImRemarkModel imRemarkModel = ImRemarkUtils.getInstance().getImRemark(chatMsgTable);
            //加载图片
            holder.setImageRoundByUrlWithOld(chatImageView.getId(), imRemarkModel.getFileUrl(), imRemarkModel.getFileOldUrl());
            chatImageView.setAlpha(1f);
            // Alpha is reset to 1 first because recycled holders keep the previous row's alpha.
            // Images whose status is not 2 are then drawn at half opacity.
            if (chatMsgTable.getMsgStatus() != 2) {
                chatImageView.setAlpha(0.5f);
            }
        } else {
            chatImageView.setVisibility(View.GONE);
        }
        // Account-closure card, type 106: the tip is the message text, and the detail line comes
        // from the remark only when a remark exists.
        if (msgType == 106) {// 注销卡片
            ll_cancellation.setVisibility(View.VISIBLE);
            TextView tv_cancellation_tip = holder.getView(R.id.tv_cancellation_tip);
            TextView tv_cancellation_text = holder.getView(R.id.tv_cancellation_text);
            tv_cancellation_tip.setText(chatMsgTable.getMessage());
            if (chatMsgTable.getRemark()!=null) tv_cancellation_text.setText(chatMsgTable.getRemark().getRealMessage());
        } else {
            ll_cancellation.setVisibility(View.GONE);
        }
        /*同步账户*/
        if (msgType == 19) {
            ll_sync_account.setVisibility(View.VISIBLE);
        } else {
            ll_sync_account.setVisibility(View.GONE);
        }
        // Stays empty for all types except 9, and later becomes the text the copy action puts on
        // the clipboard.
        String chatMsg = "";
        /*私密消息粘贴赋值*/
        if (msgType == 9) {
            gtChatMessage.setVisibility(View.VISIBLE);
            // For burn-after-reading messages the real text is read from the remark when one is
            // available; otherwise the stored message text is shown.
            if (chatMsgTable.getIsFire() && ImRemarkUtils.getInstance().getImRemark(chatMsgTable) != null) {
                chatMsg = ImRemarkUtils.getInstance().getImRemark(chatMsgTable).getRealMessage();
            } else {
                chatMsg = chatMsgTable.getMessage();
            }
            gtChatMessage.setText(chatMsg);
            gtChatMessage.setEmotionText(handler, chatMsg, false, 24);
            // A long press on the text is passed on to the bubble container so the same menu
            // opens. Returning false leaves the event unconsumed by this listener.
            gtChatMessage.setOnLongClickListener(v -> {
                EventBus.getDefault().post(new EventBusManager.ChatHideKeyboard());
                rlContainer.performLongClick();
                return false;
            });
            gtChatMessage.setAutoLinkOnClickListener((mode, finalChatMsg1) -> {
                // In selection mode, link taps are ignored here; setCheckBoxView later replaces
                // this listener for rows that can be selected.
                if (showSelect) return;
                EventBus.getDefault().post(new EventBusManager.ChatHideKeyboard());
                if (mode.equals(AutoLinkMode.MODE_URL)) {
                    if (finalChatMsg1.indexOf(http) == -1 && finalChatMsg1.indexOf(https) == -1 && finalChatMsg1.indexOf(ftp) == -1) {
                        MyWebViewActivity.startActivity("http://" + finalChatMsg1, false);
                    } else {
                        MyWebViewActivity.startActivity(finalChatMsg1, false);
                    }
                } else if (mode.equals(AutoLinkMode.MODE_CUSTOM) && !mode.equals(AutoLinkMode.MODE_URL)) {
                    // A tapped digit run opens the phone dialog anchored to the window's decor
                    // view, with null==itemListener passed as its flag.
                    popChatPhoneDialog = new ChatPhoneDialog(holder.getActivity(), finalChatMsg1, null==itemListener);
                    popChatPhoneDialog.show(holder.getActivity().getWindow().getDecorView());
                }
            });
        } else {
            gtChatMessage.setVisibility(View.GONE);
        }
        // Selection mode removes the long-press forwarding set above, so a long press on the text
        // no longer opens the menu.
        if (showSelect) {
            gtChatMessage.setOnLongClickListener(null);
        }
        /*推荐名片*/
        if (msgType == 5) {
            rlContainer.setBackground(null);
            businessCard.setVisibility(View.VISIBLE);
            // An invalid card shows an empty avatar and the generic card label instead of the
            // card's stored avatar and name.
            if (ImRemarkUtils.getInstance().getImRemark(chatMsgTable).isInvalidCard()) {
                holder.setUserAvatar(R.id.img_card_avatar, "");
                tvCardName.setText(R.string.business_card);
            } else {
                holder.setUserAvatar(R.id.img_card_avatar, ImRemarkUtils.getInstance().getImRemark(chatMsgTable).getCardAvatar());
                tvCardName.setText(ImRemarkUtils.getInstance().getImRemark(chatMsgTable).getCardNickName());
            }
        } else {
            businessCard.setVisibility(View.GONE);
        }
        /*业务邀请*/
        if (msgType == 21) {
            // Business-invite card, type 21: the group-style avatar and title come from the
            // remark, and the description is a fixed string.
            rlContainer.setBackground(null);
            businessInvite.setVisibility(View.VISIBLE);
            ImageView ivAvatar = holder.getView(R.id.img_business_avatar);
            TextView tvName = holder.getView(R.id.tv_business_name);
            TextView tvDesc = holder.getView(R.id.tv_business_desc);
            ImageDisplayUtil.displayRoundGroupAvatar(holder.getActivity(), ImRemarkUtils.getInstance().getImRemark(chatMsgTable).getPublicImgUrl(), ivAvatar);
            tvName.setText(ImRemarkUtils.getInstance().getImRemark(chatMsgTable).getPublicTitle());
            tvDesc.setText(holder.getActivity().getString(R.string.business_invite));
        } else {
            businessInvite.setVisibility(View.GONE);
        }
        /*文件*/
        LinearLayout llFile = holder.getView(R.id.ll_file);
        if (msgType == 11) {
            rlContainer.setBackground(null);
            llFile.setVisibility(View.VISIBLE);
            TextView tvFileName = holder.getView(R.id.tv_fileName);
            TextView tvFileSize = holder.getView(R.id.tv_fileSize);
            ImageView ivFileType = holder.getView(R.id.iv_fileType);
            // File rows read the name, size and icon inputs from the remark. FileHelper formats
            // the size, and FileIconMapper picks the icon from file type, MIME type and name.
            tvFileName.setText(chatMsgTable.getRemark().getFileName());
            tvFileSize.setText(FileHelper.formatFileSize(chatMsgTable.getRemark().getFileSize()));
            ivFileType.setBackgroundResource(FileIconMapper.INSTANCE.getIconForCategory(chatMsgTable.getRemark().getFileType(), chatMsgTable.getRemark().getFileMime(), chatMsgTable.getRemark().getFileName()));
        } else {
            llFile.setVisibility(View.GONE);
        }
        /*朋友圈分享*/
        if (msgType == 6) {
            rlContainer.setBackground(null);
            trends.setVisibility(View.VISIBLE);
            TextView shareName = holder.getView(R.id.tv_trends_share_user_name);
            ImageView avatarTrend = holder.getView(R.id.tv_trends_share_user_avatar);
            ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), chatMsgTable.getRemark().getCardReferrerAvatar(), avatarTrend);
            TextView tvTrendsMessage = holder.getView(R.id.tv_trends_message);
            shareName.setText(chatMsgTable.getRemark().getCardReferrerNickName());
            tvTrendsMessage.setText(chatMsgTable.getMessage());
            // Tapping a shared post sends a GroupNotice with the chat id, the post number and show
            // set to false; the tap is ignored in selection mode. A long press is forwarded to the
            // bubble and consumed.
            holder.setOnClickListener(v -> {
                if (showSelect) return;
                String trendId = chatMsgTable.getRemark().getDynamicNo();
                EventBusManagerSocket.GroupNotice groupNotice = new EventBusManagerSocket.GroupNotice();
                groupNotice.setGroupId(chatMsgTable.getChatId());
                groupNotice.setShow(false);
                groupNotice.setDynamicNo(trendId);
                EventBus.getDefault().post(groupNotice);
            }, R.id.ll_trends);
            holder.setOnLongClickListener(R.id.ll_trends, v -> {
                rlContainer.performLongClick();
                return true;
            });
        } else {
            trends.setVisibility(View.GONE);
        }
        /*地址*/
        if (msgType == 1) {
            // Location card, type 1: title and address both come from the remark.
            rlContainer.setBackground(null);
            locationCard.setVisibility(View.VISIBLE);
            TextView locationTitle = holder.getView(R.id.tv_location_title);
            TextView locationDesc = holder.getView(R.id.tv_location_desc);
            locationTitle.setText(chatMsgTable.getRemark().getLocationName());
            locationDesc.setText(chatMsgTable.getRemark().getAddress());
        } else {
            locationCard.setVisibility(View.GONE);
        }
        /*位置分享*/
        if (chatMsgTable.getMsgType() == 12) {
            rlContainer.setBackground(null);
            locationShare.setVisibility(View.VISIBLE);
        } else {
            locationShare.setVisibility(View.GONE);
        }
        // Removes one map entry whose value is this holder, since Collection.remove on values
        // drops only the first match. A recycled holder now showing another message is then no
        // longer found under its old voice key.
        holderHashMap.values().remove(holder);
        /*语音*/
        if (msgType == 3) {
            // The map keeps one holder per voice message key; put replaces any earlier one, and
            // UpdateChatHolderEvent tells listeners the mapping changed. Played time starts at
            // zero, and total time comes from the remark's duration.
            if (holderHashMap.get(chatMsgTable.getUniqueKey()) != null) {
                holderHashMap.remove(chatMsgTable.getUniqueKey());
            }
            holderHashMap.put(chatMsgTable.getUniqueKey(), holder);
            EventBus.getDefault().post(new EventBusManager.UpdateChatHolderEvent());
            rlContainer.setBackground(null);
            llVoice.setVisibility(View.VISIBLE);
            TextView secondsTotal = holder.getView(R.id.tv_seconds);
            TextView secondsPlay = holder.getView(R.id.tv_seconds_play);
            secondsPlay.setText(AppContextHolder.getInstance().formatDuration(0L));
            secondsTotal.setText(AppContextHolder.getInstance().formatDuration(chatMsgTable.getRemark().getDuration()));
        } else {
            llVoice.setVisibility(View.GONE);
        }
        /*视频*/
        if (msgType == 2) {
            rlContainer.setBackground(null);
            rlVideo.setVisibility(View.VISIBLE);
            ImageView img_video = holder.getView(R.id.img_video);// 视频第一帧显示
            String fileUrl;
            String fileOldUrl = chatMsgTable.getRemark().getFileOldUrl();
            // The thumbnail uses the local old file when its path is non-empty and the file
            // exists. Otherwise it uses the media server base address plus the file id.
            if (TextUtils.isEmpty(fileOldUrl) || !FileHelper.isFileExist(fileOldUrl)) {
                fileUrl = AppConfig.getSkyDriveMediaIp() + chatMsgTable.getRemark().getFileId();
            } else {
                fileUrl = fileOldUrl;
            }
            ImageDisplayUtil.displayTrendsThumb(holder.getActivity(), fileUrl, img_video, R.drawable.pictureselector_image_placeholder, R.drawable.pictureselector_image_placeholder);
        } else {
            rlVideo.setVisibility(View.GONE);
        }
        /*推荐与推荐邀请*/
        if (msgType == 15 || chatMsgTable.getMsgType() == 16) {
            TextView txRecommendTop = holder.getView(R.id.tx_recommend_top);
            TextView txRecommendTitle = holder.getView(R.id.tx_recommend_title);
            TextView txRecommendContent = holder.getView(R.id.tx_recommend_content);
            ImageView imgRecommendPic = holder.getView(R.id.img_recommend_pic);
            if (chatMsgTable.getMsgType() == 15) {
                txRecommendTop.setText(holder.getActivity().getString(R.string.im_type_recommend));
                txRecommendTitle.setText(holder.getActivity().getString(R.string.im_type_recommend2));
                txRecommendContent.setText(chatMsgTable.getMessage());
            } else {
                txRecommendTop.setText(holder.getActivity().getString(R.string.im_type_recommend_invated));
                txRecommendTitle.setText(holder.getActivity().getString(R.string.im_type_recommend_invated2));
                txRecommendContent.setText(holder.getActivity().getString(R.string.im_type_recommend_invated_content));
            }
            llRecommended.setVisibility(View.VISIBLE);
        } else {
            llRecommended.setVisibility(View.GONE);
        }

        /*账户存入*/
        if (chatMsgTable.getMsgType() == 13) {
            rlContainer.setBackground(null);
            llDeposit.setVisibility(View.VISIBLE);
        } else {
            llDeposit.setVisibility(View.GONE);
        }

        /*账户解除关系*/
        if (chatMsgTable.getMsgType() == 14) {
            rlContainer.setBackground(null);
            llRelation.setVisibility(View.VISIBLE);
        } else {
            llRelation.setVisibility(View.GONE);
        }
        /*语音转账名片*/
        if (chatMsgTable.getMsgType() == 18) {
            rlContainer.setBackground(null);
            llTransferAccount.setVisibility(View.VISIBLE);
        } else {
            llTransferAccount.setVisibility(View.GONE);
        }
        // Must run after chatMsg is set, because the copy action in the menu copies that string.
        setPromptView(holder, rlContainer, holder.getView(R.id.iv_right_fire_tip), chatMsgTable, position, chatMsg);
        ImageView ivError = holder.getView(R.id.chat_send_fail);
        ProgressBar progressBar = holder.getView(R.id.chat_send_progress);
        TextView tvResend = holder.getView(R.id.chat_reSend);
        // 1: 发送中
        if (chatMsgTable.getMsgStatus() == 1) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        // 3: 发送失败
        if (chatMsgTable.getMsgStatus() == 3) {
            ivError.setVisibility(View.VISIBLE);
            tvResend.setVisibility(View.GONE);
        } else {
            ivError.setVisibility(View.GONE);
            tvResend.setVisibility(View.GONE);
        }
        // Tapping the error icon swaps it for the resend label, so resending takes two taps.
        holder.setOnClickListener(v -> {
            EventBus.getDefault().post(new EventBusManager.ChatHideKeyboard());
            ivError.setVisibility(View.GONE);
            tvResend.setVisibility(View.VISIBLE);
        }, R.id.chat_send_fail);
        // Avatar taps open a user card only outside selection mode and only when itemListener
        // exists. Deputy messages open the deputy's card if its row exists. Group chats (chatType
        // 5) open the user's own card with the group nickname. Any other chat opens the plain own
        // card.
        if (!showSelect && null != itemListener) {//多选不显示时才设置头像点击
            holder.setOnClickListener(v -> {
                long myId = PreferenceUtils.getUserId();
                String myPublicNo = PreferenceUtils.getUserNickName();
                String myHead = PreferenceUtils.getUserAvatar();
                if (chatMsgTable.getDeputyId() > 1) {//替身
                    DeputyTable queryById = DeputyDao.getInstance().getQueryById(DeputyTable.class, chatMsgTable.getDeputyId());
                    if (queryById != null) {
                        UserCardActivity.startActivity(holder.getActivity(), chatMsgTable.getDeputyId(), queryById.getNickName(), queryById.getAvatar(), "");
                    }
                }else if (chatMsgTable.getChatType() == 5) {//如果是群聊
                    UserCardActivity.startActivity(holder.getActivity(), new GoToUserCardInfo(myId, myPublicNo, myHead, "", 6, true, getMyGroupNoteName(chatMsgTable, myPublicNo)));
                } else {
                    UserCardActivity.startActivity(holder.getActivity(), myId, myPublicNo, myHead, "");
                }
            }, R.id.img_chat_avatar);
        } else {
            holder.getView(R.id.img_chat_avatar).setClickable(false);
        }
        holder.setOnClickListener(v -> {

            EventBus.getDefault().post(new EventBusManager.ChatHideKeyboard());
            EventBusManager.MsgReSendEvent event = new EventBusManager.MsgReSendEvent();
            event.setChatMsgTable(chatMsgTable);
            // The hash of the activity now in front travels with the event so the page that should
            // handle the resend can be identified.
            event.setHashCode(ActivityStack.getInstance().currentActivity().hashCode());//精确定位到已启动的页面
            EventBus.getDefault().post(event);
        },R.id.chat_reSend);
        // setCheckBoxView runs last because in selection mode it replaces the row and text click
        // listeners set earlier in this bind.
        setIsNeedShowTimeView(holder, chatMsgTable);
        setCheckBoxView(holder, chatMsgTable, position, gtChatMessage);
    }

    /**
     * Reads the group row by chat id and prefers the nickname set for this group, falling back to
     * the user's own nickname when it is empty.
     */
    private String getMyGroupNoteName(ChatMsgTable message,String myPublicNo){
        GroupTable groupTable = DbManager.getInstance().getGroupById(message.getChatId());
        if (!TextUtils.isEmpty(groupTable.getNoteName())) {//优先使用本群昵称
            return groupTable.getNoteName();
        }
        return myPublicNo;
    }

    /**
     * Bubble taps go to chatBubbleClickListener, filtered by ClickUtils.isSingleClick so repeated
     * quick taps do not fire twice.
     */
    private void setPromptView(final RecyclerViewHolder holder, final RelativeLayout rightmsgLayoutView, ImageView promptView, final ChatMsgTable chatMsgTable, final int position, final String sourceChatMsg) {
        if (chatMsgTable.getIsFire()) {//阅后即焚
            promptView.setVisibility(View.VISIBLE);
        } else {
            promptView.setVisibility(View.GONE);
        }
        pvHelper = new ChatMenuHelper(holder.getActivity());
        rightmsgLayoutView.setOnClickListener(v -> {
            if (null != chatBubbleClickListener) {
                if (ClickUtils.isSingleClick(rightmsgLayoutView)) {
                    chatBubbleClickListener.onBubbleClick(chatMsgTable, holder);
                }
            }
        });
        // The long-press menu is attached only when itemListener exists and the type is not 12
        // (location sharing). In selection mode both bubble listeners are cleared instead.
        if (null != itemListener && chatMsgTable.getMsgType() != 12) {
            if (showSelect) {//消失长按
                rightmsgLayoutView.setOnLongClickListener(null);
                rightmsgLayoutView.setOnClickListener(null);
            } else {
                createPrompt(holder.getActivity(), rightmsgLayoutView, chatMsgTable, position, sourceChatMsg);
            }
        } else {
            rightmsgLayoutView.setOnLongClickListener(null);
        }
        // Set after the listeners because registering a click or long-click listener makes a view
        // clickable again. This order keeps the bubble inert in selection mode.
        rightmsgLayoutView.setClickable(!showSelect);
        rightmsgLayoutView.setLongClickable(!showSelect);
        // Menu item clicks from the helper are routed by their label to onItemClick.
        pvHelper.setOnItemClickListener((index, data) -> {
            onItemClick(holder.getActivity(), chatMsgTable, position, sourceChatMsg, data);
        });

    }

    /*菜单点击事件*/
    private void onItemClick(Activity activity, ChatMsgTable chatMsgTable, int pos, String sourceChatMsg, String data) {
        // Labels map to recall, forward, copy, multi-select and delete. Recall needs a message
        // sent less than 3 minutes ago, and copy acts only on type 9 text.
        int msgType = chatMsgTable.getMsgType();
        switch (data) {
            case "撤回":
                // Example: sent 150000 ms ago gives 2 minutes, so recall goes through; 180000 ms
                // gives 3, so it is ignored.
                if (getTimeDifference(chatMsgTable.getTime()) < 3 && null != itemListener) {
                    itemListener.reCall(chatMsgTable);
                }
                break;
            case "转发":
                if (null != itemListener) itemListener.froward(chatMsgTable);
                break;
            case "复制":
                if (msgType == 9) addToClip(activity, sourceChatMsg);
                break;
            case "多选":
                if (null != itemListener) itemListener.multiSelect();
                break;
            case "删除":
                if (null != itemListener) itemListener.delMsg(chatMsgTable, pos);
                break;
        }
    }


    private void createPrompt(final Activity activity, final RelativeLayout rightmsgLayout, final ChatMsgTable chatMsgTable,
                              final int position, final String sourceChatMsg) {
        // Menu codes: 1 recall with the 3-minute limit, 2 forward, 3 copy, 4 only logs, 5
        // multi-select, 10 delete; any other code logs an error. Codes 2, 5 and 10 skip the null
        // check because createPrompt is only called when itemListener is not null.
        pvHelper.bindLongClickMenu(rightmsgLayout, chatMsgTable, type -> {
            switch (type) {
                case 1:
                    if (getTimeDifference(chatMsgTable.getTime()) < 3 && null != itemListener) itemListener.reCall(chatMsgTable);
                    break;
                case 2:
                    itemListener.froward(chatMsgTable);
                    break;
                case 3:
                    addToClip(activity, sourceChatMsg);
                    break;
                case 4:
                    Logger.debug("StoreDataUtil");
                    break;
                case 5:
                    itemListener.multiSelect();
                    break;
                case 10:
                    itemListener.delMsg(chatMsgTable, position);
                    break;
                default:
                    Logger.error("click undefined menu");
                    break;
            }
        }, new ChatLongClickCallback() {
            @Override
            public void callBack(long id) {
                // Records the message id and, below, the popup, so setPopDismiss can later close
                // the popup for that message.
                longClickMsgId = id;
            }

            @Override
            public void callBackPop(ChatPopupMenu popupMenu) {
                popChatDialog = popupMenu;
            }
        });
    }

    /**
     * 添加到粘贴板
     */
    private void addToClip(Activity activity, String sourceChatMsg) {
        // Puts the text on the system clipboard as plain text with no label. It is the empty
        // string when the message was not type 9.
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, sourceChatMsg);
        clip.setPrimaryClip(clipData);
        if (clip.hasPrimaryClip()) {
            clip.getPrimaryClip().getItemAt(0).getText();
        }
    }

    /**
     * 获取发送消息的时间差（分钟）
     */
    private long getTimeDifference(long originTime) {
        // Parses the current time string to a long and treats the difference as milliseconds.
        // Integer division gives whole minutes, so 179999 ms becomes 2.
        long currentTime = Long.parseLong(TimeStampUtils.getCurrentTime());
        long time = currentTime - originTime;
        long miniute = time / 1000 / 60;
        return miniute;
    }


    /**
     * 设置是否需要显示时间话
     */
    private void setIsNeedShowTimeView(RecyclerViewHolder holder, ChatMsgTable chatMsgTable) {
        TextView showChatTimeView = holder.getView(R.id.tv_chat_time);
        // The time header appears only for messages flagged isTimeVisible, formatted by
        // TimeManager.
        if (chatMsgTable.isTimeVisible()) {
            String chatTime = TimeManager.getInstance().formatTime(chatMsgTable.getTime());
            showChatTimeView.setText(chatTime);
            showChatTimeView.setVisibility(View.VISIBLE);
        } else {
            showChatTimeView.setVisibility(View.GONE);
        }
    }

    private void setCheckBoxView(RecyclerViewHolder holder, final ChatMsgTable chatMsgTable, final int position, final GifTextView msgTv) {
        CheckBox cbRightSelect = holder.getView(R.id.cb_right_select);
        // The box appears only when getIsSetSelect allows it. It is disabled and not clickable, so
        // the row toggles it through setCheckFun instead.
        holder.setVisible(R.id.cb_right_select, getIsSetSelect(chatMsgTable));//阅后即焚不显示
        cbRightSelect.setEnabled(false);
        cbRightSelect.setClickable(false);
        boolean isCheck = chatMsgTable.isCheck();
        LinearLayout chatView = holder.getView(R.id.ll_chat_item);
        if (cbRightSelect.getVisibility() == View.VISIBLE) {
            cbRightSelect.setChecked(isCheck);
            // In selection mode, tapping the row, the text or a link all toggle selection,
            // replacing handlers set earlier. Selected rows get a blue tint.
            holder.setOnClickListener(v -> setCheckFun(cbRightSelect, chatMsgTable, chatView), holder.getConvertView());
            msgTv.setOnClickListener(v -> setCheckFun(cbRightSelect, chatMsgTable, chatView));
            msgTv.setAutoLinkOnClickListener((mode, result) -> setCheckFun(cbRightSelect, chatMsgTable, chatView));
            chatView.setBackgroundResource(isCheck ? R.color.color_blue_006_50 : R.color.transparent);
        } else {
            // Outside selection mode, the row click is removed and both the check and the tint are
            // cleared.
            holder.getConvertView().setOnClickListener(null);
            holder.getConvertView().setClickable(false);
            cbRightSelect.setChecked(false);
            chatView.setBackgroundResource(R.color.transparent);
        }
    }

    private boolean getIsSetSelect(ChatMsgTable chatMsgTable) {
        // A row can be selected only in selection mode, for non-burn messages, not for types 6, 3,
        // 13, 14, 19, 20, 21 or 18, and not when MsgSendUtil marks it hidden.
        return showSelect && !chatMsgTable.getIsFire() && chatMsgTable.getMsgType() != 6 && chatMsgTable.getMsgType() != 3
                && chatMsgTable.getMsgType() != 13 && chatMsgTable.getMsgType() != 14 && chatMsgTable.getMsgType() != 19
                && chatMsgTable.getMsgType() != 20 && chatMsgTable.getMsgType() != 21 && chatMsgTable.getMsgType() != 18 && !MsgSendUtil.getInstance().isHideMsgForSet(chatMsgTable);
    }

    private void setCheckFun(CheckBox cbRightSelect, ChatMsgTable chatMsgTable, View chatView) {
        // Flips the box and the message's check flag together, reports the new state to
        // itemListener, and sets the tint. For example, an unchecked row becomes checked and blue.
        boolean isChk = cbRightSelect.isChecked();
        cbRightSelect.setChecked(!isChk);
        chatMsgTable.setCheck(!isChk);
        if (null != itemListener) itemListener.checkMsg(chatMsgTable, !isChk);
        chatView.setBackgroundResource(isChk ? R.color.transparent : R.color.color_blue_006_50);
    }

    /**
     * Read only during binds, so rows already on screen change only when they are bound again.
     */
    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    /**
     * The phone dialog is closed for any message; the long-press popup closes only when this
     * message's id matches the recorded one.
     */
    public void setPopDismiss(ChatMsgTable message) {
        if (null != popChatPhoneDialog) popChatPhoneDialog.dismiss();
        if (message.getId() == longClickMsgId && null != popChatDialog) popChatDialog.dismiss();
    }

    /**
     * Keyed by message unique key and filled in convert for voice messages only.
     */
    private HashMap<String, RecyclerViewHolder> holderHashMap = new HashMap<>();

    /**
     * Returns null when no voice row with that key is currently mapped.
     */
    public RecyclerViewHolder getHolder(String uniqueKey) {
        return holderHashMap.get(uniqueKey);
    }
}
