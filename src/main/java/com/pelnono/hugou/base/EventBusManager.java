package com.pelnono.hugou.base;

import com.pelnono.hugou.db.table.FeedBackTable;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.model.MapShare;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The older version's EventBus events: each event is its own class, so subscribers tell them apart
 * by type; the fields carry what the poster set (null, 0 or false until set).
 */
public class EventBusManager extends EventBusManagerBase {

    @Getter @Setter
    public static final class AddEnterpriseFaceEvent {
        private String faceCode;
        private String image;
    }

    @Getter @Setter
    public static final class AtUserEvent {
        private List<ContactEntity> users;
    }

    @Getter @Setter
    public static final class CancelManageMultiTiDelegate {
        private long manageChatId;
        private String manageContentId;
    }

    @Getter @Setter
    public static final class CancelMultiTiDelegate {
        private long chatId;
        private String contentId;
    }

    @Getter @Setter
    public static final class ChangeAppRunEvent {
        private boolean runInBackground;
    }

    public static final class ChangeUnReadMsgEvent {
    }

    @Getter @Setter
    public static final class ChatBubbleClickEvent<T> {
        private int msgType;
        private boolean finish;
        private T value;
    }

    @Getter @Setter
    public static final class ChatEvent {
        private ChatMsgTable chatMsgTable;
        private boolean offline;
        private long manageChatId;
        private String manageContentId;
    }

    public static final class ChatHideKeyboard {
    }

    @Getter @Setter
    public static final class ChatMsgAddEvent {
        private ChatMsgTable chatMsgTable;
    }

    public static final class ChatMsgUnreadUpdate {
    }

    @Getter @Setter
    public static final class ChatReEditEvent {
        private ChatMsgTable chatMsgTable;
    }

    @Getter @Setter
    public static final class ChatSendMsgEvent {
        private ChatMsgTable chatMsgTable;
    }

    public static final class CleanChatLog {
    }

    public static final class ClearLoginInputEvent {
    }

    public static final class CloseChatActivityEvent {
    }

    @Getter @Setter
    public static final class DelChatMsg {
        private ChatMsgTable chatMsgTable;
    }

    @Getter @Setter
    public static final class DelChatMsgEvent {
        private ChatMsgTable chatMsgTable;
        private int position;
    }

    @Getter @Setter
    public static final class FeedBackUpdateEvent {
        private FeedBackTable feedBackTable;
    }

    @Getter @Setter
    public static final class GetImageUrlEvent {
        private String url;
    }

    @Getter @Setter
    public static final class GetPushTokenEvent {
        private String token;
        private int type;
    }

    public static final class GoMapShareEvent {
    }

    @Getter @Setter
    public static final class GroupDisableSendMsg {
        private boolean userDisabled;
        private boolean disabled;
    }

    public static final class GroupErrorForMapSharing {
    }

    @Getter @Setter
    public static final class GroupUpdateDisableSendMsg {
        private GroupTable.GroupUser groupUser;
    }

    @Getter @Setter
    public static final class ImGroupSystemChatEvent {
        private ChatMsgTable chatMsgTable;
    }

    @Getter @Setter
    public static final class ImGroupSystemEvent {
        private ChatMsgTable chatMsgTable;
    }

    public static final class IntentMsgList {
    }

    @Getter @Setter
    public static final class IsChatingEvent {
        private long chatId;
        private boolean chating;
        private int chatType;
        private long deputyId;
    }

    public static final class MainDeputyKickOut {
    }

    @Getter @Setter
    public static final class MapShareToChatEvent {
        private MapShare share;
    }

    @Getter @Setter
    public static final class MapShareToMapEvent {
        private MapShare share;
    }

    @Getter @Setter
    public static final class MapShareUpLocationEvent {
        private MapShare share;
        // 1 starts uploading the own position, 2 stops it
        private int upType;
    }

    @Getter @Setter
    public static final class MsgFireEvent {
        private ChatMsgTable chatMsgTable;
    }

    @Getter @Setter
    public static final class MsgReCallEvent {
        private ChatMsgTable chatMsgTable;
    }

    @Getter @Setter
    public static final class MsgReSendEvent {
        private ChatMsgTable chatMsgTable;
        private int hashCode;
    }

    @Getter @Setter
    public static final class MulDelChatMsgEvent {
        private ChatMsgTable chatMsgTable;
        private int position;
        private List<ChatMsgTable> selectList;
    }

    public static final class MultiTiDelegateUpdate {
    }

    public static final class MultiTiOut {
    }

    @Getter @Setter
    public static final class NewFriendsNumEvent {
        private int num;
    }

    @Getter @Setter
    public static final class OutMapShareLocationEvent {
        private MapShare share;
        private double lat;
        private double lon;
    }

    @Getter @Setter
    public static final class OutSyncAccountEvent {
        private String code;
        private GetUserInfo userInfo;
    }

    /** Posted by CallReceiver when a call rings, so the phone is then taken by a call. */
    @Getter
    public static final class PhoneStateEvent {
        private final boolean inCall = true;
    }

    public static final class SetFirstInAppTipedEvent {
    }

    @Getter @Setter
    public static final class SocketAddressEvent {
        private ChatMsgTable chatMsgTable;
        private boolean addItem;
    }

    public static final class SyncMySelfEvent {
    }

    public static final class UpMultiView {
    }

    @Getter @Setter
    public static final class UpMyLocation {
        private double lat;
        private double lon;
    }

    @Getter @Setter
    public static final class UpdateAddressBooksEvent {
        private boolean update;
    }

    public static final class UpdateChatHolderEvent {
    }

    public static final class UpdateChatSetViewEvent {
    }

    @Getter @Setter
    public static final class UpdateChatView {
        private ChatMsgTable chatMsgTable;
        private boolean addItem;
    }

    @Getter @Setter
    public static final class UpdateGroupInfoViewEvent {
        private long groupId;
    }

    @Getter @Setter
    public static final class UpdateNameEvent {
        private String name;
    }

    @Getter @Setter
    public static final class UpdateOpenMenus {
        private int index;
        private boolean value;
    }

    @Getter @Setter
    public static final class UpdateUser {
        private GetUserInfo userInfo;
        private String code;
    }

    @Getter @Setter
    public static final class UpdateUserInfo {
        private GetUserInfo userInfo;
    }

    @Getter @Setter
    public static final class UpdateVideoPath {
        private int operate;
        private String path;
    }

}
