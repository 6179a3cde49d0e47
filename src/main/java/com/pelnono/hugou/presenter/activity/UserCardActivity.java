/*
 * Shows one person's business card and the actions a viewer can take on it. A static launcher
 * packs extras, getIntentData reads them into fields, and initView wires the header actions and
 * may start a burn-after-reading countdown. Each onResume works out who the person is (from a
 * phone lookup or the passed id), reloads the relationship row from the local DAO and redraws the
 * page. Tabs fetch card modules from UserApi the first time they are opened. The flags isFriend,
 * isBlock, isUser and isSystem are shared by the click handlers, the more menu and the block flow,
 * and EventBus events keep the name and relationship state current.
 */
package com.pelnono.hugou.presenter.activity;

import javax.inject.Inject;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.log.Logger;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.base.EventBusManagerBase;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.MapShareDao;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.MapShareTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserByKey;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.GetUserVisitCardNew;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.entity.UserCardBaseInfo;
import com.pelnono.hugou.model.entity.UserInfoBean;
import com.pelnono.hugou.model.param.AddUserRelationshipParam;
import com.pelnono.hugou.model.param.GoToUserCardInfo;
import com.pelnono.imbase.model.param.RoleConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.activity.ChatActivity;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.other.delegate.UserCardActDelegate;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.user.relation.MiscUtils;
import com.pelnono.hugou.utils.FireMsgManager;
import com.pelnono.hugou.utils.ImageUtils2;
import com.pelnono.hugou.utils.NetworkUtils2;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.hugou.widget.dialog.UserCardPopupDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets its view delegate type from getDelegateClass, and BaseActivity is expected to call
 * setupComponent before initView, because initView reads the injected userInfo.
 */
public class UserCardActivity extends BaseActivity<UserCardActDelegate> {

    /**
     * Filled from the GROUPNOTENAME extra, which only the GoToUserCardInfo launcher sets, and
     * passed on to UserCardInfoActivity when the info row is tapped.
     */
    private String getGroupNoteName;

    /**
     * Extra keys shared by the launchers and getIntentData; both sides must use the same constant
     * or the value falls back to its default.
     */
    public static final String USERID = "chatId";
    public static final String USERNAME = "userName";
    public static final String USERAVATAR = "avatar";
    public static final String CHAT_MSG_TABLE = "chatMsgTable";


    public static final String USERREMARK = "userRemark";
    public static final String PHONE = "phone";
    public static final String ADDWAY = "addWay";
    public static final String ISUSER = "isUser";
    public static final String ISFROMPHONE = "isFromPhone";

    public static final String ISGROUP = "isGroup";
    public static final String GROUPNOTENAME = "groupNoteName";
    public static final String FROM = "from";

    public static final int SELECT_ROLE_REQUEST_CODE = 100;


    private UserCardPopupDialog popUserCardDialog;

    private String userName, avatar, userRemark, phone;
    private UserRelationshipTable contactsTable;
    /**
     * Set to true only after modules 2, 3 and 4 load successfully. Until then, a tab click fetches
     * again; afterwards it only shows the content already loaded. Module 1 has no flag and is
     * fetched once, guarded by isFirst.
     */
    private boolean isLoaded2 = false;
    private boolean isLoaded3 = false;
    private boolean isLoaded4 = false;
    /**
     * Worked out in getUserInfoByUserId: true when a local relationship row exists and its type is
     * not 7, the type that marks a block.
     */
    private boolean isFriend = false;

    /**
     * False when the card is a phone contact rather than an app user. The phone-number launcher
     * sets it, and so does a failed key search in onResume.
     */
    private boolean isUser = true;

    private boolean isFromPhone = false;

    private boolean isFromGroup = false;


    private boolean isMySelf = false;
    /**
     * Stays -1 when the launcher passes no id, as the phone-only launcher does; onResume may then
     * replace it with a searched user's id.
     */
    private long userId = -1L;
    boolean isBlock = false;

    RoleConfig roleConfig;

    /**
     * -1 unless a launcher passes ADDWAY or a phone search returns a way; it is forwarded to
     * SetRoleActivity when adding a friend.
     */
    int addWay = -1;

    private int openNum = 0;
    /**
     * Makes module 1 load on the first refresh only, even though onResume runs getUserInfoByUserId
     * again each time the page returns.
     */
    private boolean isFirst = true;

