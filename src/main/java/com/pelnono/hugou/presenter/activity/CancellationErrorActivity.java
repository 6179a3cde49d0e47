/*
 * Lists the account entries held by the injected CancellationAccountModel under an error title.
 * initView() sets up a CancellationErrorAdapter with a HeaderItemDecoration and then calls
 * initData(). initData() flattens the model into one CancellationAccountBean per detail user id,
 * or one bean for the logged-in user when an entity has no details. The list is sorted by type and
 * handed to the adapter 50 ms later through a Handler.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.CancellationAccountBean;
import com.pelnono.hugou.model.entity.CancellationAccountModel;
import com.pelnono.hugou.model.entity.CheckAsyncCancellationAccountEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.CancellationErrorAdapter;
import com.pelnono.hugou.presenter.other.delegate.CancellationErrorActDelegate;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 类说明：出错提示页面
 */
public class CancellationErrorActivity extends BaseActivity<CancellationErrorActDelegate> {
    CancellationAccountModel cancellationAccount;
    GetUserInfo userInfo;
    private CancellationErrorAdapter cancellationErrorAdapter;
    private HeaderItemDecoration headersDecor;


    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<CancellationErrorActDelegate> getDelegateClass() {
        return CancellationErrorActDelegate.class;
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, CancellationErrorActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();

        viewDelegate.setBackText(R.string.manager);
        viewDelegate.showLeftAndTitle(R.string.acct_canc_error);

        // Each row uses the item_my_multi_account layout.
        cancellationErrorAdapter = new CancellationErrorAdapter(viewDelegate.getActivity(), R.layout.item_my_multi_account);
        viewDelegate.setAdapter(cancellationErrorAdapter);

        headersDecor = new HeaderItemDecoration(cancellationErrorAdapter);
        viewDelegate.addItemDecoration(headersDecor);

        // Only onChanged is overridden, so the headers are invalidated on whole-data change
        // notifications and not on item-range notifications.
        cancellationErrorAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        // Runs last, because its delayed task writes to the adapter that the previous steps
        // created.
        initData();
    }

    public void initData() {
        // A null model or an empty entity list leaves the adapter with no data.
        if (cancellationAccount != null && !cancellationAccount.getAccountEntities().isEmpty()) {
            List<CheckAsyncCancellationAccountEntity> accountEntities = cancellationAccount.getAccountEntities();
            List<CancellationAccountBean> cancellationErrorList = new ArrayList<>();
            for (CheckAsyncCancellationAccountEntity accountEntity : accountEntities) {
                if (accountEntity.getDetails() != null && !accountEntity.getDetails().isEmpty()) {
                    for (String detail : accountEntity.getDetails()) {
                        // Each detail string is parsed as a decimal long, and a non-numeric string
                        // throws NumberFormatException out of initData. For example, an entity of
                        // type 2 with details "101" and "102" yields two beans, (2, 101) and (2,
                        // 102).
                        long userId = Long.parseLong(detail);
                        CancellationAccountBean cancellationAccountBean = new CancellationAccountBean();
                        cancellationAccountBean.setType(accountEntity.getType());
                        cancellationAccountBean.setUserId(userId);
                        cancellationErrorList.add(cancellationAccountBean);
                    }
                } else {
                    CancellationAccountBean cancellationAccountBean = new CancellationAccountBean();
                    cancellationAccountBean.setType(accountEntity.getType());
                    // With no details, the entry falls back to the logged-in user's id from the
                    // injected userInfo.
                    cancellationAccountBean.setUserId(userInfo.getId());
                    cancellationErrorList.add(cancellationAccountBean);
                }
            }
            // The no-argument Handler posts to the calling thread's Looper, so the sort and
            // setDatas run 50 ms later on that thread.
            new Handler().postDelayed(() -> {
                //按指定类型升序排列
                Collections.sort(cancellationErrorList, (obj1, obj2) -> obj1.getType() - obj2.getType());
                cancellationErrorAdapter.setDatas(cancellationErrorList);
            }, 50);
        }
    }
}
