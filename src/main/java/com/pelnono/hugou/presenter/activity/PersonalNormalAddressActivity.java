/*
 * Shows the user's saved addresses as a newest-first list and keeps that list in step with the
 * server and local preferences. The list is read from the injected user info and reversed for
 * display. Tapping a row opens an action sheet that either edits the address in
 * PersonalNormalAddressEditActivity or deletes it through UserApi. Results from the edit screen
 * (request codes 25 and 26) and the search screen (72) arrive in onActivityResult. It merges them
 * into the list through upData or, unless from is 32, hands them to the caller and closes. Each
 * change is saved by reversing a copy back to stored order.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ActionCallback;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.LocationBean;
import com.pelnono.hugou.model.entity.UserAddresss;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.HistoryAddressAdapter;
import com.pelnono.hugou.presenter.other.delegate.HistoryAddressActDelegate;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PersonalNormalAddressActivity extends BaseActivity<HistoryAddressActDelegate> {
    /**
     * Injected user info that holds the stored address list. It is written back to preferences
     * after each upData and each confirmed delete.
     */
    GetUserInfo userInfo;
    /**
     * Row chosen for editing. It is -1 when no edit is pending, and then upData inserts the next
     * result at the top instead of replacing a row.
     */
    private int editPosition = -1;
    private HistoryAddressAdapter historyAddressAdapter;
    /**
     * Display-order list, newest first, which is the reverse of the order kept in userInfo.
     * Positions given by the adapter index into this list.
     */
    private List<UserAddresss> historyLocation;
    /**
     * Caller's mode, read from the "from" extra with a default of 0. When it is 32, add and search
     * results stay in this list instead of being returned to the caller.
     */
    private int from = 0;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        // userInfo is filled only here, and getAddressData dereferences it.
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<HistoryAddressActDelegate> getDelegateClass() {
        return HistoryAddressActDelegate.class;
    }


    /**
     * The from value is passed as the "from" extra, which getIntentData reads back.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, PersonalNormalAddressActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra("from", 0);
    }

    @Override
    protected void initView() {
        super.initView();
        historyAddressAdapter = new HistoryAddressAdapter(this, R.layout.item_histroy_address);
        viewDelegate.setAdapter(historyAddressAdapter);
        viewDelegate.setTitleName(R.string.address_normal);
        viewDelegate.setLocationHide();
        viewDelegate.setTitle(R.string.contact_address);
        viewDelegate.setBackText(preTitle);
        viewDelegate.setViewGoneOrVisible(true, R.id.tv_add_address);
    }

    @Override
    protected void initValue() {
        super.initValue();
        getAddressData();
    }

    /**
     * The history view is shown only when there is at least one address. On null or empty it keeps
     * its layout state and the adapter gets no data.
     */
    private void getAddressData() {
        historyLocation = userInfo.getUserAddresss();
        boolean isShow = historyLocation != null && historyLocation.size() > 0;
        if (isShow) {
            viewDelegate.showHistoryView(true);
            // Reversing in place puts the last stored address first; for example, stored [A, B, C]
            // displays as [C, B, A].
            Collections.reverse(historyLocation); //逆序
            historyAddressAdapter.setDataList(historyLocation);
        }
    }

    @Override
    protected void getData() {
        super.getData();

    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        viewDelegate.setOnClickListener(this, R.id.tv_add_address, R.id.tv_histroy_address_search);

        historyAddressAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener<LocationBean>() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, LocationBean o, final int position) {
                List<BottomActionItemModel> list = new ArrayList<>();
                // Each action gets id i + 1, which matches the cases below: 1 edits and 2 deletes.
                // The entry whose text equals del_address gets the delete style (1).
                List<String> actionlist = Arrays.asList(viewDelegate.getActivity().getResources().getStringArray(R.array.personal_address_list));
                for (int i = 0; i < actionlist.size(); i++) {
                    String str = actionlist.get(i);
                    list.add(new BottomActionItemModel(str, i + 1, PersonalNormalAddressActivity.this.getString(R.string.del_address).equals(str) ? 1 : 0));
                }

                // The dialog reports the chosen action id. The row's position is captured here, so
                // edit and delete act on the same index of historyLocation.
                new BottomActionDialog(viewDelegate.getActivity(), o.getPoint(), list, new ActionCallback() {
                    @Override
                    public void callBack(int which) {
                        switch (which) {
                            case 1:
                                // Stored so that the result for request code 26 replaces this row
                                // in upData.
                                editPosition = position;
                                PersonalNormalAddressEditActivity.startActivity(viewDelegate.getActivity(), false,
                                        historyLocation.get(position), 26);
                                break;
                            case 2:
                                deleteAddress(position);
                                break;
                        }
                    }
                }).show(getWindow().getDecorView());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, LocationBean o, int position) {
                // Returning true consumes the long press without taking any action.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_add_address) {
            // Request code 25 starts a new address with no starting data. Its result goes to the
            // else branch of onActivityResult.
            PersonalNormalAddressEditActivity.startActivity(this, true, null, 25);
        } else if (v.getId() == R.id.tv_histroy_address_search) {
            // A result for request code 72 is handled in the same branch as 25.
            SearchAddressActivity.startActivityForResult(this, 72);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, and the list stays unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 26) {
                upData((UserAddresss) data.getSerializableExtra("data"));
            } else {
                // For codes 25 and 72 with from set to 32, the address is added at the top, so any
                // pending editPosition is cleared first. Otherwise the intent is passed straight
                // back to the caller.
                if (from == 32) {
                    editPosition = -1;
                    upData((UserAddresss) data.getSerializableExtra("data"));
                } else {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    //删除历史位置

    /**
     * 删除地址
     */
    private void deleteAddress(final int position) {
        // The row is removed only after the server confirms. A failed status is shown as a toast
        // through onError, and the list is kept.
        UserAddresss address = historyLocation.get(position);
        UserApi.getInstance().deleteUserAddress(address.getLocationId(), new CommonCallback<ServerStatus>() {
            @Override
            public void onSuccess(ServerStatus serverStatus, String msg) {
                if (serverStatus.isSuccess()) {
                    historyLocation.remove(position);
                    viewDelegate.showHistoryView(historyLocation.size() > 0);
                    historyAddressAdapter.setDataList(historyLocation);
                    // A reversed copy is saved, so the stored order stays oldest first while
                    // historyLocation keeps its display order.
                    List<UserAddresss> savedList = new ArrayList<>(historyLocation);
                    Collections.reverse(savedList); //逆序保存到本地
                    userInfo.setUserAddresss(savedList); //更新历史位置
                    PreferenceUtils.saveUserInfo(userInfo); //更新历史位置
                } else {
                    onError(serverStatus.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Merges one address into the display list and saves it. With editPosition at -1 the address
     * goes to index 0. Otherwise it replaces that row, and editPosition is reset so a later result
     * is not taken for an edit.
     */
    private void upData(UserAddresss add) {
        if (historyLocation == null) {
            historyLocation = new ArrayList<>();
        }
        //添加历史位置
        if (editPosition == -1) {
            // Example: display [C, B, A] plus D gives [D, C, B, A], which is stored as [A, B, C,
            // D].
            historyLocation.add(0, add);
            viewDelegate.showHistoryView(true);
        } else {
            historyLocation.set(editPosition, add);
            editPosition = -1;
        }

        historyAddressAdapter.setDataList(historyLocation);
        // Builds new objects that copy only these twelve fields, so the stored entries are
        // separate objects from the ones the adapter shows. Any other field stays at the new
        // object's default.
        List<UserAddresss> newHistroyLis = new ArrayList<>();
        for (UserAddresss adder : historyLocation) {
            UserAddresss addUpdata = new UserAddresss();
            addUpdata.setAddress(adder.getAddress());
            addUpdata.setCountry(adder.getCountry());
            addUpdata.setName(adder.getName());
            addUpdata.setMobile(adder.getMobile());
            addUpdata.setDistrict(adder.getDistrict());
            addUpdata.setPoint(adder.getPoint());
            addUpdata.setStreet(adder.getStreet());
            addUpdata.setCity(adder.getCity());
            addUpdata.setProvince(adder.getProvince());
            addUpdata.setLatitude(adder.getLatitude());
            addUpdata.setLongitude(adder.getLongitude());
            addUpdata.setLocationId(adder.getLocationId());
            newHistroyLis.add(addUpdata);
        }
        Collections.reverse(newHistroyLis); //逆序保存到本地
        userInfo.setUserAddresss(newHistroyLis); //更新历史位置
        PreferenceUtils.saveUserInfo(userInfo); //更新历史位置

    }

}
