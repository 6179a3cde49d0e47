/*
 * Shows the value from userInfo.getHgNumber as a single-row list with a VisitCardConfig from the
 * launch Intent attached. An add button opens PersonalModifyHgIDActivity, but it is hidden when
 * the number was already changed or a launch mode was given. The row is rebuilt in every onResume,
 * so it is read from userInfo again each time the screen comes back. A result under request code
 * 904 saves a new config for that row through UserUpdateManager.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.PersonCommon;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.PersonalComonAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalCommonActDelegate;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 嗨购ID
 */

public class PersonalHgIdActivity extends BaseActivity<PersonalCommonActDelegate> {
    GetUserInfo userInfo;
    private PersonalComonAdapter adapter;
    private VisitCardConfig config;
    private List<PersonCommon> mobileArrayList = new ArrayList<>();


    public final static String FROM_TYPE = "from";
    public final static String DATA = "data";

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalCommonActDelegate> getDelegateClass() {
        return PersonalCommonActDelegate.class;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PersonalHgIdActivity.class);
        context.startActivity(intent);
    }

    /**
     * from is both the launch mode and the request code. The single config is read back in
     * getIntentData as a Serializable extra.
     */
    public static void startActivity(Activity context, int from, VisitCardConfig visitCardConfigs) {
        Intent intent = new Intent(context, PersonalHgIdActivity.class);
        intent.putExtra(FROM_TYPE, from);
        intent.putExtra(DATA, visitCardConfigs);
        context.startActivityForResult(intent, from);
    }

    private int from = -1;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra(FROM_TYPE, -1);
        // Stays null when the screen is opened without the DATA extra.
        config = (VisitCardConfig) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.hugouID);
        viewDelegate.setBtnText(getString(R.string.warn_hg_number_same));
        viewDelegate.setBackText(preTitle);
        // The adapter gets item type 3 and a flag that is true only when a launch mode was given.
        adapter = new PersonalComonAdapter(viewDelegate.getActivity(), R.layout.item_personal_common, 3,from != -1,config);
        // Row clicks do nothing on this screen.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
    }

    /**
     * Builds exactly one row each call, since the list is cleared first. The number is set only
     * when userInfo is present, and the row always carries the config from the Intent.
     */
    private void getIdData() {
        mobileArrayList.clear();
        PersonCommon personCommon = new PersonCommon();
        if (userInfo!=null){
            personCommon.setNumber(userInfo.getHgNumber());
        }
        personCommon.setConfig(config);
        mobileArrayList.add(personCommon);
        adapter.setDatas(mobileArrayList);
        viewDelegate.setAdapter(adapter);
        // An already changed number hides the button whatever from is. Otherwise the button shows
        // only when from is -1, so opening with from 5 and an unchanged number still hides it.
        if (userInfo!=null&& userInfo.isChangeHgNumber()){
            viewDelegate.setBtnShow(false);
        }else {

            viewDelegate.setBtnShow(from != -1 ? false : true);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        getIdData();

    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_add);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The click is ignored while userInfo is null.
        if (v.getId() == R.id.ll_btn_add && userInfo!=null) {
            PersonalModifyHgIDActivity.startActivity(userInfo.getHgNumber());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode){
            switch (requestCode){
                // Works like the e-mail screen's config branch, but uses data type 201 and copies
                // the row's id into the config as its data id before the update.
                case 904 :
                    if (data!=null) {
                        ArrayList<VisitCardConfig.PermissionpsBean> permissionpsBeans =new ArrayList<>();
                        List<VisitCardConfig> cardConfigs = (List<VisitCardConfig>) data.getSerializableExtra("data");
                        VisitCardConfig  config=mobileArrayList.get(adapter.getClickIndex()).getConfig();
                        config.setVisitCardDataType(201);
                        config.setDataId(mobileArrayList.get(adapter.getClickIndex()).getId());
                        UserUpdateManager.getInstance().updateVisitCardConfig(cardConfigs,config,permissionpsBeans,userInfo, new ResultCallback() {
                            @Override
                            public void callBack(Object o) {
                                PersonCommon common = mobileArrayList.get(adapter.getClickIndex());
                                common.setConfig((VisitCardConfig) o);
                                adapter.getDatas().set(adapter.getClickIndex(), common);
                                adapter.setClickIndex();
                                adapter.notifyDataSetChanged();
                            }
                        });

                    }
                    break;
                default: break;
            }
        }
    }
}
