/*
 * Runs the chat screen's input box, attachment menus and location sharing on top of the base
 * delegate. init stores the peer or group identity, and the text watchers, menu handlers and send
 * path all read those fields afterwards. Typed text goes through AtEditText, whose at-list entries
 * send scans to build an ImRemarkModel before MsgSendUtil sends it, unless RemarkManager marks the
 * peer as blacklisted. Menu and panel choices lead to permission requests and activities started
 * for result with request codes 42, 37, 7, 188 and 1315. Location sharing checks MapShareDao to
 * open, create or join a shared map, then persists the server's share list and shows the join
 * banner; single chats also push typing state over the Netty socket, throttled by time.
 */
package com.pelnono.hugou.presenter.chat.delegate;

import com.pelnono.base.util.AppInfoUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;
import com.pelnono.http.entity.CommonEntityList;
import com.pelnono.http.impl.api.ImApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.picker.AlbumPickerLauncher;
import com.pelnono.hugou.base.HgApp;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.LocationCallback;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.im.model.ImMapShareContent;
import com.pelnono.hugou.model.ImState;
import com.pelnono.hugou.model.ImStateContent;
import com.pelnono.hugou.model.ImUser;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.imbase.model.entity.AtUserEntity;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ImRemarkModel;
import com.pelnono.hugou.model.entity.ImSoureModel;
import com.pelnono.imbase.model.param.AddShareMapParam;
import com.pelnono.hugou.presenter.activity.CameraActivity;
import com.pelnono.hugou.presenter.activity.GroupDisableSendMsgActivity;
import com.pelnono.hugou.presenter.activity.GroupInfoActivity;
import com.pelnono.hugou.presenter.activity.MapLocationActivity;
import com.pelnono.hugou.presenter.activity.MapShareFinishActivity;
import com.pelnono.hugou.presenter.activity.MapShareLocationActivity;
import com.pelnono.hugou.presenter.activity.SelectAtUserActivity;
import com.pelnono.hugou.presenter.activity.SelectSendCardActivity;
import com.pelnono.hugou.presenter.chat.dao.ChatMsgDao;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.chat.utils.MsgSendUtil;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.socket.utils.SocketUtils;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.ChatMsgBuilder;
import com.pelnono.hugou.utils.ChatInputManager;
import com.pelnono.hugou.utils.AppContextUtils;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.LocationUtils;
import com.pelnono.hugou.utils.PinyinUtils;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.widget.AtEditText;
import com.pelnono.hugou.widget.dialog.TipDialog;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ChatNoticeDialog;
import com.pelnono.imbase.group.GroupMemberManager;
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel;
import com.pelnono.imbase.widget.emotion.EmotionUtils;

import kotlin.Unit;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 聊天delegate base 基础处理(基础UI处理  所有对话)
 * 分UI处理与 逻辑处理
 */
public class ChatActDelegateBase extends BaseChatActDelegateBase {
    private String name;//聊天对象名称
    private String avatar;//聊天对象图片
    /**
     * Peer user id or group id, depending on chatType; it is also used as the MapShareDao key and
     * as the group id sent when joining a shared map.
     */
    private long chatId;//聊天对象ID
    /**
     * Compared against 5 for the group-only paths (group lookup, '@' picker, muted checks) and
     * against 2 for typing state and for creating, rather than joining, a shared map.
     */
    private int chatType;//聊天类型
    /**
     * Toggled only by setFire. While true, send replaces the visible text with the new_message
     * string, and menu id 56 (file) does nothing.
     */
    private boolean isFireMsg; // 是否已经阅后即焚
    private boolean isMuilSelectOpreate = false;
    private String cameraPath;
    /**
     * Reset to false every time the album picker opens; only isOrigin() reads it here.
     */
    private boolean isOrigin = false; //是否显示原图

    /**
     * Gates opening the '@' picker from the text watcher. setChatReEditListener assigns it and
     * then forces it back to true.
     */
    private boolean isShowAt = true; //是否显示@

    /**
     * Set while send scans the at list and reset after a successful send; the blacklist branch
     * returns before that reset.
     */
    private boolean isAtAll = false; // 是否At所有人
    private static final String MASK_STR = "@";
    protected TextView mRlJoinMapShared;
    /**
     * Set true by creatMapShare and setApiSuccessFn. handlerShare checks it before re-showing the
     * join-shared banner.
     */
    private boolean isMyMapSharing = false;
    /**
     * Assigned from box in addTextChangedListener and setChatReEditListener. setNewText,
     * atPrivate, getEtMsgText and getAtList use it without a null check, so one of those two must
     * run first.
     */
    private AtEditText mEtMsg;
    private ImSoureModel myCurrentUser;
    /**
     * Only dismissed and nulled in this class, through setPopChatNoticeDialogDismiss.
     */
    private ChatNoticeDialog popChatNoticeDialog;
    /************
     * 企业号
     *****************/
    private boolean isBusiness;//是否是企业号
    /**
     * Loaded in init for group chats, re-read in goSelectAt and replaced by setGroupInfo. Menu ids
     * 155 and 156 and isMySelf dereference it.
     */
    private GroupTable groupTable;
    /**
     * Prompt that sends the user to system location settings; created once in initWidget and shown
     * by setConfirmDialogShow.
     */
    private TipDialog dialog;

