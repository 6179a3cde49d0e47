/*
 * Lets the user change their hugou ID. The current ID arrives in the hg_id extra and is shown in
 * the delegate's field, and the save button validates the entry before calling
 * AccountApi.changeHgNumber. On a successful response, the injected GetUserInfo gets the new
 * number, a changed flag and a default email entry built from the response data. It is then saved
 * to preferences and to the matching DeputyTable row before the screen closes. Failures show the
 * server message or the error text and keep the screen open.
 */
package com.pelnono.hugou.presenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.PersonCommon;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.PersonalModifyHgIDActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalModifyHgIDActivity extends BaseActivity<PersonalModifyHgIDActDelegate> {

    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalModifyHgIDActDelegate> getDelegateClass() {
        return PersonalModifyHgIDActDelegate.class;
    }

    /**
     * Static starter that uses ActivityUtils with a bundle, so it needs no Context. The ID goes
     * under hg_id, which getIntentData reads back.
     */
    public static void startActivity(String hgID) {
        Bundle bundle = new Bundle();
        bundle.putString("hg_id", hgID);
        ActivityUtils.startActivity(bundle, PersonalModifyHgIDActivity.class);
    }

    private String hgId = "";
    @Override
    protected void getIntentData() {
        super.getIntentData();
        hgId = getIntent().getStringExtra("hg_id");
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save);
    }

    @Override
    protected void initValue() {
        super.initValue();
        viewDelegate.showLeftAndTitle(R.string.hugouID);
        viewDelegate.setHgId(hgId);
        mActivity = this;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that ClickUtils.isValidClick rejects are dropped before the save button is
        // checked.
        if(!ClickUtils.isValidClick(v)) {
            return;
        }
        if (v.getId() == R.id.ll_btn_save) {
            save();
        }
    }

    private void save() {
        String hgIdEntry = viewDelegate.getHgId();
        // The checks run in this order, so an unchanged entry is reported before emptiness or
        // length. With current ID abc123, the entry abc123 warns that it is the same, an empty
        // entry warns that it is empty, and abc12 (5 characters) fails the minimum length of 6.
        if (this.hgId.equals(hgIdEntry)) {
            ToastUtils.showToast(R.string.warn_hg_number_same);
            return;
        }
        if (TextUtils.isEmpty(hgIdEntry)) {
            ToastUtils.showToast(R.string.warn_hg_number);
            return;
        }
        if (hgIdEntry.length() < 6) {
            ToastUtils.showToast(R.string.error_hg_number_format);
            return;
        }
        changeHuGouId(hgIdEntry);
    }


    PersonalModifyHgIDActivity mActivity;

    /**
     * The parameter hgId shadows the field, so the callback stores the new ID, not the one the
     * screen opened with.
     */
    private void changeHuGouId(String hgId) {
        AccountApi.getInstance().changeHgNumber(hgId, new CommonCallback<CommonEntity<String>>() {
            @Override
            public void onSuccess(CommonEntity<String> response, String message) {
                // A response that is not successful shows its message and leaves the screen open
                // for another try.
                if(response.isSuccess()) {
                    if (userInfo != null) {
                        // The response data string is used as an email and appended as a new
                        // default entry. A null list of user emails is first replaced by a new
                        // list.
                        String email = response.getData();
                        userInfo.setHgNumber(hgId);
                        userInfo.setChangeHgNumber(true);
                        List<PersonCommon> userEmails = userInfo.getUserEmails();
                        if (userEmails == null) {
                            userEmails = new ArrayList<>();
                        }
                        PersonCommon common = new PersonCommon();
                        common.setDefault(true);
                        common.setEmail(email);
                        userEmails.add(common);
                        userInfo.setUserEmails(userEmails);
                        PreferenceUtils.saveUserInfo(userInfo);

                        // The local DeputyTable row keyed by the user id is updated only if it
                        // already exists; no row is created.
                        DeputyTable deputyTable = DeputyDao.getInstance().getById(userInfo.getId());
                        if (deputyTable != null) {
                            deputyTable.setHgNumber(hgId);
                            DeputyDao.getInstance().saveOrUpdate(deputyTable);
                        }
                    }
                    // The screen closes even when userInfo is null, in which case nothing local is
                    // updated.
                    finish();
                } else {
                    ToastUtils.showMessage(response.getMessage());
                }
            }

            @Override
            public void onError(String exception) {
                ToastUtils.showMessage(exception);
            }
        });
    }
}
