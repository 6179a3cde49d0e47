/*
 * Shows one of four kinds of shareable QR code, chosen by the integer `from` extra, and handles
 * the bottom button for that kind. The static starters pack extras into an Intent, and
 * `getIntentData` copies them into fields, using -1 or 0 when an extra is absent. `initValue` then
 * picks the title, the header info and the QR builder from `from`. Each builder joins the key and
 * some ids into a share-page query string and renders it as a 400x400 bitmap. The page closes when
 * a sync event with the same key arrives on the main thread, or when a child screen returns OK for
 * request code 79.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ServerStatus;
import com.pelnono.hugou.model.param.DealInviteDeputyAccountParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.chat.table.ChatMsgTable;
import com.pelnono.hugou.presenter.other.delegate.QrCodeLoginActDelegate;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.thirdlib.zxing.activity.CaptureFlashHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * 二维码展示页（委托登录、委托人绑定、企业邀请、账号转移）
 */

public class QrCodeLoginActivity extends BaseActivity<QrCodeLoginActDelegate> {
    /**
     * Code taken from the message or caller; it goes into every QR string and is matched against
     * incoming sync events to decide whether to close.
     */
    private String key;
    private long userId;
    private String nickName;
    private String avatar;
    /**
     * Mode selector: 1 login delegation, 2 enterprise invite, 3 deputy binding, 4 account
     * transfer. Any other value, including the default 0, leaves the page with no title and no QR
     * code.
     */
    private int from;
    private long chatId;
    /**
     * Extra name shared by the starters and `getIntentData`, so both sides use the same key.
     */
    private static final String CHATIDNAME = "chatId";
    /**
     * Set only by the starter that takes a `DealInviteDeputyAccountParam`; `relation()` does
     * nothing while it is null.
     */
    private DealInviteDeputyAccountParam param;
    private long enterpriseId;
    private long targetId;
    private long operatorId;

    /**
     * Filled by the members injector during `setupComponent`; nothing in this class reads it.
     */
    @Inject
    protected GetUserInfo userInfo;

    @Override
    protected Class<QrCodeLoginActDelegate> getDelegateClass() {
        return QrCodeLoginActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Runs the injector, which assigns `userInfo` from its provider.
        getChildViewComponent().inject(this);
    }

