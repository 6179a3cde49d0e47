/*
 * Binds incoming chat rows in a recycler list: isForViewType decides which messages this delegate
 * draws, and convert fills one recycled row from a ChatMsgTable. convert shows the panel for the
 * message's type and hides the rest, then hands off to helpers that wire the bubble click, the
 * burn-after-reading countdown, the long-press menu, the time label and the multi-select checkbox.
 * Rows share state through the instance: the select-mode flag, the last popup menu and phone
 * dialog, the id of the message whose menu was last opened, and a map from message key to the
 * holder showing a voice message. A finished burn countdown hides the timer, asks the listener to
 * delete the message, closes popups and recomputes whether screenshots are allowed.
 */
package com.pelnono.hugou.presenter.chat.adapter;

import com.pelnono.base.util.FileIconMapper;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.thirdlib.autolinklibrary.AutoLinkMode;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.AppConfig;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerSocket;
import com.pelnono.hugou.callback.ChatLongClickCallback;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.param.GoToUserCardInfo;
import com.pelnono.hugou.presenter.activity.MyWebViewActivity;
import com.pelnono.hugou.presenter.activity.UserCardActivity;
import com.pelnono.hugou.presenter.chat.listener.ChatBubbleClickListener;
import com.pelnono.hugou.presenter.chat.listener.PromptViewItemListener;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.ImRemarkUtils;
import com.pelnono.hugou.presenter.chat.utils.MsgSendUtil;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.FileHelper;
import com.pelnono.hugou.utils.FireMsgManager;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.popup.ChatPhoneDialog;
import com.pelnono.hugou.widget.popup.ChatPopupMenu;
import com.pelnono.hugou.widget.ChatMenuHelper;
import com.pelnono.hugou.widget.emotion.GifTextView;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter asks isForViewType whether this delegate handles a message, then inflates
 * getItemViewLayoutId and calls convert for each bind of a recycled holder.
 */
public class ChatLeftItemView implements ItemViewDelegate<ChatMsgTable> {
    /**
     * Multi-select mode. convert reads it while binding, and the link and trends click lambdas
     * read it again at click time, so a change affects visibility only after rows rebind.
     */
    private boolean showSelect;
    /**
     * When this is null the row is read-only: no long-press menu, no avatar click, and the phone
     * dialog is built with its flag set to true.
     */
    private PromptViewItemListener itemListener;
    private ChatBubbleClickListener chatBubbleClickListener;
    /**
     * Last popup menu handed back by ChatMenuHelper through callBackPop, kept so setPopDismiss can
     * close it when its message burns.
     */
    private ChatPopupMenu popChatDialog;
    /**
     * Last dialog opened from a digit link. It is replaced on each new digit-link tap.
     */
    private ChatPhoneDialog popChatPhoneDialog;
    private Handler handler;
    /**
     * Maps a message's unique key to the holder currently bound to that voice message. Each holder
     * is removed from the values before it is put again, so it sits under at most one key.
     */
    private HashMap<String, RecyclerViewHolder> holderHashMap = new HashMap<>();

    /**
     * Id of the message whose long-press menu opened last, set by ChatLongClickCallback. It stays
     * 0 until a menu opens.
     */
    private long longClickMsgId = 0L;

    public ChatLeftItemView(PromptViewItemListener itemListener, ChatBubbleClickListener chatBubbleClickListener) {
        this.itemListener = itemListener;
        this.chatBubbleClickListener = chatBubbleClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_left;
    }

    @Override
    public boolean isForViewType(ChatMsgTable item, int position) {
        // Only messages of type 1 are drawn here, and within them status 4 and message type 101
        // are left to other delegates.
        return item.getType() == 1 && item.getMsgStatus() != 4 && item.getMsgType() != 101;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ChatMsgTable cacheChatMsg, int position) {
        // Branches run in order and several write the same container background, so a later type
        // branch can clear a bubble that an earlier step set.
        int msgType = cacheChatMsg.getMsgType();
        TextView tvCountDown = holder.getView(R.id.tv_count_down);
        GifTextView tvLeftMsg = holder.getView(R.id.gtv_left_msg);
        // Link settings are reapplied on every bind because the view is recycled. The custom regex
        // marks runs of three or more digits: "call 12345" links "12345", while "12" stays plain
        // text.
        tvLeftMsg.addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM);
        tvLeftMsg.setUrlModeColor(ContextCompat.getColor(holder.getActivity(), R.color.color_3296FA));
        tvLeftMsg.setCustomModeColor(ContextCompat.getColor(holder.getActivity(), R.color.color_3296FA));
        tvLeftMsg.setCustomRegex("[0-9]{3,}");
        ImageView imgChatImage = holder.getView(R.id.img_chatImage);
        ImageView imgChatAvatar = holder.getView(R.id.img_chat_avatar);
        TextView tvChatUserName = holder.getView(R.id.tv_chat_user_name);
        RelativeLayout rlContentContainer = holder.getView(R.id.rl_content_container);
        LinearLayout llBusinessCard = holder.getView(R.id.ll_businessCard);
        ImageView imgCardAvatar = holder.getView(R.id.img_card_avatar);
        TextView tvCardName = holder.getView(R.id.tv_card_name);
        LinearLayout llLocation = holder.getView(R.id.ll_location);
        LinearLayout llVoice = holder.getView(R.id.ll_voice);
        LinearLayout llRecommended = holder.getView(R.id.ll_recommended);
        RelativeLayout rlVideo = holder.getView(R.id.rl_video);
        LinearLayout llDeposit = holder.getView(R.id.ll_deposit);
        LinearLayout llRelation = holder.getView(R.id.ll_relation);
        LinearLayout llTransferAccount = holder.getView(R.id.ll_transfer_account);
        LinearLayout llOther = holder.getView(R.id.ll_other);
        LinearLayout llLocationShare = holder.getView(R.id.ll_location_share);
        LinearLayout llTrends = holder.getView(R.id.ll_trends);
        LinearLayout llSyncAccount = holder.getView(R.id.ll_sync_account);
        LinearLayout llBusinessInvite = holder.getView(R.id.ll_businessInvite);
        LinearLayout llCancellation = holder.getView(R.id.ll_cancellation);

