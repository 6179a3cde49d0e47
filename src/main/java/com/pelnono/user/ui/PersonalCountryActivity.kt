/*
 * First step of the location picker: lists every country and leads the user on to states or
 * cities. initView builds the country list from the bundled location XML, runs the base setup and
 * location calls, then shows the address already in the user's profile. Picking a country with
 * several states opens PersonalProvinceActivity. A country with exactly one state goes straight to
 * PersonalCityActivity for that state, and a country with none is simply kept. Each pick clears
 * the province and city names so that only the new country is shown.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.pelnono.base.model.GetUserInfo
import com.pelnono.user.adapter.NewCityAdapter
import com.pelnono.user.model.entity.StateModel
import com.pelnono.user.model.entity.XmlCityHandler
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.user.citysort.CityComparator.CityItem
import com.yh.app_core.log.Logger
import java.io.InputStream
import javax.xml.parsers.SAXParserFactory

/**
 * @title: 国家
 */
class PersonalCountryActivity : PersonalCountryBaseActivity() {

    override fun initView() {

        // getCity fills mCityList before super.initView runs.
        level = 1
        getCity()
        super.initView()
        initAmap()
        getPositioning()
        showSelect(getAddressText(userInfo))
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setOnViewItemClickListener(object : NewCityAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                val bean: CityItem<*> = getCityBean(position)
                // subList holds the country's states as stored by getCity.
                val provinceList = bean.subList as List<StateModel>
                if (provinceList.isNotEmpty()) {
                    if (provinceList.size > 1) {
                        country = bean.name
                        code = bean.code
                        PersonalProvinceActivity.startActivity(
                            this@PersonalCountryActivity,
                            country,
                            code
                        )
                    } else {
                        country = bean.name
                        code = bean.code
                        // With a single state the province screen is skipped: the state name is
                        // empty, the country code goes in the countryCode slot and that state's
                        // code goes last.
                        PersonalCityActivity.startActivity(
                            this@PersonalCountryActivity,
                            country,
                            "",
                            code,
                            provinceList[0].code.orEmpty()
                        )
                    }
                    // Both branches reset province and city so the header shows only the chosen
                    // country.
                    cityName = ""
                    provinceName = ""
                    showSelect(country)
                }else{
                    // A country with no states is a complete choice; code is not updated here and
                    // keeps its previous value.
                    country = bean.name
                    cityName = ""
                    provinceName = ""
                    showSelect(country)
                }
            }
        })
    }

    /**
     * 设置地址信息
     */
    private fun getAddressText(userDataInfo: GetUserInfo): String {
        // Nation, province and city come from the profile held in userInfo.
        val countryStr = userDataInfo.nation
        val provinceStr = userDataInfo.province
        val cityStr = userDataInfo.city
        if (countryStr != null) {
            country = countryStr
        }
        setCountry(countryStr, provinceStr, cityStr)
        var text = ""
        // Each non-empty part is followed by a space, e.g. nation A, an empty province and city C
        // give "A C ".
        text += if (TextUtils.isEmpty(countryStr)) "" else "$countryStr "
        text += if (TextUtils.isEmpty(provinceStr)) "" else "$provinceStr "
        text += if (TextUtils.isEmpty(cityStr)) "" else "$cityStr "
        return text
    }

    fun setCountry(country: String?, provinceName: String?, cityName: String?) {
        if (country != null) {
            // oldCountry keeps the profile's nation; null arguments leave the current fields
            // unchanged.
            oldCountry = country
        }
        if (country != null) {
            this.country = country
        }
        if (provinceName != null) {
            this.provinceName = provinceName
        }
        if (cityName != null) {
            this.cityName = cityName
        }
    }

    /**
     * 设置国家列表
     */
    private fun getCity() {
        mCityList = ArrayList()
        try {
            val inputStream: InputStream = openLocalListXml()
            val factory = SAXParserFactory.newInstance()
            val parser = factory.newSAXParser()
            val handler = XmlCityHandler()
            parser.parse(inputStream, handler)
            inputStream.close()
            val countryList = handler.dataList
            // Every parsed country whose pinyin is non-empty becomes one CityItem carrying its
            // states in subList; unlike the city screen, no index letters are built here.
            for (i in 0 until countryList.size) {
                val pickerViewText = countryList[i].pickerViewText
                val code = countryList[i].code
                val provinceList = countryList[i].cityList
                val pinyin: String = HanziToPinyin.getInstance().getPinYin(pickerViewText)
                if (pinyin.isNotEmpty()) {
                    val letter = pinyin.substring(0, 1).toUpperCase()
                    val cityItem = CityItem<StateModel>()
                    cityItem.name = pickerViewText
                    cityItem.code = code
                    cityItem.subList = provinceList
                    cityItem.sortLetter = letter
                    mCityList.add(cityItem)
                }
            }
        } catch (e: Throwable) {
            // Parse errors are only logged and leave whatever countries were added so far.
            Logger.log(e.message)
        }
    }

    companion object {
        /**
         * Same value as PersonalCityActivity.CHOOSE_REQUEST.
         */
        const val CHOOSE_REQUEST = 10001

        /**
         * @param context 上下文
         * 启动国家列表界面
         */
        fun startActivity(context: Activity) {
            val i = Intent(context, PersonalCountryActivity::class.java)
            context.startActivityForResult(i, CHOOSE_REQUEST)
        }
    }
}
