/*
 * Lets the user pick a district inside a city that was already chosen. The country, province and
 * city names and codes arrive as intent extras. initView then parses the local region XML with SAX
 * and walks country, province and city, matching each level's code. Each region of the matching
 * city becomes a list entry tagged with the upper-cased first letter of its pinyin. Those letters,
 * sorted and deduplicated, feed the side bar. Clicking an entry stores regionName and shows the
 * full selected path.
 */
package com.pelnono.user.ui

import region.City
import region.Country
import region.RegionXmlHandler
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.common.util.common.HanziToPinyin
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.user.databinding.ActivityPersonalCityBinding
import com.pelnono.user.utils.CommonUtils
import javax.xml.parsers.SAXParserFactory
import com.yh.app_core.log.Logger

class PersonalRegionActivity : PersonalCountryBaseActivity() {
  companion object {
    const val STATE = "State"
    const val CODE = "Code"
    const val CITYCODE = "CITYCODE"
    const val COUNTRY = "Country"
    const val COUNTRYCODE = "CountryCode"
    const val CITY = "City"
    const val CHOOSE_REQUEST = 10001
    fun startActivity(context: Activity, country: String?, state: String?, city: String?, countryCode: String?, cityCode: String?, code: String?) {
      val intent = Intent(context, PersonalRegionActivity::class.java)
      intent.putExtra(STATE, state)
      intent.putExtra(CODE, code)
      intent.putExtra(COUNTRYCODE, countryCode)
      intent.putExtra(COUNTRY, country)
      intent.putExtra(CITY, city)
      intent.putExtra(CITYCODE, cityCode)
      // The request code 32 is what the caller matches when this screen returns.
      context.startActivityForResult(intent, 32)
    }
  }

  var cityCode: String? = null
  var countryCode: String? = null

  /**
   * Regions whose pinyin is empty are skipped. Otherwise the key is the first pinyin letter in
   * upper case, so a pinyin of "chaoyang" gives "C". codelist gets one letter per added region,
   * duplicates included.
   */
  private fun addRegion(regionList: List<City>, codelist: ArrayList<String>) {
    for (i in regionList.indices) {
      val region = regionList[i]
      val name = region.name
      val code = region.code
      val pinYin = HanziToPinyin.getInstance().getPinYin(name)
      if (pinYin.isNotEmpty()) {
        val sortString = pinYin.substring(0, 1)
        val sortKey = sortString.toUpperCase()
        val sortModel = PinYinCityComparator.CityBean()
        sortModel.setName(name)
        sortModel.setCode(code)
        codelist.add(sortKey)
        sortModel.setSortLetter(sortKey)
        mCityList.add(sortModel)
      }
    }
  }

  override fun bindEventListener() {
    super.bindEventListener()
    setOnViewItemClickListener {
      regionName = getCityBean(it).name
      showSelect("$country $provinceName $cityName $regionName ")
    }
  }

  private fun setPlist(provinceList: List<Country>, i: Int, countryCode: String, provinceCode: String, codelist: ArrayList<String>) {
    // Only the country at index i is checked, and only the first province whose code matches is
    // used. A null province list adds nothing.
    if (countryCode == provinceList[i].code) {
      val list = provinceList[i].provinces
      if (list != null) {
        for (j in list.indices) {
          if (provinceCode == list[j].code) {
            setRegionList(list[j].cities, codelist)
            break
          }
        }
      }
    }
  }

  override fun getIntentData() {
    super.getIntentData()
    // Missing extras become empty strings, so countryCode and code are non-null once this has run.
    country = intent.getStringExtra(COUNTRY) ?: ""
    provinceName = intent.getStringExtra(STATE) ?: ""
    code = intent.getStringExtra(CODE) ?: ""
    countryCode = intent.getStringExtra(COUNTRYCODE) ?: ""
    cityCode = intent.getStringExtra(CITYCODE) ?: ""
    cityName = intent.getStringExtra(CITY) ?: ""
  }

  override fun initView(savedInstanceState: Bundle?) {
    setLevel(4)
    showSelect("$country $provinceName $cityName")
    // Copying the mutable properties into locals allows them to be smart-cast before the call.
    val countryCode = this.countryCode
    if (countryCode != null) {
      val code = this.code
      if (code != null) {
        setRegionList(countryCode, code)
      }
    }
    // The list and side bar are filled before the base initView runs.
    super.initView(savedInstanceState)
  }

  // Parses the local region XML and fills the list with the regions of the selected city.
  fun setRegionList(getCode: String, getStateCode: String) {
    val codelist = ArrayList<String>()
    // A fresh list on each call keeps repeated calls from piling up entries.
    mCityList = ArrayList()
    try {
      val stream = openLocalListXml()
      val factory = SAXParserFactory.newInstance()
      val parser = factory.newSAXParser()
      val handler = RegionXmlHandler()
      parser.parse(stream, handler)
      stream.close()
      val countryList = handler.countries
      for (i in countryList.indices) {
        // Every country is scanned, so duplicate country codes in the XML would add their regions
        // again.
        setPlist(countryList, i, getCode, getStateCode, codelist)
      }
      // codelist holds one letter per region, so duplicates are removed before it is handed to the
      // side bar, and it is sorted first.
      codelist.sort()
      val letterArray: Array<String> = CommonUtils.instance.removeDuplicate(codelist).toArray(arrayOfNulls<String>(codelist.size))
      getB<ActivityPersonalCityBinding>().sideBar.setmDate(letterArray)
    } catch (t: Throwable) {
      Logger.log(t.message)
    }
  }

  private fun setRegionList(newCityModelList: List<City>?, codelist: ArrayList<String>) {
    // A null city list adds nothing. A city with null regions counts as having none. Every city
    // whose code equals cityCode contributes, since the loop does not stop at the first match.
    if (newCityModelList == null) return
    for (i in newCityModelList.indices) {
      val city = newCityModelList[i]
      if (cityCode == city.code) {
        val regionList: List<City> = city.regions ?: ArrayList()
        addRegion(regionList, codelist)
      }
    }
  }
}
