/*
 * Lets the user pick friends for a new group and creates the group on save through GroupManager.
 * An optional preset contact from the launcher is shown in the list and takes one slot of the
 * limit in initValue, but it is added to selectList only when save is pressed. userInfo is
 * injected in setupComponent and passed to createGroup together with the selection and the
 * backHome flag.
 */
package com.pelnono.hugou.presenter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.yh.app_core.base.ActivityStack;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.other.delegate.SelectFriendActDelegate;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

public class SelectCreateGroupActivity extends BaseSelectFriendActivity {

    private boolean isBackHome;
    private static final String EXTRA_BACK_HOME = "backHome";

    /**
     * Filled by SelectCreateGroupActivity_MembersInjector; this field hides the base class field
     * of the same name, so the injector sets both.
     */
    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Injection must run here so that userInfo is set before a save passes it to createGroup.
        getChildViewComponent().inject(this);
    }

    public static void startActivity(Activity activity, ContactEntity dataEntity,boolean isBackHome) {
        Intent intent=new Intent(activity, SelectCreateGroupActivity.class);
        intent.putExtra("data_entity", dataEntity);
        intent.putExtra(EXTRA_BACK_HOME, isBackHome);
        // Started with startActivity, not for a result; the outcome is handled by
        // GroupManager.createGroup and not returned to the caller.
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        dataEntity= (ContactEntity) getIntent().getSerializableExtra("data_entity");
        isBackHome=getIntent().getBooleanExtra(EXTRA_BACK_HOME, false);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(R.string.choose_friends);
        viewDelegate.showLeftAndTitle(R.string.choose_friends);
        viewDelegate.setRightMenu();
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity obj, int position) {
                if (obj.getHeadIcon() == R.string.iconfont_jiaohao) {
                    doneIsAllSelect();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity obj, int position) {
                return true;
            }
        });
        // Own account and system entries are hidden, so only friends can be chosen.
        this.isShowMe(false);
        this.isShowSystem(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                if (!ObjectUtils.isEmpty(dataEntity)) {
                    // The preset contact joins the selection only at save time, which is why
                    // initValue reserved a slot for it.
                    selectList.add(dataEntity);
                }
                // The Rx activity is ActivityStack's current activity, which must be an
                // RxAppCompatActivity or the cast throws.
                GroupManager.getInstance().createGroup((RxAppCompatActivity) ActivityStack.getInstance().currentActivity(), selectList, isBackHome,userInfo);
                break;
            case R.id.head_back_rlly:
                finish();
                break;
        }
    }

    @Override
    protected void initValue() {
        super.initValue();
        // This screen always offers the select-all menu, whatever the launcher passed.
        showSelectAll = true;
        if (!ObjectUtils.isEmpty(dataEntity)) {
            // Reserves the preset contact's slot: with max 10 the user can pick 9, and save adds
            // the preset contact as the tenth.
            max -= 1;
            selectFriendAdapter.setDataEntity(dataEntity);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void assemblyData() {
        super.assemblyData();
        getConstactDataList();
    }

}