    private boolean isFire = false;
    private ChatMsgTable chatMsgTable;
    /**
     * Created only in burn mode and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Defaults to 67 when no FROM extra is given, and is forwarded as-is to SetRoleActivity in
     * goAddFriend.
     */
    private int from = 67;

    /**
     * Set when the relationship row has role type 999. Nothing in this class sets it back to
     * false, so it holds for the rest of the activity's life.
     */
    private boolean isSystem = false;
    /**
     * Its id is compared with userId to decide isMySelf, which hides the action button and uses
     * the delegate's own header list.
     */
    @Inject
    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills the @Inject fields such as userInfo; it must run after super.setupComponent so
        // that the child component exists.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<UserCardActDelegate> getDelegateClass() {
        return UserCardActDelegate.class;
    }

    /**
     * Each launcher sets only some extras, and the rest take the defaults read in getIntentData.
     */
    public static void startActivity(Context context, long userId, String userName, String avatar, String userRemark) {
        Intent intent = new Intent(context, UserCardActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(USERAVATAR, avatar);
        intent.putExtra(USERREMARK, userRemark);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, int from, long userId, String userName, String avatar, int addType) {
        Intent intent = new Intent(context, UserCardActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(USERAVATAR, avatar);
        intent.putExtra(FROM, from);
        intent.putExtra(UserCardActivity.ADDWAY, addType);
        context.startActivity(intent);
    }

    /**
     * Marks the card as a phone contact (ISUSER false) with no avatar, so the main button sends an
     * SMS invite instead of adding a friend.
     */
    public static void startActivity(Context context, long userId, String userName, String phone) {
        Intent intent = new Intent(context, UserCardActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(PHONE, phone);
        intent.putExtra(ISUSER, false);
        context.startActivity(intent);
    }

    /**
     * Passes the number as both name and phone and sets no id, so userId stays -1 until onResume
     * resolves it with searchUserByKey.
     */
    public static void startActivity(Context context, String userName, boolean isFromPhone) {
        Intent intent = new Intent(context, UserCardActivity.class);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(PHONE, userName);
        intent.putExtra(ISFROMPHONE, isFromPhone);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, long userId, String userName, String avatar, String userRemark, int addType) {
        Intent intent = new Intent(context, UserCardActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(USERAVATAR, avatar);
        intent.putExtra(USERREMARK, userRemark);
        intent.putExtra(ADDWAY, addType);
        context.startActivity(intent);
    }

    /**
     * A null argument is replaced by an empty GoToUserCardInfo, so every extra still gets that
     * object's defaults. This is the only launcher that sets ISGROUP and GROUPNOTENAME.
     */
    public static void startActivity(Context context, GoToUserCardInfo p) {

        Intent intent = new Intent(context, UserCardActivity.class);
        if (null == p) {
            p = new GoToUserCardInfo();
        }
        intent.putExtra(USERID, p.getId());
        intent.putExtra(USERNAME, p.getUserName());
        intent.putExtra(USERAVATAR, p.getAvatar());
        intent.putExtra(USERREMARK, p.getUserRemark());
        intent.putExtra(ADDWAY, p.getAddWay());
        intent.putExtra(ISGROUP, p.isGroup());
        intent.putExtra(GROUPNOTENAME, p.getGroupNoteName());
        context.startActivity(intent);
    }

    public static void startActivity(Context context, long userId, String userName, String avatar, String userRemark, int addType, int myFrom) {
        Intent intent = new Intent(context, UserCardActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(USERAVATAR, avatar);
        intent.putExtra(USERREMARK, userRemark);
        intent.putExtra(ADDWAY, addType);
        intent.putExtra(FROM, myFrom);
        context.startActivity(intent);
    }

    /**
     * The only launcher that passes a ChatMsgTable. It travels as a Parcelable and is read back
     * with getParcelableExtra, which is what can switch on burn mode.
     */
    public static void startActivity(Context context, long userId, String userName, String avatar, String userRemark, int addType, ChatMsgTable chatMsgTable) {
        Intent intent = new Intent(context, UserCardActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(USERNAME, userName);
        intent.putExtra(USERAVATAR, avatar);
        intent.putExtra(USERREMARK, userRemark);
        intent.putExtra(ADDWAY, addType);
        intent.putExtra(CHAT_MSG_TABLE, chatMsgTable);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Missing extras fall back to userId -1, addWay -1, isUser true, from 67 and false for the
        // other flags.
        userId = getIntent().getLongExtra(USERID, -1);
        userName = getIntent().getStringExtra(USERNAME);
        avatar = getIntent().getStringExtra(USERAVATAR);
        userRemark = getIntent().getStringExtra(USERREMARK);
        phone = getIntent().getStringExtra(PHONE);
        addWay = getIntent().getIntExtra(ADDWAY, -1);
        isUser = getIntent().getBooleanExtra(ISUSER, true);
        isFromPhone = getIntent().getBooleanExtra(ISFROMPHONE, false);
        isFromGroup = getIntent().getBooleanExtra(ISGROUP, false);
        from = getIntent().getIntExtra(FROM, 67);
        getGroupNoteName = getIntent().getStringExtra(GROUPNOTENAME);
        chatMsgTable = getIntent().getParcelableExtra(CHAT_MSG_TABLE);
        // Burn mode needs a message flagged as fire whose type is not 2. For example, a fire
        // message of type 2 opens a normal card.
        if (null != chatMsgTable) {
            isFire = chatMsgTable.getIsFire() && chatMsgTable.getType() != 2;
        }
        Logger.log(userRemark);
    }

    @Override
    protected void initView() {
        super.initView();

        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.business_card);

        // Header icons are told apart by the string resource of their icon: note opens the remark
        // editor, more opens the pop-up menu, and authority opens role setting.
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity entity, int position) {
                switch (entity.getHeadIcon()) {
                    case R.string.iconfont_note:
                        goRemark();
                        break;
                    case R.string.iconfont_more:
                        showMore();
                        break;
                    case R.string.authority:
                        goSetRole();
                        break;
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity entity, int position) {
                // Returns false so that a long press is not consumed.
                return false;
            }
        });

        viewDelegate.setUserId(userId);
        // userInfo is injected in setupComponent, before this runs.
        isMySelf = userId == userInfo.getId();
        // The countdown starts here, so it runs from the moment the page is built.
        if (isFire) {
            isFireSet();
        }

    }


    // Burn-after-reading card: block screenshots and close the page when the countdown ends
    private void isFireSet() {
        // Tells EventBus subscribers that screenshots are not allowed for this activity while the
        // card is visible.
        EventBusManagerBase.ScreenShotEvent event=new EventBusManagerBase.ScreenShotEvent();
        event.canScreenShot=false;
        event.activity=viewDelegate.getActivity();
        EventBus.getDefault().post(event);
        // A one-element array, so the anonymous timer can count down a value captured from this
        // method.
        final long[] downTime = new long[1];
        long ids = chatMsgTable.getId();
        // A message with no FireMsgManager record gets 10 seconds. A recorded one resumes from its
        // remaining seconds; for example, 4 left gives a 4000 ms timer.
        if (null == FireMsgManager.getInstance().findRecord(ids)) {
            downTime[0] = 10;
        } else {
            downTime[0] = FireMsgManager.getInstance().getRemainSeconds(ids);
        }

       // Ticks every 1000 ms, and each tick lowers the shared counter by one before it is shown.
       countDownTimer = new CountDownTimer(downTime[0] * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                downTime[0]--;
                // The delegate may already be gone, so the display update is skipped.
                if(viewDelegate==null){
                    return;
                }
                viewDelegate.setTimeDown(downTime[0]);
            }

            @Override
            public void onFinish() {
                EventBusManagerBase.ScreenShotEvent event=new EventBusManagerBase.ScreenShotEvent();
                event.canScreenShot=true;
                // Screenshots are re-enabled for whatever activity is on top of ActivityStack, not
                // necessarily this one.
                event.activity=ActivityStack.getInstance().currentActivity();
                EventBus.getDefault().post(event);
                downTime[0] = 0;
                if(viewDelegate==null){
                    return;
                }
                viewDelegate.hideTimeDown();
                // When the time runs out, the card closes itself.
                finish();
            }
        };
        countDownTimer.start();
    }


    protected void goRemark() {
        // Reads the current remark from RemarkManager, not the userRemark field, so edits made
        // elsewhere are picked up.
        String remark = RemarkManager.getInstance().getRemarkName(userId);
        UserCardRemarkNameActivity.startActivity(viewDelegate.getActivity(), userId, remark);
    }

    protected void goSetRole() {
        // Seeds RemarkManager with this user's role config before opening SetRoleActivity, with
        // fixed values 70 for from and 4 for the add way.
        RemarkManager.getInstance().initRoleConfig(viewDelegate.getActivity(), userId, roleConfig);
        SetRoleActivity.startActivity(viewDelegate.getActivity(), 70, userId, 4, "");
    }

    @Override
    protected void initValue() {
        super.initValue();

        // A config left over from another user is reset before being bound to this userId, so that
        // user's settings do not carry over.
        if (roleConfig != null) {
            if (userId != roleConfig.getUserId()) {
                roleConfig.resetVal();
            }
            roleConfig.setUserId(userId);
        }


    }

    @Override
    protected void getData() {
        super.getData();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Closes the card when a child screen returns RESULT_OK with request code 67.
        if (resultCode == RESULT_OK && requestCode == 67) {
            finish();
        }

    }

    /**
     * Fetches one card module by id and sends the result to that module's delegate view. Modules 2
     * to 4 are marked loaded only on success, so a failed request is retried on the next tab
     * click.
     */
    private void getModuleData(int moudleId) {

        UserApi.getInstance().getUserVisitCard(moudleId, userId, new CommonCallback<CommonEntity<GetUserVisitCardNew>>() {
            @Override
            public void onSuccess(CommonEntity<GetUserVisitCardNew> result, String msg) {
                if (result.isSuccess()) {
                    switch (moudleId) {
                        case 1:
                            List<UserCardBaseInfo> userVisitCards1 = result.getData().getUserVisitCards();
                            viewDelegate.setDataContent1View(userVisitCards1);
                            break;
                        case 2:
                            List<UserCardBaseInfo> userVisitCards2 = result.getData().getUserVisitCards();
                            isLoaded2 = true;
                            viewDelegate.setDataContent2View(userVisitCards2);
                            break;
                        case 3:
                            List<UserCardBaseInfo> userVisitCards3 = result.getData().getUserVisitCards();
                            isLoaded3 = true;
                            viewDelegate.setDataContent3View(userVisitCards3);
                            break;
                        case 4:
                            List<UserCardBaseInfo> userVisitCards4 = result.getData().getUserVisitCards();
                            isLoaded4 = true;
                            // Fresh empty lists go on the delegate before grouping, so the getters
                            // below return non-null lists that start empty.
                            viewDelegate.setSkills(new ArrayList<>());
                            viewDelegate.setUpes(new ArrayList<>());
                            viewDelegate.setUces(new ArrayList<>());
                            viewDelegate.setRecoments(new ArrayList<>());
                            // Sort career entries by their visit card data type
                            for (int i = 0; i < userVisitCards4.size(); i++) {
                                UserCardBaseInfo baseInfo = userVisitCards4.get(i);
                                if (baseInfo.getVisitCardDataType() == 405) {
                                    viewDelegate.getSkills().add(baseInfo);
                                } else if (baseInfo.getVisitCardDataType() == 402) {
                                    viewDelegate.getUpes().add(baseInfo);
                                } else if (baseInfo.getVisitCardDataType() == 401) {
                                    viewDelegate.getUces().add(baseInfo);
                                } else if (baseInfo.getVisitCardDataType() == 406) {
                                    viewDelegate.getRecoments().add(baseInfo);
                                }
                            }
                            // Builds four summary rows, one per group, each with a localized
                            // title, the group's size as text and the group's type code. For
                            // example, three 405 entries give the first row the value "3".
                            List<UserCardBaseInfo> skillTitleList = new ArrayList<>();
                            skillTitleList.add(new UserCardBaseInfo(0, viewDelegate.getActivity().getString(R.string.career_skill_title), viewDelegate.getSkills().size() + "", 0, 405));
                            skillTitleList.add(new UserCardBaseInfo(1, viewDelegate.getActivity().getString(R.string.career_upe_title), viewDelegate.getUpes().size() + "", 1, 402));
                            skillTitleList.add(new UserCardBaseInfo(2, viewDelegate.getActivity().getString(R.string.career_uce_title), viewDelegate.getUces().size() + "", 2, 401));
                            skillTitleList.add(new UserCardBaseInfo(3, viewDelegate.getActivity().getString(R.string.career_recomendation_title), viewDelegate.getRecoments().size() + "", 3, 406));
                            viewDelegate.setDataContent4View(skillTitleList);

                            break;
                        default:
                            break;
                    }
                } else {
                    // A response that is not successful is sent to onError, so the server's
                    // message appears as a toast.
                    onError(result.getMessage());
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showMessage(errorMessage);
            }
        });


    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();

        // Registers the @Subscribe methods below on the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        viewDelegate.setOnClickListener(this, R.id.ll_item_tab_1, R.id.ll_item_tab_2, R.id.ll_item_tab_3, R.id.ll_item_tab_4, R.id.ll_btn, R.id.ll_btn_black, R.id.ll_user_card_info);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_user_card_info:
                // The info page opens only for app users; for phone contacts the tap does nothing.
                if (isUser) {
                    UserCardInfoActivity.startActivity(this, userId, viewDelegate.isVague(), isFromGroup, getGroupNoteName);
                }
                break;
            case R.id.ll_item_tab_1:
                openNum = 1;
                viewDelegate.setTabContentShow(1);
                break;
            case R.id.ll_item_tab_2:
                openNum = 2;
                // The first click fetches the module; later clicks only switch to the content
                // already loaded.
                if (!isLoaded2) {
                    getModuleData(2);
                } else {
                    viewDelegate.setTabContentShow(2);
                }
                break;
            case R.id.ll_item_tab_3:
                openNum = 3;
                if (!isLoaded3) {
                    getModuleData(3);
                } else {
                    viewDelegate.setTabContentShow(3);
                }
                break;
            case R.id.ll_item_tab_4:
                openNum = 4;
                if (!isLoaded4) {
                    getModuleData(4);
                } else {
                    viewDelegate.setTabContentShow(4);
                }
                break;
            case R.id.ll_item_tab_5:
                openNum = 5;
                viewDelegate.setTabContentShow(5);
                break;
            case R.id.ll_btn:
                // Friends go to chat unless a map-share prompt takes over. Phone contacts get an
                // SMS invite, and other users go to the add-friend role screen.
                if (isFriend) {

                    if (isMapSharingTip()) {
                        return;
                    }

                    goChat();
                } else {
                    if (!isUser) {
                        goInviteFriend();
                        return;
                    }
                    goAddFriend();
                }
                break;
            case R.id.ll_btn_black:

                // Calls the block path with notice on, or removes an existing block, since
                // setBlackFn(boolean) checks isBlock first.
                setBlackFn(true);
                break;
        }

    }

    private void goInviteFriend() {
        // Sends a share SMS to the stored phone number.
        MiscUtils.Companion.getInstance().sendShareSms(viewDelegate.getActivity(), phone);
    }

    private void showMore() {

        // An empty table stands in when no relationship row has loaded yet, so menu actions that
        // read contactsTable have an object to read.
        if (contactsTable == null) {
            contactsTable = new UserRelationshipTable();
        }

        // A local that shadows the class name; the lambdas below reach the activity's fields and
        // methods through it.
        UserCardActivity UserCardActivity = this;
        // Handles menu codes 1 (choose friends with this contact), 2 (toggle star), 4 (complaint,
        // using the remark or else the nickname), 5 (block flow), 6 (role setting) and 7 (confirm
        // delete, then return to MainNewActivity). Other codes do nothing.
        popUserCardDialog = new UserCardPopupDialog(viewDelegate.getActivity(), isBlock, isFriend, userId, isMySelf, item -> {
            switch (item) {
                case 1:
                    ContactEntity contactEntity = new ContactEntity();
                    contactEntity.setId(UserCardActivity.contactsTable.getUserId());
                    contactEntity.setName(UserCardActivity.contactsTable.getNickName());
                    contactEntity.setAvatar(UserCardActivity.contactsTable.getAvatar());
                    ChooseFriendsActivity.startActivity(viewDelegate.getActivity(), 9, contactEntity);
                    break;
                case 2:
                    if (RemarkManager.getInstance().isStarred(UserCardActivity.userId)) {
                        UserCardActivity.unFollowed();
                    } else {
                        UserCardActivity.followed();
                    }
                    break;
                case 4:
                    String remark = RemarkManager.getInstance().getRemarkName(UserCardActivity.userId);
                    ComplaintStep1Activity.startActivity(viewDelegate.getActivity(), UserCardActivity.userId, 0, TextUtils.isEmpty(remark) ? UserCardActivity.contactsTable.getNickName() : remark, UserCardActivity.contactsTable.getAvatar());
                    break;
                case 5:
                    UserCardActivity.setBlackFn();
                    break;
                case 6:
                    UserCardActivity.goSetRole();
                    break;
                case 7:
                    // The relationship is deleted only after the user confirms, and the back stack
                    // then unwinds to MainNewActivity.
                    new ConfirmDialog(viewDelegate.getActivity(), UserCardActivity.getResources().getString(R.string.pop_title_normal), UserCardActivity.getResources().getString(R.string.del_new_friend_tip), () -> {
                        RemarkManager.getInstance().deleteRelationship(UserCardActivity.userId, result -> {
                            ToastUtils.showToast(R.string.tip_del_succeed);
                            ActivityStack.getInstance().backTo(MainNewActivity.class);
                        });
                    }).show(UserCardActivity.getWindow().getDecorView());
                    break;
            }

        });
        popUserCardDialog.show(getWindow().getDecorView());

    }


    private void setBlackFn() {

        // When not blocked, a bottom sheet offers two block options that map to setBlackFn(true)
        // and setBlackFn(false); when already blocked, the block is removed at once.
        if (!isBlock) {
            List<BottomActionItemModel> list = new ArrayList<>();
            list.add(new BottomActionItemModel(getString(R.string.add_black_item_1), 1, 0));
            list.add(new BottomActionItemModel(getString(R.string.add_black_item_2), 2, 1));

            new BottomActionDialog(viewDelegate.getActivity(), getString(R.string.add_black_tip), list, item -> {
                switch (item) {
                    case 1:
                        setBlackFn(true);
                        break;
                    case 2:
                        setBlackFn(false);
                        break;
                }
            }).show(getWindow().getDecorView());

        } else {
            setBlackFn(false);
        }
    }

    /**
     * Removing a block deletes the relationship row entirely, so the button text returns to the
     * non-friend state.
     */
    private void setBlackFn(boolean isShield) {
        if (isBlock) {
            RemarkManager.getInstance().deleteRelationship(userId, new ResultCallback<Boolean>() {
                @Override
                public void callBack(Boolean result) {
                    isBlock = false;
                    viewDelegate.setBlack(false);
                    viewDelegate.setBtnText(false, userId, isUser);
                }
            });


        } else {
            // Blocking is stored as a relationship with role type 7, the same value
            // getUserInfoByUserId reads as blocked. isShield becomes the notice flag.
            AddUserRelationshipParam addUserRelationshipParam = new AddUserRelationshipParam();
            addUserRelationshipParam.setNotice(isShield);
            addUserRelationshipParam.setFriendId(userId);
            addUserRelationshipParam.setRoleType(7);
            RemarkManager.getInstance().addRelationship(addUserRelationshipParam, data -> {
                isBlock = true;
                // A block also clears isFriend, so the main button and menu treat the person as a
                // non-friend.
                isFriend = false;
                viewDelegate.setBlack(true);
            });
        }
    }

    private void goAddFriend() {
        // For someone who is neither friend nor blocked, both visibility flags are cleared before
        // the role screen opens.
        if (!isFriend && !isBlock) {
            roleConfig.setNoSeeMe(false);
            roleConfig.setNoSeeHe(false);
        }
        SetRoleActivity.startActivity(viewDelegate.getActivity(), from, userId, addWay, "");
    }

    private void goChat() {
        ChatActivity.startActivity(viewDelegate.getActivity(), userId, viewDelegate.getUserName(), viewDelegate.getUserAvatar(), 2);
    }

    // Asks for confirmation when a map share with another chat is still running
    private boolean isMapSharingTip() {
        // Asks only when a map share with a different chat is running; sharing with this same user
        // goes straight to chat. A true result tells onClick to stop, and the dialog's confirm
        // action checks the network, stops the share and then opens the chat.
        MapShareTable mapShareTable = MapShareDao.getInstance().getSharing();
        if (null != mapShareTable && mapShareTable.getChatId() != userId) {
            new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal), getResources().getString(R.string.out_chat_and_map_sharing),
                    () -> {

                        if (!NetworkUtils2.isAvailable(viewDelegate.getActivity())) {
                            ToastUtils.showMessageRes(R.string.error_net_hint);
                            return;
                        }

                        AppContextHolder.getInstance().stopMapShare();
                        goChat();
                    })
                    .show(getWindow().getDecorView());
            return true;
        }
        return false;
    }

    private void unFollowed() {

        // The local follow state and the star change only after RemarkManager reports that the
        // unfollow succeeded.
        RemarkManager.getInstance().unfollow(userId, new ConfirmCallback() {
            @Override
            public void callBack() {
                RemarkManager.getInstance().updateFollowState(false, userId);
                viewDelegate.setStarShow(false);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from running, and calling finish, after the
        // activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void followed() {
        RemarkManager.getInstance().follow(userId, new ConfirmCallback() {
            @Override
            public void callBack() {
                // Like unFollowed, the star is shown only from the success callback.
                RemarkManager.getInstance().updateFollowState(true, userId);
                viewDelegate.setStarShow(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every resume, so changes made in the remark, role or complaint screens show up
        // when the user comes back.
        if (!isFromPhone) {
            getUserInfoByUserId();
        } else {
            RemarkManager.getInstance().searchUserByKey(phone, new ResultCallback<GetUserByKey>() {
                @Override
                public void callBack(GetUserByKey getUserByKey) {
                    // A hit replaces the identity fields with the found user and marks them as an
                    // app user; a miss makes the card a phone contact. Either way the common
                    // refresh follows.
                    if (getUserByKey != null) {
                        addWay = getUserByKey.getWay();
                        UserInfoBean userInfoBean = getUserByKey.getUserInfo();
                        userId = userInfoBean.getId();
                        avatar = userInfoBean.getAvatar();
                        userName = userInfoBean.getNickName();
                        isUser = true;
                    } else {
                        isUser = false;
                    }
                    getUserInfoByUserId();
                }
            });

        }
    }

    private void getUserInfoByUserId() {
        // A local that shadows the field; the field is replaced only when a row is found.
        final UserRelationshipTable contactsTable = UserRelationshipDao.getInstance().findById(userId);
        int roleType = 0;
        if (contactsTable != null) {
            roleType = contactsTable.getRoleType();
            // Type 7 marks a block. For example, a type-7 row gives isFriend false and isBlock
            // true, while any other type counts as a friend.
            isFriend = contactsTable.getType() != 7;

            this.contactsTable = contactsTable;
            isBlock = contactsTable.getType() == 7;
            if (roleType == 999) {
                isSystem = true;
            }
        } else {
            isFriend = false;
        }
        // The button text and header are redrawn before the content sections are chosen.
        viewDelegate.setBtnText(isFriend, userId, isUser);
        viewDelegate.setInit(userId, userName, avatar, isUser);

        // Module 1 loads only for app users, and only on the first refresh.
        if (isUser && isFirst) {
            getModuleData(1);
            isFirst = false;
        }

        // On one's own card the action button is hidden and the delegate builds its own header
        // list instead of the friend/role one.
        if (isMySelf) {
            viewDelegate.setBtnShow(false);
            viewDelegate.assemblyHeadList();
        } else {
            viewDelegate.initHeadList(isFriend, roleType);
            viewDelegate.setBlack(isBlock);
        }

        // Phone contacts use the number as the remark and a bundled contact icon as the avatar
        // string. System accounts take their name and avatar from UserInfoCache. Both hide the
        // card content.
        if (!isUser) {
            userRemark = phone;
            avatar = ImageUtils2.drawableToString(ContextCompat.getDrawable(this, R.drawable.icon_addressbook_user));
            hideContent();
        } else if (isSystem) {
            userRemark = UserInfoCache.getInstance().getName(userId);
            viewDelegate.setSystem();
            avatar = UserInfoCache.getInstance().getAvatar(userId);
            hideContent();
        } else {
            viewDelegate.setContentHide(false);
        }

    }

    private void hideContent() {
        // Hides the card content and the header action list together.
        viewDelegate.setContentHide(true);
        viewDelegate.hideHeadList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateNameEvent p) throws Exception {
        // Stores the new name as the remark and redraws the header through setInit.
        userRemark = p.getName();
        viewDelegate.setInit(userId, userName, avatar, isUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpdateAddressBooksEvent p) throws Exception {
        // Reloads relationship state only when the event is flagged as an update, and closes any
        // open menu so it does not act on old friend or block flags.
        if (p.isUpdate()) {
            getUserInfoByUserId();
            if (popUserCardDialog != null) {
                popUserCardDialog.dismiss();
            }
        }
    }

}
