/*
 * Builds the province list for one country and passes the chosen province on to the city screen.
 * The caller's extras supply the country name and a code. initView sets level 2 and fills
 * mCityList before the base initView runs: it reads the local XML list with XmlCityHandler, finds
 * the entry whose code matches, and turns each of its children into a sorted-letter item. A tap
 * stores the item's name in provinceName and opens PersonalCityActivity if that item has
 * sub-entries.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import com.yh.app_core.log.Logger
import com.pelnono.user.adapter.NewCityAdapter
import com.pelnono.user.model.entity.NewCityModel
import com.pelnono.user.model.entity.XmlCityHandler
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.user.relation.MiscUtils
import com.pelnono.user.citysort.CityComparator
import java.util.Locale
import javax.xml.parsers.SAXParserFactory

/**
 * 个人选择省份
 */
class PersonalProvinceActivity : PersonalCountryBaseActivity() {

    companion object {
        const val COUNTRY = "Country"
        const val CODE = "code"
        const val CHOOSE_REQUEST = 10001
        /**
         * No extras are added, so country and code read back as null, and initView skips both
         * showSelect and setStateList.
         */
        fun startActivity(context: Activity) {
            context.startActivityForResult(Intent(context, PersonalProvinceActivity::class.java), CHOOSE_REQUEST)
        }

        fun startActivity(context: Activity, country: String?, code: String?) {
            val intent = Intent(context, PersonalProvinceActivity::class.java)
            intent.putExtra(COUNTRY, country)
            intent.putExtra(CODE, code)
            // This launch returns its result under request code 32, not CHOOSE_REQUEST.
            context.startActivityForResult(intent, 32)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setOnViewItemClickListener(object : NewCityAdapter.OnItemClickListener2 {
            override fun onItemClick(i: Int) {
                val bean = getCityBean(i)
                var mDistrictData: List<NewCityModel?> = ArrayList<NewCityModel>()
                mDistrictData = bean.subList as List<NewCityModel?>
                provinceName = bean.name
                // The city screen opens only for entries that have children. The selected text
                // below is shown either way.
                if (mDistrictData.isNotEmpty()) {
                    PersonalCityActivity.startActivity(this@PersonalProvinceActivity, country, provinceName, code, bean.code)
                }
                showSelect(country + " " + provinceName)
            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        country = intent.getStringExtra(COUNTRY)
        code = intent.getStringExtra(CODE)
    }

    override fun initView() {
        // level is set before super.initView() so the base class sees it.
        level = 2
        country?.let { showSelect(it) }
        code?.let { setStateList(it) }
        super.initView()
    }

    /**
     * Despite the name, this method lists the children of the entry whose code equals
     * provinceCode, and it also gives the navigation bar its index letters. If no code matches,
     * mCityList stays empty and the bar receives an empty array.
     */
    fun setStateList(provinceCode: String) {
        val list: MutableList<String> = ArrayList()
        mCityList = ArrayList()
        try {
            val inputStream = openLocalListXml()
            val factory = SAXParserFactory.newInstance()
            val parser = factory.newSAXParser()
            val defaultHandler = XmlCityHandler()
            parser.parse(inputStream, defaultHandler)
            inputStream.close()
            val dataList = defaultHandler.dataList
            for (i in dataList.indices) {
                if (provinceCode == dataList[i].code) {
                    val districts = dataList[i].cityList
                    if (districts != null) {
                        for (j in districts.indices) {
                            val name = districts[j]?.pickerViewText
                            val code = districts[j].code
                            val mHanziToPinyin = HanziToPinyin.getInstance()
                            val pinyin = mHanziToPinyin.getPinYin(name)
                            val mSubList = districts[j].districtList
                            // Children whose pinyin is empty are dropped. They add no item and no
                            // letter.
                            if (pinyin.isNotEmpty()) {
                                var firstLetter = pinyin.substring(0, 1)
                                //首字母小写转为大写
                                firstLetter = firstLetter.uppercase(Locale.getDefault())
                                val cityItem = CityComparator.CityItem<NewCityModel>()
                                cityItem.name = name
                                cityItem.code = code
                                cityItem.subList = mSubList
                                cityItem.sortLetter = firstLetter
                                list.add(firstLetter)
                                mCityList.add(cityItem)
                            }
                        }
                    }
                    // Only the first matching entry is used.
                    break
                }
            }

            // Every item adds its letter, so the list holds repeats. For example, children giving
            // B, A and B sort to [A, B, B] before removeDuplicates runs.
            list.sort()
            //对加载进来的List数据进行去重
            val miscUtility = MiscUtils.instance
            // The cast holds because list was created as an ArrayList.
            miscUtility.removeDuplicates(list as ArrayList<String>)
            val array = list.toTypedArray()
            b.navigationView.setmDate(array)
        } catch (e: Exception) {
            Logger.log(e.message)
        }
    }
}