        // The burn tip is hidden first on every bind. The image, card, location, voice and video
        // branches show it again only for burn messages that have not been read.
        holder.setVisible(R.id.tv_left_fire_tip,false);

        // Image messages lose the bubble background. A burn image that has been read (isRead 1)
        // shows the real picture, an unread burn image shows only a rounded placeholder with the
        // tip, and a normal image always shows the picture.
        if (msgType == 4) {
            imgChatImage.setVisibility(View.VISIBLE);
            rlContentContainer.setBackground(null);
            if(cacheChatMsg.getIsFire() && cacheChatMsg.getIsRead()==1)
            {
                holder.setImageRoundByChatUrl(imgChatImage.getId(), ImRemarkUtils.getInstance().getImRemark(cacheChatMsg).getFileUrl(),4);
            }else if(cacheChatMsg.getIsFire())
            {
                holder.setImageDrawable(imgChatImage.getId(),holder.getActivity().getDrawable(R.drawable.bg_radius_4));
                holder.setVisible(R.id.tv_left_fire_tip,true);
            }else{
                holder.setImageRoundByChatUrl(imgChatImage.getId(), ImRemarkUtils.getInstance().getImRemark(cacheChatMsg).getFileUrl(),4);
            }

        } else {
            // Every non-image type first gets a bubble: private @-messages use dark text on their
            // own background, and all others use white text on the left bubble. Later type
            // branches may clear this background again.
            if(cacheChatMsg.isAtPrivate())
            {
                tvLeftMsg.setTextColor(ContextCompat.getColor(holder.getActivity(),R.color.color_tv_232328));
                rlContentContainer.setBackground(holder.getActivity().getDrawable(R.drawable.bg_chat_private_message));
            }else
            {
                tvLeftMsg.setTextColor(ContextCompat.getColor(holder.getActivity(),R.color.white));
                rlContentContainer.setBackground(holder.getActivity().getDrawable(R.drawable.bg_chat_left_message));
            }
            imgChatImage.setVisibility(View.GONE);
        }


        if (msgType == 106) {//用户注销
            llCancellation.setVisibility(View.VISIBLE);
            TextView tvCancellationTip = holder.getView(R.id.tv_cancellation_tip);
            TextView tvCancellationText = holder.getView(R.id.tv_cancellation_text);
            tvCancellationTip.setText(cacheChatMsg.getMessage());
            // The explanatory text comes from the remark, so when the remark is null the text view
            // keeps whatever a previous bind left in it.
            if (cacheChatMsg.getRemark() != null) {
                tvCancellationText.setText(cacheChatMsg.getRemark().getRealMessage());
            }
        } else {
            llCancellation.setVisibility(View.GONE);
        }

        if (msgType == 19) {//同步消息
            llSyncAccount.setVisibility(View.VISIBLE);
        } else {
            llSyncAccount.setVisibility(View.GONE);
        }

