/*
 * Shows the user's own phone numbers from the injected userInfo in a list, and lets the user
 * delete them or add new ones through PersonalCommonAddActivity. getIntentData reads an optional
 * from value and a list of VisitCardConfig entries. getData then copies userInfo.getUserMobiles()
 * into mobileArrayList and attaches a config to each number. Every later change updates three
 * things together: mobileArrayList, the adapter's data, and userInfo, which is saved with
 * PreferenceUtils. Results from child screens come back through onActivityResult, keyed by request
 * code.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.PersonCommon;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.PersonalComonAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalCommonActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 用户自己的常用手机号
 */
public class PersonalPhonesActivity extends BaseActivity<PersonalCommonActDelegate> {

    /**
     * Working list of the numbers on screen. It is kept in the same order as adapter.getDatas(),
     * because delete, replace and visibility updates address both lists by the same index.
     */
    private List<PersonCommon> mobileArrayList = new ArrayList<>();
    private PersonalComonAdapter adapter;

    /**
     * Configs supplied by the caller under DATA, which getConfig searches by data id. This becomes
     * null when the screen is opened without that extra, and getConfig checks for that case.
     */
    private List<VisitCardConfig> visitCardConfigs=new ArrayList<>();
    private VisitCardConfig config;

    public static final String FROM_TYPE = "from";
    public static final String DATA = "data";

    /**
     * Filled by PersonalPhonesActivity_MembersInjector from setupComponent. The click handler and
     * onActivityResult dereference it without a null check.
     */
    GetUserInfo userInfo;

    /**
     * isUpdate and upIndex are set before the edit screen is launched, so that onActivityResult
     * knows to replace the entry at upIndex instead of appending. The add button resets both.
     */
    boolean isUpdate = false;
    int upIndex = 0;

