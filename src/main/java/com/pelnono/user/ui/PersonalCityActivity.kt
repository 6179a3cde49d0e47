/*
 * Third step of the location picker, listing the cities of one state so the user can choose one.
 * getIntentData reads the country and state names plus the country and state codes. When both
 * codes exist, initView builds the list before the base initView runs. setCityList parses the
 * bundled location XML with XmlCityHandler, finds the country by code and then the state by code.
 * It turns each of that state's entries into a CityItem keyed by the first pinyin letter of its
 * name and collects those letters for the side index. Tapping an item stores its name in cityName
 * and shows the full country, state and city path.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import com.pelnono.user.adapter.NewCityAdapter
import com.pelnono.user.model.entity.CountryModel
import com.pelnono.user.model.entity.StateModel
import com.pelnono.user.model.entity.XmlCityHandler
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.user.relation.MiscUtils
import com.pelnono.user.citysort.CityComparator.CityItem
import com.yh.app_core.log.Logger
import java.io.InputStream
import javax.xml.parsers.SAXParser
import javax.xml.parsers.SAXParserFactory

/**
 * @title: 城市
 */
class PersonalCityActivity : PersonalCountryBaseActivity() {

    /**
     * Code of the country whose state is listed; the inherited code field holds the state's code.
     */
    var countryCode:String? = null

    override fun getIntentData() {
        super.getIntentData()
        country = intent.getStringExtra(COUNTRY)
        provinceName = intent.getStringExtra(STATE)
        code = intent.getStringExtra(CODE)
        this.countryCode = intent.getStringExtra(COUNTRYCODE)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setOnViewItemClickListener(object : NewCityAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                val bean: CityItem<*> = getCityBean(position)
                // Only cityName changes on a tap; country and provinceName keep the values read
                // from the intent.
                cityName = bean.name
                showSelect(
                    "$country $provinceName " + cityName
                )
            }
        })
    }

    override fun initView() {
        // The country screen uses level 1; this screen uses level 3.
        level = 3
        showSelect("$country $provinceName ")
        // If either code is missing, no list is built here; this happens when the screen is opened
        // through the no-argument startActivity.
        if(countryCode != null){
            if(code != null){
                setCityList(countryCode!!, code!!);
            }
        }
        super.initView()

    }

    /**
     * 设置城市列表
     */
    fun setCityList(countryCode:String, stateCode:String) {
        val letterList: MutableList<String> = ArrayList()
        // Each call starts a new list, so earlier entries are dropped.
        mCityList = ArrayList()
        try {
            val inputStream: InputStream = openLocalListXml()
            val factory = SAXParserFactory.newInstance()
            val parser: SAXParser = factory.newSAXParser()
            val handler = XmlCityHandler()
            parser.parse(inputStream, handler)
            inputStream.close()
            val countryList: List<CountryModel> = handler.getDataList()
            // The country loop has no break, so every country entry carrying the code is searched.
            for (i in 0 until countryList.size) {
                if(countryCode == countryList.get(i).code){
                    val provinceList = countryList.get(i).cityList
                    if (provinceList != null) {
                        for (j in 0 until provinceList.size) {
                            // Once the matching state is found, its entries are added and the
                            // break stops the scan of the remaining states.
                            if(stateCode == provinceList.get(j).code){
                                val cityList = provinceList[j].districtList
                                if (cityList != null) {
                                    for (k in 0 until cityList.size) {
                                        val pickerViewText = cityList[k]?.pickerViewText
                                        val code = cityList[k].code
                                        val pinyin: String = HanziToPinyin.getInstance().getPinYin(pickerViewText)
                                        // Names whose pinyin is empty are skipped and add no index
                                        // letter.
                                        if (pinyin.isNotEmpty()) {
                                            // The sort letter is the upper-cased first pinyin
                                            // character, e.g. a name whose pinyin starts with
                                            // "beijing" files under B.
                                            val letter: String = pinyin.substring(0, 1).toUpperCase()
                                            val cityItem = CityItem<StateModel>()
                                            cityItem.name = pickerViewText
                                            cityItem.code = code
                                            letterList.add(letter)
                                            cityItem.sortLetter = letter
                                            mCityList.add(cityItem)
                                        }
                                    }
                                }
                                break
                            }
                        }
                    }
                }
            }
            // letterList holds one letter per kept city, so repeats are common. It is sorted
            // first, e.g. B, A, B becomes A, B, B. It then goes through removeDuplicates and
            // becomes the navigation index. The cast holds because letterList was created as an
            // ArrayList.
            letterList.sort()
            MiscUtils.instance.removeDuplicates(letterList as ArrayList<String>)
            val dateArray = letterList.toTypedArray()
            b.navigationView.setmDate(dateArray)
        } catch (e: Throwable) {
            // Any failure while reading or parsing is only logged; cities added before it stay in
            // mCityList and the index letters are not set.
            Logger.log(e.message)
        }
    }

    companion object {
        const val CHOOSE_REQUEST = 10001
        const val CITY = "City"
        const val CODE = "Code"
        const val COUNTRY = "Country"
        const val COUNTRYCODE = "CountryCode"
        const val STATE = "State"

        /**
         * @param context 上下文
         * 启动城市列表界面
         */
        fun startActivity(context: Activity) {
            val i = Intent(context, PersonalCityActivity::class.java)
            // Sends no extras, so countryCode and code are null and initView builds no list.
            context.startActivityForResult(i, CHOOSE_REQUEST)
        }

        fun startActivity(context: Activity, country: String?, state: String?, countryCode:String?, code:String) {
            val i = Intent(context, PersonalCityActivity::class.java)
            i.putExtra(STATE, state)
            i.putExtra(CODE, code)
            i.putExtra(COUNTRYCODE, countryCode)
            i.putExtra(COUNTRY, country)
            // Results from this launch come back under request code 32, not CHOOSE_REQUEST.
            context.startActivityForResult(i, 32)
        }
    }
}
