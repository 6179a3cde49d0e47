/*
 * Confirms linking a deputy account: it shows the target user's nickname and avatar and, on
 * tapping login, sends the code from the intent to AccountApi.relateDeputyAccount. On success the
 * returned token and profile go into the DeputyTable row for that user under the current loginer,
 * either updating a found row or creating one with showing, aggregation, link-message and enabled
 * flags on. It then opens MyMultiAccountActivity and finishes MainNewActivity through
 * ActivityStack. Failures show a long toast with the server or error message.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.yh.app_core.base.ActivityStack;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.AppInfoDbManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.AppInfoTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ToggleAccountEntity;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.model.param.RelateDeputyAccountParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.EntrustLoginActDelegate;
import com.pelnono.hugou.socket.netty.NettyTcpClient;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserInfoCache;

public class EntrustLoginActivity extends BaseActivity<EntrustLoginActDelegate> {
    /**
     * Filled by EntrustLoginActivity_MembersInjector; read in setApi when no stored AppInfoTable
     * exists.
     */
    protected GetUserInfo userInfo;
    NettyTcpClient mNettyTcpClient;
    /**
     * Link code from the "code" extra, sent unchanged in the relate request.
     */
    private String code;
    /**
     * User whose profile is shown; 0 when the extra is missing.
     */
    private long userId;
    private long parentId;

    @Override
    protected Class<EntrustLoginActDelegate> getDelegateClass() {
        return EntrustLoginActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    /**
     * Both overloads put code, userId and parentId under the keys getIntentData reads.
     */
    public static void startActivity(Context context, String code, DeputyTable deputyTable, long userId, long parentId) {
        Intent intent = new Intent(context, EntrustLoginActivity.class);
        intent.putExtra("table", deputyTable);
        intent.putExtra("code", code);
        intent.putExtra("userId", userId);
        intent.putExtra("parentId", parentId);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String code, long userId, long parentId) {
        Intent intent = new Intent(context, EntrustLoginActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("userId", userId);
        intent.putExtra("parentId", parentId);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        code = getIntent().getStringExtra("code");
        userId = getIntent().getLongExtra("userId", 0);
        parentId = getIntent().getLongExtra("parentId", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.relation_account_new);
        // The lambda's userInfo is the loaded profile for userId and shadows the injected field of
        // the same name.
        UserInfoCache.getInstance().loadUserInfo(userId, userInfo -> {
            viewDelegate.setNickName(userInfo.getNickName());
            viewDelegate.setAvatar(userInfo.getAvatar());
        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.btn_login);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks refused by ClickUtils.isValidClick return early, so no link request is sent for
        // them.
        if (!ClickUtils.isValidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login:
                setApi();
                break;
            default:
                break;
        }
    }

    private void setApi() {
        // The loginer id comes from the stored AppInfoTable; with none stored, a new in-memory
        // table carrying the injected user's id is used and is not saved here.
        AppInfoTable appInfoTable = AppInfoDbManager.getInstance().getAppInfo();
        if (appInfoTable == null) {
            appInfoTable = new AppInfoTable();
            appInfoTable.setLoginerId(userInfo.getId());
        }
        // A final copy is needed for the anonymous callback to read the loginer id.
        final AppInfoTable finalAppInfoTable = appInfoTable;

        // The request carries fixed client fields plus the link code taken from the intent.
        RelateDeputyAccountParam param = new RelateDeputyAccountParam();
        param.setApplicationCode(0);
        param.setClientId("app");
        param.setClientSecret("YOUR_CLIENT_SECRET");
        param.setCode(code);

        AccountApi.getInstance().relateDeputyAccount(param, new CommonCallback<CommonEntity<ToggleAccountEntity>>() {
            @Override
            public void onSuccess(CommonEntity<ToggleAccountEntity> entity, String errMsg) {
                if (entity.isSuccess()) {
                    ToggleAccountEntity toggleAccountEntity = entity.getData();
                    // An existing row is keyed by the returned user id and the loginer id; it only
                    // gets enabled, shown and the new token, and its other fields are kept.
                    DeputyTable deputyTable = DeputyDao.getInstance().findDeputy(toggleAccountEntity.getUserId(), finalAppInfoTable.getLoginerId());
                    if (deputyTable != null) {
                        deputyTable.setEnable(true);
                        deputyTable.setShow(true);
                        deputyTable.setToken(toggleAccountEntity.getKey());
                        DeputyDao.getInstance().updateDeputy(deputyTable, finalAppInfoTable.getLoginerId());
                    } else {
                        // With no existing row, a new one is built entirely from the response,
                        // with a default config object.
                        deputyTable = new DeputyTable();
                        deputyTable.setConfig(new ModifyAccountConfigEntity());
                        deputyTable.setShow(true);
                        deputyTable.setAggregation(true);
                        deputyTable.setLinkMessage(true);
                        deputyTable.setEnable(true);
                        deputyTable.setToken(toggleAccountEntity.getKey());
                        deputyTable.setUserCertified(toggleAccountEntity.getUserCertified());
                        deputyTable.setId(toggleAccountEntity.getUserId());
                        deputyTable.setNickName(toggleAccountEntity.getNickname());
                        deputyTable.setAvatar(toggleAccountEntity.getAvatar());
                        deputyTable.setAccount(toggleAccountEntity.getAccount());
                        DeputyDao.getInstance().updateDeputy(deputyTable, finalAppInfoTable.getLoginerId());

                    }
                    // After the row is saved, the multi-account list opens and MainNewActivity is
                    // closed through the activity stack.
                    MyMultiAccountActivity.startActivity(viewDelegate.getActivity());
                    ActivityStack.getInstance().finishActivity(MainNewActivity.class);

                } else {
                    ToastUtils.showLong(entity.getMessage());
                }

            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showLong(errMsg);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
