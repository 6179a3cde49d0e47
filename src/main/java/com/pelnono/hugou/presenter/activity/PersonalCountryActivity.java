/*
 * Lets the user choose a country, optionally with a province and city, and returns the choice to
 * the caller as an UpdateUserParam. initValue shows the current address, taken from the synced
 * user info when it reports sync state and otherwise from userInfo, and starts positioning. A list
 * tap records the country and, when it has states, opens the state or city screen. The location
 * button copies the located address into the same fields. Save, or a forwarded RESULT_OK from
 * request code 32, finishes with RESULT_OK.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.user.model.entity.StateModel;
import com.pelnono.hugou.model.param.UpdateUserParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.NewCityAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalCountryActDelegate;
import com.pelnono.common.util.pinyin.PinYinCityComparator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 个人信息国家列表
 */
public class PersonalCountryActivity extends BaseActivity<PersonalCountryActDelegate> {
    /**
     * Request code the caller's onActivityResult sees when this screen returns an address.
     */
    public static final int CHOOSE_REQUEST = 10001;

    /**
     * 启动方法
     *
     * @param activity
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, PersonalCountryActivity.class);
        activity.startActivityForResult(intent, CHOOSE_REQUEST);
    }

    @Override

    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalCountryActDelegate> getDelegateClass() {
        return PersonalCountryActDelegate.class;
    }

    /**
     * Current selection written by list taps, the location button and upDateAddress, and read when
     * saving.
     */
    String cityName;
    String provinceName;
    String country;
    String code;
    /**
     * Set by any list tap; it stops upDateAddress from replacing the selection with the located
     * address.
     */
    private boolean countryPicked;

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    /**
     * Supplies signature, birthday and sex for the result; when null, save neither returns
     * anything nor closes the screen.
     */
    @Inject
    public GetUserInfo userInfo;  // 用户资料
    //用于判断是否同步进来的用户信息
    @Inject
    GetUserInfo syncUserInfo;

    @Override
    protected void initValue() {
        super.initValue();
        if (syncUserInfo.isSyncState()) {
            viewDelegate.showSelect(getAddressText(syncUserInfo));
        } else if (userInfo != null) {
            viewDelegate.showSelect(getAddressText(userInfo));
        }
        // Positioning starts right away so a located address can be ready for the location button
        // and for save.
        viewDelegate.getPositioning();
        viewDelegate.setBackText(preTitle);
    }

    /**
     * 获取地址文字
     *
     * @param userInfo
     * @return
     */
    private String getAddressText(GetUserInfo userInfo) {
        String country = userInfo.getNation();
        String province = userInfo.getProvince();
        String city = userInfo.getCity();
        this.country = country;
        viewDelegate.setCountry(country, province, city);
        String countryText = TextUtils.isEmpty(country) ? "" : country + " ";
        String provinceText = TextUtils.isEmpty(province) ? "" : province + " ";
        String cityText = TextUtils.isEmpty(city) ? "" : city + " ";
        return countryText + provinceText + cityText;
    }


    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnViewItemClickListener(new NewCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PinYinCityComparator.CityBean cityBean = viewDelegate.getCityBean(position);
                List<StateModel> list = new ArrayList<>();
                list = cityBean.getSubList();
                countryPicked = true;
                // More than one state opens state selection, exactly one opens city selection
                // directly with an empty province name and that state's code, and none selects
                // just the country.
                if (list.size() > 0) {
                    if (list.size() > 1) {
                        country = cityBean.getName();
                        code = cityBean.getCode();
                        PersonalStateBaseActivity.startActivity(viewDelegate.getActivity(), country, code);
                    } else {
                        country = cityBean.getName();
                        code = cityBean.getCode();
                        PersonalCityActivity.startActivity(viewDelegate.getActivity(), country, "",code, list.get(0).getCode());
                    }
                    // A new country clears any earlier province and city, so the screen shows the
                    // country alone until a sub-screen returns.
                    provinceName = "";
                    cityName = "";
                    viewDelegate.showSelect(country);
                } else {
                    country = cityBean.getName();
                    cityName = "";
                    provinceName = "";
                    viewDelegate.showSelect(country);
                }

            }

        });
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly, R.id.ll_btn_save, R.id.tv_location);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_back_rlly:
                finish();
                break;
            case R.id.tv_location:
                // Taps are ignored while the location text still shows the in-progress string.
                if (viewDelegate.getLocationText().equals(getString(R.string.locationing))) {
                    return;
                }
                country = viewDelegate.getmLocationListener().getCountry();
                cityName = viewDelegate.getmLocationListener().getCityName();
                provinceName = viewDelegate.getmLocationListener().getProvinceName();
                code = viewDelegate.getmLocationListener().getCode();
                // Without a location code, positioning restarts and nothing is displayed, though
                // the fields already hold the listener's values.
                if (code.isEmpty()) {
                    viewDelegate.getPositioning();
                    return;
                }
                viewDelegate.showSelect(country + " " + provinceName + " " + cityName);
                break;
            case R.id.ll_btn_save:
                upDateAddress();
                break;
        }
    }

    private void upDateAddress() {
        // With no city chosen and no country picked from the list, a known located country
        // replaces the current values.
        if (!countryPicked && TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(viewDelegate.getmLocationListener().getCountry())) {
            country = viewDelegate.getmLocationListener().getCountry();
            cityName = viewDelegate.getmLocationListener().getCityName();
            provinceName = viewDelegate.getmLocationListener().getProvinceName();
            code = viewDelegate.getmLocationListener().getCode();
        }
        // The result carries the unchanged profile fields with the new location, so the caller can
        // apply it as a full update.
        if (userInfo != null) {
            UpdateUserParam param = new UpdateUserParam();
            param.setSignature(userInfo.getSignature());
            param.setBirthday(userInfo.getBirthday());
            param.setSex(userInfo.getSex());
            param.setCity(cityName);
            param.setProvince(provinceName);
            param.setNation(country);
            Intent intent = new Intent();
            intent.putExtra("data", param);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from request code 32 is passed straight to this screen's caller and this
        // screen closes.
        if (resultCode == RESULT_OK && requestCode == 32) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
