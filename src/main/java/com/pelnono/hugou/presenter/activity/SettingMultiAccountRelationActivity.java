/*
 * Shows the current user and the linked deputy accounts in one list and lets the user log in as,
 * manage or relink a deputy. getDbData rebuilds the list from DeputyDao and puts a row built from
 * the injected userInfo first. It runs on every resume, after a successful link change and on each
 * UpMultiView event. Tapping a row either opens RegisterActivity or opens a BottomActionDialog
 * whose choice leads to AccountSwitchHelper, AccountManageActivity or the setLinkMessage request.
 * The launch extras isMyParent and from are read once in getIntentData; they later decide how a
 * link change is saved and what result the screen returns.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.AccountApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.db.dao.DeputyDao;
import com.pelnono.hugou.db.table.DeputyTable;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.param.SetLinkMessageParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.SettingMultiAccountRelationAdapter;
import com.pelnono.hugou.presenter.other.delegate.SettingMultiAccountRelationActDelegate;
import com.pelnono.hugou.utils.AccountSwitchHelper;
import com.pelnono.hugou.utils.DeputyManager;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.thirdlib.decoration.HeaderItemDecoration;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingMultiAccountRelationActivity extends BaseActivity<SettingMultiAccountRelationActDelegate> {

    /**
     * Assigned by the members injector in setupComponent. The adapter, the dialog handlers, the
     * header click and getDbData all read it.
     */
    GetUserInfo userInfo;

    private SettingMultiAccountRelationAdapter relationAdapter;

    /**
     * Read from the extra of the same name and defaults to false. Only the boolean overload of
     * startActivity sets it.
     */
    private boolean isMyParent = false;

    private HeaderItemDecoration headersDecor;

    /**
     * Request code passed by the int overload of startActivity, defaulting to 0. goBack compares
     * it to 79 to decide whether to return RESULT_OK.
     */
    private int from = 0;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // Must run before anything reads userInfo, because this call is where that field is
        // assigned.
        getChildViewComponent().inject(this);
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected Class<SettingMultiAccountRelationActDelegate> getDelegateClass() {
        return SettingMultiAccountRelationActDelegate.class;
    }

    public static void startActivity() {
        ActivityUtils.startActivity(SettingMultiAccountRelationActivity.class);
    }

    /**
     * Launches for a result with request code 43 but sets no from extra. As a result from stays 0,
     * and goBack finishes without setting a result.
     */
    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SettingMultiAccountRelationActivity.class), 43);
    }

    /**
     * The request code is also stored as the from extra. For example, code 79 makes both back
     * paths return RESULT_OK with an empty intent.
     */
    public static void startActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SettingMultiAccountRelationActivity.class);
        intent.putExtra("from", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a result. Only this overload sets isMyParent.
     */
    public static void startActivity(Activity activity, boolean isMyParent) {
        Intent intent = new Intent(activity, SettingMultiAccountRelationActivity.class);
        intent.putExtra("isMyParent", isMyParent);
        activity.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        isMyParent = getIntent().getBooleanExtra("isMyParent", false);
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.settings_multi_account_bind);

        relationAdapter = new SettingMultiAccountRelationAdapter(viewDelegate.getActivity(), R.layout.item_my_multi_account, userInfo);
        relationAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<DeputyTable>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, DeputyTable entity, int position) {
                // A row whose status is anything other than 1 goes to RegisterActivity with the
                // row's hgNumber instead of showing the action dialog.
                if (entity.getStatus() != 1) {
                    RegisterActivity.startActivity(viewDelegate.getActivity(), entity.getHgNumber(), 1,10,true);
                } else {
                    /*对应关联的联系人进行操作*/
                    final List<BottomActionItemModel> actionItemModels = new ArrayList<>();
                    // The log-in action (code 1) is offered only for rows that are not the
                    // default. The manage action (code 2) is always added.
                    if (!entity.isDefault()) {
                        actionItemModels.add(new BottomActionItemModel(getString(R.string.deputy_relation_login), 1, 0));
                    }
                    actionItemModels.add(new BottomActionItemModel(getString(R.string.deputy_relation_manage), 2, 0));

                    new BottomActionDialog(viewDelegate.getActivity(), entity.getNickName(), actionItemModels, new ActionCallback() {
                        @Override
                        public void callBack(int item) {
                            switch (item) {
                                case 1:
                                    //同一设备最多同时登录两个个人账号
                                    int online = 0;
                                    boolean isStatus = false;
                                    // Counts the current user's deputies that are online, enabled
                                    // and have enterprise id 0, and notes whether the tapped row
                                    // is one of them. Example: with two such rows online and the
                                    // tapped row offline, online = 2 and isStatus = false, so the
                                    // tip is shown and no switch happens. If the tapped row is one
                                    // of the two, the switch goes ahead.
                                    List<DeputyTable> allSize = DeputyDao.getInstance().getDeputyList(userInfo.getId());
                                    for (DeputyTable deputyTable : allSize) {
                                        if (deputyTable.isOnline() && deputyTable.isEnable() && deputyTable.getEnterpriseId() == 0) {
                                            online += 1;

                                            if (deputyTable.getId() == entity.getId()) {
                                                isStatus = true;
                                            }
                                        }
                                    }
                                    if (!isStatus && online >= 2) {
                                        ToastUtils.showShort(R.string.multi_max_online_tip);
                                        return;
                                    }
                                    // Switches to the deputy using the row's stored token and id.
                                    AccountSwitchHelper.getInstance().switchAccount(viewDelegate.getActivity(), userInfo, entity.getToken(), entity.getId());
                                    break;
                                case 2:
                                    // A row with status 2 is sent to RegisterActivity instead of
                                    // the manage screen.
                                    if (checkDeputyIsWaitCancellation(entity)) return;
                                    AccountManageActivity.startActivity(viewDelegate.getActivity(), entity.getId());
                                    break;

                                case 3:
                                case 4:
                                    changeLink(entity);
                                    break;
                            }
                        }
                    }).show(getWindow().getDecorView());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, DeputyTable entity, int position) {
                return true;
            }
        });

        // The header decoration is built from the adapter. The observer below invalidates its
        // headers whenever the adapter reports a full data change, so they are recomputed after
        // setDatas.
        headersDecor = new HeaderItemDecoration(relationAdapter);
        viewDelegate.addItemDecoration(headersDecor);

        relationAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

        viewDelegate.setAdapter(relationAdapter);

        // Only the header item whose icon is iconfont_link reacts. It opens the manage screen with
        // a row built from the current user and false.
        viewDelegate.setRightList(new MultiItemTypeAdapter.OnItemClickListener<HeadEntity>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, HeadEntity head, int position) {
                if (head.getHeadIcon() == R.string.iconfont_link) {
                    SettingMultiAccountManageActivity.startActivity(viewDelegate.getActivity(), DeputyManager.getInstance().createDeputyTable(userInfo), false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, HeadEntity head, int position) {
                return true;
            }
        });
    }

    /**
     * When the status is 2, shows a toast, opens RegisterActivity and returns true. Callers must
     * stop when it returns true.
     */
    private boolean checkDeputyIsWaitCancellation(DeputyTable entity) {
        if (entity.getStatus() == 2) {
            ToastUtils.showShort(R.string.multi_status_cancellation);
            RegisterActivity.startActivity(viewDelegate.getActivity(), entity.getHgNumber(), 1,10,true);
            return true;
        }
        return false;
    }

    /**
     * 更换链
     */
    private void changeLink(DeputyTable entity) {
        // The request asks the server for the opposite of the row's current linkMessage flag. The
        // entity itself changes only after a successful reply in setApi.
        SetLinkMessageParam linkMessageParam = new SetLinkMessageParam();
        linkMessageParam.setUserId(entity.getId());
        linkMessageParam.setLinkMessage(!entity.isLinkMessage());

        setApi(linkMessageParam, entity);
    }

    private void setApi(final SetLinkMessageParam param, final DeputyTable entity) {
        AccountApi.getInstance().setLinkMessage(param, new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus data, String message) {
                // Only on success is the new flag stored locally and the list reloaded. isMyParent
                // chooses updateDeputy with the parent id over saveOrUpdate. On error only a toast
                // is shown and the entity is left unchanged.
                if (data.isSuccess()) {
                    entity.setLinkMessage(param.isLinkMessage());
                    if (isMyParent) {
                        DeputyDao.getInstance().updateDeputy(entity, userInfo.getParentId());
                    } else {
                        DeputyDao.getInstance().saveOrUpdate(entity);
                    }
                    getDbData();
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showShort(error);
            }
        });
    }

    @Override
    protected void initValue() {
        super.initValue();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects database changes made while another screen
        // was in front.
        getDbData();
    }

    private void getDbData() {
        // The reload runs 10 ms later on a new Handler tied to the calling thread's looper, and
        // relationAdapter is updated from that Runnable.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<DeputyTable> allSize = new ArrayList<>();
                List<DeputyTable> tmpData = DeputyDao.getInstance().getAll();
                // Keeps every enabled row except the one whose id equals the current user's, then
                // inserts a row built from userInfo at index 0. Example: getAll returns A (id 5,
                // enabled), B (id 7, disabled) and C (id 3), and the user id is 3. The result is
                // [self row, A].
                for (DeputyTable deputyTable : tmpData) {
                    if (deputyTable.isEnable() && deputyTable.getId() != userInfo.getId()) {
                        allSize.add(deputyTable);
                    }
                }
                allSize.add(0, DeputyManager.getInstance().createDeputyTable(userInfo));
                relationAdapter.setDatas(allSize);
            }
        }, 10);
    }

    @Override
    protected void getData() {
        super.getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 44 is handled. The first contact in the returned list
        // is passed to DeputyManager.addContact, and a null or empty list is ignored.
        if (RESULT_OK == resultCode) {
            if (requestCode == 44) {
                List<ContactEntity> contactEntities = (List<ContactEntity>) data.getSerializableExtra("data");
                if (contactEntities != null && !contactEntities.isEmpty()) {
                    ContactEntity contactEntity = contactEntities.get(0);
                    DeputyManager.getInstance().addContact(contactEntity);
                }
            }
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_back_rlly) {
            goBack();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // goBack runs for the back key, and the event is then still passed to super.onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A from value of 79 finishes with RESULT_OK. Any other value finishes without setting a
     * result.
     */
    private void goBack() {
        if (from == 79) {
            doneAndGoBack();
        } else {
            finish();
        }
    }

    private void doneAndGoBack() {
        Intent dataIntent=new Intent();
        setResult(RESULT_OK,dataIntent);
        finish();
    }

    /**
     * UpMultiView events are delivered on the main thread and only trigger a reload; the event
     * object itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.UpMultiView view) throws Exception {
        getDbData();
    }


}
