/*
 * Adds or edits an address held in a LocationBean passed by the caller and returns the saved
 * record through setResult. initView fills the form from the bean; tapping the address area opens
 * SearchAddressActivity with request code 70, whose result replaces the bean and refreshes only
 * the location fields, keeping any typed name, mobile and detail. Saving validates the input,
 * copies the form into the bean, posts it through TrendsApi, stores the returned id with the bean
 * in LocationDao and finishes with RESULT_OK. The delegate's map view receives each lifecycle call
 * of the activity.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.TrendsApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.LocationBean;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.EditAddressActDelegate;
import com.pelnono.hugou.presenter.trends.db.LocationDao;
import com.pelnono.hugou.presenter.trends.db.table.LocationTable;
import com.pelnono.hugou.utils.ToastUtils;

public class EditAddressActivity extends BaseActivity<EditAddressActDelegate> {

    /**
     * Bean from the "DATA" extra, which may be null; a search result replaces it, and saveAddress
     * writes the form fields into it.
     */
    private LocationBean intentAddressModel;
    private boolean isAddAddress;

    public static void startActivity(Activity activity, boolean isAdd, LocationBean addressEntity, int requestCode) {
        Intent intent = new Intent(activity, EditAddressActivity.class);
        intent.putExtra("ISADD", isAdd);
        intent.putExtra("DATA", addressEntity);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected Class<EditAddressActDelegate> getDelegateClass() {
        return EditAddressActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        intentAddressModel = (LocationBean) getIntent().getSerializableExtra("DATA");
        isAddAddress = getIntent().getBooleanExtra("ISADD", false);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setCurTeamLocation(intentAddressModel);
        // The current-address marker is enabled only when a bean was passed in.
        viewDelegate.setPointCurAddress(intentAddressModel != null);
        // The flag only chooses the title, applied to both the header and the activity title.
        if (isAddAddress) {
            viewDelegate.showLeftAndTitle(R.string.add_address_title);
            setTitle(R.string.add_address_title);
        } else {
            viewDelegate.showLeftAndTitle(R.string.modify_address_title);
            setTitle(R.string.modify_address_title);
        }
        initViewValue(false);
    }

    /**
     * Location labels are always refreshed; name, mobile and detail are filled only on the first
     * pass (false), so returning from the address search does not overwrite what the user typed.
     */
    private void initViewValue(boolean isOnActivityResult) {
        if (intentAddressModel != null) {
            viewDelegate.setPointName(intentAddressModel.getPoint());
            viewDelegate.setAddressArea(intentAddressModel.getFullArea());
            if (!isOnActivityResult) {
                viewDelegate.setName(intentAddressModel.getName());
                viewDelegate.setMobile(intentAddressModel.getMobile());
                viewDelegate.setDetail(intentAddressModel.getDetail());
            }
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.ll_address_container, R.id.tv_edit_address_save);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_address_container:
                //地址信息
                SearchAddressActivity.startActivityForResult(this, 70);
                break;

            case R.id.tv_edit_address_save:
                saveAddress();
                break;
            default:
                break;
        }
    }

    private void saveAddress() {
        // The mobile number is optional: an empty field passes, a non-empty one must satisfy
        // RegexUtils.isMobileExact.
        if (!TextUtils.isEmpty(viewDelegate.getMobileNum()) && !RegexUtils.isMobileExact(viewDelegate.getMobileNum())) {
            ToastUtils.showShort(R.string.error_phone_number_hint);
            return;
        }
        // Rejected only when both the point name and the area are empty; either one alone is
        // enough to save.
        if (TextUtils.isEmpty(viewDelegate.getPointName()) && TextUtils.isEmpty(viewDelegate.getAddressArea())) {
            ToastUtils.showShort(R.string.area_info_none_tip);
            return;
        }
        // The form values are written into the same bean that is sent, so the bean stored locally
        // on success matches what the server received.
        intentAddressModel.setName(viewDelegate.getMobileName());
        intentAddressModel.setMobile(viewDelegate.getMobileNum());
        intentAddressModel.setDetail(viewDelegate.getDetail());
        TrendsApi.getInstance().saveAddress(intentAddressModel, new CommonCallback<CommonEntity<Long>>() {
            @Override
            public void onSuccess(CommonEntity<Long> entity, String errMsg) {
                if (entity.isSuccess()) {
                    // The id in the response is paired with the bean into a LocationTable, saved
                    // locally and returned to the caller under the "data" extra of this activity's
                    // intent.
                    LocationTable locationTable = new LocationTable(entity.getData(), intentAddressModel);
                    LocationDao.getInstance().saveOrUpdate(locationTable);
                    Intent intent = getIntent();
                    intent.putExtra("data", locationTable);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // A response without success is routed to onError, so both failure paths show
                    // the message as a short toast.
                    onError(entity.getMessage());
                }
            }

            @Override
            public void onError(String errMsg) {
                ToastUtils.showShort(errMsg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view needs each lifecycle call forwarded; resume, pause and state saving pass
        // through after super, while onDestroy forwards before super.
        viewDelegate.getMapView().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDelegate.getMapView().onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewDelegate.getMapView().onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        viewDelegate.getMapView().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the address search (code 70) with RESULT_OK is handled; its "data" extra becomes
        // the new bean, the location labels refresh, and the new bean is passed to
        // setCurTeamLocation.
        if (requestCode == 70 && resultCode == RESULT_OK) {
            intentAddressModel = (LocationBean) data.getSerializableExtra("data");
            initViewValue(true);
            viewDelegate.setCurTeamLocation(intentAddressModel);
        }
    }
}