    /**
     * Stays -1 when the screen is opened through startActivity(Context). Any other value switches
     * the adapter mode (from != -1) and hides the add button.
     */
    private int from = -1;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Injection has to happen here so that userInfo is set before getData and the handlers
        // read it.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalCommonActDelegate> getDelegateClass() {
        return PersonalCommonActDelegate.class;
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PersonalPhonesActivity.class));
    }

    /**
     * The from value is reused as the request code, so the caller gets this screen's result under
     * the same number. The list is cast to Serializable, so it must be a serializable List
     * implementation or the cast throws ClassCastException.
     */
    public static void startActivity(Activity activity, int from, List<VisitCardConfig> visitCardConfigs){
        Intent intent=new Intent(activity, PersonalPhonesActivity.class);
        intent.putExtra(FROM_TYPE,from);
        intent.putExtra(DATA, (Serializable) visitCardConfigs);
        activity.startActivityForResult(intent,from);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra(FROM_TYPE, -1);
        // This is an unchecked cast, and the value is null when no DATA extra was sent.
        visitCardConfigs= (List<VisitCardConfig>) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.personal_phone);
        adapter = new PersonalComonAdapter(viewDelegate.getActivity(), R.layout.item_personal_common,1, from!=-1,config);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<PersonCommon>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, PersonCommon common, int position) {
                // Tapping the entry that equals the account number does nothing, so that number
                // cannot be deleted from this screen.
                if (userInfo.getAccount().equals(common.getNumber())){
                    return;
                }
                List<BottomActionItemModel> bottomActionItemModels = new ArrayList<>();
                // Type 2 selects the delete branch of the switch below.
                bottomActionItemModels.add(new BottomActionItemModel(getString(R.string.delete), 2, 1));
                new BottomActionDialog(viewDelegate.getActivity(), common.getNumber(), bottomActionItemModels,
                        type -> {
                            switch (type) {
                                case 1:
                                    isUpdate = true;
                                    upIndex = position;
                                    // The position is remembered so that the edited entry returned
                                    // in onActivityResult replaces this row instead of being
                                    // added.
                                    PersonalCommonAddActivity.startActivityForResult(viewDelegate.getActivity(), 1, common.getNumber(), common);
                                    break;
                                case 2: //删除
                                    // The server call in delData runs only after the user confirms
                                    // this dialog.
                                    new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal),
                                            getResources().getString(R.string.tip_pop_del), getResources().getString(R.string.sure),
                                            () -> {
                                                delData(common, position);
                                            }).show(getWindow().getDecorView());
                                    break;
                                default:
                                    break;
                            }
                        }).show(getWindow().getDecorView());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, PersonCommon item, int position) {
                return false;
            }
        });
        // The add button is shown only when no from value was passed.
        viewDelegate.setBtnShow(from==-1);
    }

    @Override
    protected void getData() {
        super.getData();

        // Clearing first stops a repeated getData call from listing the numbers twice.
        mobileArrayList.clear();
        // A missing userInfo and an empty mobiles list both leave the list empty, but the adapter
        // and button text are still set.
        if (!ObjectUtils.isEmpty(userInfo)&&!ObjectUtils.isEmpty(userInfo.getUserMobiles()))
            for (PersonCommon tel : userInfo.getUserMobiles()) {
                tel.setConfig(getConfig(tel));
                mobileArrayList.add(tel);
            }

        adapter.setDatas(mobileArrayList);
        viewDelegate.setAdapter(adapter);
        viewDelegate.setBtnText(getString(R.string.add_contact_tel));
    }

    /**
     * Returns the first caller-supplied config whose dataId equals the number's id. Otherwise it
     * builds a new config carrying the number's id and userId. For example, with passed configs
     * for data ids 5 and 7, number 7 gets the passed config, while number 9 gets a new config with
     * dataId 9.
     */
    private VisitCardConfig getConfig(PersonCommon tel) {
        VisitCardConfig data=new VisitCardConfig();
        if (visitCardConfigs!=null&&visitCardConfigs.size()>0){
            for (VisitCardConfig conf:visitCardConfigs){
                if (conf.getDataId()==tel.getId()){
                    return conf;
                }
            }
        }
        data.setDataId(tel.getId());
        data.setUserId(tel.getUserId());
        return data;
    }

    /**
     * 删除
     * @param dmo
     * @param position
     */
    final void delData(PersonCommon dmo, int position) {
        // The number is deleted on the server first, and local state is changed only when the
        // reply reports success.
        UserApi.getInstance().deleteUserMobile(dmo.getId(), new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus result, String msg) {
                if (result.isSuccess()) {
                    // The same position is removed from the working list and the adapter list, and
                    // userInfo is saved again, so the stored user info matches the screen.
                    mobileArrayList.remove(position);
                    userInfo.setUserMobiles(mobileArrayList);
                    PreferenceUtils.saveUserInfo(userInfo);
                    adapter.getDatas().remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    // A failure reported by the server is shown through the same toast as a
                    // network error.
                    onError(result.getMessage());
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showError(msg);
            }
        });
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_add);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_btn_add) {
            // Resetting these makes the next result from the add screen append a new entry.
            isUpdate = false;
            upIndex = 0;
            PersonalCommonAddActivity.startActivityForResult(viewDelegate.getActivity(), 1, "",new PersonCommon());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled child screens change nothing.
        if (-1 == resultCode){
            switch (requestCode) {
                case 28: //添加或修改常用手机号
                    // For example, with three numbers, editing row 1 replaces index 1, while
                    // adding puts the new number at index 3.
                    if (isUpdate) {
                        PersonCommon dmo2 = (PersonCommon) data.getSerializableExtra("data");
                        mobileArrayList.set(upIndex, dmo2);
                        adapter.getDatas().set(upIndex, dmo2);
                        adapter.notifyDataSetChanged();
                    } else {
                        PersonCommon dmo3 = (PersonCommon) data.getSerializableExtra("data");
                        mobileArrayList.add(dmo3);
                        adapter.getDatas().add(adapter.getDatas().size(), dmo3);
                        adapter.notifyDataSetChanged();
                    }
                    // The saved user info is rewritten after both replace and append.
                    userInfo.setUserMobiles(mobileArrayList);
                    PreferenceUtils.saveUserInfo(userInfo);
                    break;
                case 904://名片手机号  可见范围修改
                    if (data!=null){
                        ArrayList<VisitCardConfig.PermissionpsBean> results=new ArrayList<>();
                        List list= (List) data.getSerializableExtra(DATA);
                        // The row is taken from the adapter's click index and read again inside
                        // the callback. This local config hides the field of the same name.
                        VisitCardConfig config=mobileArrayList.get(adapter.getClickIndex()).getConfig();
                        config.setVisitCardDataType(202);
                        UserUpdateManager.getInstance().updateVisitCardConfig(list, config, results, userInfo, new ResultCallback() {
                            @Override
                            public void callBack(Object result) {
                                // The callback writes the returned config onto the same row, and
                                // only calls setClickIndex after that row has been updated.
                                PersonCommon dmo2=mobileArrayList.get(adapter.getClickIndex());
                                dmo2.setConfig((VisitCardConfig) result);
                                adapter.getDatas().set(adapter.getClickIndex(),dmo2);
                                adapter.setClickIndex();
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                    break;
            }
        }
    }
}
