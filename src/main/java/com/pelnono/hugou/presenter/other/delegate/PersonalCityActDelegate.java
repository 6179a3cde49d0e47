/*
 * Builds an alphabetical, letter-indexed list of the districts under one province and city, read
 * from the bundled locList.xml asset. setCityList parses the asset with SAX and keeps only the
 * districts of the matching province and city codes. It tags each district with the uppercase
 * first letter of its pinyin, sorts the list, and wires up the adapter, the side letter bar and a
 * scroll listener. letterScroll keeps a floating letter header in step with the scroll position.
 * setCityList must run after initWidget and before setOnViewItemClickListener or getCityBean,
 * because it creates the adapter and the list those two use.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.content.res.AssetManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.common.util.common.HanziToPinyin;
import com.pelnono.hugou.model.entity.CountryModel;
import com.pelnono.user.model.entity.NewCityModel;
import com.pelnono.user.model.entity.StateModel;
import com.pelnono.hugou.model.entity.XmlCityHandler;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.NewCityAdapter;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.common.util.pinyin.PinYinCityComparator;
import com.pelnono.base.widget.NavigationView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class PersonalCityActDelegate extends BaseHeaderListDelegate {

    private TextView mTvSelect;
    private RecyclerView mRecyclerView;
    private NavigationView navigationView;
    private TextView mLetterText;
    private NewCityAdapter mCityAdapter;
    /**
     * Rebuilt on each setCityList call and sorted by PinYinCityComparator, so getCityBean indexes
     * follow the sorted order.
     */
    private List<PinYinCityComparator.CityBean> mCityList;
    /**
     * Holds one letter per kept district, with duplicates. setCityList does not clear it, so a
     * second call appends to the letters from the first.
     */
    private List<String> codelist = new ArrayList<>();


    @Override
    public void initWidget() {
        super.initWidget();
        showLeftAndTitle(R.string.city_choice);
        mTvSelect = get(R.id.tv_select);
        TextView tvLocation = get(R.id.tv_location);
        navigationView = get(R.id.city_recycler_navigation_view);
        mRecyclerView = get(R.id.city_recycler_recycler);
        mLetterText = get(R.id.city_recycler_letter_text);
        // This screen hides the location row.
        tvLocation.setVisibility(View.GONE);
    }

    public void showSelect(String address) {
        // Prepends the choice_addr string text to the given address.
        mTvSelect.setText(getActivity().getText(R.string.choice_addr) + address);
        mTvSelect.setVisibility(View.VISIBLE);
    }


    /**
     * mCityAdapter exists only after setCityList has reached adapter creation, so call this
     * afterwards.
     */
    public void setOnViewItemClickListener(NewCityAdapter.OnItemClickListener listener) {
        mCityAdapter.setOnViewItemClickListener(listener);
    }


    /**
     * Both arguments are matched against getCode() values, not display names, and must be non-null
     * because equals is called on them.
     */
    public void setCityList(String province, String cityName) {
        mCityList = new ArrayList<>();
        AssetManager assetManager = getActivity().getAssets();
        // Kept as a local so the side-bar touch listener below can scroll this same layout
        // manager.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayout);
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

            // Every province is scanned. The break below only stops the city loop once the first
            // city with a matching code has been handled.
            for (int p = 0; p < list.size(); p++) {
                if (province.equals(list.get(p).getCode())) {
                    List<StateModel> allCityList = list.get(p).getCityList();
                    for (int c = 0; c < allCityList.size(); c++) {
                        if (cityName.equals(allCityList.get(c).getCode())) {
                            List<NewCityModel> districtList = allCityList.get(c).getDistrictList();
                            for (int d = 0; d < districtList.size(); d++) {
                                String districtName = districtList.get(d).getPickerViewText();
                                String districtCode = districtList.get(d).getCode();
                                String pinyin = HanziToPinyin.getInstance().getPinYin(districtName);

                                // A district whose pinyin comes back empty is dropped from both
                                // the list and the letter index.
                                if (pinyin.length() > 0) {
                                    // For example, a pinyin of "chaoyang" gives the letter "C".
                                    String letter = pinyin.substring(0, 1).toUpperCase();
                                    PinYinCityComparator.CityBean mSortModel = new PinYinCityComparator.CityBean<>();
                                    mSortModel.setName(districtName);
                                    mSortModel.setCode(districtCode);
                                    // Several districts can share a letter, so codelist can hold
                                    // "C", "C", "H". The duplicates are dealt with after sorting.
                                    codelist.add(letter);
                                    mSortModel.setSortLetter(letter);
                                    mCityList.add(mSortModel);
                                }
                            }
                            break;
                        }
                    }
                }

            }
            // 排序
            Collections.sort(mCityList, new PinYinCityComparator());
            // Sorted before removeDuplicates, so the letters handed to the side bar come out in
            // alphabetical order.
            Collections.sort(codelist);
            List<String> headers = AppContextHolder.getInstance().removeDuplicates(codelist);
            String[] strings = headers.toArray(new String[headers.size()]);
            navigationView.setmDate(strings);
            mCityAdapter = new NewCityAdapter(mCityList, getActivity(), 3);
            mRecyclerView.setAdapter(mCityAdapter);
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Each scroll step recomputes the floating header's text and offset.
                    letterScroll();
                }
            });
            TextView mDialog = get(R.id.city_recycler_dialog);
            navigationView.setDialog(mDialog);
            navigationView.setOnTouchItemListener(new NavigationView.OnTouchItemListener() {
                @Override
                public void onTouch(String letter) {
                    // Looks up the adapter position for the touched letter's first character. An
                    // offset of 0 puts that row at the top of the list.
                    int position = mCityAdapter.getPositionForSelection(letter.charAt(0));
                    linearLayout.scrollToPositionWithOffset(position, 0);

                }
            });
        } catch (Throwable e) {
            // Any failure, such as a missing asset or a parse error, is only logged. If it happens
            // before the adapter is created, mCityAdapter stays unset for later callers.
            Logger.error(e.getMessage());
        }

    }


    /**
     * Probes the list at two points in the header's column. The first point is near the top edge,
     * to read the current section letter from the row's content description. The second is just
     * below the header, to find the row that will push it.
     */
    private void letterScroll() {
        // The point is at x equal to half the header's width and y = 3, which is inside the top
        // visible row.
        View se = mRecyclerView.findChildViewUnder(mLetterText.getMeasuredWidth() / 2, 3);
        if (se != null && se.getContentDescription() != null) {
            mLetterText.setText(String.valueOf(se.getContentDescription()));
        }
        // Looks 1 px below the header's bottom edge, at the row that may be about to meet the
        // header.
        View view = mRecyclerView.findChildViewUnder(mLetterText.getMeasuredWidth() / 2, mLetterText
                .getMeasuredHeight() + 1);
        if (view != null && view.getTag() != null) {
            // For example, with a header 40 px tall and the next row's top at 25, tag is -15, so
            // the header slides up 15 px as a new section arrives.
            int tag = view.getTop() - mLetterText.getMeasuredHeight();
            if ((int) view.getTag() == NewCityAdapter.HAS_STICKY_VIEW) {
                // Once that row's top reaches 0 or less, the header snaps back to 0 and takes the
                // new letter on a later scroll.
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


    /**
     * No bounds check is made, so p must lie within the current mCityList size.
     */
    public PinYinCityComparator.CityBean getCityBean(int p) {
        return mCityList.get(p);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_city;
    }
}
