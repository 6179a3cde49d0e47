/*
 * Shows a user's education entries for one school level and lets the user edit, delete or add
 * them, or pick one into a role configuration. Intent extras set schoolType and from. refreshData
 * reads entries from syncUserInfo when its sync state is on, and otherwise from userInfo. It
 * filters them into myList for the adapter, and it runs from getData and on every onResume.
 * Deletion either drops the entry locally from syncUserInfo or, after a confirmation, deletes it
 * on the server and then removes it from userInfo. A result with request code 904 updates the
 * visit-card config of the clicked row.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.UserEducationsEntity;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.imbase.model.param.RoleConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.PersonalSchoolAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalSchoolActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PersonalSchoolActivity extends BaseActivity<PersonalSchoolActDelegate> {

    public static final String SCHOOL_TYPE="school_type";
    public static final String FROM_TYPE="from";
    public static final String DATA="data";
    /**
     * Unfiltered entries taken from whichever user info is active; myList holds the subset for the
     * current schoolType that the adapter displays.
     */
    private List<UserEducationsEntity> list=new ArrayList<>();
    /**
     * userInfo, roleConfig and syncUserInfo are filled by the members injector from
     * setupComponent. refreshData and delEducation dereference syncUserInfo with no null check, so
     * injection must come before either runs.
     */
    GetUserInfo userInfo;
    RoleConfig roleConfig;

    GetUserInfo syncUserInfo;
    private List<UserEducationsEntity> myList=new ArrayList<>();
    private PersonalSchoolAdapter adapter;
    /**
     * Holds the title string id last chosen by getPageTitle; refreshData reuses it to build the
     * empty-list message.
     */
    private int textId;
    private VisitCardConfig config;
    /**
     * Configs passed in by the four-argument starter; getIntentData replaces this with null when
     * no DATA extra was sent, which getConfig allows for.
     */
    private List<VisitCardConfig> visitCardConfigs=new ArrayList<>();
    private boolean isUpdate=false;
    private int upIndex=0;
    private int schoolType=0;
    /**
     * Stays -1 unless the page was opened with a from type; it decides the adapter's flag and
     * whether the add button shows.
     */
    private int from=-1;
    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Assigns the three injected fields through
        // PersonalSchoolActivity_MembersInjector.injectMembers.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalSchoolActDelegate> getDelegateClass() {
        return PersonalSchoolActDelegate.class;
    }

    /**
     * Opens the page for a school type only, so from keeps -1 and no configs are passed.
     */
    public static void startActivity(Context activity,int type){
        Intent intent=new Intent(activity,PersonalSchoolActivity.class);
        intent.putExtra(SCHOOL_TYPE,type);
        activity.startActivity(intent);
    }

    /**
     * fromType is sent as an extra and also used as the request code. datas is cast to
     * Serializable, so the list passed in must be serializable, such as an ArrayList.
     */
    public static void startActivity(Activity activity, int type, int fromType, List<VisitCardConfig> datas){
        Intent intent=new Intent(activity,PersonalSchoolActivity.class);
        intent.putExtra(SCHOOL_TYPE,type);
        intent.putExtra(FROM_TYPE,fromType);
        intent.putExtra(DATA, (Serializable) datas);
        activity.startActivityForResult(intent,fromType);
    }
    @Override
    protected void getIntentData() {
        super.getIntentData();
        schoolType=getIntent().getIntExtra(SCHOOL_TYPE,0);
        from=getIntent().getIntExtra(FROM_TYPE,-1);
        // getSerializableExtra gives null when the extra is absent, as with the two-argument
        // starter.
        visitCardConfigs=  (List<VisitCardConfig>) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle(getPageTitle());
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(getPageTitle());
        // The last argument is true only when a from type was supplied.
        adapter=new PersonalSchoolAdapter(viewDelegate.getActivity(), R.layout.item_personal_school,from!=-1);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<UserEducationsEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final UserEducationsEntity entity, int position) {
                // Type 4 is a picker. A click copies the entry's school name and id into
                // roleConfig and closes the page; if roleConfig is null the click does nothing.
                if (schoolType==4){
                    //返回数据
                    if (roleConfig!=null){
                        roleConfig.setSchoolName(entity.getSchoolName());
                        roleConfig.setSchoolId(entity.getId());
                        finish();
                    }
                }else {
                    // For other types a bottom dialog offers edit (action 1) and delete (action
                    // 2); the callback switches on those same numbers.
                    List<BottomActionItemModel> actions= new ArrayList<>();
                    actions.add(new BottomActionItemModel(getString(R.string.edit), 1,0));
                    actions.add(new BottomActionItemModel(getString(R.string.delete),2,1));
                    new BottomActionDialog(viewDelegate.getActivity(), getString(R.string.operate), actions, new ActionCallback() {
                        @Override
                        public void callBack(int action) {
                            switch (action){
                                case 1:
                                    PersonalSchoolAddActivity.startActivity(viewDelegate.getActivity(),schoolType,entity);
                                    break;
                                case 2:
                                    delEducation(entity.getId());
                                    break;
                                default:
                                    break;
                            }
                        }
                    }).show(getWindow().getDecorView());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, UserEducationsEntity item, int position) {
                return false;
            }
        });
        viewDelegate.setAdapter(adapter);
        // The add button shows only when no from type was given.
        viewDelegate.setBtnShow(from==-1);
        // For type 4, roleConfig gets fixed role values up front, so a later pick only has to fill
        // in the school fields.
        if (schoolType==4){
            if (roleConfig!=null){
                roleConfig.setRoleId(20);
                roleConfig.setParentRoleId(2);
                roleConfig.setRoleType(3);
            }
        }
    }


    /**
     * In sync state the entry is removed locally at once, with no dialog. Otherwise the user
     * confirms, the server delete runs, and on success the entry is dropped from userInfo and
     * saved to preferences. The success toast appears even if no local entry matched. A failed
     * response passes its message to onError, which shows it as a toast.
     */
    private void delEducation(long id) {
        if (syncUserInfo.isSyncState()){
            delSyncUserInfoFn(id);
        }else {
            final long educationId=id;
            new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal), getString(R.string.del_school_info), new ConfirmCallback() {
                @Override
                public void callBack() {
                    UserApi.getInstance().deleteUserEducation(educationId, new CommonCallback<CommonEntity>() {
                        @Override
                        public void onSuccess(CommonEntity entity, String sessionId) {
                            if (entity.isSuccess()){
                                //删除本地
                                List<UserEducationsEntity> educationsEntities=userInfo.getUserEducations();
                                // Only the first entry with a matching id is removed; the same
                                // list is mutated and then set back before saving and refreshing.
                                for (int i = 0; i < educationsEntities.size(); i++) {
                                    if (educationsEntities.get(i).getId()==educationId){
                                        educationsEntities.remove(i);
                                        userInfo.setUserEducations(educationsEntities);
                                        PreferenceUtils.saveUserInfo(userInfo);
                                        refreshData();
                                        break;
                                    }
                                }
                                ToastUtils.showToast(R.string.success_del);
                            }else {
                                onError(entity.getMessage());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showToast(error);
                        }
                    });
                }
            }).show(getWindow().getDecorView());
        }
    }

    /**
     * 同步本地
     * @param id
     */
    private void delSyncUserInfoFn(long id) {
        // Only syncUserInfo's list changes here; nothing is saved to preferences and no server
        // call is made. If no entry has the id, no refresh happens.
        List<UserEducationsEntity> educationsEntities=syncUserInfo.getUserEducations();
        for (int i = 0; i < educationsEntities.size(); i++) {
            if (educationsEntities.get(i).getId()==id){
                educationsEntities.remove(i);
                syncUserInfo.setUserEducations(educationsEntities);
                refreshData();
                break;
            }
        }
    }

    /**
     * Maps types 0 to 4 to their title strings; any other value keeps the primary-school title.
     * The choice is also stored in textId.
     */
    private int getPageTitle() {
        textId =R.string.school_primary;
        switch (schoolType){
            case 0:
                textId =R.string.school_primary;
                break;
            case 1:
                textId =R.string.school_junior;
                break;
            case 2:
                textId =R.string.school_senior;
                break;
            case 3:
                textId =R.string.school_univeisity;
                break;
            case 4:
                textId =R.string.school_all;
                break;
        }
        return textId;
    }

    @Override
    protected void getData() {
        super.getData();
        // Fresh lists each time data loads, so nothing carries over from an earlier load.
        list=new ArrayList<>();
        myList=new ArrayList<>();
        refreshData();
    }

    private void refreshData() {
        myList.clear();
        // The source depends on syncUserInfo's sync state, read on every refresh.
        if (syncUserInfo.isSyncState()){
            list=syncUserInfo.getUserEducations();
        }else {
            if (userInfo != null) {
                // A null education list counts as empty. If userInfo itself is null, list keeps
                // its earlier contents.
                list = userInfo.getUserEducations()!=null?userInfo.getUserEducations():new ArrayList<>();
            }
        }
        UserEducationsEntity entity;
        for (int i = 0; i <list.size() ; i++) {
            entity=list.get(i);
            // Type 3 accepts every education type of 3 or more, type 4 accepts all entries, and
            // other types need an exact match. For example, with schoolType 3, entries of type 3
            // and 5 are shown and type 1 is skipped; with schoolType 1, only type 1 is shown.
            if (schoolType==3){
                if (entity.getEducationType()>=3){//大学
                    // Each shown entry gets its visit-card config attached here before the adapter
                    // sees it.
                    entity.setConfig(getConfig(entity));
                    myList.add(entity);
                }
            }else {
                if (entity.getEducationType()==schoolType||schoolType==4){
                    entity.setConfig(getConfig(entity));
                    myList.add(entity);
                }
            }
        }
        adapter.setDatas(myList);
        if (myList!=null&&!myList.isEmpty()){
            viewDelegate.setEmptyhide();
        }else {
            // The empty message names the current level through textId.
            String s=getString(textId);
            viewDelegate.setEmptyText(getString(R.string.empty_school,s));
        }
    }

    /**
     * Returns the passed-in config whose dataId equals the entry id. For example, an entry with id
     * 12 picks up the config with dataId 12. If there is no match, or no list at all, it returns a
     * new config carrying the entry's id and user id.
     */
    private VisitCardConfig getConfig(UserEducationsEntity entity) {
        VisitCardConfig config=new VisitCardConfig();
        if (visitCardConfigs!=null&&visitCardConfigs.size()>0){
            for (VisitCardConfig item:visitCardConfigs){
                if (item.getDataId()==entity.getId()){
                    return item;
                }
            }
        }
        config.setDataId(entity.getId());
        config.setUserId(entity.getUserId());
        return config;
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,R.id.ll_btn_add);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_btn_add:
                // Types 0 to 3 open the add page for that level; type 4 opens
                // SelectAddTypeSchoolActivity instead.
                if (schoolType!=4){
                    PersonalSchoolAddActivity.startActivity(viewDelegate.getActivity(),schoolType);
                }else {
                    startActivity(new Intent(PersonalSchoolActivity.this, SelectAddTypeSchoolActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Entries are read again each time the page comes back to the foreground, then the adapter
        // is told to redraw.
        refreshData();
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 904 that carry data are handled.
        if (RESULT_OK==resultCode&&requestCode==904&&data!=null){
            // An empty list is passed as the third argument of updateVisitCardConfig.
            List<VisitCardConfig.PermissionpsBean> perminssps = new ArrayList<>();
            Object object = data.getSerializableExtra(DATA);
            List<VisitCardConfig.PermissionpsBean> psBeans = (List<VisitCardConfig.PermissionpsBean>) object;
            // The row to update is the adapter's click index. Its config is given data type 301
            // before the update request.
            VisitCardConfig dataObjects=myList.get(adapter.getClickIndex()).getConfig();
            dataObjects.setVisitCardDataType(301);
            UserUpdateManager.getInstance().updateVisitCardConfig(psBeans, dataObjects, perminssps, userInfo, new ResultCallback() {
                @Override
                public void callBack(Object obj) {
                    // The returned config replaces the clicked row's config. setClickIndex is then
                    // called with no arguments, and the list is redrawn.
                    VisitCardConfig dataObject = (VisitCardConfig) obj;
                    UserEducationsEntity object2 = myList.get(adapter.getClickIndex());
                    object2.setConfig(dataObject);
                    adapter.getDatas().set(adapter.getClickIndex(),object2);
                    adapter.setClickIndex();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
