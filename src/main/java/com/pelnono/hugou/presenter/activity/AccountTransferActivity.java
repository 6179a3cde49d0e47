/*
 * Lists the accounts that will be handed over together and, once confirmed, sends them to one
 * chosen contact. The account id arrives in the intent. On every resume the screen rebuilds two
 * lists: the rows for the adapter and deputyUsers, a matching list of ids that transferAccountApi
 * sends later. The bottom button checks the security-password state, stores any typed password in
 * transferKey and opens a single-pick contact chooser with request code 45. The picked contact's
 * id completes the request, and when DeputyManager.transferAccount calls back, the screen finishes
 * with RESULT_OK.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.PasswordInputListener;
import com.pelnono.hugou.listener.ChoiceListener;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.TransferAccountParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.AccountTransferAdapter;
import com.pelnono.hugou.presenter.other.delegate.AccountTransferActDelegate;
import com.pelnono.hugou.utils.SecurityDialogManager;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AccountTransferActivity extends BaseActivity<AccountTransferActDelegate> {

    /**
     * Set by AccountTransferActivity_MembersInjector in setupComponent. showData compares its id
     * with accountId to choose between the two ways of building rows.
     */
    GetUserInfo userInfo;

    /**
     * Taken from the "account_id" extra; it is 0 when the extra is missing.
     */
    private long accountId;
    private HeaderItemDecoration headersDecor;
    private AccountTransferAdapter transferAdapter;
    /**
     * Password captured before the contact chooser opens. It is the empty string when no password
     * is asked for (states 0 and 2). transferAccountApi reads it after request 45 returns, so it
     * must be set first.
     */
    private String transferKey;
    /**
     * Ids sent as the accounts to transfer. They are rebuilt on each resume in the same order as
     * the adapter rows.
     */
    private ArrayList<Long> deputyUsers;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills userInfo. showData dereferences it, so this injection must have run before the
        // first resume.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<AccountTransferActDelegate> getDelegateClass() {
        return AccountTransferActDelegate.class;
    }

    /**
     * Opens this screen for a result with request code 44. The caller only gets RESULT_OK after
     * the transfer callback fires.
     */
    public static void startActivity(Activity activity, long accountId) {
        Intent intent = new Intent(activity, AccountTransferActivity.class);
        intent.putExtra("account_id", accountId);
        activity.startActivityForResult(intent, 44);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        accountId = getIntent().getLongExtra("account_id", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the contact chooser or the password
        // screen. This replaces deputyUsers with a newly built list each time.
        showData();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.acct_transfer);
        transferAdapter = new AccountTransferAdapter(viewDelegate.getActivity(), R.layout.item_my_multi_account);
        viewDelegate.setAdapter(transferAdapter);
        headersDecor = new HeaderItemDecoration(transferAdapter);
        viewDelegate.addItemDecoration(headersDecor);
        // Any full data change clears the cached section headers, so HeaderItemDecoration works
        // them out again from the new rows.
        transferAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_bottom_btn);
    }

    /**
     * When accountId is the user's own id, the stored deputy list is loaded. The row matching the
     * user gets type 0, every other row gets type 1, and a row built from userInfo is put first if
     * no stored row matched. Example: user 7 with stored deputies [3, 9] gives rows [7, 3, 9] and
     * deputyUsers [7, 3, 9]. Any other accountId shows only its own stored row, as type 0.
     */
    private void showData() {
        deputyUsers = new ArrayList<>();
        List<DeputyTable> deputyTables = new ArrayList<>();
        if (accountId == userInfo.getId()) {
            deputyTables = DeputyDao.getInstance().getDeputyList(accountId);
            boolean isMine = false;
            for (DeputyTable table :
                    deputyTables) {
                if (table.getId() == userInfo.getId()) {
                    table.setType(0);
                    isMine = true;
                } else {
                    table.setType(1);
                }
                deputyUsers.add(table.getId());
            }
            // Inserting at index 0 in both lists keeps rows and ids in the same order.
            if (!isMine) {
                DeputyTable mine = DeputyManager.getInstance().createDeputyTable(userInfo);
                mine.setType(0);
                deputyTables.add(0, mine);
                deputyUsers.add(0, userInfo.getId());
            }
        } else {
            DeputyTable masterUser = DeputyDao.getInstance().getById(accountId);
            masterUser.setType(0);
            deputyTables.add(masterUser);
            deputyUsers.add(accountId);
        }
        // deputyTables is reassigned above, so it is not effectively final. This local copy of the
        // reference is what lets the lambda capture it.
        List<DeputyTable> datas = deputyTables;
        // new Handler() binds to the current thread's looper, so setDatas runs on this thread 10
        // ms after showData returns.
        new Handler().postDelayed(() -> transferAdapter.setDatas(datas), 10);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns early when ClickUtils.canClick rejects the view.
        if (!ClickUtils.canClick(v)) {
            return;
        }
        if (v.getId() == R.id.tv_bottom_btn) {
            // State 0 shows a choice dialog: position 0 goes on without a password, and position 1
            // opens SetSecurityPswActivity with request 22. State 2 goes on without a password.
            // Any other value asks for the password and goes on with what was typed.
            int iPwd = PreferenceUtils.getSecurityPswState();
            if (iPwd == 0) {
                SecurityDialogManager.getInstance().showChoiceDialog(viewDelegate.getActivity(), new ChoiceListener() {
                    @Override
                    public void callBack(int position) {
                        switch (position) {
                            case 0:
                                transferAccountFn("");
                                break;
                            case 1:
                                Intent intentPsw = new Intent(viewDelegate.getActivity(), SetSecurityPswActivity.class);
                                startActivityForResult(intentPsw, 22);
                                break;
                        }
                    }
                });
            } else if (iPwd == 2) {
                transferAccountFn("");
            } else {
                SecurityDialogManager.getInstance().showPswDialog(viewDelegate.getActivity(), (PasswordInputListener) psw -> {
                    Logger.log("ok");
                    transferAccountFn(psw);
                });
            }

        }
    }

    /**
     * Stores the password, then opens the chooser for a single contact with nothing preselected.
     * The pick comes back to onActivityResult under request code 45.
     */
    private void transferAccountFn(String psw) {
        transferKey = psw;
        SelectContactsActivity.startActivityForOne(viewDelegate.getActivity(), new ArrayList<>(), 45, false, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled chooser leaves the screen unchanged.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 45:
                    // The chooser returns a serialized list under "data" and only its first
                    // contact is used. A null or empty list sends nothing.
                    List<ContactEntity> contacts = (List<ContactEntity>) data.getSerializableExtra("data");
                    if (contacts != null && !contacts.isEmpty()) {
                        transferAccountApi(contacts.get(0));
                    }
                    break;
            }
        }
    }

    /**
     * Sends deputyUsers as the accounts, the contact's id as the recipient and transferKey as the
     * security password.
     */
    private void transferAccountApi(ContactEntity contactEntity) {
        TransferAccountParam param = new TransferAccountParam();
        param.setUserIds(deputyUsers);
        param.setDoneeUserId(contactEntity.getId());
        param.setSecurityPassword(transferKey);
        DeputyManager.getInstance().transferAccount(param, success -> {
            Logger.log("trans");
            doneAndGoBack();
        });
    }

    /**
     * RESULT_OK with an empty intent tells the caller, which used request 44, that the transfer
     * callback arrived.
     */
    private void doneAndGoBack() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
