/*
 * Lets the user pick a city inside a country and state given by the caller, then returns an
 * UpdateUserParam with that location as the activity result. startActivity passes the names and
 * codes as extras, getIntentData reads them back, and initValue shows the current choice and has
 * the delegate build the city list. Tapping a list item stores the city name. Save is refused
 * until a city is chosen, then builds the result from the choice plus profile fields copied from
 * the injected userInfo.
 */
package com.pelnono.hugou.presenter.activity;

import javax.inject.Inject;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.param.UpdateUserParam;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.NewCityAdapter;
import com.pelnono.hugou.presenter.other.delegate.PersonalCityActDelegate;
import com.pelnono.common.util.pinyin.PinYinCityComparator;
import com.pelnono.hugou.utils.ToastUtils;

public class PersonalCityActivity extends BaseActivity<PersonalCityActDelegate> {
   /**
    * Extra keys written by startActivity and read back by getIntentData.
    */
   static final String COUNTRY = "Country";
   static final String STATE = "State";
   static final String CODE = "Code";
   static final String COUNTRYCODE = "CountryCode";
    public static final int CHOOSE_REQUEST = 10001;
    /**
     * Null until a list item is tapped; a save click only shows a hint while it is empty.
     */
    String cityName;
    String country, state, code, countryCode;
    @Inject
    GetUserInfo userInfo;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<PersonalCityActDelegate> getDelegateClass() {
        return PersonalCityActDelegate.class;
    }

    /**
     * Starts for a result with request code 32. The country and state are display names;
     * countryCode and code go to the delegate's city list.
     */
    public static void startActivity(Activity context, String country, String state, String countryCode, String code) {
        Intent intent = new Intent(context, PersonalCityActivity.class);
        intent.putExtra(STATE, state);
        intent.putExtra(CODE, code);
        intent.putExtra(COUNTRYCODE, countryCode);
        intent.putExtra(COUNTRY,country);
        context.startActivityForResult(intent, 32);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        country = getIntent().getStringExtra(COUNTRY);
        state = getIntent().getStringExtra(STATE);
        code = getIntent().getStringExtra(CODE);
        countryCode = getIntent().getStringExtra(COUNTRYCODE);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Label shown before a city is picked; each item tap redraws it with the city name
        // appended.
        viewDelegate.showSelect(country + " " + state + " ");
        viewDelegate.setCityList(countryCode,code);
        viewDelegate.setBackText(preTitle);
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnViewItemClickListener(new NewCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A later tap simply replaces cityName, so the last tapped city is the one saved.
                PinYinCityComparator.CityBean bean = viewDelegate.getCityBean(position);
                cityName = bean.getName();
                viewDelegate.showSelect(country + " " + state + " " + cityName);

            }
        });
        viewDelegate.setOnClickListener(this, R.id.head_back_rlly, R.id.ll_btn_save, R.id.tv_location);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_btn_save:
                if (TextUtils.isEmpty(cityName)) {
                    ToastUtils.showHint(R.string.city_choice_hint);
                    return;
                } else {
                    upDateAddress();
                }
                break;
            case R.id.head_back_rlly:
                PersonalCityActivity.this.finish();
                break;
        }
    }

    /**
     * Copies the signature, birthday and sex from userInfo so the receiver gets a full profile
     * update along with the city, province (state) and nation (country). If userInfo is null,
     * nothing happens and the screen stays open.
     */
    private void upDateAddress() {
        if (userInfo != null) {
            UpdateUserParam upDateParam = new UpdateUserParam();
            upDateParam.setSignature(userInfo.getSignature());
            upDateParam.setBirthday(userInfo.getBirthday());
            upDateParam.setCity(cityName);
            upDateParam.setProvince(state);
            upDateParam.setNation(country);
            upDateParam.setSex(userInfo.getSex());
            Intent intent = new Intent();
            intent.putExtra("data", upDateParam);
            setResult(RESULT_OK, intent);
            PersonalCityActivity.this.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a successful request-32 result from a child screen unchanged to this screen's
        // caller and closes.
        if (resultCode == RESULT_OK){
            if (requestCode == 32){

                setResult(RESULT_OK,data);
                finish();
            }
        }
    }
}
