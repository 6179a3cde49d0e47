/*
 * Lists the user's addresses and attaches a visit card config to each, optionally for a caller
 * that started the screen for a result. The "from" extra selects the mode. The default of -1,
 * which the Context overload leaves in place, shows the add button. Any other value is passed to
 * the adapter as true and hides the button. getData pairs each address in the injected user info
 * with a config from the passed-in list by location id, and creates a fresh config when none
 * matches. onActivityResult for request 904 sends the returned media list and the clicked row's
 * config to UserUpdateManager, then writes the returned config back into that row.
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
import com.pelnono.imbase.model.entity.MediaInfoBean;
import com.pelnono.hugou.model.entity.UserAddresss;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.PersonalAddressAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalAddressActDelegate;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.thirdlib.recyclerview.adapter.MultiItemTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * description ：通讯地址列表
 */
public class PersonalAddressActivity extends BaseActivity<PersonalAddressActDelegate> {
    /**
     * Extra keys read by getIntentData; the Activity overload also uses the type as the request
     * code.
     */
    public static final String DATA = "data";
    public static final String FROM_TYPE = "from";
    private List<UserAddresss> list = new ArrayList<>();
    private List<UserAddresss> myList = new ArrayList<>();
    private List<VisitCardConfig> visitCardConfigs = new ArrayList<>();

    /**
     * Stays 0 in this class and is forwarded to PersonalSchoolAddActivity when the add button is
     * clicked.
     */
    private int schoolType = 0;
    private int from = -1;
    private PersonalAddressAdapter addressAdapter;
    @Inject
    GetUserInfo userInfo;


    @Override
    protected Class<PersonalAddressActDelegate> getDelegateClass() {
        return PersonalAddressActDelegate.class;
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(PersonalAddressActivity.this);
    }

    public static void startActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, PersonalAddressActivity.class);
        mContext.startActivity(intent);
    }

    public static void startActivity(Activity mContext, int type, List<VisitCardConfig> data) {
        Intent intent = new Intent(mContext, PersonalAddressActivity.class);
        intent.putExtra(FROM_TYPE, type);
        intent.putExtra(DATA, (Serializable) data);
        mContext.startActivityForResult(intent, type);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        from = getIntent().getIntExtra(FROM_TYPE, -1);
        // May be null when the screen is started through the Context overload; getConfig checks
        // for null and empty before searching.
        visitCardConfigs = (List<VisitCardConfig>) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initValue() {
        super.initValue();

    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.contact_address);
        // from != -1 is the mode flag handed to the adapter; setBtnShow below uses the opposite
        // test.
        addressAdapter = new PersonalAddressAdapter(viewDelegate.getActivity(), R.layout.item_personal_address, from != -1);
        addressAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object o, int position) {
                return false;
            }
        });
        viewDelegate.setAdapter(addressAdapter);
        viewDelegate.setBtnShow(from == -1);
    }


    @Override
    protected void getData() {
        super.getData();
        list = new ArrayList<>();
        myList = new ArrayList<>();
        // Falls back to an empty list when userInfo or its address list is null, so the loop and
        // setDatas always receive a list.
        list = userInfo != null && userInfo.getUserAddresss() != null ? userInfo.getUserAddresss() : new ArrayList<>();

        for (UserAddresss item : list) {
            // setConfig changes the address objects held by userInfo itself, and myList holds
            // those same objects.
            item.setConfig(getConfig(item));
            myList.add(item);
        }
        addressAdapter.setDatas(myList);
    }

    /**
     * Returns the first passed-in config whose dataId equals the address's locationId, so an
     * address with locationId 7 gets the config with dataId 7. Otherwise it builds a new config
     * carrying the address's location id and user id, so every row ends up with a non-null config.
     */
    private VisitCardConfig getConfig(UserAddresss item) {
        VisitCardConfig config = new VisitCardConfig();
        if (visitCardConfigs != null && visitCardConfigs.size() > 0) {
            for (VisitCardConfig item2 : visitCardConfigs) {
                if (item2.getDataId() == item.getLocationId()) {
                    return item2;
                }
            }
        }
        config.setDataId(item.getLocationId());
        config.setUserId(item.getUserId());
        return config;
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
            PersonalSchoolAddActivity.startActivity(viewDelegate.getActivity(), schoolType);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request 904 are handled, and a null intent ends processing.
        if (Activity.RESULT_OK == resultCode && 904 == requestCode) {
            if (data == null) {
                return;
            }
            // Passed to the update as an empty list, so this path requests no deletions.
            List<MediaInfoBean> deleteList = new ArrayList<>();
            List<MediaInfoBean> uploadList = (List<MediaInfoBean>) data.getSerializableExtra("data");


            // The row comes from the adapter's click index, which must still point at the clicked
            // row when the result arrives; the callback reads the same index again.
            VisitCardConfig entity = myList.get(addressAdapter.getClickIndex()).getConfig();
            // Tags the config with data type 204 before it is sent.
            entity.setVisitCardDataType(204);

            UserUpdateManager.getInstance().updateVisitCardConfig(uploadList, entity, deleteList, userInfo, new ResultCallback() {
                @Override
                public void callBack(Object o) {
                    UserAddresss entity = myList.get(addressAdapter.getClickIndex());
                    entity.setConfig((VisitCardConfig) o);
                    addressAdapter.getDatas().set(addressAdapter.getClickIndex(), entity);

                    // setClickIndex is called only after the row has been updated, since both
                    // lookups above depend on the current index.
                    addressAdapter.setClickIndex();
                    addressAdapter.notifyDataSetChanged();
                }
            });


        }
    }


}
