/*
 * Form for adding or changing one address, which returns the result to the starting activity under
 * the "data" extra. The caller passes an add flag and an optional starting address. Picking a
 * place in SearchAddressActivity (request code 71) replaces the point and area. Saving validates
 * the form, copies name, mobile and detail into the current model, and sends it with
 * UserApi.addUserAddress for both adding and editing. On success the server's copy of the address
 * is returned with RESULT_OK and the screen closes.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.RegexUtils;
import com.pelnono.http.entity.CommonEntity;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.UserAddresss;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.EditAddressActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

public class PersonalNormalAddressEditActivity extends BaseActivity<EditAddressActDelegate> {
    GetUserInfo userInfo;
    /**
     * Address being edited: it starts as the passed-in one, which may be null, and each search
     * result replaces it entirely.
     */
    private UserAddresss intentAddressModel;
    /**
     * True for a new address; it only chooses which title is shown.
     */
    private boolean isAddAddress;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    /**
     * rq is the request code the caller later receives in onActivityResult. data may be null when
     * adding a new address.
     */
    public static void startActivity(Activity activity, boolean isAddAddress, UserAddresss data, int rq) {
        Intent intent = new Intent(activity, PersonalNormalAddressEditActivity.class);
        intent.putExtra("ISADD", isAddAddress);
        intent.putExtra("DATA", data);
        activity.startActivityForResult(intent, rq);
    }

    @Override
    protected Class<EditAddressActDelegate> getDelegateClass() {
        return EditAddressActDelegate.class;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        //设置位置Model
        intentAddressModel = (UserAddresss) getIntent().getSerializableExtra("DATA");
        isAddAddress = getIntent().getBooleanExtra("ISADD", false);

    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setMapHide();
        viewDelegate.setBackText(preTitle);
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
     * With isSearch true, only point and area are refreshed, so the name, mobile and detail
     * already typed stay in the form. The point marker shows only when there is a model.
     */
    private void initViewValue(boolean isSearch) {
        if (intentAddressModel != null) {
            viewDelegate.setPointName(intentAddressModel.getPoint());
            viewDelegate.setAddressArea(intentAddressModel.getFullArea());
            if (!isSearch) {
                viewDelegate.setName(intentAddressModel.getName());
                viewDelegate.setMobile(intentAddressModel.getMobile());
                viewDelegate.setDetail(intentAddressModel.getDetail());
            }
        }
        //是否显示标注
        viewDelegate.setPointCurAddress(intentAddressModel != null);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.tv_edit_address_save, R.id.ll_address_container);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_edit_address_save) { //修改地址
            // An empty mobile number is allowed, but a non-empty one must match RegexUtils' exact
            // mobile pattern.
            if (!TextUtils.isEmpty(viewDelegate.getMobileNum())
                    && !RegexUtils.isMobileExact(viewDelegate.getMobileNum())) {
                ToastUtils.show(R.string.error_phone_number_hint);
                return;
            }
            // Rejects the form only when both point name and area are empty; either one alone is
            // enough.
            if (TextUtils.isEmpty(viewDelegate.getPointName()) && TextUtils.isEmpty(viewDelegate.getAddressArea())) {
                ToastUtils.show(R.string.area_info_none_tip);
                return;
            }
            intentAddressModel.setName(viewDelegate.getMobileName());
            intentAddressModel.setMobile(viewDelegate.getMobileNum());
            intentAddressModel.setDetail(viewDelegate.getDetail());
            UserApi.getInstance().addUserAddress(intentAddressModel, new CommonCallback<CommonEntity<UserAddresss>>() {
                @Override
                public void onSuccess(CommonEntity<UserAddresss> commonEntity, String msg) {
                    if (commonEntity.isSuccess()) {
                        final UserAddresss data = commonEntity.getData();
                        // The starting intent is reused to carry the result, so the "DATA" and
                        // "ISADD" extras travel back along with "data".
                        Intent intent = getIntent();
                        intent.putExtra("data", data);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        onError(commonEntity.getMessage());
                    }
                }

                @Override
                public void onError(String message) {
                    ToastUtils.show(message);
                }
            });
        } else if (v.getId() == R.id.ll_address_container) {
            SearchAddressActivity.startActivityForResult(this, 71);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled searches leave the form as it was.
        if (requestCode == 71 && resultCode == RESULT_OK) {
            //添加搜索后位置信息
            final UserAddresss newAddModel = (UserAddresss) data.getSerializableExtra("data");
            intentAddressModel = newAddModel;
            initViewValue(true);
        }
    }

}
