/*
 * Collects one business (a name plus job rows, each with a position, a start time and an end time)
 * and saves it to a locally synced user record or to the server. initView fills the adapter with
 * any rows of the business being edited, then adds one blank row. The adapter's edit callback adds
 * another blank row only when every row is complete. A save click runs addUserBusiness to check
 * the rows, then setApi to build the request, then branches on the sync state of syncUserInfo. The
 * sync path changes that object's business list in memory and finishes; the server path adds or
 * modifies the business and, on success, copies the change into getUserInfo and saves it with
 * PreferenceUtils.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.yh.app_core.utils.ClickUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.callback.EditItemCallBack;
import com.pelnono.hugou.model.entity.AddUserBusiness;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.model.param.AddUserBusinessBase;
import com.pelnono.hugou.model.param.UserBusinessExperiences;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.PersonalBusinessWorkAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalBusinessAddActDelegate;
import com.pelnono.hugou.utils.IdGenerator;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class PersonalBusinessAddActivity extends BaseActivity<PersonalBusinessAddActDelegate> {

    /**
     * Intent extra key for the work status: getIntentData reads it into busniessType (default 0)
     * and setApi sends it as the work status.
     */
    public static final String BUSINESS_TYPE = "business_type";
    /**
     * Set by the members injector when setupComponent calls inject; after a successful server call
     * it is updated and persisted so the stored profile matches the server.
     */
    GetUserInfo getUserInfo;
    /**
     * Its sync state picks the save path in setApi, and in sync mode its own business list is the
     * one changed.
     */
    GetUserInfo syncUserInfo;
    private PersonalBusinessWorkAdapter adapter;
    /**
     * Backing list handed to the adapter; from then on the rows are read back through
     * adapter.getDatas().
     */
    private List<UserBusinessExperiences> list = new ArrayList<>();
    /**
     * Business under edit, read from the "business" extra; its id picks the record to change in
     * every edit path.
     */
    private AddUserBusiness addUserBusiness;
    private int busniessType = 0;
    /**
     * Request code from the three-argument startActivity; a value of 53 makes a successful add
     * return a result.
     */
    private int from = 0;
    private boolean isEdit = false;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalBusinessAddActDelegate> getDelegateClass() {
        return PersonalBusinessAddActDelegate.class;
    }

    /**
     * Add mode with no result expected.
     */
    public static void startActivity(Activity context, int type) {
        Intent intent = new Intent(context, PersonalBusinessAddActivity.class);
        intent.putExtra(BUSINESS_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Edit mode: sets isEdit and passes the business as a Serializable extra so its name and rows
     * fill the form.
     */
    public static void startActivity(Activity context, int type, AddUserBusiness addUserBusiness) {
        Intent intent = new Intent(context, PersonalBusinessAddActivity.class);
        intent.putExtra(BUSINESS_TYPE, type);
        intent.putExtra("isEdit", true);
        intent.putExtra("business", addUserBusiness);
        context.startActivity(intent);
    }

    /**
     * Uses from as both the extra and the request code, so the caller's onActivityResult sees the
     * same number.
     */
    public static void startActivity(Activity context, int type, int from) {
        Intent intent = new Intent(context, PersonalBusinessAddActivity.class);
        intent.putExtra(BUSINESS_TYPE, type);
        intent.putExtra("from", from);
        context.startActivityForResult(intent, from);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        busniessType = getIntent().getIntExtra(BUSINESS_TYPE, 0);
        from = getIntent().getIntExtra("from", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        addUserBusiness = (AddUserBusiness) getIntent().getSerializableExtra("business");
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.work_info);
        list.clear();
        // A row is incomplete when its position is empty or its start or end time is 0. For
        // example, if one row lacks an end time, no new row is added.
        adapter = new PersonalBusinessWorkAdapter(viewDelegate.getActivity(), R.layout.item_busniess_work, new EditItemCallBack() {
            @Override
            public void editItem(UserBusinessExperiences experiences) {
                boolean isCanAdd = true;
                for (UserBusinessExperiences userBusinessExperiences : adapter.getDatas()) {
                    if (TextUtils.isEmpty(userBusinessExperiences.getPosition()) || userBusinessExperiences.getStartTime() == 0 || userBusinessExperiences.getEndTime() == 0) {
                        isCanAdd = false;
                    }
                }
                if (isCanAdd) {
                    UserBusinessExperiences userBusinessExperiences = new UserBusinessExperiences();
                    adapter.getDatas().add(userBusinessExperiences);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.setHasStableIds(true);
        viewDelegate.setAdapter(adapter);
        // Stored rows come first and a blank row follows, so editing a business with two jobs
        // shows three rows.
        if (isEdit
                && addUserBusiness != null) {
            viewDelegate.setBusniessName(addUserBusiness.getName());
            list.addAll(addUserBusiness.getUserBusinessExperiences());
        }
        UserBusinessExperiences userBusinessExperiences = new UserBusinessExperiences();
        list.add(userBusinessExperiences);
        adapter.setDatas(list);
    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_btn_save);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Returns early when ClickUtils.isValidClick rejects the view, so that click starts no
        // save.
        if (!ClickUtils.isValidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_btn_save:
                addUserBusiness();
                break;
        }
    }

    /**
     * Rejects a missing name, no rows, or a single incomplete row. Complete rows go to addList,
     * blank rows are skipped, and partly filled rows need the user to confirm before a save that
     * leaves them out.
     */
    private void addUserBusiness() {
        List<UserBusinessExperiences> addList = new ArrayList<>();
        if (TextUtils.isEmpty(viewDelegate.getBusniessName())) {
            ToastUtils.showError("信息填写不完整，无法保存");
            return;
        }
        int size = adapter.getDatas().size();
        if (size < 1) {
            ToastUtils.showError("信息填写不完整，无法保存");
            return;
        } else if (size == 1) {
            if (TextUtils.isEmpty(adapter.getDatas().get(0).getPosition())
                    || adapter.getDatas().get(0).getEndTime() == 0
                    || adapter.getDatas().get(0).getStartTime() == 0) {
                ToastUtils.showError("信息填写不完整，无法保存");
                return;
            }
        }
        // isAllEmpty becomes false once any row has all three fields; isHalfWrite becomes true
        // once any row has one or two of them missing.
        boolean isAllEmpty = true;
        boolean isHalfWrite = false;
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(adapter.getDatas().get(i).getPosition())
                    && adapter.getDatas().get(i).getStartTime() != 0
                    && adapter.getDatas().get(i).getEndTime() != 0) {
                isAllEmpty = false;
            }
            // number of empty fields: 0 = complete, 3 = blank row, otherwise partly filled
            int count = 0;
            if (TextUtils.isEmpty(adapter.getDatas().get(i).getPosition())) {
                count++;
            }
            if (adapter.getDatas().get(i).getStartTime() == 0) {
                count++;
            }
            if (adapter.getDatas().get(i).getEndTime() == 0) {
                count++;
            }
            // A partly filled row (1 or 2 blanks) is not added. A complete row (0 blanks) goes to
            // addList. A blank row (3) is dropped with no message.
            if (count > 0 && count < 3) {
                isHalfWrite = true;
            } else if (count != 3) {
                addList.add(adapter.getDatas().get(i));
            }

        }
        // Example: rows [complete, blank] save at once with one row; rows [complete, position
        // only] open the dialog and save just the complete row if the user confirms.
        if (isAllEmpty) {
            ToastUtils.showError("信息填写不完整，无法保存");
            return;
        } else if (isHalfWrite) {
            // setApi runs only from the confirm callback, so closing the dialog any other way
            // saves nothing.
            new ConfirmDialog(viewDelegate.getActivity(), getResources().getString(R.string.pop_title_normal), "任职信息填写不完整\n将不会保存该岗位", new ConfirmCallback() {
                @Override
                public void callBack() {
                    setApi(addList);
                }
            }).show(getWindow().getDecorView());
        } else {
            setApi(addList);
        }
    }

    /**
     * Builds the request from the name field, the work status, the filtered rows and the stored
     * user id, then sends it down the sync or the server path.
     */
    public void setApi(List<UserBusinessExperiences> addList) {
        AddUserBusinessBase addUserBusinessBase = new AddUserBusinessBase();
        addUserBusinessBase.setName(viewDelegate.getBusniessName());
        addUserBusinessBase.setWorkStatus(busniessType);
        addUserBusinessBase.setUserBusinessExperiences(addList);
        addUserBusinessBase.setUserId(PreferenceUtils.getUserId());
        // The id is set only when editing, so the server changes that record; a new add leaves the
        // id unset.
        if (isEdit && addUserBusiness != null) {
            addUserBusinessBase.setId(addUserBusiness.getId());
        }
        if (syncUserInfo.isSyncState()) {
            addBusinessBySyncFn(addUserBusinessBase);
        } else {
            addBusinessFn(addUserBusinessBase);
        }
    }

    /**
     * Makes no network call and finishes right away. An edit updates the first business with a
     * matching id. An add creates one with an id from IdGenerator, the sync user's id and a new
     * VisitCardConfig. Both copy the name, start and end time, work status and rows from param.
     */
    private void addBusinessBySyncFn(AddUserBusinessBase param) {
        List<AddUserBusiness> userBusinessList = syncUserInfo.getUserBusinesss();
        if (isEdit) {
            for (AddUserBusiness business : userBusinessList) {
                if (business.getId() == addUserBusiness.getId()) {
                    business.setName(param.getName());
                    business.setStartTime(param.getStartTime());
                    business.setEndTime(param.getEndTime());
                    business.setWorkStatus(param.getWorkStatus());
                    business.setUserBusinessExperiences(param.getUserBusinessExperiences());
                    break;
                }
            }
        } else {
            AddUserBusiness business = new AddUserBusiness();
            business.setId(IdGenerator.getInstance().nextId());
            business.setName(param.getName());
            business.setStartTime(param.getStartTime());
            business.setEndTime(param.getEndTime());
            business.setWorkStatus(param.getWorkStatus());
            business.setUserBusinessExperiences(param.getUserBusinessExperiences());
            business.setUserId(syncUserInfo.getId());
            business.setConfig(new VisitCardConfig());
            userBusinessList.add(business);
        }
        syncUserInfo.setUserBusinesss(userBusinessList);
        finish();
    }

    private void addBusinessFn(AddUserBusinessBase param) {
        if (isEdit) {
            modifyUserBusinessFn(param);
        } else {
            addUserBusinessFn(param);
        }
    }

    /**
     * On a success reply, the returned business is appended to getUserInfo's list (the list is
     * created if null) and the profile is saved before the screen closes.
     */
    private void addUserBusinessFn(AddUserBusinessBase param) {
        UserApi.getInstance().addUserBusiness(param, new CommonCallback<CommonEntity<AddUserBusiness>>() {
            @Override
            public void onSuccess(CommonEntity<AddUserBusiness> commonEntity, String message) {
                if (commonEntity.isSuccess()) {
                    ToastUtils.showSuccess("添加成功");
                    AddUserBusiness response = commonEntity.getData();
                    if (getUserInfo != null){
                        List<AddUserBusiness> userBusinessList = getUserInfo.getUserBusinesss();
                        if (userBusinessList == null) {
                            userBusinessList = new ArrayList<>();
                            getUserInfo.setUserBusinesss(userBusinessList);
                        }
                        userBusinessList.add(response);
                        PreferenceUtils.saveUserInfo(getUserInfo);
                    }
                    // Returns result code -1 (RESULT_OK) with an empty intent so the caller
                    // started with code 53 can refresh.
                    if (from == 53) {
                        Intent intent = new Intent();
                        setResult(-1, intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // A reply whose isSuccess is false goes through onError, so its message shows
                    // as an error toast.
                    onError(commonEntity.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }
        });
    }

    /**
     * On a success reply, modifySuccessFn applies param to the locally stored copy; any failure
     * only shows a toast.
     */
    private void modifyUserBusinessFn(final AddUserBusinessBase param) {
        UserApi.getInstance().modifyUserBusiness(param, new CommonCallback<CommonEntity<AddUserBusiness>>() {
            @Override
            public void onSuccess(CommonEntity<AddUserBusiness> commonEntity, String message) {
                if (commonEntity.isSuccess()) {
                    modifySuccessFn(param);
                } else {
                    onError(commonEntity.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }
        });
    }

    /**
     * Updates the name, work status and rows of every stored business whose id matches the edited
     * one, then saves the profile. The screen closes only when getUserInfo and its list are both
     * non-null; otherwise only the toast appears.
     */
    private void modifySuccessFn(final AddUserBusinessBase param) {
        ToastUtils.showSuccess(R.string.success_edit);

        if (getUserInfo != null){
            List<AddUserBusiness> userBusinessList = getUserInfo.getUserBusinesss();
            if (userBusinessList != null) {
                for (AddUserBusiness business : userBusinessList) {
                    if (business.getId() == addUserBusiness.getId()) {
                        business.setName(param.getName());
                        business.setWorkStatus(param.getWorkStatus());
                        business.setUserBusinessExperiences(param.getUserBusinessExperiences());
                    }
                }
                getUserInfo.setUserBusinesss(userBusinessList);
                PreferenceUtils.saveUserInfo(getUserInfo);
                finish();
            }
        }
    }
}
