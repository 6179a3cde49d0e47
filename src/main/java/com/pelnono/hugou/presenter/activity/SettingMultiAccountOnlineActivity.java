/*
 * Lists the stored deputy accounts the user can switch to and switches the app to the tapped one.
 * initView reads the logged-in id and token from AppInfoTable and wires the item click. onResume
 * rebuilds the list each time, keeping rows that are shown but not online. Tapping the logged-in
 * account's own row switches locally with its stored token. Tapping another enabled row calls
 * toggleAccount, saves the returned key as that row's token and switches with it. isWait blocks
 * further taps until the switch completes or fails.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.base.ActivityStack;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.BooleanCallback;
import com.pelnono.hugou.db.dao.AppInfoDbManager;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.AppInfoTable;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.ToggleAccountEntity;
import com.pelnono.hugou.model.param.ToggleAccountParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.SettingMultiAccountOnlineAdapter;
import com.pelnono.hugou.presenter.other.delegate.SettingMultiAccountOnlineActDelegate;
import com.pelnono.hugou.utils.AccountSwitcher;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

// 线上切换
public class SettingMultiAccountOnlineActivity extends BaseActivity<SettingMultiAccountOnlineActDelegate> {

    /**
     * Injected via setupComponent; initView falls back to its id when no app info is stored, and
     * getDbData passes it to DeputyManager.
     */
    GetUserInfo userInfo;
    /**
     * Logged-in token read from AppInfoTable, used as the auth token for toggleAccount.
     */
    private String token;
    /**
     * Rows shown by the adapter; click positions index into this same list, which getDbData
     * replaces on every resume.
     */
    private List<DeputyTable> list = new ArrayList<>();
    private SettingMultiAccountOnlineAdapter adapter;
    /**
     * True from a tap until the switch callback or a failed response; taps while it is true are
     * ignored.
     */
    private boolean isWait = false;
    /**
     * Holds -1 until initView reads the stored or fallback app info.
     */
    private long loginerId = -1;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    public static void startActivity(){
        ActivityUtils.startActivity(SettingMultiAccountOnlineActivity.class);
    }

    public static void startActivity(Activity context) {
        context.startActivityForResult(new Intent(context, SettingMultiAccountOnlineActivity.class), 50);
    }

    @Override
    protected Class<SettingMultiAccountOnlineActDelegate> getDelegateClass() {
        return SettingMultiAccountOnlineActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();

        AppInfoTable table = AppInfoDbManager.getInstance().getAppInfo();
        // With no stored app info, a fresh table is used with the injected user's id, so loginerId
        // falls back to that id.
        if(table == null){
            table = new AppInfoTable();
            table.setLoginerId(userInfo.getId());
        }

        loginerId = table.getLoginerId();
        token = table.getLoginerToken();

        viewDelegate.showLeftAndTitle(R.string.settings_multi_account_online);
        adapter = new SettingMultiAccountOnlineAdapter(viewDelegate.getActivity(), R.layout.item_multi_account);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                if(isWait){
                    return;
                }

                // A disabled row other than the logged-in account cannot be switched to; the user
                // is sent to the bind screen with request code 51 instead.
                if(!list.get(position).isEnable() && list.get(position).getId() != loginerId){
                    ToastUtils.showError(R.string.multi_enable_no);

                    SettingMultiAccountBindActivity.startActivity(viewDelegate.getActivity(), 51);
                    return;
                }

                // The logged-in account's own row is switched using its stored token, with no
                // server call.
                if(loginerId == list.get(position).getId()){
                    isWait = true;
                    // This local list shadows the field; it walks the DAO's rows for loginerId,
                    // not the filtered rows on screen.
                    List<DeputyTable> list = DeputyDao.getInstance().getDeputyList(loginerId);
                    for (DeputyTable _table : list){
                        if(_table.getId() == loginerId){
                            _table.setOnline(true);
                            saveOrUpdateByParentId(_table, loginerId);

                            // The callback clears isWait and finishes whatever isSuccess is.
                            AccountSwitcher.getInstance().switchAccount(viewDelegate.getActivity(), _table.getToken(), _table.getId(), new BooleanCallback() {
                                @Override
                                public void callBack(boolean isSuccess) {
                                    isWait = false;
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    }
                }
                else {
                    isWait = true;

                    setApi(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }

    private void saveOrUpdateByParentId(DeputyTable table, long loginerId){
        DeputyDao.getInstance().updateDeputy(table, loginerId);
    }

    private void setApi(final int position) {
        // Read before the request so the callback uses the tapped id even if onResume replaces
        // list meanwhile.
        final long id = list.get(position).getId();

        ToggleAccountParam param = new ToggleAccountParam();
        param.setApplicationCode(0);
        param.setClientId("app");
        param.setClientSecret("YOUR_CLIENT_SECRET");
        param.setUserId(id);

        AccountApi.getInstance().toggleAccount(token, param, new CommonCallback<CommonEntity<ToggleAccountEntity>>() {
            @Override
            public void onSuccess(CommonEntity<ToggleAccountEntity> toggleAccountEntityCommonEntity, String msg) {
                if(toggleAccountEntityCommonEntity.isSuccess()){
                    ToggleAccountEntity entity = toggleAccountEntityCommonEntity.getData();
                    if(entity != null){
                        List<DeputyTable> list = DeputyDao.getInstance().getDeputyList(loginerId);
                        for (DeputyTable table : list){
                            // Only the row matching the tapped id is marked online and gets the
                            // returned key as its new token.
                            if(table.getId() == id){
                                table.setOnline(true);
                                table.setToken(entity.getKey());
                                saveOrUpdateByParentId(table, loginerId);

                                // Passes the stack's top activity because this one finishes right
                                // after, without waiting for the switch; isWait is cleared only in
                                // the callback.
                                AccountSwitcher.getInstance().switchAccount(ActivityStack.getInstance().getTopActivity(), entity.getKey(), table.getId(), new BooleanCallback() {
                                    @Override
                                    public void callBack(boolean isSuccess) {
                                        isWait = false;
                                    }
                                });
                            }
                        }

                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        isWait = false;
                    }
                } else {
                    isWait = false;
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
                isWait = false;
            }

        });
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getDbData();
    }

    /**
     * Rebuilt on each resume so accounts bound or changed elsewhere appear. Rows that are hidden
     * or already online are left out.
     */
    private void getDbData() {
        list = new ArrayList<>();
        List<DeputyTable> deputies = DeputyManager.getInstance().queryDeputies(userInfo);
        for (DeputyTable table : deputies){
            if(table.isShow() && !table.isOnline()){
                list.add(table);
            }
        }

        // The delegate is given the adapter again after each rebuild.
        adapter.setDatas(list);
        viewDelegate.setAdapter(adapter);
    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        viewDelegate.setOnClickListener(this, R.id.ll_bottom_btn);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.ll_bottom_btn:
                // When the bind screen returns, onResume reloads the list, so newly bound accounts
                // show up without a result handler.
                SettingMultiAccountBindActivity.startActivity(viewDelegate.getActivity(), 51);
                break;
        }
    }
}
