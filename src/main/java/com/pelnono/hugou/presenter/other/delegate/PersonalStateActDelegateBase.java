/*
 * Builds an alphabetically sorted, letter-indexed list of one country's states from the bundled
 * locList.xml asset. setStateList parses the XML, turns each state name into pinyin to get its
 * sort letter, sorts the entries, fills the side NavigationView with the letters in use and binds
 * the adapter. Touching a letter scrolls the list to that letter. Scrolling moves a floating
 * letter header. initWidget must run before setStateList, and setStateList must succeed before
 * setOnViewItemClickListener or getCityBean is used.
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

public class PersonalStateActDelegateBase extends BaseHeaderListDelegate {
    private TextView mTvSelect, mLetterText;
    private NavigationView navigationView;
    private RecyclerView mRecyclerView;
    private NewCityAdapter mCityAdapter;
    private List<PinYinCityComparator.CityBean> mCityList;
    /**
     * Holds one sort letter per added state, duplicates included; it is sorted and reduced later
     * to build the index bar.
     */
    private List<String> codelist = new ArrayList<>();

    @Override
    public void initWidget() {
        super.initWidget();
        showLeftAndTitle(R.string.city_choice);
        mTvSelect = get(R.id.tv_select);
        TextView mTvLocId = get(R.id.tv_location);
        navigationView = get(R.id.city_recycler_navigation_view);
        mRecyclerView = get(R.id.city_recycler_recycler);
        mLetterText = get(R.id.city_recycler_letter_text);
        mTvLocId.setVisibility(View.GONE);
    }

    public void showSelect(String select) {
        // Prefixes the choice_addr resource text to the given value, then makes the label visible.
        mTvSelect.setText(getActivity().getText(R.string.choice_addr) + select);
        mTvSelect.setVisibility(View.VISIBLE);
    }

    /**
     * Only usable after setStateList has succeeded, because mCityAdapter is created there and is
     * null before that.
     */
    public void setOnViewItemClickListener(NewCityAdapter.OnItemClickListener onViewItemClickListener) {
        mCityAdapter.setOnViewItemClickListener(onViewItemClickListener);
    }

    /**
     * Loads the states of the country whose code equals code, sorts them by pinyin letter and
     * wires up the adapter, the index bar and both listeners. code must not be null, since equals
     * is called on it.
     */
    public void setStateList(String code) {
        mCityList = new ArrayList<>();
        AssetManager asset = getActivity().getAssets();
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        try {
            // The whole asset is parsed with SAX through XmlCityHandler. Any exception goes to the
            // catch below, which only logs it, so the list may be left partly built and without an
            // adapter.
            InputStream in = asset.open("locList.xml");
            SAXParserFactory factory = SAXParserFactory.newInstance();
            SAXParser parser = factory.newSAXParser();
            XmlCityHandler handler = new XmlCityHandler();
            parser.parse(in, handler);
            in.close();
            List<CountryModel> list = handler.getDataList();
            for (int i = 0; i < list.size(); i++) {
                if (code.equals(list.get(i).getCode())) {
                    List<StateModel> cityModels = list.get(i).getCityList();
                    for (int j = 0; j < cityModels.size(); j++) {
                        PinYinCityComparator.CityBean cityBean;
                        String city = cityModels.get(j).getPickerViewText();
                        String score = cityModels.get(j).getCode();
                        String letter = HanziToPinyin.getInstance().getPinYin(city);
                        List<NewCityModel> districtModels = cityModels.get(j).getDistrictList();
                        // Names whose pinyin result is empty are skipped and get no row and no
                        // index letter. For example, a pinyin result starting with "g" gives the
                        // sort letter "G".
                        if (letter.length()>0) {
                            String first = letter.substring(0, 1).toUpperCase();
                            cityBean = new PinYinCityComparator.CityBean();
                            cityBean.setName(city);
                            cityBean.setCode(score);
                            cityBean.setSubList(districtModels);
                            cityBean.setSortLetter(first);
                            codelist.add(first);
                            mCityList.add(cityBean);
                        }
                    }
                    // 只处理第一个匹配的国家
                    break;
                }
            }
            // Adapter positions and getCityBean indices both refer to this sorted order, because
            // the adapter is built from the same list.
            Collections.sort(mCityList, new PinYinCityComparator());//排序
            //排序后只取出用到的字母
            Collections.sort(codelist);
            List<String> cList = AppContextHolder.getInstance().distinct(codelist);
            String[] indexArray = cList.toArray(new String[cList.size()]);
            navigationView.setmDate(indexArray);//设置字母列表
            mCityAdapter = new NewCityAdapter(mCityList, getActivity(), 2);//数据适配器
            mRecyclerView.setAdapter(mCityAdapter);//绑定到RecyclerView
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView mRecyclerView, int dx, int dy) {
                    super.onScrolled(mRecyclerView, dx, dy);
                    // Every scroll event recomputes which letter the floating header shows and how
                    // far it is shifted.
                    letterScroll();
                }
            });
            TextView mTvDialog = get(R.id.city_recycler_dialog);
            navigationView.setDialog(mTvDialog);
            navigationView.setOnTouchItemListener(new NavigationView.OnTouchItemListener() {//Touch事件回调
                @Override
                public void onTouch(String str) {
                    // Only the first character of the touched index entry is used as the lookup
                    // key.
                    int position = mCityAdapter.getPositionForSelection(str.charAt(0));//获取首字母第一次出现在recyclerview的位置
                    mLayoutManager.scrollToPositionWithOffset(position, 0);//滑动到此处
                }
            });
        } catch (Throwable e) {
            Logger.error(e.getMessage());
        }
    }


    private void letterScroll() {
        // Probes the child three pixels below the list top, centred under the floating header, and
        // copies that row's content description into the header as its letter.
        View header = mRecyclerView.findChildViewUnder(mLetterText.getMeasuredWidth() / 2, 3);
        if (header != null && header.getContentDescription() != null) {
            mLetterText.setText(String.valueOf(header.getContentDescription()));
        }
        // Probes the row just below the floating header's bottom edge to see whether the next
        // section header is pushing against it.
        View headerPick = mRecyclerView.findChildViewUnder(mLetterText.getMeasuredWidth() / 2, mLetterText.getMeasuredHeight() + 1);
        if (headerPick != null && headerPick.getTag() != null) {
            // Worked example: with a header height of 40 and the next sticky row's top at 25, disX
            // is -15, so the floating letter is moved up 15 px as the new section arrives. Once
            // that row's top reaches 0 or less, the shift is reset.
            int disX = headerPick.getTop() - mLetterText.getMeasuredHeight();
            if ((Integer) headerPick.getTag() == NewCityAdapter.HAS_STICKY_VIEW) {
                if (headerPick.getTop() > 0) {
                    mLetterText.setTranslationY(disX);
                } else {
                    mLetterText.setTranslationY(0);
                }
            } else if ((Integer) headerPick.getTag() == NewCityAdapter.NONE_STICKY_VIEW) {
                mLetterText.setTranslationY(0);
            }

        }

    }

    /**
     * Indexes the sorted list, so itemPosition must be a position from the same adapter. An
     * out-of-range index throws IndexOutOfBoundsException.
     */
    public PinYinCityComparator.CityBean getCityBean(int itemPosition) {
        return mCityList.get(itemPosition);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_city;
    }

}