    /**
     * Calls super first so the base views exist, then looks up the join-shared banner and builds
     * the location-settings dialog.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        mRlJoinMapShared = get(R.id.tv_join_map_shared);

        dialog = new TipDialog(getActivity());
        dialog.setTitle(R.string.pop_title_normal);
        dialog.setMessage(R.string.loaction_tip);
        dialog.setConfirmCallback(new ConfirmCallback() {
            @Override
            public void callBack() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Request code 1315 lets the hosting activity's result handler recognise the
                // return from location settings.
                getActivity().startActivityForResult(intent, 1315);
            }
        });
    }

    @Override
    public void initValue() {
        super.initValue();
        ArrayList<String> faceList = new ArrayList<>();
        // The emotion box receives an empty list as its face data.
        box.setFaceData(faceList);
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        box.hideKeyboard(getActivity());
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        box.showKeyBoard(getActivity());
    }

    /**
     * 表情面板显示时将其收起
     *
     * @return 是否收起了表情面板
     */
    public boolean isShowLayout() {
        if (box.isShowEmotion()) {
            box.hideLayout(false);
            return true;
        } else
            return false;
    }

    /**
     * 是否显示添加好友按钮
     *
     * @param bl
     */
    public void setAddFriendVisiable(boolean bl) {
        // The flag is inverted: true hides the add-friend button and false shows it.
        mRlDddFriend.setVisibility(bl ? View.GONE : View.VISIBLE);
    }


    public void setUnReadContent(int unReadCount) {
        setUnReadVisible(true);
        // Counts above 99 are capped, e.g. 120 shows "99+" and 7 shows "7", followed by the text
        // of the numeric string resource.
        String countUnRead = unReadCount > 99 ? "99+" : "" + unReadCount;
        mTvUnReadNum.setText(countUnRead + getString(2131756434));
    }

    /**
     * 设置@消息数量
     *
     * @param count @消息数量
     */
    public void setAtUnReadContent(int count) {
        // The label is made visible first; a count of 3 uses the formatted log_tip_at_num string,
        // 1 uses at_message, and 0 or less hides the label again.
        setAtUnReadVisible(true);
        if (count > 1) {
            mTvAtUnreadNum.setText(getActivity().getString(R.string.log_tip_at_num, count));
        } else if (count == 1) {
            mTvAtUnreadNum.setText(R.string.at_message);
        } else {
            setAtUnReadVisible(false);
        }
    }

    /**
     * 控制未读消息数显示
     *
     * @param visible
     */
    public void setUnReadVisible(boolean visible) {
        setViewGoneOrVisible(visible, mTvUnReadNum);
    }

    public void setAtUnReadVisible(boolean visible) {
        setViewGoneOrVisible(visible, mTvAtUnreadNum);
    }

