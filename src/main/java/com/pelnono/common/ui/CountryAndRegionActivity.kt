/*
 * Shows a searchable, letter-indexed list of countries and regions and returns the one the user
 * taps to the activity that started it. loadCityList parses a bundled XML asset (English or
 * default, by app language) with a SAX handler into CityBean rows, each tagged with the
 * upper-cased first letter of its name's pinyin and sorted by PinYinCityComparator.
 * initNavigationView hands cityList to the adapter and wires the side letter bar and the floating
 * letter header. cityList is the shown list; allCities keeps the full sorted copy, so search can
 * refill cityList in place. loadCityList must run before initNavigationView, which must run before
 * the adapter is touched.
 */
package com.pelnono.common.ui

import areacode.Country
import areacode.Province
import areacode.RegionXmlHandler
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.LanguageUtil
import com.pelnono.common.adapter.CountryAndRegionAdapter
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.common.util.pinyin.PinYinCityComparator.CityBean
import com.pelnono.media.R
import com.pelnono.media.databinding.ActivityCountryAndRegionBinding
import com.yh.app_core.log.Logger
import java.io.InputStream
import java.util.Collections
import java.util.Locale
import javax.xml.parsers.SAXParserFactory

/**
 * The activity is its own TextWatcher, so search input drives afterTextChanged directly.
 */
open class CountryAndRegionActivity : BaseBindActivity<ActivityCountryAndRegionBinding>(), TextWatcher {

    /**
     * 存放城市
     */
    private var cityList = arrayListOf<CityBean<*>>()

    /**
     * 原始的全部城市列表(搜索前副本)，用于恢复列表
     */
    private var allCities = arrayListOf<CityBean<*>>()

    /**
     * 搜索结果列表
     */
    private var filteredCities = arrayListOf<CityBean<*>>()

    /**
     * Created only in initNavigationView, so setOnViewItemClickListener fails with an
     * uninitialized-property error if it runs before initView.
     */
    lateinit var mCityAdapter: CountryAndRegionAdapter

