/*
 * Shows the account-cancellation guide: alternatives to cancelling (transfer data, change account,
 * report, privacy settings, feedback), a paged preview of the user's local contacts, and buttons
 * to go ahead or back out. The account id comes from a DeputyTable intent extra when one is
 * passed, else from the injected current user in initValue. Going ahead opens the agreement screen
 * with request code 71. When that returns RESULT_OK, this activity also returns RESULT_OK and
 * finishes, so success passes back up to a caller that used the deputy overload.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.UserRelationshipDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.db.table.UserRelationshipTable;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.GuideUserAdapter;
import com.pelnono.hugou.presenter.other.delegate.CancellationGuideActDelegate;

import java.util.List;

import javax.inject.Inject;

/**
 * @类描述: 注销向导引策
 */
public class CancellationGuideActivity extends BaseActivity<CancellationGuideActDelegate> {
    /**
     * Set by CancellationGuideActivity_MembersInjector from setupComponent; initValue reads its id
     * and registration time.
     */
    @Inject
    GetUserInfo getUserInfo;
    private GuideUserAdapter guideUserAdapter;
    private List<UserRelationshipTable> userRelationshipTableList;
    /**
     * Number of 12-contact pages shown so far; starts at 0 because pageForContact increments it
     * before slicing.
     */
    private int contactPage = 0;
    /**
     * Id of the account being cancelled; stays 0 unless the deputy extra or initValue sets it.
     */
    private long userId;

    @Override
    protected Class<CancellationGuideActDelegate> getDelegateClass() {
        return CancellationGuideActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Fills getUserInfo, which initValue dereferences without a null check.
        getChildViewComponent().inject(this);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, CancellationGuideActivity.class));
    }

    /**
     * Uses request code 71, the same code onActivityResult checks, so a finished cancellation is
     * reported back to this caller.
     */
    public static void startActivity(Activity context, DeputyTable t) {
        Intent intent = new Intent(context, CancellationGuideActivity.class);
        intent.putExtra("deputy_table", t);
        context.startActivityForResult(intent, 71);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        DeputyTable deputyTable = (DeputyTable) getIntent().getSerializableExtra("deputy_table");
        // With no extra, as in the one-argument startActivity, userId stays 0 and initValue falls
        // back to the current user.
        if (deputyTable != null) {
            userId = deputyTable.getId();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.acct_canc);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,
                R.id.ll_guide_transfer,
                R.id.ll_guide_change,
                R.id.ll_guide_del,
                R.id.ll_guide_report,
                R.id.ll_guide_set,
                R.id.ll_guide_proposal,
                R.id.ll_sure_cancellation,
                R.id.ll_cancel_cancellation,
                R.id.tv_bottom_btn_contact
                );
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (!ClickUtils.isValidClick(view)) return;
        switch (view.getId()){
            case R.id.ll_guide_transfer:
                TransferDataActivity.startActivity(this);
                break;
            case R.id.ll_guide_change:
                CheckAccountActivity.startActivity(viewDelegate.getActivity());
                break;
            case R.id.ll_guide_del:
                Logger.log("del");
                break;
            case R.id.ll_guide_report:
                ChooseFriendsActivity.startActivity(viewDelegate.getActivity(), 1, 77);
                break;
            case R.id.ll_guide_set:
                SettingPrivacyActivity.startActivity(viewDelegate.getActivity());
                break;
            case R.id.ll_guide_proposal:
                FeedBackActivity.startActivity(viewDelegate.getActivity());
                break;
            case R.id.ll_cancel_cancellation:
                finish();
                break;
            case R.id.ll_sure_cancellation:
                //进入注销服务条款协议界面
                AcctCancAgreementActivity.startActivity(viewDelegate.getActivity(), userId, 71);
                break;
            case R.id.tv_bottom_btn_contact:
                showMoreContact();
                break;
        }
    }

    private void showMoreContact() {
        pageForContact();
    }

    @Override
    protected void initValue() {
        super.initValue();
        // A nonzero id taken from the deputy extra is kept; only 0 is replaced with the logged-in
        // user's id.
        userId = userId == 0 ? getUserInfo.getId() : userId;
        viewDelegate.setRegTime(getUserInfo.getRegTime());
        setContact();
    }

    private void setContact() {
        guideUserAdapter = new GuideUserAdapter(this, R.layout.item_avatar_and_name);
        viewDelegate.setContactData(guideUserAdapter);
        // The whole contact table is loaded once here; every later page is cut from this in-memory
        // list.
        userRelationshipTableList = UserRelationshipDao.getInstance().queryAll();
        pageForContact();
    }

    /**
     * Shows one more page of 12 contacts. With 30 contacts: call 1 gives size 12 and tip 18; call
     * 2 gives 24 and tip 6; call 3 gives 36, clamped to 30, hides load-more, tip 0. With an empty
     * list, the first call clamps to 0 and hides the button.
     */
    private void pageForContact() {
        contactPage++;
        int size = contactPage * 12;
        if(size >= userRelationshipTableList.size()){
            size = userRelationshipTableList.size();
            viewDelegate.setLoadMoreContactHide();
        }
        // The tip shows how many contacts are still hidden, total minus shown.
        String sub = getString(R.string.guide_contact_num_tip, userRelationshipTableList.size() - size);
        viewDelegate.setLoadMoreContactText(sub);
        // Each page re-sends the slice from index 0, so earlier contacts stay listed and the next
        // 12 are added.
        guideUserAdapter.setDatas(userRelationshipTableList.subList(0, size));
        guideUserAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 71 closes this screen; other results leave it open.
        if(Activity.RESULT_OK == resultCode && requestCode == 71){
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }
}