    /**
     * @param key     二维码地址中key值
     * @param from    1 登录授权，2企业／团队邀请
     */
    public static void startActivity(Context context, String key, long userId, String nickName, int from) {
        // Passes no chatId, avatar or enterprise ids, so those later read as -1 or 0.
        Intent intent = new Intent(context, QrCodeLoginActivity.class);
        intent.putExtra("key", key);
        intent.putExtra("userId", userId);
        intent.putExtra("nickName", nickName);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * Used for enterprise invites: the message text becomes the key, and name, avatar and the
     * three ids come from the message remark; no userId is sent, so it reads -1.
     */
    public static void startActivity(Context context, ChatMsgTable chatMsgTable, int from) {
        Intent intent = new Intent(context, QrCodeLoginActivity.class);
        intent.putExtra("key", chatMsgTable.getMessage());
        intent.putExtra("avatar", chatMsgTable.getRemark().getPublicImgUrl());
        intent.putExtra("nickName", chatMsgTable.getRemark().getPublicTitle());
        intent.putExtra("enterpriseId", chatMsgTable.getRemark().getPublicObjectId());
        intent.putExtra("targetId", chatMsgTable.getRemark().getPublicTargetId());
        intent.putExtra("operatorId", chatMsgTable.getRemark().getPublicOperatorId());
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 委托人跳转的二维码页面
     *
     * @param from         1 登录授权，2企业／团队邀请
     */
    public static void startActivity(Context context, long chatId, ChatMsgTable chatMsgTable, int from) {
        // Takes the delegate's id and name from the message remark and also passes the chat id.
        Intent intent = new Intent(context, QrCodeLoginActivity.class);
        intent.putExtra(CHATIDNAME, chatId);
        intent.putExtra("key", chatMsgTable.getMessage());
        intent.putExtra("userId", chatMsgTable.getRemark().getDelegateId());
        intent.putExtra("nickName", chatMsgTable.getRemark().getDelegateName());
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    /**
     * 委托人跳转的二维码页面（创建委托关系）
     */
    public static void startActivity(Context context, long chatId, DealInviteDeputyAccountParam paramData, int from) {
        // Passes the whole param as a Serializable; no userId or nickName is sent.
        Intent intent = new Intent(context, QrCodeLoginActivity.class);
        intent.putExtra("key", paramData.getKey());
        intent.putExtra(CHATIDNAME, chatId);
        intent.putExtra("from", from);
        intent.putExtra("dealInviteDeputyAccountParam", paramData);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        // Defaults for absent extras: userId and chatId -1; from, targetId, enterpriseId and
        // operatorId 0.
        super.getIntentData();
        key = getIntent().getStringExtra("key");
        nickName = getIntent().getStringExtra("nickName");
        userId = getIntent().getLongExtra("userId", -1L);
        chatId = getIntent().getLongExtra(CHATIDNAME, -1L);
        from = getIntent().getIntExtra("from", 0);
        avatar = getIntent().getStringExtra("avatar");
        // Null unless the param-taking starter was used.
        param = (DealInviteDeputyAccountParam) getIntent().getSerializableExtra("dealInviteDeputyAccountParam");
        targetId = getIntent().getLongExtra("targetId", 0);
        enterpriseId = getIntent().getLongExtra("enterpriseId", 0);
        operatorId = getIntent().getLongExtra("operatorId", 0);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.setBackText(preTitle);
        // Modes 1 and 4 show the cached user for userId, and mode 3 shows the one for chatId. For
        // example, from=3 shows chatId's name, builds a RELATION_ code and sets the button to the
        // bind-invite text.
        if (from == 1) {
            viewDelegate.showLeftAndTitle(R.string.im_type_deposit);
            setTitle(R.string.im_type_deposit);
            setInfoShow(userId);
            getLoginQrCode();
        } else if (from == 3) {
            setTitle(R.string.im_type_relation);
            viewDelegate.showLeftAndTitle(R.string.im_type_relation);
            setInfoShow(chatId);
            getRelationCode();
            viewDelegate.setBottomBtnText(R.string.deputy_bind_invite);
        } else if (from == 2) {
            setTitle(R.string.im_type_business_invite);
            viewDelegate.showLeftAndTitle(R.string.im_type_business_invite);
            // Mode 2 shows the name and avatar passed in the intent instead of loading them from
            // the user cache, with an empty tip.
            viewDelegate.setNickName(nickName);
            viewDelegate.setGroupAvatar(avatar);
            viewDelegate.setTipText("", from);
            getInviteCode();
        } else if (from == 4) {
            setTitle(R.string.acct_transfer);
            viewDelegate.showLeftAndTitle(R.string.acct_transfer);
            viewDelegate.setBottomBtnText(R.string.settings_multi_account_bind);
            setInfoShow(userId);
            viewDelegate.setTipText("", from);
            getTransferCode();
        }
    }

    /**
     * 转移账号二维码
     */
    private void getTransferCode() {
        // For example, key "k1" and userId 42 give a query of type=TRANSFERACCOUNT_k1&userId=42.
        String url = "http://share.app.example/h5/share/index.html?type=TRANSFERACCOUNT_" + key + "&userId=" + userId;
        // Renders the string as a 400x400 QR bitmap, with null as the last argument.
        Bitmap qrCodeLogo = CaptureFlashHelper.createQrCode(url, 400, 400, null);
        viewDelegate.setQrcode(qrCodeLogo);
    }

    private void setInfoShow(long userId) {
        // The cache calls back with the user table. A stored remark name wins over the nickname,
        // and the chosen name fills the name, the avatar and the mode-specific tip.
        UserInfoCache.getInstance().loadUserInfo(userId, table -> {
            String userName = table.getNickName();
            String remarkName = RemarkManager.getInstance().getRemarkName(userId);
            if (TextUtils.isEmpty(remarkName)) {
                remarkName = userName;
            }
            viewDelegate.setNickName(remarkName);
            viewDelegate.setAvatar(table.getAvatar());
            viewDelegate.setTipText(remarkName, from);
        });
    }

    /**
     * 企业邀请成员二维码
     */
    private void getInviteCode() {
        // The three ids come from the message remark and are 0 if absent.
        String url = "http://share.app.example/h5/share/index.html?type=ENTERPRISEINVITE_" + key + "&enterpriseId=" + enterpriseId + "&targetId=" + targetId + "&operatorId=" + operatorId;
        Bitmap qrCodeLogo = CaptureFlashHelper.createQrCode(url, 400, 400, null);
        viewDelegate.setQrcode(qrCodeLogo);
    }

    /**
     * 登录委托的二维码
     */
    private void getLoginQrCode() {
        // `parentId` is chatId, which is -1 when the page was opened by the first starter, so the
        // query then ends with parentId=-1.
        String url = "http://share.app.example/h5/share/index.html?type=DELEGATE_" + key + "&userId=" + userId + "&parentId=" + chatId;
        Bitmap qrCodeLogo = CaptureFlashHelper.createQrCode(url, 400, 400, null);
        viewDelegate.setQrcode(qrCodeLogo);
    }

    /**
     * 委托人绑定二维码
     */
    private void getRelationCode() {
        // Only the key is encoded, with no ids.
        String url = "http://share.app.example/h5/share/index.html?type=RELATION_" + key;
        Bitmap qrCodeLogo = CaptureFlashHelper.createQrCode(url, 400, 400, null);
        viewDelegate.setQrcode(qrCodeLogo);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // Only the bottom button gets this activity as its click listener.
        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The click filter runs after `super.onClick`, so base handling happens even for clicks it
        // rejects.
        if (!ClickUtils.isValidClick(v)) return;
        if (v.getId() == R.id.ll_bottom_btn) {
            if (from == 1) {  //跳转到委托登录人子账号
                // Deputy record for userId. If it exists and is enabled, the multi-account page
                // opens; otherwise entrust login opens with key, userId and chatId.
                DeputyTable deputy = DeputyDao.getInstance().getById(userId);
                // 扫描登录委托人二维码， 判断是否绑定了委托人或者在委托列表里
                if (null != deputy && deputy.isEnable()) {
                    MyMultiAccountActivity.startActivity(viewDelegate.getActivity());
                } else {
                    EntrustLoginActivity.startActivity(viewDelegate.getActivity(), key, userId, chatId);
                }
            } else if (from == 3) {//委托人绑定
                relation();
            } else if (from == 4) {  //转移账号
                // Mode 2 has no branch here, so the button does nothing for enterprise invites.
                DeputyManager.getInstance().transferAccount(viewDelegate.getActivity(), key);
            }
        }
    }

    /**
     * 委托人绑定
     */
    private void relation() {
        if (null == param) return;
        // Sends the stored param. When the server reports success, the page shows a toast and
        // closes; otherwise the server message or error text is shown and the page stays open.
        com.pelnono.http.impl.api.AccountApi.getInstance().dealInviteDeputyAccount(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus data, String tag) {
                if (data.isSuccess()) {
                    ToastUtils.show(R.string.agree_relation);
                    finish();
                } else {
                    ToastUtils.showError(data.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 79 closes this page, and the OK is passed on to the
        // caller.
        if (Activity.RESULT_OK == resultCode && requestCode == 79) {
            doneAndGoBack();
        }
    }

    private void doneAndGoBack() {
        // Returns OK with an empty Intent that carries no data.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        // Registration is needed for `event()` to receive sync events.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.OutSyncAccountEvent event) throws Exception {
        // Closes only when the event code equals this page's key; other accounts' events are
        // ignored.
        if (key.equals(event.getCode())) {
            finish();
        }
    }
}
