/*
 * Shows the accounts offered in a pending transfer and lets the user accept them. The caller
 * passes a transfer code and a GetAccountByTransferEntity, and initView turns that entity into
 * rows with the main user first. The bottom button sends the code with agreement set to true. On
 * success the returned users get their matching configs, are saved through DeputyDao, and
 * SettingMultiAccountRelationActivity opens with request 79. When that screen returns RESULT_OK,
 * this one finishes with RESULT_OK too, passing completion back to its own caller.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.DeputyAccountListEntity;
import com.pelnono.hugou.model.entity.GetAccountByTransferEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.DealTransferAccountParam;
import com.pelnono.hugou.model.param.ModifyAccountConfigEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.AccountTransferInfoAdapter;
import com.pelnono.hugou.presenter.other.delegate.AccountTransferActDelegate;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AccountTransferInfoActivity extends BaseActivity<AccountTransferActDelegate> {

    /**
     * Filled by AccountTransferInfoActivity_MembersInjector.
     */
    GetUserInfo userInfo;

    /**
     * Transfer code from the "code" extra; doBindAccount sends it back unchanged.
     */
    private String code;
    private HeaderItemDecoration headersDecor;
    /**
     * Deserialized from the intent; showData reads its user and its deputy list.
     */
    private GetAccountByTransferEntity getAccountByTransferEntity;
    private AccountTransferInfoAdapter accountTransferInfoAdapter;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<AccountTransferActDelegate> getDelegateClass() {
        return AccountTransferActDelegate.class;
    }

    /**
     * Started for a result with request code 79, the same code doApiBackFn uses for the follow-up
     * screen.
     */
    public static void startActivity(Activity activity, String code, GetAccountByTransferEntity entity) {
        Intent intent = new Intent(activity, AccountTransferInfoActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("get_account_transfer_entity", entity);
        activity.startActivityForResult(intent, 79);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        code = getIntent().getStringExtra("code");
        getAccountByTransferEntity = (GetAccountByTransferEntity) getIntent().getSerializableExtra("get_account_transfer_entity");
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.acct_transfer);
        accountTransferInfoAdapter = new AccountTransferInfoAdapter(viewDelegate.getActivity(), R.layout.item_my_multi_account);
        viewDelegate.setAdapter(accountTransferInfoAdapter);
        headersDecor = new HeaderItemDecoration(accountTransferInfoAdapter);
        viewDelegate.addItemDecoration(headersDecor);
        accountTransferInfoAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
        // Rows are built once, right after the adapter is attached, from the intent data alone.
        showData();
        viewDelegate.setBottomBtnText(getString(R.string.bind_now));
    }

    /**
     * Each deputy is marked type 1, and the main user is marked type 0 and put at index 0.
     * Example: user 5 with deputies [8, 12] gives rows [5, 8, 12]. A null or empty deputy list
     * leaves only the user row.
     */
    private void showData() {
        List<DeputyTable> deputyTables = new ArrayList<>();

        List<DeputyTable> deputyAccount = getAccountByTransferEntity.getDeputyAccount();
        if (null != deputyAccount && !deputyAccount.isEmpty()) {
            for (DeputyTable table :
                    deputyAccount) {
                table.setType(1);
            }
            deputyTables.addAll(deputyAccount);
        }
        DeputyTable user = getAccountByTransferEntity.getUser();
        user.setType(0);
        deputyTables.add(0,user);
        // deputyTables is never reassigned, so the lambda captures it directly. The adapter gets
        // the rows 10 ms later on this thread's looper.
        new Handler().postDelayed(() -> accountTransferInfoAdapter.setDatas(deputyTables), 10);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.canClick(v)) {
            return;
        }
        if (v.getId() == R.id.tv_bottom_btn) {
            doBindAccount();
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_bottom_btn);
    }

    private void doBindAccount() {
        DealTransferAccountParam param = new DealTransferAccountParam();
        param.setCode(code);
        // This screen only ever sends acceptance.
        param.setIsAgreed(true);
        AccountApi.getInstance().dealTransferAccount(param, new CommonCallback<CommonEntity<DeputyAccountListEntity>>() {
            @Override
            public void onSuccess(CommonEntity<DeputyAccountListEntity> result, String msg) {
                // A callback can arrive with a failed result. In that case the server message is
                // shown as a toast and nothing is saved or opened.
                if(result.isSuccess()){
                    doApiBackFn(result);
                }else{
                    ToastUtils.show(result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(error);
            }
        });
    }

    /**
     * For each returned user this sets enable and show, attaches every config whose userId equals
     * the user's id (the last match wins), and saves the row. If either list is null, nothing is
     * saved but the relation screen still opens.
     */
    private void doApiBackFn(CommonEntity<DeputyAccountListEntity> result) {
        List<DeputyTable> users = result.getData().getUsers();
        List<ModifyAccountConfigEntity> masterAccountConfigs = result.getData().getMasterAccountConfigs();
        if (users != null && masterAccountConfigs != null) {
            for (DeputyTable deputyTable : users) {
                deputyTable.setEnable(true);
                deputyTable.setShow(true);
                for (ModifyAccountConfigEntity configEntity : masterAccountConfigs) {
                    if (deputyTable.getId() == configEntity.getUserId()) {
                        deputyTable.setConfig(configEntity);
                    }
                }
                DeputyDao.getInstance().saveOrUpdate(deputyTable);
            }
        }
        // Request 79 sends this screen's result to onActivityResult below.
        SettingMultiAccountRelationActivity.startActivity(viewDelegate.getActivity(), 79);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 79:
                    doneAndGoBack();
                    break;
            }
        }
    }

    private void doneAndGoBack() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