        // For a burn text message the real text is read from the remark only after it has been
        // read. Before that, the new-message string replaces the content, so the text is never
        // drawn unread.
        if (msgType == 9) {
            tvLeftMsg.setVisibility(View.VISIBLE);

            if(cacheChatMsg.getIsFire() && cacheChatMsg.getIsRead()==1)
            {
                String text = cacheChatMsg.getRemark().getRealMessage();
                tvLeftMsg.setText(text);
                tvLeftMsg.setEmotionText(handler,text,false,24);
            }else
            {
                String fireText = cacheChatMsg.getIsFire() ? holder.getActivity().getString(R.string.new_message):cacheChatMsg.getMessage();
                tvLeftMsg.setText(fireText);
                tvLeftMsg.setEmotionText(handler,fireText,false,24);
            }
            // A long press on the text hides the keyboard through an event, then fires the
            // container's long click, where ChatMenuHelper bound the menu. Returning true consumes
            // the press.
            tvLeftMsg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventBus.getDefault().post(new EventBusManager.ChatHideKeyboard());
                    rlContentContainer.performLongClick();
                    // Returns true after forwarding the press to the container, so the
                    // container's long-click menu runs and no click follows on release.
                    return true;
                }
            });
            // A tap on the text is forwarded to the container, so the same bubble click listener
            // handles text and bubble taps.
            tvLeftMsg.setOnClickListener(v -> rlContentContainer.performClick());

            // Link taps are ignored while select mode is on. URL links open in the in-app web
            // view, and digit links open the phone dialog.
            tvLeftMsg.setAutoLinkOnClickListener((mode, url) -> {
                if (showSelect) {
                    return;
                }
                EventBus.getDefault().post(new EventBusManager.ChatHideKeyboard());
                if (mode.equals(AutoLinkMode.MODE_URL)) {
                    if (url.indexOf("http:")==-1 && url.indexOf("https:")==-1 && url.indexOf("ftp:")==-1){
                        MyWebViewActivity.startActivity("http://" + url,false);
                    }else{
                        MyWebViewActivity.startActivity(url,false);
                    }
                } else if (mode.equals(AutoLinkMode.MODE_CUSTOM)) {
                    // The dialog's boolean is true only when there is no item listener, matching
                    // the read-only case.
                    if (itemListener == null) {
                        popChatPhoneDialog = new ChatPhoneDialog(holder.getActivity(), url, true);
                    } else {
                        popChatPhoneDialog = new ChatPhoneDialog(holder.getActivity(), url, false);
                    }
                    popChatPhoneDialog.show(holder.getActivity().getWindow().getDecorView());
                }
            });

        } else {
            tvLeftMsg.setVisibility(View.GONE);
        }


        // Business-card messages drop the bubble. An unread burn card is made INVISIBLE, so it
        // keeps its space, and the container shows a rounded plain background with the tip.
        if (msgType == 5) {
            rlContentContainer.setBackground(null);
            if(cacheChatMsg.getIsFire() && cacheChatMsg.getIsRead()==0)
            {
                llBusinessCard.setVisibility(View.INVISIBLE);
                holder.setBackgroundRes(R.id.rl_content_container,R.drawable.bg_radius_4);
                holder.setVisible(R.id.tv_left_fire_tip,true);
            }else{
                llBusinessCard.setVisibility(LinearLayout.VISIBLE);
                // An invalid card shows an empty avatar and the generic card label instead of the
                // card's avatar and nickname.
                if (ImRemarkUtils.getInstance().getImRemark(cacheChatMsg).isInvalidCard()) {
                    holder.setUserAvatar(R.id.img_card_avatar, "");
                    tvCardName.setText(R.string.business_card);
                } else {
                    holder.setUserAvatar(R.id.img_card_avatar, ImRemarkUtils.getInstance().getImRemark(cacheChatMsg).getCardAvatar());
                    tvCardName.setText(ImRemarkUtils.getInstance().getImRemark(cacheChatMsg).getCardNickName());
                }
            }

        } else {
            llBusinessCard.setVisibility(LinearLayout.GONE);
        }

        // Business-invite messages fill avatar and title from the remark and always use the same
        // description string.
        if (msgType == 21) {//商务邀约
            rlContentContainer.setBackground(null);
            llBusinessInvite.setVisibility(LinearLayout.VISIBLE);
            ImageView imgBusinessAvatar = holder.getView(R.id.img_business_avatar);
            TextView tvBusinessName = holder.getView(R.id.tv_business_name);
            TextView tvBusinessDesc = holder.getView(R.id.tv_business_desc);
            ImageDisplayUtil.displayRoundGroupAvatar(holder.getActivity(), ImRemarkUtils.getInstance().getImRemark(cacheChatMsg).getPublicImgUrl(), imgBusinessAvatar);
            tvBusinessName.setText(ImRemarkUtils.getInstance().getImRemark(cacheChatMsg).getPublicTitle());
            tvBusinessDesc.setText(holder.getActivity().getString(R.string.business_invite));
        } else {
            llBusinessInvite.setVisibility(LinearLayout.GONE);
        }

        LinearLayout llFile = holder.getView(R.id.ll_file);
        // File messages show the file name, a formatted size and an icon chosen from the remark's
        // file type, MIME type and name.
        if (cacheChatMsg.getMsgType() == 11) {
            rlContentContainer.setBackground(null);
            llFile.setVisibility(View.VISIBLE);
            TextView tvFileName = holder.getView(R.id.tv_fileName);
            TextView tvFileSize = holder.getView(R.id.tv_fileSize);
            ImageView ivFileType = holder.getView(R.id.iv_fileType);
            tvFileName.setText(cacheChatMsg.getRemark().getFileName());
            tvFileSize.setText(FileHelper.formatFileSize(cacheChatMsg.getRemark().getFileSize()));
            ivFileType.setBackgroundResource(FileIconMapper.INSTANCE.getIconForCategory(cacheChatMsg.getRemark().getFileType(), cacheChatMsg.getRemark().getFileMime(), cacheChatMsg.getRemark().getFileName()));
        } else {
            llFile.setVisibility(View.GONE);
        }

        // The icon is reset to the left burn icon on each bind. setIsFireView swaps it for the
        // right icon once a burn message has been read.
        ImageView ivLeftFireTip  = holder.getView(R.id.iv_left_fire_tip);
        ivLeftFireTip.setImageResource(R.drawable.icon_burn_left);

        // These helpers run after the type layout. When the checkbox is shown, setCheckBoxView
        // replaces the text click and link listeners set above with selection toggles.
        setPromptView(holder, rlContentContainer, tvCountDown, ivLeftFireTip, cacheChatMsg, position);
        setIsNeedShowTimeView(holder, cacheChatMsg);
        setCheckBoxView(holder, cacheChatMsg, tvLeftMsg);

        // Group chat (chat type 5): the sender's remark name is used, falling back to the
        // message's sender name. Tapping the avatar opens that sender's card, and a long press
        // posts an AtUserEvent with one contact so the sender can be mentioned.
        if (cacheChatMsg.getChatType() == 5) {
            //群聊
            tvChatUserName.setVisibility(View.VISIBLE);
            String nickName;
            long fromId = cacheChatMsg.getFromId();
            nickName = RemarkManager.getInstance().getRemarkName(fromId);
            if (TextUtils.isEmpty(nickName)) {
                nickName = cacheChatMsg.getFromName();
            }
            tvChatUserName.setText(nickName);
            String groupAvatar = UserInfoCache.getInstance().getAvatar(fromId);
            // Copied into an effectively final local so the click and long-press lambdas can
            // capture it.
            String finalNickName = nickName;
            holder.setGroupAvatar(imgChatAvatar,groupAvatar);
            holder.setOnClickListener(v -> {
                UserCardActivity.startActivity(holder.getActivity(), new GoToUserCardInfo(cacheChatMsg.getFromId(), cacheChatMsg.getFromName(), cacheChatMsg.getFromAvatar(),"",6,true,finalNickName));
            }, new int[]{R.id.img_chat_avatar});
            holder.setOnLongClickListener(R.id.img_chat_avatar, v -> {
                List<ContactEntity> list = new ArrayList<>();
                ContactEntity entity = new ContactEntity();
                entity.setNickName(finalNickName);
                entity.setAvatar(groupAvatar);
                entity.setId(fromId);
                list.add(entity);
                EventBusManager.AtUserEvent atUserEvent = new EventBusManager.AtUserEvent();
                atUserEvent.setUsers(list);
                EventBus.getDefault().post(atUserEvent);
                return true;
            });
        } else {
            // In other chats the avatar and card come from the chat id, not from the sender id.
            String userAvatar = UserInfoCache.getInstance().getAvatar(cacheChatMsg.getChatId());
            holder.setUserAvatar(R.id.img_chat_avatar, userAvatar);
            holder.setOnClickListener(v -> {
                UserCardActivity.startActivity(holder.getActivity(), cacheChatMsg.getChatId(), cacheChatMsg.getName(), userAvatar, "");
            }, new int[]{R.id.img_chat_avatar});
        }
        // In select mode, or with no listener, the text loses its long press and click and the
        // avatar loses its click. This runs after the listeners above were set, so it overrides
        // them.
        if (showSelect || itemListener == null) {
            tvLeftMsg.setOnLongClickListener(null);
            tvLeftMsg.setClickable(false);
            holder.getView(R.id.img_chat_avatar).setOnClickListener(null);
        }


        // Trend-share messages post a GroupNotice carrying the chat id and the dynamic number when
        // tapped, unless select mode is on. A long press is forwarded to the container menu.
        if (cacheChatMsg.getMsgType() == 6) {
            rlContentContainer.setBackground(null);
            llTrends.setVisibility(View.VISIBLE);
            TextView tvTrendsShareUserName = holder.getView(R.id.tv_trends_share_user_name);
            ImageView tvTrendsShareUserAvatar = holder.getView(R.id.tv_trends_share_user_avatar);
            ImageDisplayUtil.displayRoundUserAvatar(holder.getActivity(), cacheChatMsg.getRemark().getCardReferrerAvatar(), tvTrendsShareUserAvatar);
            TextView tvTrendsMessage = holder.getView(R.id.tv_trends_message);
            tvTrendsShareUserName.setText(cacheChatMsg.getRemark().getCardReferrerNickName());
            tvTrendsMessage.setText(cacheChatMsg.getMessage());
            holder.setOnClickListener(v -> {
                if (showSelect) {
                    return;
                }
                EventBusManagerSocket.GroupNotice event = new EventBusManagerSocket.GroupNotice();
                event.setGroupId(cacheChatMsg.getChatId());
                event.setShow(false);
                event.setDynamicNo(cacheChatMsg.getRemark().getDynamicNo());
                EventBus.getDefault().post(event);
                Logger.debug("goNotice");
            }, new int[]{R.id.ll_trends});
            holder.setOnLongClickListener(R.id.ll_trends, new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    rlContentContainer.performLongClick();
                    return true;
                }
            });
        } else {
            llTrends.setVisibility(View.GONE);
        }

        // Location messages hide their panel while unread and burning, as cards do. Otherwise they
        // show the location name and address from the remark.
        if (cacheChatMsg.getMsgType() == 1) {
            rlContentContainer.setBackground(null);
            if(cacheChatMsg.getIsFire() && cacheChatMsg.getIsRead()==0)
            {
                llLocation.setVisibility(LinearLayout.INVISIBLE);
                holder.setBackgroundRes(R.id.rl_content_container,R.drawable.bg_radius_4);
                holder.setVisible(R.id.tv_left_fire_tip,true);
            }else{
                llLocation.setVisibility(LinearLayout.VISIBLE);
                TextView tvLocationTitle = holder.getView(R.id.tv_location_title);
                TextView tvLocationDesc = holder.getView(R.id.tv_location_desc);
                tvLocationTitle.setText(cacheChatMsg.getRemark().getLocationName());
                tvLocationDesc.setText(cacheChatMsg.getRemark().getAddress());
            }

        } else {
            llLocation.setVisibility(LinearLayout.GONE);
        }

        // Location-share rows only show their panel. setPromptView also skips the long-press menu
        // for this type.
        if (cacheChatMsg.getMsgType() == 12) {
            rlContentContainer.setBackground(null);
            llLocationShare.setVisibility(LinearLayout.VISIBLE);
        } else {
            llLocationShare.setVisibility(LinearLayout.GONE);
        }

        // The unread dot is hidden by default and shown again only for voice messages.
        TextView tvVoiceUnread = holder.getView(R.id.tv_voice_unread);
        tvVoiceUnread.setVisibility(View.GONE);
        // A recycled holder may still be mapped to the key of the message it showed before.
        // Removing it by value keeps getHolder from returning a row that now shows something else.
        holderHashMap.values().remove(holder);
        if (cacheChatMsg.getMsgType() == 3) {
            if (holderHashMap.get(cacheChatMsg.getUniqueKey()) != null) {
                holderHashMap.remove(cacheChatMsg.getUniqueKey());
            }
            // The current voice holder is registered under its key, then an event is posted so
            // code that keeps holders can fetch the fresh one through getHolder.
            holderHashMap.put(cacheChatMsg.getUniqueKey(), holder);
            EventBus.getDefault().post(new EventBusManager.UpdateChatHolderEvent());

            rlContentContainer.setBackground(null);
            if(cacheChatMsg.getIsFire() && cacheChatMsg.getIsRead()==0)
            {
                llVoice.setVisibility(LinearLayout.INVISIBLE);
                holder.setBackgroundRes(R.id.rl_content_container,R.drawable.bg_radius_4);
                holder.setVisible(R.id.tv_left_fire_tip,true);
            }else{
                llVoice.setVisibility(LinearLayout.VISIBLE);
                TextView tvSeconds = holder.getView(R.id.tv_seconds);
                TextView tvSecondsPlay = holder.getView(R.id.tv_seconds_play);
                // The played position starts at zero on every bind, and the total length is
                // formatted from the remark's duration.
                tvSecondsPlay.setText(AppContextHolder.getInstance().formatDuration(0L));
                tvSeconds.setText(AppContextHolder.getInstance().formatDuration(cacheChatMsg.getRemark().getDuration()));
            }
            // The dot depends only on isRead, so an unread burn voice message shows both the tip
            // and the dot.
            tvVoiceUnread.setVisibility(cacheChatMsg.getIsRead() == 0 ? View.VISIBLE : View.GONE);
        } else {
            llVoice.setVisibility(LinearLayout.GONE);
        }

        if (cacheChatMsg.getMsgType() == 2) {
            rlContentContainer.setBackground(null);
            rlVideo.setVisibility(View.VISIBLE);
            ImageView imgVideo = holder.getView(R.id.img_video);
            holder.setVisible(R.id.iv_video_play,true);
            // The thumbnail URL is the media base from AppConfig plus the remark's file id.
            String skyDriveUrl = AppConfig.getSkyDriveMediaIp() + cacheChatMsg.getRemark().getFileId();
            // Video follows the image rule: a read burn video or a normal video shows the
            // thumbnail, while an unread burn video shows a placeholder with no play icon.
            if(cacheChatMsg.getIsFire() && cacheChatMsg.getIsRead()==1) {
                ImageDisplayUtil.displayTrendsThumb(holder.getActivity(), skyDriveUrl, imgVideo, R.drawable.pictureselector_image_placeholder, R.drawable.pictureselector_image_placeholder);
            }else if(cacheChatMsg.getIsFire())
            {
                holder.setImageDrawable(imgVideo.getId(),holder.getActivity().getDrawable(R.drawable.bg_radius_4));
                holder.setVisible(R.id.tv_left_fire_tip,true);
                holder.setVisible(R.id.iv_video_play,false);
            }else{
                ImageDisplayUtil.displayTrendsThumb(holder.getActivity(), skyDriveUrl, imgVideo, R.drawable.pictureselector_image_placeholder, R.drawable.pictureselector_image_placeholder);
            }

        } else {
            rlVideo.setVisibility(LinearLayout.GONE);
        }


        // Types 15 and 16 share one panel. Type 15 shows the message text as content, type 16 uses
        // fixed strings, and neither clears the bubble background.
        if (cacheChatMsg.getMsgType() == 15||cacheChatMsg.getMsgType() == 16) {
            TextView tvRecommendTop = holder.getView(R.id.tx_recommend_top);
            TextView tvRecommendTitle = holder.getView(R.id.tx_recommend_title);
            TextView tvRecommendContent = holder.getView(R.id.tx_recommend_content);
            ImageView imgRecommendPic = holder.getView(R.id.img_recommend_pic);
            if(cacheChatMsg.getMsgType() == 15)
            {
                tvRecommendTop.setText(holder.getActivity().getString(R.string.im_type_recommend));
                tvRecommendTitle.setText(holder.getActivity().getString(R.string.im_type_recommend2));
                tvRecommendContent.setText(cacheChatMsg.getMessage());
            }else
            {
                tvRecommendTop.setText(holder.getActivity().getString(R.string.im_type_recommend_invated));
                tvRecommendTitle.setText(holder.getActivity().getString(R.string.im_type_recommend_invated2));
                tvRecommendContent.setText(holder.getActivity().getString(R.string.im_type_recommend_invated_content));
            }
            llRecommended.setVisibility(LinearLayout.VISIBLE);
        } else {
            llRecommended.setVisibility(LinearLayout.GONE);
        }

        if (cacheChatMsg.getMsgType() == 13) {
            rlContentContainer.setBackground(null);
            llDeposit.setVisibility(LinearLayout.VISIBLE);
        } else {
            llDeposit.setVisibility(LinearLayout.GONE);
        }

        if (cacheChatMsg.getMsgType() == 14) {
            rlContentContainer.setBackground(null);
            llRelation.setVisibility(LinearLayout.VISIBLE);
        } else {
            llRelation.setVisibility(LinearLayout.GONE);
        }

        if (cacheChatMsg.getMsgType() == 18) {
            //转账
            rlContentContainer.setBackground(null);
            llTransferAccount.setVisibility(LinearLayout.VISIBLE);
        } else {
            llTransferAccount.setVisibility(LinearLayout.GONE);
        }

        // Any type that ChatMsgBuilder counts as "other" gets a fallback panel that shows the raw
        // type number.
        if (ChatMsgBuilder.getInstance().isOtherMsgType(cacheChatMsg.getMsgType())) {
            //其他类型
            rlContentContainer.setBackground(null);
            llOther.setVisibility(View.VISIBLE);
            TextView tvOther = holder.getView(R.id.tv_other);
            tvOther.setText(String.valueOf(cacheChatMsg.getMsgType()));
        } else {
            llOther.setVisibility(View.GONE);
        }
        if (showSelect) {
            imgChatAvatar.setOnClickListener(null);
        }
        // Clickability is set on every bind, so leaving select mode restores avatar taps once the
        // row rebinds.
        imgChatAvatar.setClickable(!showSelect);
    }

    /**
     * Binds the bubble click, the burn state and the long-press menu. The menu is bound only when
     * a listener exists, select mode is off and the type is not 12. Otherwise the long-click
     * listener is removed.
     */
    private void setPromptView(RecyclerViewHolder holder, RelativeLayout rlContentContainer, TextView tvCountDown, ImageView ivLeftFireTip, ChatMsgTable cacheChatMsg, final int position) {
        setOnClickFn(holder, rlContentContainer, cacheChatMsg);

        if (cacheChatMsg.getIsFire()) {
            setIsFireView(holder, tvCountDown, ivLeftFireTip, cacheChatMsg);
        } else {
            ivLeftFireTip.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.GONE);
        }
        // A new helper is made on each bind, and it attaches the menu to this container.
        ChatMenuHelper chatMenuHelper = new ChatMenuHelper(holder.getActivity());
        if (itemListener != null && !showSelect && cacheChatMsg.getMsgType() != 12) {
            chatMenuHelper.bindLongClickMenu(rlContentContainer, cacheChatMsg,
                    (menuId) -> {
                        if (itemListener == null) {
                            return;
                        }
                        switch (menuId) {
                            case 2:
                                //转发
                                itemListener.froward(cacheChatMsg);
                                break;
                            case 3:
                                //复制
                                ClipboardManager clip = (ClipboardManager) holder.getActivity().getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                                clip.setText(cacheChatMsg.getMessage());
                                break;

                            case 4:
                                //收藏
                                Logger.debug("StoreDataUtil");

                                break;
                            case 5:
                                //多选
                                itemListener.multiSelect();
                                break;
                            case 10:
                                //删除
                                itemListener.delMsg(cacheChatMsg, position);
                                break;
                            default:
                                Logger.warn("click undefined menu");
                                break;
                        }

                    }, new ChatLongClickCallback() {
                        // Records which message's menu is open, so setPopDismiss closes it only
                        // when that message burns.
                        @Override
                        public void callBack(long id) {
                            longClickMsgId = id;
                        }

                        @Override
                        public void callBackPop(ChatPopupMenu pop) {
                            popChatDialog = pop;
                        }
                    });
        } else {
            rlContentContainer.setOnLongClickListener(null);
        }
        // Both flags follow select mode, so the container ignores taps and long presses while
        // selecting.
        rlContentContainer.setClickable(!showSelect);
        rlContentContainer.setLongClickable(!showSelect);
    }

    /**
     * A read burn message shows the countdown and the right-hand icon, blocks screenshots for the
     * activity, and starts a countdown in FireMsgManager. An unread one shows only the icon and
     * clears the countdown text.
     */
    private void setIsFireView(RecyclerViewHolder holder, TextView tvCountDown, ImageView ivLeftFireTip, ChatMsgTable cacheChatMsg) {
        ivLeftFireTip.setVisibility(View.VISIBLE);
        if (cacheChatMsg.getIsRead() == 1) {
            tvCountDown.setVisibility(View.VISIBLE);
            ivLeftFireTip.setImageResource(R.drawable.icon_burn_right);

            int msgType = cacheChatMsg.getMsgType();
            AppContextHolder.getInstance().setScreenshotAllowed(holder.getActivity(), false);

            FireMsgManager.getInstance().startCountdown(cacheChatMsg, new FireMsgManager.FireCountdownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    //倒计时
                    if (msgType == 9 ||
                            msgType == 4 ||
                            msgType == 5) {
                        // The tick value is shown as passed by the manager, converted with string
                        // concatenation, and only for text, image and card messages. Other burn
                        // types keep a blank countdown view.
                        tvCountDown.setText(millisUntilFinished + "");
                    }

                }

                @Override
                public void onFinish(ChatMsgTable chatMsgTable) {
                    //倒计时结束
                    setFireFinish(chatMsgTable, cacheChatMsg, tvCountDown, holder);
                }
            });


        } else {
            ivLeftFireTip.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.GONE);
            tvCountDown.setText("");
        }
    }

    /**
     * Cleanup runs only when the finished message has the same id as the bound one. The screenshot
     * rule then works as follows: no countdowns left allows screenshots. One countdown allows them
     * only when getCountdown(0L) is null. Two or more keep them blocked. Any exception allows
     * them.
     */
    protected void setFireFinish(ChatMsgTable chatMsgTable, ChatMsgTable cacheChatMsg, TextView tvCountDown, RecyclerViewHolder holder) {
        if (cacheChatMsg.getId() == chatMsgTable.getId()) {
            tvCountDown.setVisibility(View.GONE);
            tvCountDown.setText("");
            if (itemListener != null) {
                itemListener.delFireMsg(chatMsgTable);
            }
            setPopDismiss(chatMsgTable);
        }
        try {
            if (FireMsgManager.getInstance().getCountdownCount() > 0) {
                // For example, a count of 1 with no entry under key 0L gives true, a count of 1
                // with such an entry gives false, and a count of 3 gives false.
                boolean isLast = FireMsgManager.getInstance().getCountdownCount() < 2 ? (FireMsgManager.getInstance().getCountdown(0L) == null ? true : false) : false;
                AppContextHolder.getInstance().setScreenshotAllowed(holder.getActivity(), isLast);
            } else {
                AppContextHolder.getInstance().setScreenshotAllowed(holder.getActivity(), true);
            }
        } catch (Exception e) {
            AppContextHolder.getInstance().setScreenshotAllowed(holder.getActivity(), true);
        }
    }

    /**
     * In select mode the container has no click listener. Otherwise a tap reaches the bubble
     * listener only when ClickUtils accepts it as a valid click, which filters repeated taps.
     */
    private void setOnClickFn(RecyclerViewHolder holder, RelativeLayout rlContentContainer, ChatMsgTable cacheChatMsg) {
        if (!showSelect) {
            rlContentContainer.setOnClickListener(view -> {
                // onNoDoubleClick
                if (chatBubbleClickListener != null && ClickUtils.isValidClick(rlContentContainer)) {
                    chatBubbleClickListener.onBubbleClick(cacheChatMsg, holder);
                }
            });
        } else {
            rlContentContainer.setOnClickListener(null);
        }
    }

    /**
     * 显示消息时间
     *
     * @param cacheChatMsg 消息体
     */
    private void setIsNeedShowTimeView(RecyclerViewHolder holder, ChatMsgTable cacheChatMsg) {
        // The time label shows only when the message is flagged to display it, and the time is
        // formatted by TimeManager.
        TextView tvChatTime = holder.getView(R.id.tv_chat_time);
        if (cacheChatMsg.isTimeVisible()) {
            String time = TimeManager.getInstance().formatTime(cacheChatMsg.getTime());
            tvChatTime.setText(time);
            tvChatTime.setVisibility(View.VISIBLE);
        } else {
            tvChatTime.setVisibility(View.GONE);
        }
    }

    /**
     * 多选消息
     *
     * @param holder
     * @param cacheChatMsg
     * @param tvLeftMsg
     */
    private void setCheckBoxView(RecyclerViewHolder holder, ChatMsgTable cacheChatMsg, GifTextView tvLeftMsg) {
        // The checkbox never takes touches itself: taps on the whole row, the text and its links
        // toggle it through setCheckFun instead.
        CheckBox cbLeftSelect = holder.getView(R.id.cb_left_select);
        cbLeftSelect.setEnabled(false);
        cbLeftSelect.setClickable(false);
        LinearLayout llChatItem = holder.getView(R.id.ll_chat_item);
        holder.setVisible(R.id.cb_left_select, getIsSetSelect(cacheChatMsg));
        boolean isChecked = cacheChatMsg.isCheck();
        // The branch keys on the visibility that setVisible just applied from getIsSetSelect.
        if (cbLeftSelect.getVisibility() == View.VISIBLE) {
            cbLeftSelect.setChecked(isChecked);
            holder.setOnClickListener(v -> {
                setCheckFun(cbLeftSelect, cacheChatMsg, llChatItem);
            }, holder.getConvertView());
            tvLeftMsg.setOnClickListener(view -> {
                setCheckFun(cbLeftSelect, cacheChatMsg, llChatItem);
            });

            tvLeftMsg.setAutoLinkOnClickListener((mode, text) -> {
                setCheckFun(cbLeftSelect, cacheChatMsg, llChatItem);
            });
            // The row highlight follows the stored check state, so a recycled row shows the right
            // color.
            llChatItem.setBackgroundResource(isChecked ? R.color.color_blue_006_50 : R.color.transparent);
        } else {
            // Outside selection the row's click is cleared, the box unchecked and the highlight
            // removed, so no state leaks from the previous message.
            holder.getConvertView().setOnClickListener(null);
            holder.getConvertView().setClickable(false);
            cbLeftSelect.setChecked(false);
            llChatItem.setBackgroundResource(R.color.transparent);

        }
    }

    /**
     * A message can be selected only in select mode, when it is not a burn message, when its type
     * is not 3, 6, 13, 14, 18, 19, 20 or 21, and when MsgSendUtil does not hide it.
     */
    private boolean getIsSetSelect(ChatMsgTable cacheChatMsg) {
        return showSelect &&
                !cacheChatMsg.getIsFire() &&
                cacheChatMsg.getMsgType() != 6 &&
                cacheChatMsg.getMsgType() != 3 &&
                cacheChatMsg.getMsgType() != 13 &&
                cacheChatMsg.getMsgType() != 14 &&
                cacheChatMsg.getMsgType() != 18 &&
                cacheChatMsg.getMsgType() != 19 &&
                cacheChatMsg.getMsgType() != 21 && cacheChatMsg.getMsgType() != 20 &&
                !MsgSendUtil.getInstance().isHideMsgForSet(cacheChatMsg);
    }

    /**
     * Flips the state read from the checkbox, writes it to the message, reports it to the listener
     * if one exists, and recolors the row to match.
     */
    private void setCheckFun(CheckBox cbLeftSelect, ChatMsgTable cacheChatMsg, View view) {
        boolean isChecked = !cbLeftSelect.isChecked();
        cbLeftSelect.setChecked(isChecked);
        cacheChatMsg.setCheck(isChecked);
        //返回选中的数据进行控制
        if (itemListener != null) {
            itemListener.checkMsg(cacheChatMsg, isChecked);
        }
        view.setBackgroundResource(isChecked ? R.color.color_blue_006_50 : R.color.transparent);
    }


    /**
     * Only stores the flag, so rows keep their current state until the adapter rebinds them.
     */
    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }


    /**
     * The popup menu is closed only if it was opened for this message. The phone dialog is closed
     * on every call, whichever message it came from.
     */
    public void setPopDismiss(ChatMsgTable cacheChatMsg) {
        if (cacheChatMsg.getId() == longClickMsgId) {
            if (null != popChatDialog) {
                popChatDialog.dismiss();
            }
        }
        if (null != popChatPhoneDialog) {
            popChatPhoneDialog.dismiss();
        }
    }

    /**
     * Returns the holder only for a voice message currently bound by convert. For any other key it
     * returns null.
     */
    public RecyclerViewHolder getHolder(String uniqueKey) {
        return holderHashMap.get(uniqueKey);
    }
}