    override fun getLayoutId(): Int = R.layout.activity_country_and_region

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Must come first: initNavigationView builds the adapter from the cityList filled here.
        loadCityList()
        // Keeps the newest instance in a static field reachable from the companion object.
        personlBaseActivity = this
        setHeadTitle(getString(R.string.country_and_region))
        initNavigationView()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The position indexes cityList, which holds only the matching rows while a search is
        // active, so it lines up with what is on screen.
        setOnViewItemClickListener { position ->
            val bean = getCityBean(position)
            val intent = Intent()
            intent.putExtra(COUNTRY, bean)
            setResult(CHOOSE_RESULT, intent)
            finish()
        }
        b.searchInput.addTextChangedListener(this)
    }

    /**
     * 导航栏
     */
    private fun initNavigationView() {
        val layoutManager = LinearLayoutManager(this)
        b.cityRecycler.layoutManager = layoutManager
        //根据拼音对城市进行排序
        Collections.sort(cityList, PinYinCityComparator())
        mCityAdapter = CountryAndRegionAdapter(cityList, this)
        b.cityRecycler.adapter = mCityAdapter
        b.cityRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                letterScroll()
            }
        })
        b.navigationView.setDialog(b.dialogText)
        // The index bar passes a key string and only its first character is used. A zero offset
        // puts the first row of that letter at the top of the list.
        b.navigationView.setOnTouchItemListener { key ->
            layoutManager.scrollToPositionWithOffset(mCityAdapter.findPositionByLetter(key[0]), 0)
        }
    }

    /**
     * 加载城市列表
     */
    private fun loadCityList() {
        cityList = ArrayList()
        try {
            val `is`: InputStream = openLocalListXml()
            val factory = SAXParserFactory.newInstance()
            val saxPaser = factory.newSAXParser()
            val handler = RegionXmlHandler()
            saxPaser.parse(`is`, handler)
            `is`.close()
            val countryList: List<Country> = handler.getCountries()
            for (i in countryList.indices) {
                val name = countryList[i].getName()
                val code = countryList[i].getCode()
                val subList: List<Province> = countryList[i].getProvinces()
                // Names whose pinyin comes back empty get no row.
                val pinyin: String = HanziToPinyin.getInstance().getPinYin(name)
                // Entries without a pinyin spelling are left out of the list
                if (pinyin.isNotEmpty()) {
                    // The sort letter is the first pinyin character upper-cased, e.g. "beijing"
                    // gives "B".
                    val letters = pinyin.substring(0, 1).uppercase(Locale.getDefault())
                    val cityBean = CityBean<Any>()
                    cityBean.setName(name)
                    cityBean.setCode(code)
                    cityBean.setSubList(subList)
                    cityBean.setSortLetter(letters)
                    cityList.add(cityBean)
                }
            }
            Collections.sort(cityList, PinYinCityComparator())
            // Taken after sorting, so a cleared search restores the sorted order.
            allCities.addAll(cityList)
        } catch (e: Throwable) {
            // Any failure, including a missing asset, is only logged. cityList keeps the rows
            // added before it, and allCities stays unfilled if the failure came before the copy.
            Logger.error(e.message)
        }
    }

    fun openLocalListXml(): InputStream {
        // The English asset is used only when the app language is English; every other language
        // reads the default file.
        return if (LanguageUtil.languageIsEnglish()) {
            assets.open("areaCodeList_en.xml")
        } else {
            assets.open("areaCodeList.xml")
        }
    }

    /**
     * 跳转页面首字母滚动处理
     */
    private fun letterScroll() {
        // Probes just inside the list's top edge, 3px down, at the header's horizontal centre. The
        // row found there supplies its contentDescription as the header letter.
        val topView = b.cityRecycler.findChildViewUnder((b.letterText.measuredWidth / 2).toFloat(), 3F)
        topView?.let {
            if (it.contentDescription != null) {
                b.letterText.text = it.contentDescription.toString()
            }
        }
        // Probes the row just below the header's bottom edge, which decides whether the header is
        // pushed.
        val bottomY = b.letterText.measuredHeight + 1
        val childView = b.cityRecycler.findChildViewUnder((b.letterText.measuredWidth / 2).toFloat(), bottomY.toFloat())
        childView?.let {
            it.tag?.let { tag ->
                val dx: Int = it.top - b.letterText.measuredHeight
                // For a tag-1 row still below the top, the header is shifted up by its overlap.
                // With a 40px header and that row at top 25, dx is -15, so it slides up 15px.
                // Otherwise the header is reset to 0.
                if ((tag as Int) == 1) {
                    if (it.top > 0) {
                        b.letterText.translationY = dx.toFloat()
                    } else {
                        b.letterText.translationY = 0f
                    }
                } else if ((tag as Int) == 2) {
                    b.letterText.translationY = 0f
                }
            }
        }
    }

    /**
     * Returns the city at the given position.
     *
     * @return the city bean
     */
    open fun getCityBean(position: Int): CityBean<*> {
        // Reads cityList, not allCities, so it returns the row currently displayed at that
        // position.
        return cityList[position]
    }

    fun getList(): ArrayList<CityBean<*>> {
        return filteredCities
    }

    fun setList(list: ArrayList<CityBean<*>>) {
        filteredCities = list
    }

    fun getMCityList(): ArrayList<CityBean<*>> {
        return cityList
    }

    /**
     * Replaces the list that getCityBean and search refills use, but not the list already given to
     * the adapter.
     */
    fun setMCityList(mCityList: ArrayList<CityBean<*>>) {
        cityList = mCityList
    }

    fun getMCityListFlush(): ArrayList<CityBean<*>> {
        return allCities
    }

    fun setMCityListFlush(mCityListFlush: ArrayList<CityBean<*>>) {
        allCities = mCityListFlush
    }

    /**
     * Sets on item click listener.
     *
     * @param onItemClickListener the on item click listener
     */
    open fun setOnViewItemClickListener(onItemClickListener: CountryAndRegionAdapter.OnItemClickListener?) {
        mCityAdapter.setOnItemClickListener(onItemClickListener)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // An empty query copies allCities back into cityList. Any other query keeps rows whose
        // name contains it, case-insensitively in the default locale, e.g. "chi" keeps "China".
        val filterWord = s.toString()
        if (filterWord.isEmpty()) {
            cityList.clear()
            cityList.addAll(allCities)
        } else {
            filteredCities.clear()
            for (cityBean in allCities) {
                val name = cityBean.getName().lowercase(Locale.getDefault())
                val word = filterWord.lowercase(Locale.getDefault())
                if (name.contains(word)) {
                    filteredCities.add(cityBean)
                }
            }
            // cityList is refilled in place rather than reassigned, so the object passed to the
            // adapter gets the new rows.
            cityList.clear()
            cityList.addAll(filteredCities)
        }
        mCityAdapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        hideSoftInput(this)
    }

    companion object {
        var isMap = false
        lateinit var personlBaseActivity: CountryAndRegionActivity
        var oldCountry: String = ""

        const val CHOOSE_REQUEST = 10001
        const val CHOOSE_RESULT = 10002
        const val COUNTRY = "country"

        /**
         * Start activity. 上一个activity中， 需要重写onActivityResult方法
         *
         * @param context the context
         */
        fun startActivity(context: Activity) {
            // The caller receives CHOOSE_RESULT with the chosen bean under COUNTRY in its
            // onActivityResult for CHOOSE_REQUEST.
            context.startActivityForResult(Intent(context, CountryAndRegionActivity::class.java), CHOOSE_REQUEST)
        }
    }
}
