/*
 * Builds a letter-indexed country list from the bundled locList.xml asset and adds a one-shot AMap
 * location lookup that fills a location label. initWidget parses the asset into mCityList, with
 * each country carrying its state list. It then sorts that list by pinyin letter, wires the
 * adapter, side bar and floating header, and prepares the location client. getPositioning checks
 * permission, may open the system location settings, and starts a lookup. The nested listener
 * writes country, province, city and code into shared fields. getMap turns those fields into an
 * UpdateUserParam only after a successful fix.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.provider.Settings;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.common.util.common.HanziToPinyin;
import com.pelnono.hugou.model.entity.CountryModel;
import com.pelnono.user.model.entity.StateModel;
import com.pelnono.hugou.model.entity.XmlCityHandler;
import com.pelnono.hugou.model.param.UpdateUserParam;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.NewCityAdapter;
import com.pelnono.hugou.utils.LocationUtils;
import com.pelnono.common.util.pinyin.PinYinCityComparator;
import com.pelnono.base.widget.NavigationView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class PersonalCountryActDelegate extends BaseHeaderListDelegate {

    private TextView mTvSelect;
    private TextView mTvLocation;
    private RecyclerView mRecyclerView;
    private TextView mLetterText;
    private NewCityAdapter mCityAdapter;
    private String country = "";
    private String provinceName = "";
    private String cityName = "";
    private String code = "";
    private List<PinYinCityComparator.CityBean> mCityList;
    /**
     * Set to true only by a successful location callback, and never reset here. It is the gate for
     * getMap.
     */
    private boolean isMap = false;
    /**
     * Assigned only by setCountry. Once it holds a value, location callbacks stop replacing the
     * selection text.
     */
    private String oldCountry = "";

    /**
     * Created in initAmap, so getPositioning needs initWidget to have run first.
     */
    AMapLocationClient mLocationClient = null;
    /**
     * Created with the delegate, so getmLocationListener returns it even before initAmap. As an
     * inner class it writes the outer fields directly.
     */
    private MyAmapLocationListener mLocationListener = new MyAmapLocationListener();
    AMapLocationClientOption mLocationOption = null;

    @Override
    public void initWidget() {
        super.initWidget();
        showLeftAndTitle(R.string.city_choice);
        mTvSelect = get(R.id.tv_select);
        mTvLocation = get(R.id.tv_location);
        NavigationView navigationView = get(R.id.city_recycler_navigation_view);
        mRecyclerView = get(R.id.city_recycler_recycler);
        mLetterText = get(R.id.city_recycler_letter_text);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayout);
        // getCity always leaves mCityList non-null, even when parsing fails, so the sort and
        // adapter setup below still run.
        getCity();
        // 排序
        Collections.sort(mCityList, new PinYinCityComparator());

        mCityAdapter = new NewCityAdapter(mCityList, getActivity(), 1);
        mRecyclerView.setAdapter(mCityAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                letterScroll();
            }

        });
        TextView mDialog = get(R.id.city_recycler_dialog);
        navigationView.setDialog(mDialog);

        navigationView.setOnTouchItemListener(new NavigationView.OnTouchItemListener() {
            @Override
            public void onTouch(String letter) {
                // Jumps to the first row for the touched letter and places it at the top.
                int position = mCityAdapter.getPositionForSelection(letter.charAt(0));
                linearLayout.scrollToPositionWithOffset(position, 0);
            }
        });

        // Run last, after the list is wired, so the location client exists before any
        // getPositioning call.
        initAmap();
    }

    private void initAmap() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // Asks for a single fix, so a lookup stops after one callback.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // Address data is needed because the listener reads country, province and city from the
        // fix.
        mLocationOption.setNeedAddress(true);
        mLocationOption.setMockEnable(true);
        mLocationClient.setLocationOption(mLocationOption);
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
    }


    public void setOnViewItemClickListener(NewCityAdapter.OnItemClickListener listener) {
        mCityAdapter.setOnViewItemClickListener(listener);
    }


    public void getPositioning() {
        // The lookup below starts whatever the permission and settings checks find.
        LocationUtils.getInstance().checkPermission(getActivity());
        // 定位未开启时跳转到定位设置页
        if (!LocationUtils.getInstance().isLocationEnabled((Context) getActivity())) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The result comes back to the activity's onActivityResult under request code 1315.
            getActivity().startActivityForResult(intent, 1315);
        }
        // Shows the locating text until the listener replaces it with a place or an error.
        setLocation(R.string.locationing);
        mLocationClient.startLocation();
    }


    public void showSelect(String country) {
        mTvSelect.setText(getActivity().getText(R.string.choice_addr) + country);
        mTvSelect.setVisibility(View.VISIBLE);
    }

    public void setLocation(@StringRes int res) {
        mTvLocation.setText(res);
    }

    public String getLocationText(){
       return mTvLocation.getText().toString();
    }

    /**
     * Overload that takes plain text, used by the listener for the joined place name.
     */
    public void setLocation(String location) {
        mTvLocation.setText(location);
    }


    /**
     * Makes one list entry per country, holding its name, code, pinyin initial and the full state
     * list as the sub list.
     */
    private void getCity() {
        mCityList = new ArrayList<>();
        AssetManager assetManager = getActivity().getAssets();
        InputStream is;
        try {
            //打开assets文件
            is = assetManager.open("locList.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser saxParser = factory.newSAXParser();
            XmlCityHandler xmlCityHandler = new XmlCityHandler();
            //解析
            saxParser.parse(is, xmlCityHandler);
            //关闭管道
            is.close();

            List<CountryModel> list = xmlCityHandler.getDataList();

            for (int p = 0; p < list.size(); p++) {
                String countryName = list.get(p).getPickerViewText();
                // This local shadows the code field, so the field is not touched while parsing.
                String code = list.get(p).getCode();
                List<StateModel> cityList = list.get(p).getCityList();
                String pinyin = HanziToPinyin.getInstance().getPinYin(countryName);

                // A country whose pinyin comes back empty is left out.
                if (pinyin.length() > 0) {
                    String letter = pinyin.substring(0, 1).toUpperCase();
                    PinYinCityComparator.CityBean mSortModel = new PinYinCityComparator.CityBean<>();
                    mSortModel.setName(countryName);
                    mSortModel.setCode(code);
                    mSortModel.setSubList(cityList);
                    mSortModel.setSortLetter(letter);
                    mCityList.add(mSortModel);
                }
            }
        } catch (Throwable e) {
            // Failure is only logged, and mCityList keeps whatever entries were added before it.
            Logger.error(e.getMessage());
        }

    }

    /**
     * Same header logic as the city screen. It reads the top row's content description as the
     * letter and shifts the header by the next row's top minus the header height while a sticky
     * row approaches.
     */
    private void letterScroll() {
        View se = mRecyclerView.findChildViewUnder(mLetterText.getMeasuredWidth() / 2, 3);
        if (se != null && se.getContentDescription() != null) {
            mLetterText.setText(String.valueOf(se.getContentDescription()));
        }
        View view = mRecyclerView.findChildViewUnder(mLetterText.getMeasuredWidth() / 2, mLetterText
                .getMeasuredHeight() + 1);

        if (view != null && view.getTag() != null) {
            int tag = view.getTop() - mLetterText.getMeasuredHeight();
            if ((int) view.getTag() == NewCityAdapter.HAS_STICKY_VIEW) {
                if (view.getTop() > 0) {
                    mLetterText.setTranslationY(tag);
                } else {
                    mLetterText.setTranslationY(0);
                }
            } else if ((int) view.getTag() == NewCityAdapter.NONE_STICKY_VIEW) {
                mLetterText.setTranslationY(0);
            }
        }
    }


    public PinYinCityComparator.CityBean getCityBean(int p) {
        return mCityList.get(p);
    }

    public class MyAmapLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // An error code of 0 is AMap's success value. Only then are the shared fields
            // overwritten.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                //可在其中解析amapLocation获取相应内容。
                isMap = true;
                country = aMapLocation.getCountry();
                provinceName = aMapLocation.getProvince();
                cityName = aMapLocation.getCity();
                code = aMapLocation.getCityCode();
                // Shown as country, province and city joined by single spaces.
                setLocation(country + " " + provinceName + " " + cityName);
                // With no saved country, the fix also becomes the shown selection.
                if (TextUtils.isEmpty(oldCountry)) {
                    showSelect(country + " " + provinceName + " " + cityName);
                }

            } else {
                // On failure the fields and isMap keep their previous values, and only the label
                // changes.
                setLocation(R.string.error_city_choice);
            }
        }

        public String getCountry() {
            return country;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Seeds the shared fields with saved values without setting isMap, so getMap still returns
     * null until a fix succeeds. The code field is left unchanged.
     */
    public void setCountry(String country, String provinceName, String cityName) {
        this.country = country;
        this.oldCountry = country;
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    /**
     * Returns null unless a fix has succeeded. After a fix the values come from the latest
     * callback, which overwrites anything from setCountry. The city code is not copied into the
     * result.
     */
    public UpdateUserParam getMap() {
        if (isMap) {
            UpdateUserParam userParam = new UpdateUserParam();
            userParam.setCity(cityName);
            userParam.setProvince(provinceName);
            userParam.setNation(country);
            return userParam;
        } else {
            return null;
        }
    }

    public MyAmapLocationListener getmLocationListener() {
        return mLocationListener;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_city;
    }
}