    /**
     * 重新编辑回显设置
     *
     * @param content
     */
    public void setChatReEditListener(String content, boolean isShowAt, List<AtUserEntity> select, String dynamicNo) {
        this.isShowAt = isShowAt;
        mEtMsg = box.getEditTextBox();
        SpannableString spannableString = EmotionUtils.INSTANCE.getEmotionContent(getActivity(), mEtMsg, content);

        mEtMsg.setText(spannableString);
        mEtMsg.setSelection(content.length());
        mEtMsg.setFocusable(true);
        mEtMsg.setFocusableInTouchMode(true);
        mEtMsg.requestFocus();

        // A null selection becomes an empty list, so setAtList never receives null and the replay
        // block below is skipped.
        if (select == null) {
            select = new ArrayList<>();
        }
        mEtMsg.setAtList(select);
        InputMethodManager imm = (InputMethodManager) HgApp.mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtMsg, 0);
        // Overrides the isShowAt argument stored above, so after this call the '@' watcher can
        // open the picker again.
        this.isShowAt = true;
        if (!select.isEmpty()) {
            List<ContactEntity> contacts = new ArrayList<>();
            for (AtUserEntity at : select) {
                ContactEntity contactEntity = new ContactEntity();
                contactEntity.setId(at.getUserId());
                contactEntity.setUserId(at.getUserId());
                contactEntity.setNickName(at.getNickName());
                contacts.add(contactEntity);
                // An entry with id -102 plus a non-empty dynamicNo restores that number, which
                // makes the next send use message type 6.
                if (contactEntity.getUserId() == -102 && !TextUtils.isEmpty(dynamicNo)) {
                    this.dynamicNo = dynamicNo;
                }
            }
            // The 300 ms delay runs the replay after the focus and keyboard requests above; the
            // Handler is bound to the calling thread's looper.
            new Handler().postDelayed(() -> setSelectAtUserBack(contacts, false), 300);
        }
    }

    /**
     * ime输入框
     */
    @Override
    public void addTextChangedListener() {
        mEtMsg = box.getEditTextBox();

        mEtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only group chats react, and only when exactly one character was inserted. The
                // check reads the last character of the whole text, so typing "@" at the end opens
                // the picker, while pasting "@@" (count 2) or typing "@" in the middle does not.
                if (chatType == 5 && count == 1) {
                    char letter = s.charAt(s.length() - 1);
                    if (letter == '@' && before < 1 && ChatActDelegateBase.this.isShowAt) {
                        goSelectAt(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // flag comes from the base class and guards against re-entry while this handler
                // modifies the Editable below.
                if (flag)
                    return;
                flag = true;

                // Clearing the input dismisses any open chat notice popup.
                if (s.length() < 1) {
                    ChatActDelegateBase.this.setPopChatNoticeDialogDismiss();
                }

                SpannableString msgText = EmotionUtils.INSTANCE.getEmotionContent(getActivity(), mEtMsg, mEtMsg.getText().toString());
                // Rebuilds the emotion spans from the current text and attaches the result as a
                // span over the range 0 to its own length.
                s.setSpan(msgText, 0, msgText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // 发送输入状态
                if (chatType == 2) {
                    setSendInputTask(s.length() > 0);
                }
                flag = false;
            }
        });

        // Any state change reported by AtEditText dismisses the notice popup. The '@' key itself
        // is handled in onTextChanged, which is why onAtCharacterInput is empty.
        mEtMsg.setOnAtInputListener(new AtEditText.OnAtInputListener() {
            @Override
            public void onSetState(int state) {
                ChatActDelegateBase.this.setPopChatNoticeDialogDismiss();
            }

            @Override
            public void onAtCharacterInput() {
            }
        });
    }

    /**
     * Must run before the other methods because they read these fields. For chatType 5 it also
     * loads the GroupTable row for chatId from the database.
     */
    public void init(Activity activity, ImSoureModel user, long chatId, String avatar, String name, int chatType) {
        mContext = activity;
        this.chatId = chatId;
        this.myCurrentUser = user;
        this.avatar = avatar;
        this.chatType = chatType;
        this.name = name;
        if (chatType == 5) {
            groupTable = DbManager.getInstance().getQueryById(GroupTable.class, chatId);
        }
    }

    /**
     * 发送聊天
     *
     * @param etMsg
     */
    @Override
    public void send(String etMsg) {
        int msgType = 9;
        ImRemarkModel imRemarkModel = new ImRemarkModel();
        imRemarkModel.setRealMessage(etMsg);
        boolean isSelectAt = false; // 是否at私聊
        if (mEtMsg != null && !mEtMsg.getAtList().isEmpty()) {
            List<AtUserEntity> list = new ArrayList<>();

            for (AtUserEntity entity : mEtMsg.getAtList()) {
                // This check is separate from the chain below, so a -100 entry sets isAtAll and
                // still falls into the else branch, landing in the id list.
                if (entity.getUserId() == -100) {
                    isAtAll = true;
                }
                if (entity.getUserId() == -102) {
                    if (!TextUtils.isEmpty(dynamicNo)) {
                        msgType = 6;
                        imRemarkModel.setDynamicNo(dynamicNo);
                        imRemarkModel.setCardReferrerUserId(myCurrentUser.getKey());
                        imRemarkModel.setCardReferrerNickName(myCurrentUser.getName());
                        imRemarkModel.setCardReferrerAvatar(myCurrentUser.getAvatar());
                        // The result depends on order: a -101 entry later in the list can still
                        // set isSelectAt to true.
                        isSelectAt = false;
                    }
                } else if (entity.getUserId() == -101 && etMsg.startsWith(getString(R.string.select_privacy_at))) {
                    isSelectAt = true;
                    isAtAll = false;
                } else {
                    list.add(entity);
                }
            }

            imRemarkModel.setAtAll(isAtAll);
            // Gson serialises the de-duplicated set as a JSON array. Entries with id -102 are
            // never part of it.
            imRemarkModel.setAtUserIds(new Gson().toJson(getDuplicatesList(list)));
        }

        // The placeholder replaces only the visible text; the real text was already stored in
        // imRemarkModel at the top of the method.
        if (isFireMsg) {
            etMsg = getString(R.string.new_message);
        }
        // Blacklisted peers get nothing sent. A local tip message is saved instead, with an id
        // made by joining chatId and the current time as strings, e.g. chatId 123 and time 456
        // give "123456". The early return skips clearing the at list and the resets below.
        if (RemarkManager.getInstance().isBlack(chatId)) {
            long localId = TimeManager.getInstance().currentTime();
            String msgIdTemp = String.valueOf(localId);
            msgIdTemp = chatId + msgIdTemp;
            ChatMsgBuilder.getInstance().saveTipMessage(avatar, name, 2, chatId,
                    msgIdTemp, localId, HgApp.mContext.getString(R.string.whoblack_tip),
                    0, 101, myCurrentUser.getKey(), 0, false);
            return;
        }


        MsgSendUtil.getInstance().sendToImActionNew(chatId, myCurrentUser, name, avatar, chatType, msgType,
                etMsg, imRemarkModel, isFireMsg, isSelectAt);
        // Clearing the mentions and resetting isAtAll and dynamicNo keeps one message's mention
        // state from carrying into the next.
        clearAtList();


        setPopChatNoticeDialogDismiss();
        isAtAll = false;
        dynamicNo = "";
        smoothTo();
    }

    /**
     * The base class handles the id first; the ids below then add this class's behaviour. Unknown
     * ids fall through with no effect.
     */
    @Override
    public void chooseMenu(int resourceId) {
        super.chooseMenu(resourceId);
        switch (resourceId) {
            case 50:
                video();
                break;
            case 55:
                // Enterprise accounts cannot send contact cards.
                if (!isBusiness) {
                    SelectSendCardActivity.startActivity(mContext, 0, 9);
                }
                break;
            case 57:
                setFire();
                break;
            case 150: {
                Logger.log("notice");
                break;
            }
            case 151: {
                goSelectAt(false);
                break;
            }
            case 154: {
                Logger.log("msg_log");
                break;
            }
            case 155: {
                // group operate
                if (userInfo.getUserCertified() == 0) {
                    GroupMemberManager.Companion.getInstance().showCertificationDialog(getActivity());
                    return;
                }

                // Non-upgraded groups get the upgrade dialog. Its success callback sets the local
                // row's type to 1, so the next tap opens the disabled-send list directly.
                if (groupTable.getType() != 1) {
                    GroupMemberManager.Companion.getInstance().showUpgradeDialog(getActivity(), chatId, new GroupUpdateInfoViewModel(), () -> {
                        groupTable.setType(1);
                        return Unit.INSTANCE;
                    });
                    return;
                }

                // to disabled send msg list
                GroupDisableSendMsgActivity.startActivity(getActivity(), groupTable);
            }
            // This break sits outside the braces but still ends case 155.
            break;
            case 156: {
                GroupInfoActivity.startActivity(getActivity(), groupTable.getId());
                break;
            }
            case 53:
                // location
                location();
                break;
            case 56:// File
                // File sending is blocked while burn-after-reading mode is on.
                if (isFireMsg == true) {
                    return;
                }
                extendFile();
                break;
            case 51://phone
                pictureSelector();
                break;
        }
    }


    /**
     * location
     */
    private void location() {
        PermissionUtils.permission(AppContextUtils.getLocationPermissions()).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                if (!LocationUtils.getInstance().isLocationEnabled(getActivity())) {
                    // open tip
                    ChatActDelegateBase.this.setConfirmDialogShow();
                    return;
                }

                // show bottom
                List<BottomActionItemModel> list = new ArrayList<>();
                // Action ids 1 (send a location) and 2 (share live location) are the values
                // doLocationCallback switches on.
                list.add(new BottomActionItemModel(getString(R.string.chat_menu_common_location_send), 1));
                list.add(new BottomActionItemModel(getString(R.string.chat_menu_common_location_share), 2));
                BottomActionDialog dialog = new BottomActionDialog(getActivity(), getString(R.string.chat_menu_common_location), list, new ActionCallback() {
                    @Override
                    public void callBack(int actionId) {
                        // 回调地址选择
                        ChatActDelegateBase.this.doLocationCallback(actionId);
                    }
                });

                dialog.show(getActivity().getWindow().getDecorView());
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            }
        }).request();
    }

    /**
     * location call back
     *
     * @param actionId
     */
    private void doLocationCallback(int actionId) {
        if (isReturn()) {
            return;
        }

        switch (actionId) {
            case 1: {
                // common location
                MapLocationActivity.startActivityForResult(getActivity(), 37);
                break;
            }
            case 2: {
                if (chatType == 5) {
                    // 如果是群聊
                    GroupTable groupTable = DbManager.getInstance().getGroup(chatId);
                    if (groupTable != null && !isBusiness) {
                        boolean extend = groupTable.isEnabled();
                        if (!extend) {
                            MsgSendUtil.getInstance().sendGroupErrorMsg(chatType, chatId, name, avatar);
                            return;
                        }
                    }
                }
                // Any running share is stopped before checkTaskFn decides whether to open, create
                // or join one.
                ChatInputManager.getInstance().stopShareLocation();
                checkTaskFn();
                break;
            }
        }
    }

    /**
     * 检测是否正在共享
     */
    private void checkTaskFn() {
        MapShareTable mapShareTable = MapShareDao.getInstance().getMapShare(chatId, chatType);
        if (mapShareTable != null) {
            if (mapShareTable.isMySharing()) {
                // goto map
                openMapShare();
            } else {
                // 有其他人发起的共享
                boolean isSingle = chatType == 2;
                checkTasking(isSingle, true);
            }
        } else {
            // 没有在共享中
            boolean isSingle = chatType == 2;
            checkTasking(isSingle, false);
        }
    }

    /**
     * Shows a toast when offline, or sends the muted-group notice; true means the caller must
     * stop.
     */
    private boolean isReturn() {
        // no net
        if (!NetworkUtils2.isConnected(mContext)) {
            ToastUtils.showToast(R.string.error_net_hint);
            return true;
        }

        // disabled send msg
        if (this.isDisableSendMsg()) {
            // disabled send msg
            MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
            return true;
        }

        return false;
    }

    /**
     * True only for group chats that GroupManager reports as send-disabled.
     */
    private boolean isDisableSendMsg() {
        return chatType == 5
                && GroupManager.getInstance().isSendDisabled(chatId);
    }

    private void setConfirmDialogShow() {
        // The check keeps repeated taps from showing the same dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * extend file
     */
    private void extendFile() {
        PermissionUtils.permission(AppContextUtils.getFilePermissions()).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");//设置类型
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                getActivity().startActivityForResult(intent, 7);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
            }
        }).request();
    }


    /*********************************************************************************
     * ###======================  自定义发送功能处理 ===============================
     ***************************************************************************************/

    @Override
    public void selectedFunction(int position) {
        switch (position) {
            case 0: //拍照
                // The photo path is kept so getCameraPath can return it afterwards.
                AppContextHolder.getInstance().takePhoto(getActivity(), cameraPath -> {
                    this.cameraPath = cameraPath;
                });
                break;
            case 1: //图片
                pictureSelector();
                break;
            case 2: // 名片
                if (!isBusiness) {
                    SelectSendCardActivity.startActivity(mContext, 0, 9);
                }
                break;
            case 3: // 阅后即焚
                setFire();
                break;
            case 4: // 文件
                extendFile();
                break;
            case 5: // 地图
                location();
                break;
            case 7: // 视频
                video();
                break;
        }
    }

    /**
     * 视频
     */
    private void video() {
        if (isDisableSendMsg()) {
            // disabled send msg
            MsgSendUtil.getInstance().sendGroupDisSendMsg(chatType, chatId, name, avatar);
            return;
        }
        PermissionUtils.permission(AppContextUtils.getCameraPermissions()).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                CameraActivity.startActivity(getActivity(), 42);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showToast(R.string.error_jurisdiction);
            }
        }).request();

    }


    public String getCameraPath() {
        return cameraPath;
    }

    /**
     * 是否显示阅后即焚
     *
     * @param isShow
     */
    public void setBurn(boolean isShow) {
        if (isShow) {
            mRlBurn.setVisibility(View.VISIBLE);
        } else {
            mRlBurn.setVisibility(View.GONE);
        }
    }

    /**
     * 设置是否是多选操作
     *
     * @param isMuilSelect
     */
    public void setMuilSelect(boolean isMuilSelect) {
        setViewGoneOrVisible(this.box, !isMuilSelect);
        setViewGoneOrVisible(isMuilSelect, R.id.ll_more_opreate);
        isMuilSelectOpreate = isMuilSelect;
        if (isMuilSelect) {
            setSelectText(0);
            hideKeyboard();
            hideMore();
            showCloseSelectMenu();
            String menuName = getString(R.string.chat);
            setBackText(getActivity().getString(R.string.back_title_format, menuName));
        } else {
            hideMore();
            showHeadMenu();
        }
    }

    /**
     * Hides the input box and sets the multi-select flag without changing the header or the
     * operation bar.
     */
    public void selectChatMsg(boolean isMultiple) {
        setViewGoneOrVisible(this.box, false);
        this.isMuilSelectOpreate = true;
    }

    public boolean isMuilSelectOpreate() {
        return isMuilSelectOpreate;
    }

    /**
     * 本地相册
     */
    private void pictureSelector() {
        // reset isOrigin
        isOrigin = false;
        // Up to 9 items with a camera tile and no compression; request code 188 returns the
        // selection to the activity.
        AlbumPickerLauncher
                .with(mContext)
                .type(0)
                .showCamera(true)
                .maxCount(9)
                .compress(false)
                .start(188);
    }

    /**
     * 阅后即焚
     */
    public void setFire() {
        isFireMsg = !isFireMsg;
        setBurn(isFireMsg);
        if (isFireMsg && isSlideToBottom(recyclerView)) {
            smoothTo();
        }
        box.updateIsFireMsg(isFireMsg);
    }


    public void setIsFriend(boolean isFriend) {
        box.updateIsFriend(isFriend);
    }


    public void setChatType(int type) {
        box.setChatType(type);
    }

    public boolean isOrigin() {
        return isOrigin;
    }

    /**
     * @param mSelect
     * @param isEdit  true 插入输入框
     */
    public void setSelectAtUserBack(List<ContactEntity> mSelect, boolean isEdit) {
        if (mSelect.isEmpty()) {
            return;
        }
        getIsAtStateFlag(mSelect, isEdit);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setEdieTextCursorVisible(true);
    }

    /**
     * Inserts the chosen users and then rewrites the text through atPrivate so it starts with the
     * private-mention prefix.
     */
    public void setAtPrivate(List<ContactEntity> mSelect, boolean isEdit) {
        if (mSelect.isEmpty()) {
            return;
        }
        getIsAtStateFlag(mSelect, isEdit);
        atPrivate();
        setEdieTextCursorVisible(true);
    }

    /**
     * With isEdit true, inserts each contact's id with its nickname, or its name when the nickname
     * is empty; with false the loop changes nothing.
     */
    private void getIsAtStateFlag(List<ContactEntity> mSelect, boolean isEdit) {
        // insert normal
        for (int i = 0; i < mSelect.size(); i++) {
            if (isEdit) {
                mEtMsg.insertAtUser(mSelect.get(i).getId(),
                        TextUtils.isEmpty(mSelect.get(i).getNickName()) ? mSelect.get(i).getName() : mSelect.get(i).getNickName());
            }
        }
    }


    /**
     * Does nothing when both the text and the at list are empty. Otherwise it adds the -101 entry,
     * cuts the text at its last '#' and prefixes select_privacy_at and a space, e.g. "abc#def"
     * becomes the prefix, a space and "abc".
     */
    private void atPrivate() {
        if (mEtMsg.getText().length() < 1
                && mEtMsg.getAtList().size() < 1) {
            return;
        }

        mEtMsg.insertAtUser(-101, getString(R.string.select_privacy));
        String originText = mEtMsg.getText().toString();
        String text = originText.substring(0, originText.lastIndexOf("#"));//截掉最后一个#及其后内容,前面加上@私聊
        text = getString(R.string.select_privacy_at) + " " + text;
        SpannableString spannableString = EmotionUtils.INSTANCE.getEmotionContent(getActivity(), mEtMsg, text);
        mEtMsg.setText(spannableString);
        mEtMsg.setSelection(mEtMsg.getText().length());
    }

    /**
     * Nulling the reference after dismissing makes repeated calls harmless.
     */
    public void setPopChatNoticeDialogDismiss() {
        if (popChatNoticeDialog != null) {
            popChatNoticeDialog.dismiss();
            popChatNoticeDialog = null;
        }
    }


    public void clearAtList() {
        // Null-safe, unlike most other mEtMsg users, because send may run before the edit text is
        // bound.
        if (mEtMsg != null) {
            mEtMsg.clearAtUsers();
        }
    }

    public void setNoticeBarShow(boolean isShow) {
        mRlVerify.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Showing the dynamic notice bar also calls setTitleNoticeShow with false.
     */
    public void setTrendsNoticeBarShow(boolean isShow) {
        mRlTrendsNotice.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            setTitleNoticeShow(false);
        }
    }

    /**
     * 按动态通知栏是否可见记录日志
     *
     * @param isShow
     */
    public void setTitleNoticeShow(boolean isShow) {
        if (mRlTrendsNotice.getVisibility() == View.VISIBLE) {
            Logger.log(isShow + "---");
        } else {
            Logger.log(isShow + "+++");
        }
    }

    /**
     * Set by setNewText or setChatReEditListener and read by send when a -102 mention is present;
     * send clears it to an empty string.
     */
    private String dynamicNo;

    /**
     * Runs only while no at-all mention exists. It inserts the -102 and -100 entries and captures
     * the text between the two inserts. The text is then rebuilt from that copy cut at its last
     * '#', prefixed with select_notice_at, " @", the select_all string and a space. Both entries
     * stay in the at list, so send later sets isAtAll and switches to type 6.
     */
    public void setNewText(String dynamicNo) {
        this.dynamicNo = dynamicNo;
        if (!mEtMsg.hasAtAll()) {
            mEtMsg.insertAtUser(-102, getString(R.string.select_notice));
            String originText = mEtMsg.getText().toString();
            mEtMsg.insertAtUser(-100, getString(R.string.select_all));
            String text = originText.substring(0, originText.lastIndexOf("#"));//截掉最后一个#及其后内容,前面加上@通知 @所有人
            text = getString(R.string.select_notice_at) + " @" + getString(R.string.select_all) + " " + text;
            SpannableString spannableString = new SpannableString(text);
            SpannableString atContent = EmotionUtils.INSTANCE.getEmotionContent(getActivity(), mEtMsg, spannableString.toString());
            mEtMsg.setText(atContent);
            mEtMsg.setSelection(atContent.length());
        }
    }

    public void setUserInfo(GetUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Builds a single-chat typing state (content 1 while typing, 0 when cleared) and sends it only
     * if getIsSend allows. A stop is sent at once and resets the timer; a start is sent only after
     * more than 10 whole seconds since the last state sent.
     */
    private void setSendInputTask(boolean isLong) {
        // 构造输入状态
        ImState imState = new ImState();
        imState.setChatType(2);
        imState.setFrom(new ImUser(myCurrentUser.getKey(), myCurrentUser.getName(), myCurrentUser.getAvatar()));
        imState.setTo(new ImUser(chatId, name, avatar));
        imState.setStatusType(0);
        imState.setContent(new ImStateContent(isLong ? 1 : 0));
        // 判断是否需要发送输入状态
        if (getIsSend()) {
            if (!isLong) {
                setReceiveInputTask(imState);
                lastSendStateTime = 0;
            } else {
                // Integer division means 10.9 s gives 10 and is skipped, while 11.5 s gives 11 and
                // sends.
                if ((TimeManager.getInstance().currentTime() - lastSendStateTime) / 1000 > 10) {
                    setReceiveInputTask(imState);
                }
            }
        }

    }

    /**
     * Starting at 0 lets the first typing event pass the 10-second check immediately.
     */
    private long lastSendStateTime = 0;

    /**
     * True only when the newest received message is in the past and less than 3 whole minutes old.
     * 2 min 59 s gives 2 and sends; exactly 3 min does not. With no received messages maxTime
     * stays 0, so the result is false.
     */
    private boolean getIsSend() {
        long maxTime = getLastReceiveTime();
        //最后一条接收消息距现在3分钟内才发送输入状态
        return TimeManager.getInstance().currentTime() > maxTime
                && ((TimeManager.getInstance().currentTime() - maxTime)) / (1000 * 60) < 3;
    }

    /**
     * 获取最后接收到消息
     *
     * @return
     */
    private long getLastReceiveTime() {
        // Takes the time of the last element of the list the DAO returns, or 0 when it returns
        // null or an empty list.
        long maxTime = 0;
        List<ChatMsgTable> morseList = ChatMsgDao.getInstance().getAllReceiveMsg(chatId, 2,
                2, 1, -1);
        if (morseList != null && morseList.size() > 0) {
            maxTime = morseList.get(morseList.size() - 1).getTime();
        }
        return maxTime;
    }

    /**
     * Records the send time for the 10-second throttle, encodes the state with SocketUtils and
     * writes it through NettyTcpClient. The completion listener ignores the outcome.
     */
    private void setReceiveInputTask(ImState imState) {
        lastSendStateTime = TimeManager.getInstance().currentTime();
        byte[] resp = SocketUtils.sendStateMsg(imState);
        NettyTcpClient.sendMsgToServer(resp, new ChannelFutureListener() {
            @Override
            public void operationComplete(final ChannelFuture channelFuture) throws Exception {

            }
        });
    }


    public void setMapShareHide() {
        mRlJoinMapShared.setVisibility(View.GONE);
    }

    public void setMapSharedShow() {
        // Always ends with the banner visible.
        setMapShareHide();
        mRlJoinMapShared.setVisibility(View.VISIBLE);
    }

    public boolean isMyMapSharing() {
        return isMyMapSharing;
    }

    public void setMyMapSharing(boolean myMapSharing) {
        isMyMapSharing = myMapSharing;
    }

    /**
     * Opens the live map for this chat with the peer and the current user.
     */
    public void openMapShare() {
        ImUser otherUser = new ImUser(chatId, name, avatar);
        MapShareLocationActivity.startActivity(getActivity(), otherUser, chatId, chatType, myCurrentUser);
    }

    /**
     * 定位分享结束
     */
    public void goFinishMap() {
        ImUser otherUser = new ImUser(chatId, name, avatar);
        MapShareFinishActivity.startActivity(getActivity(), otherUser, chatId, chatType, myCurrentUser);
    }

    /**
     * 创建位置分享
     */
    public void creatMapShare(boolean isFromFinish) {
        ImUser otherUser = new ImUser(chatId, name, avatar);
        ChatInputManager.getInstance().startShare(getActivity(),
                true, chatType, new ImUser(myCurrentUser.getKey(), myCurrentUser.getName(), myCurrentUser.getAvatar()),
                otherUser, 1, new LocationCallback() {
                    @Override
                    public void callBack(AMapLocation aMapLocation) {
                        Logger.log("getMyLocation");
                    }
                });
        isMyMapSharing = true;
        this.setMapSharedShow();// 显示进入当前地图
        MapShareLocationActivity.startActivity(getActivity(), otherUser, chatId, chatType, myCurrentUser);
        this.finishMapFinishPageFn(isFromFinish);
    }

    /**
     * Single chats create a share; all other chat types join one. isFromFinish is passed on only
     * to decide whether to close the finish page.
     */
    public void checkTasking(boolean isSingle, boolean isFromFinish) {
        if (isSingle) {//单聊创建新的共享，否则加入共享
            // creat new map
            creatMapShare(isFromFinish);
        } else {
            // join new map
            joinMapShare(isFromFinish);
        }
    }

    /**
     * 加入其他人的聊天地图
     */
    public void joinMapShare(boolean isFromFinish) {
        ChatInputManager.getInstance().startLocation(getActivity(), new LocationCallback() {
            @Override
            public void callBack(AMapLocation aMapLocation) {
                Logger.log("location,lat:" + aMapLocation.getLatitude() + " lon:" + aMapLocation.getLongitude());
                ImMapShareContent myOwnSharingContent = new ImMapShareContent();
                myOwnSharingContent.setLatitude(aMapLocation.getLatitude());
                myOwnSharingContent.setLongitude(aMapLocation.getLongitude());
                myOwnSharingContent.setAddress("");
                myOwnSharingContent.setLocationName("");

                AddShareMapParam addShareMapParam = new AddShareMapParam();
                addShareMapParam.setUserid(myCurrentUser.getKey());
                addShareMapParam.setName(myCurrentUser.getName());
                addShareMapParam.setAvatar(myCurrentUser.getAvatar());
                addShareMapParam.setGroupid(chatId);
                addShareMapParam.setToken(userInfo.getToken());
                addShareMapParam.setContent(myOwnSharingContent);
                ImApi.getInstance().addsharemap(addShareMapParam, new CommonCallback<CommonEntityList<ImMapShareContent>>() {
                    @Override
                    public void onSuccess(final CommonEntityList<ImMapShareContent> baseEntity, String code) {
                        if (baseEntity.isSuccess()) {
                            ChatActDelegateBase.this.setApiSuccessFn(baseEntity, isFromFinish);
                        } else {
                            ToastUtils.showToast(baseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showToast(error);
                    }
                });


            }
        });
    }


    /**
     * Marks my share active, reuses the stored share row or creates one with chat type 5, and
     * replaces its share list with the server's entries. Each entry becomes a MapShare whose
     * sender is built from that entry's user fields. The row is persisted before the banner
     * refresh is posted and the map page opens.
     */
    private void setApiSuccessFn(CommonEntityList<ImMapShareContent> baseEntity, boolean isFromFinish) {
        isMyMapSharing = true;
        this.setMapSharedShow();// 显示进入当前地图
        ImUser otherUser = new ImUser(chatId, name, avatar);
        List<ImMapShareContent> list = baseEntity.getData();
        // A null data list is treated as empty, so the stored share list is cleared rather than
        // left unchanged.
        if (list == null) {
            list = new ArrayList<>();
        }

        MapShareTable mapShareTable = MapShareDao.getInstance().getMapShare(chatId, chatType);
        ArrayList<MapShare> shares = new ArrayList<>();
        if (mapShareTable == null) {
            mapShareTable = new MapShareTable();
            mapShareTable.setChatId(chatId);
            mapShareTable.setChatType(5);
        }

        for (ImMapShareContent imMapShareContent : list) {
            MapShare mapShare = new MapShare();
            mapShare.setContent(imMapShareContent);
            ImUser from = new ImUser(imMapShareContent.getUserId(), imMapShareContent.getName(), imMapShareContent.getAvatar());
            mapShare.setFrom(from);
            shares.add(mapShare);
        }
        mapShareTable.setShareArrayList(shares);
        mapShareTable.setMySharing(true);
        MapShareDao.getInstance().saveOrUpdate(mapShareTable);

        // The worker thread only posts an empty Message, so the banner update runs on
        // handlerShare's looper thread.
        new WorkThread().start();
        MapShareLocationActivity.startActivity(getActivity(), otherUser, chatId, chatType, myCurrentUser);
        this.finishMapFinishPageFn(isFromFinish);
    }


    /**
     * android 按照规范来说，更新UI的handler必须要在主线程创建的
     */
    @SuppressLint("HandlerLeak")
    private Handler handlerShare = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (ChatActDelegateBase.this.isMyMapSharing) {
                ChatActDelegateBase.this.setMapSharedShow();
            }
        }
    };

    private class WorkThread extends Thread {
        @Override
        public void run() {
            Message msg = new Message();
            ChatActDelegateBase.this.handlerShare.sendMessage(msg);

        }
    }

    private void finishMapFinishPageFn(boolean isFromFinish) {
        // Only when the flow came from the finish page is MapShareFinishActivity closed, so it
        // does not stay under the map page.
        if (isFromFinish) {//从 map finish page 进入的，一旦启动了过程页，则需要结束finish page
            ActivityStack.getInstance().
                    finishActivity(MapShareFinishActivity.class);
        }
    }


    /**
     * 设置群信息
     *
     * @param groupTable
     */
    public void setGroupInfo(GroupTable groupTable) {
        // Updates both this delegate and the input box so group-dependent checks read the same
        // row.
        this.groupTable = groupTable;
        box.setGroupTable(groupTable);
    }


    /**
     * 是否是企业号
     *
     * @param b
     */
    public void setIsBusiness(boolean b) {
        this.isBusiness = b;
    }


    /**
     * 编辑框是否可输入
     */
    public void setDisabledSendMsg(boolean isDisabled) {
        box.disabled(isDisabled);
    }

    /**
     * get send msg
     *
     * @return
     */
    public String getEtMsgText() {
        // Reads mEtMsg directly, so it must be bound before this is called.
        return mEtMsg.getText().toString();
    }

    /**
     * at list
     *
     * @return
     */
    public List<AtUserEntity> getAtList() {
        return mEtMsg.getAtList();
    }

    /**
     * 去处相同的item
     *
     * @return
     */
    private LinkedHashSet<AtUserEntity> getDuplicatesList(List<AtUserEntity> list) {
        LinkedHashSet<AtUserEntity> set = new LinkedHashSet<AtUserEntity>(list.size());
        set.addAll(list);
        return set;
    }

    public interface ClickEditText {
        void click();
    }

    public boolean isFireMsg() {
        return this.isFireMsg;
    }

    /**
     * Re-reads the group from the database and turns its members into picker contacts. Names come
     * from the caches and remarks, and index codes drive sorting. The picker opens even when the
     * group or member list is missing, with an empty list.
     */
    private void goSelectAt(boolean isFromAt) {
        groupTable = DbManager.getInstance().getGroup(chatId);
        List<ContactEntity> contactList = new ArrayList<>();
        if (groupTable != null && groupTable.getImGroupUsers() != null) {
            for (GroupTable.GroupUser u : groupTable.getImGroupUsers()) {
                ContactEntity entity = new ContactEntity();
                // When it returns true, the member is the current user and is skipped; before
                // that, it may have added the at-all entry at the front.
                if (isMySelf(isFromAt, contactList, u, entity)) continue;
                entity.setId(u.getUserId());
                setEntityName(u, entity);
                entity.setAvatar(UserInfoCache.getInstance().getAvatar(u.getUserId()));
                entity.setRole(u.getRole());
                setEntityCode(u, entity);
                contactList.add(entity);
            }
        }
        SelectAtUserActivity.startActivity(getActivity(), contactList, 5, chatId, 9, isFromAt);
    }

    /**
     * Later assignments win: a remark overrides a note name, which overrides the cached nickname.
     * E.g. nickname "A", note "B", remark "C" give name "C", nickName "A" and useNickName true.
     */
    private void setEntityName(GroupTable.GroupUser u, ContactEntity entity) {
        entity.setName(UserInfoCache.getInstance().getNickName(u.getUserId()));
        entity.setNickName(UserInfoCache.getInstance().getNickName(u.getUserId()));

        if (!TextUtils.isEmpty(u.getNoteName())) {
            entity.setName(u.getNoteName());
            entity.setUseNickName(true);
        }
        String remark = RemarkManager.getInstance().getRemark(u.getUserId());
        if (!TextUtils.isEmpty(remark)) {
            entity.setName(remark);
            entity.setUseNickName(true);
        }
    }

    /**
     * Skips the current user only when the picker was opened by typing '@'; from menu id 151 the
     * user stays in the list. In the '@' case, the -100 "all" entry is put first when either the
     * group row's role or the user's member role is above 0.
     */
    private boolean isMySelf(boolean isFromAt, List<ContactEntity> list, GroupTable.GroupUser u, ContactEntity entity) {
        if (isFromAt && u.getUserId() == userInfo.getId()) {
            if (groupTable.getRole() > 0 || u.getRole() > 0) {
                String name = getString(R.string.select_all);
                entity.setId(-100);
                entity.setName(name);
                entity.setNickName(name);
                entity.setCode("");
                entity.setAvatar("");
                entity.setRole(0);
                list.add(0, entity);
            }
            return true;
        }
        return false;
    }

    /**
     * Members with role 1 or 2 get "$". Otherwise a name whose first character getCharType reports
     * as type 3 gets "#", other names get their uppercase pinyin, and empty names fall back to
     * "#".
     */
    private void setEntityCode(GroupTable.GroupUser u, ContactEntity entity) {
        if (u.getRole() == 2 || u.getRole() == 1) {
            entity.setCode("$");
        } else if (!TextUtils.isEmpty(entity.getName())
                && AppInfoUtils.INSTANCE.getCharType(entity.getName().charAt(0)) == 3) {
            entity.setCode("#");
        } else if (!TextUtils.isEmpty(entity.getName())) {
            entity.setCode(PinyinUtils.getPinyin(entity.getName()).toUpperCase());
        } else {
            entity.setCode("#");
        }

    }
}
