/*
 * Shows a searchable, letter-indexed list of countries and regions and returns the one the user
 * taps to the calling screen. initView first parses a language-specific XML asset into mCityList
 * and keeps a full sorted copy in mCityListFlush. It then builds the adapter on that same
 * mCityList object and wires the scroll listener and the letter bar. Typing filters the copy back
 * into mCityList in place. A tap sends the chosen CityItem back under COUNTRY with result code
 * CHOOSE_RESULT.
 */
package com.pelnono.user.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.LanguageUtil
import com.pelnono.base.widget.NavigationView
import com.pelnono.user.R
import com.pelnono.user.adapter.CountryAndRegionAdapter
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.user.citysort.CityComparator
import com.pelnono.user.citysort.CityComparator.CityItem
import com.pelnono.user.databinding.ActivityCountryAndRegionBinding
import com.pelnono.user.model.entity.StateModel
import com.pelnono.user.model.entity.XmlCityHandler
import com.yh.app_core.log.Logger
import java.io.InputStream
import java.util.Collections
import java.util.Locale
import javax.xml.parsers.SAXParserFactory

/**
 *
 * 国家地区选择页面
 *
 */
open class CountryAndRegionActivity : BaseBindActivity<ActivityCountryAndRegionBinding>(),
    TextWatcher {

    companion object {
        /**
         * 选择地区请求码
         */
        const val CHOOSE_REQUEST = 10001

        /**
         * 选择地区返回码
         */
        const val CHOOSE_RESULT = 10002

        /**
         * 返回结果中国家数据的键
         */
        const val COUNTRY = "country"

        /**
         * Static reference to the most recently initialised instance, assigned in initView.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var personlBaseActivity: CountryAndRegionActivity

        var oldCountry: String = ""

        var isMap: Boolean = false

        /**
         * @param context Activity
         */
        fun startActivity(context: Activity) {
            // The caller receives the choice in onActivityResult under CHOOSE_REQUEST, with result
            // code CHOOSE_RESULT.
            context.startActivityForResult(
                Intent(context, CountryAndRegionActivity::class.java),
                CHOOSE_REQUEST
            )
        }
    }

    lateinit var mCityAdapter: CountryAndRegionAdapter

    /**
     * The adapter holds this exact list object, so filtering clears and refills it rather than
     * assigning a new list.
     */
    var mCityList: ArrayList<CityItem<*>> = ArrayList()

    /**
     * Unfiltered, sorted copy of every parsed entry; it is the source that each search is filtered
     * from.
     */
    var mCityListFlush: ArrayList<CityItem<*>> = ArrayList()

    /**
     * Scratch buffer that collects search matches before they are copied into mCityList.
     */
    var list: ArrayList<CityItem<*>> = ArrayList()


    override fun getLayoutId() = R.layout.activity_country_and_region

    override fun initView() {
        super.initView()
        // This must run before initNavigationView, because getCountryList assigns a new mCityList
        // and the adapter has to be built on the filled list.
        getCountryList()
        personlBaseActivity = this
        setHeadTitle(getString(R.string.country_and_region))
        // 适配器
        initNavigationView()
    }

    /**
     * 初始化 字母导航的view
     */
    private fun initNavigationView() {
        // 设置 布局管理器
        val mLayoutManager = LinearLayoutManager(this)
        b.cityRecyclerRecycler.layoutManager = mLayoutManager
        Collections.sort(mCityList, CityComparator())

        mCityAdapter = CountryAndRegionAdapter(mCityList, this)
        b.cityRecyclerRecycler.adapter = mCityAdapter
        // 设置 RecyclerView 滚动监听
        b.cityRecyclerRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                letterScroll()
            }
        })

        // 设置 字母 选中监听
        b.navigationView.setDialog(b.dialogText)
        b.navigationView.setOnTouchItemListener(object : NavigationView.OnTouchItemListener {
            override fun onTouch(str: String) {
                // 获取选中字母的位置 , 并将之滚动到 指定的位置
                val position: Int = mCityAdapter.getPositionForLetter(str[0].code)
                // An offset of 0 puts the first entry for the touched letter at the very top of
                // the list.
                mLayoutManager.scrollToPositionWithOffset(position, 0)
            }

        })

    }

    /**
     * 更新 字母
     */
    private fun letterScroll() {
        // 获取第一项数据
        val cityFirstChildView: View? =
            b.cityRecyclerRecycler.findChildViewUnder((b.cityRecyclerLetterText.measuredWidth / 2).toFloat(),
                3f);
        // contentDescription of the topmost visible row supplies the letter shown in the floating
        // header.
        if (cityFirstChildView?.contentDescription != null) {
            b.cityRecyclerLetterText.text = cityFirstChildView.contentDescription.toString()
        }

        // 获取分隔符, 并更新 悬浮视图
        val cityNextChildView: View? =
            b.cityRecyclerRecycler.findChildViewUnder((b.cityRecyclerLetterText.measuredWidth / 2).toFloat(),
                (b.cityRecyclerLetterText.measuredHeight + 1).toFloat())
        if (cityNextChildView?.tag != null) {
            // For example, if the header is 40 px tall and the row just below it has top 25,
            // translationY becomes -15, so the header is pushed up by the incoming row.
            val transformY = cityNextChildView.top - b.cityRecyclerLetterText.measuredHeight
            // With tag 1, the header follows that row while its top is still positive and snaps
            // back to 0 once the row reaches the top; with tag 2 it is always reset to 0.
            if ((cityNextChildView.tag as Int) == 1) {
                if (cityNextChildView.top > 0) {
                    b.cityRecyclerLetterText.translationY = transformY.toFloat()
                } else {
                    b.cityRecyclerLetterText.translationY = 0f
                }
            } else if ((cityNextChildView.tag as Int) == 2) {
                b.cityRecyclerLetterText.translationY = 0f
            }
        }
    }

    private fun getCountryList() {
        // The list is replaced with a fresh one, so anything held in the old list is dropped.
        mCityList = ArrayList<CityItem<*>>()
        try {
            val ins = openLocalListXml()
            //通过SAXParserFactory 构造SAXParser解析器
            val factory = SAXParserFactory.newInstance()
            val parser = factory.newSAXParser()
            //  创建 默认的 处理并反馈SAXAPI事件 的DefaultHander对象，
            val xmlCityHandler = XmlCityHandler()
            //解析xml文件
            parser.parse(ins, xmlCityHandler)
            // If parsing throws, the catch below only logs the message; mCityList keeps the items
            // added so far, and mCityListFlush stays empty because it is filled only after the
            // loop.
            ins.close()
            //遍历数据
            val dataList = xmlCityHandler.dataList
            var i = 0
            val len = dataList.size
            while (i < len) {
                val name = dataList[i].pickerViewText
                val districtCode = dataList[i].code
                val cityList = dataList[i].cityList
                // Entries whose pinyin comes back empty are skipped, so they never appear or take
                // part in sorting.
                val pinyin = HanziToPinyin.getInstance().getPinYin(name)
                // 拼音为空的条目不加入列表
                if (pinyin.isNotEmpty()) {
                    // Only the first pinyin character is used as the section key; for example, a
                    // pinyin of "abc" gives sortLetter "A".
                    val sortString = pinyin.substring(0, 1).uppercase(Locale.getDefault())
                    val cityItem = CityItem<StateModel>()
                    cityItem.name = name
                    cityItem.code = districtCode
                    cityItem.subList = cityList
                    cityItem.sortLetter = sortString
                    mCityList.add(cityItem)
                }
                i++
            }
            Collections.sort(mCityList, CityComparator())
            mCityListFlush.addAll(mCityList)
        } catch (throwable: Throwable) {
            Logger.log(throwable.message)

        }
    }

    fun openLocalListXml(): InputStream {
        // The English asset is read when the app language is English, and areaCodeList.xml
        // otherwise.
        return if (LanguageUtil.instance.isLanguageEnglish()) this.assets.open("areaCodeList_en.xml") else this.assets.open(
            "areaCodeList.xml")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // 设置 城市的条目 点击监听
        setOnViewItemClickListener(object : CountryAndRegionAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                // The position refers to the list as currently shown, so after a search it indexes
                // the filtered entries.
                val cityItem = getCityBean(position)
                val intent = Intent()
                intent.putExtra(COUNTRY, cityItem)
                setResult(CHOOSE_RESULT, intent)
                finish()
            }

        })

        b.editInput.addTextChangedListener(this)
    }

    /**
     * 获取 城市 信息
     * @param position Int
     * @return CityItem
     */
    open fun getCityBean(position: Int): CityItem<*> {
        // The index is into mCityList, which holds the filtered entries while a search is active.
        return mCityList[position]
    }

    /**
     * 设置 条目的点击监听器
     * @param listener OnItemClickListener2?
     */
    open fun setOnViewItemClickListener(listener: CountryAndRegionAdapter.OnItemClickListener2?) {
        mCityAdapter.setOnItemClickListener(listener)
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s.toString()
        // An empty query restores the full list from mCityListFlush.
        if (text.isEmpty()) {
            mCityList.clear()
            mCityList.addAll(mCityListFlush)
        } else {
            list.clear()
            mCityListFlush.forEach {
                // Case-insensitive substring match on the name only, using the default locale for
                // both sides; the original sort order is kept.
                if (it.name.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                    list.add(it)
                }
            }
            mCityList.clear()
            mCityList.addAll(list)
        }
        // A full refresh is needed because the contents of the list the adapter holds changed in
        // place.
        mCityAdapter.notifyDataSetChanged()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the keyboard if the search field opened it.
        hideSoftInput(this)
    }


}
