/*
 * Lets the user pick a province within a country given by the caller and returns the choice as an
 * update-user parameter. The caller passes a country and a code as extras. initValue shows the
 * country and asks the view delegate to load the list for that code. Tapping an item records the
 * province name and, when that item has sub-entries, also opens the city screen. The save button
 * returns the result. A RESULT_OK reply under request code 32 is passed to this screen's own
 * caller unchanged.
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
import com.pelnono.hugou.presenter.other.delegate.PersonalStateActDelegateBase;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.common.util.pinyin.PinYinCityComparator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PersonalStateBaseActivity extends BaseActivity<PersonalStateActDelegateBase> {

	public final static int CHOOSE_REQUEST = 10001;
	/**
	 * Intent extra keys; startActivity and getIntentData must use the same constants, or the
	 * values arrive as null.
	 */
	final static String CITY = "City";
	final static String PROVINCE = "Province";
	final static String COUNTRY = "Country";
	final static String CODE = "code";
	final static String SUBLIST = "subList";

	/**
	 * Fields are filled step by step: country and code from the intent, provinceName from the last
	 * tapped list item.
	 */
	List<StateModel> subList;
	String provinceName;
	String code;
	String country;
	String cityName;

	@Inject
	GetUserInfo userInfo;

	@Override
	protected void setupComponent() {
		super.setupComponent();
		getChildViewComponent().inject(this);
	}

	@Override
	protected Class<PersonalStateActDelegateBase> getDelegateClass() {
		return PersonalStateActDelegateBase.class;
	}

	/**
	 * Opens this screen for a result under request code 32, the same number onActivityResult
	 * checks.
	 */
	public static void startActivity(Activity activity, String country, String code) {
		Intent intent = new Intent(activity, PersonalStateBaseActivity.class);
		intent.putExtra(COUNTRY, country);
		intent.putExtra(CODE, code);
		activity.startActivityForResult(intent, 32);
	}


	@Override
	protected void getIntentData() {
		super.getIntentData();
		country = getIntent().getStringExtra(COUNTRY);
		code = getIntent().getStringExtra(CODE);
	}

	@Override
	protected void initValue() {
		super.initValue();
		viewDelegate.showSelect(country);
		viewDelegate.setStateList(code);
		viewDelegate.setBackText(preTitle);
	}

	@Override
	protected void bindEvenListener() {
		super.bindEvenListener();
		viewDelegate.setOnViewItemClickListener(new NewCityAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int pos) {
				PinYinCityComparator.CityBean bean = viewDelegate.getCityBean(pos);
				List<?> list = new ArrayList<>();
				list = bean.getSubList();
				// provinceName is set on every tap, even when the item has no sub-entries, so save
				// can go ahead with only a province chosen.
				provinceName = bean.getName();
				// The city screen opens only for items with at least one sub-entry; items with
				// none just stay selected here.
				if (list.size() > 0) {
					PersonalCityActivity.startActivity(viewDelegate.getActivity(), country, provinceName, code,bean.getCode());
				}
				// The header shows country and province joined by one space; for example, country
				// "A" and province "B" give "A B".
				viewDelegate.showSelect(country + " " + provinceName);
			}
		});

		viewDelegate.setOnClickListener(this, R.id.head_back_rlly, R.id.ll_btn_save,R.id.tv_location);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.head_back_rlly:
				finish();
				break;
			case R.id.ll_btn_save:
				// provinceName starts as null, so save is refused with a hint until some list item
				// has been tapped.
				if (TextUtils.isEmpty(provinceName)) {
					ToastUtils.showHint(R.string.city_choice_hint);
				} else {
					upDateAddress();
				}
				break;
		}
	}

	/**
	 * Signature, birthday and sex are copied from the injected user, city is set to an empty
	 * string, and province and nation come from this screen. The param goes back under the "data"
	 * extra. If userInfo is null nothing happens and the screen stays open.
	 */
	private void upDateAddress(){
		if (userInfo != null){
			UpdateUserParam param=new UpdateUserParam();
			param.setSignature(userInfo.getSignature());
			param.setBirthday(userInfo.getBirthday());
			param.setCity("");
			param.setProvince(provinceName);
			param.setNation(country);
			param.setSex(userInfo.getSex());
			Intent intent=new Intent();
			intent.putExtra("data",param);
			setResult(Activity.RESULT_OK,intent);
			finish();
		}

	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result under code 32 is handed to this screen's caller as it is, and then this
		// screen closes too.
		if (resultCode == Activity.RESULT_OK){
			if (requestCode==32){
				setResult(Activity.RESULT_OK,data);
				finish();
			}
		}
	}
}
