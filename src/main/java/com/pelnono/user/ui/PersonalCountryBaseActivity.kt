/*
 * A base screen for picking the user's place: it shows a city list with a letter index, can look
 * up the current place once through the AMap location client, and returns the chosen nation,
 * province and city to the screen that opened it. initView stores this instance in the companion
 * object, then sorts mCityList and attaches the adapter. After that, mCityList must not be
 * reordered, because getCityBean reads rows by adapter position. initAmap must run before
 * getPositioning. Location results arrive in MyAmapLocationListener, which writes back through the
 * static personlBaseActivity. Tapping tvUpdateAddress builds an UpdateUserParam, sets it as the
 * result and closes the screen.
 */
package com.pelnono.user.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.LanguageUtil
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.widget.NavigationView
import com.pelnono.user.R
import com.pelnono.user.adapter.NewCityAdapter
import com.pelnono.user.databinding.ActivityPersonalCityBinding
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.relation.PermissionDialogs
import com.pelnono.user.citysort.CityComparator
import java.io.InputStream
import java.util.Collections

open class PersonalCountryBaseActivity : BaseBindActivity<ActivityPersonalCityBinding>() {
    var mLocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Keeps the last successful location. Its fields stay empty strings until a lookup succeeds,
     * and upDateAddress may copy them into the fields below.
     */
    protected val mLocationListener: MyAmapLocationListener =

        MyAmapLocationListener()

    /**
     * country, provinceName, cityName and code hold the user's own choice. Each starts as an empty
     * string.
     */
    var country: String? = ""

    var provinceName: String? = ""

    var cityName: String? = ""

    var code: String? = ""

    /**
     * The adapter is given this same list, so getCityBean(position) only returns the right row
     * while both share one order.
     */
    var mCityList: ArrayList<CityComparator.CityItem<*>> =
        ArrayList<CityComparator.CityItem<*>>()

    lateinit var mCityAdapter: NewCityAdapter
    /**
     * Passed to NewCityAdapter once, in initNavigationView. Changing it after initView does not
     * reach the adapter.
     */
    var level: Int = LEVEL_1
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_city;
    }

    override fun initView() {
        super.initView()
        // The location listener calls back into the screen through this static reference, so it
        // must be set before any location result arrives.
        personlBaseActivity = this
        setHeadTitle(getString(R.string.city_choice))
        initNavigationView()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, b.tvUpdateAddress)
    }

    /**
     * 检查定位权限后开始定位
     */
    open fun getPositioning() {
        checkPermission(this, {
            setLocation(R.string.locationing)
            // This runs only once the location permissions are granted. mLocationClient is created
            // by initAmap, so calling this first throws a NullPointerException.
            mLocationClient!!.startLocation()
        }, PermissionGroups.instance.locationPermissions)
    }

    private fun initNavigationView() {
        val linearLayoutManager = LinearLayoutManager(this)
        b.cityRecyclerRecycler.layoutManager = linearLayoutManager
        // The sort happens only here, so rows added later keep the order they were added in.
        Collections.sort(mCityList, CityComparator())
        mCityAdapter = NewCityAdapter(mCityList, this, level)
        b.cityRecyclerRecycler.setAdapter(mCityAdapter)
        b.cityRecyclerRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Updates the floating letter header on every scroll step.
                letterScroll()
            }
        })
        b.navigationView.setDialog(b.dialogText)
        b.navigationView.setOnTouchItemListener(object : NavigationView.OnTouchItemListener {
            override fun onTouch(s: String) {
                // The adapter is looked up by the character code of the first letter of the
                // touched index entry.
                val position: Int = mCityAdapter.getPositionForLetter(s.get(0).code)
                // An offset of 0 places the first row for that letter at the very top.
                linearLayoutManager.scrollToPositionWithOffset(position, 0)
            }
        })
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.tvUpdateAddress -> {
                    upDateAddress()
                }

            }
        }
    }

    open fun initAmap() {
        mLocationClient = AMapLocationClient(this)
        // 设置定位回调监听
        mLocationClient!!.setLocationListener(
            mLocationListener
        )
        //初始化定位参数
        mLocationOption = AMapLocationClientOption()
        //设置只定位一次
        mLocationOption!!.setOnceLocation(true)
        mLocationOption!!.setOnceLocationLatest(true)
        //设置返回地址信息
        mLocationOption!!.setNeedAddress(true)
        //设置允许模拟位置
        mLocationOption!!.setMockEnable(true)
        //给定位客户端对象设置定位参数
        mLocationClient!!.setLocationOption(mLocationOption)
        //设置定位模式为Hight_Accuracy高精度模式
        mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
    }

    /**
     * The client is stopped and destroyed before the reference is cleared, so the listener gets no
     * further callbacks.
     */
    override fun onDestroy() {
        mLocationClient?.stopLocation()
        mLocationClient?.onDestroy()
        mLocationClient = null
        super.onDestroy()
    }

    private fun upDateAddress() {
        // Located values are used only when the user chose nothing. Example: cityName and country
        // are both empty and the lookup gave country "X", so X and its province, city and code are
        // copied. If a city was chosen, the location is ignored.
        if (TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(mLocationListener.country) &&
            TextUtils.isEmpty(country)
        ) {
            country = mLocationListener.country
            cityName = mLocationListener.cityName
            provinceName = mLocationListener.provinceName
            code = mLocationListener.code
        }
        val updateUserParam = UpdateUserParam()
        // Signature, birthday and sex are copied from the cached user info so the update keeps
        // them unchanged.
        updateUserParam.signature = userInfo.signature
        updateUserParam.birthday = userInfo.birthday
        updateUserParam.sex = userInfo.sex
        updateUserParam.city = cityName
        updateUserParam.province = provinceName
        updateUserParam.nation = country
        val intent = Intent()
        // The caller reads the result from the "data" extra. The code field is not sent.
        intent.putExtra("data", updateUserParam)
        setResult(RESULT_OK, intent)
        finish()
    }

    @SuppressLint("SetTextI18n")
    open fun showSelect(cityName: String?) {
        b.tvSelectAddress.text = getText(R.string.choice_addr).toString() + cityName
        visible(b.tvSelectAddress)
    }


    /**
     * 封装定位监听类
     */
    class MyAmapLocationListener : AMapLocationListener {
        var country: String = ""
        var provinceName: String = ""
        var cityName: String = ""
        var code: String = ""
        /**
         * An error code of 0 means the lookup succeeded.
         */
        override fun onLocationChanged(aMapLocation: AMapLocation) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                isMap = true
                country = aMapLocation.country
                provinceName = aMapLocation.province
                cityName = aMapLocation.city
                code = aMapLocation.cityCode
                personlBaseActivity.setLocation(country + " " + provinceName + " " + cityName)
                // The located place is shown as the selected address only while oldCountry is
                // empty.
                if (TextUtils.isEmpty(oldCountry)) {
                    personlBaseActivity.showSelect(country + " " + provinceName + " " + cityName)
                }
            } else {
                // On failure the fields keep their earlier values and only the status text
                // changes.
                personlBaseActivity.setLocation(R.string.error_city_choice)
            }
        }
    }

    private fun launchAppDetailsSettings() {
        val dialogUtils = PermissionDialogs
        dialogUtils.showPermissionDialog(this, getString(R.string.location_state), getString(
            R.string.location_state))
    }
    open fun setLocation(string: String?) {
        b.tvLocation.text = string
    }
    open  fun setLocation(@StringRes id: Int) {
        b.tvLocation.setText(id)
    }

    open
    fun getCityBean(adapterPosition: Int): CityComparator.CityItem<*> {
        // Throws IndexOutOfBoundsException when the position is outside mCityList.
        return mCityList[adapterPosition]
    }

    open fun setOnViewItemClickListener(listener: NewCityAdapter.OnItemClickListener2?) {
        mCityAdapter.setOnItemClickListener(listener)
    }

    /**
     * Opens the English asset when the app language is English, otherwise the default one. The
     * caller must close the stream, and a missing asset throws IOException.
     */
    fun openLocalListXml(): InputStream {
        var open: InputStream? = null
        if (LanguageUtil.instance.isLanguageEnglish()) {
            open = assets.open("locList_en.xml")
        } else {
            open = assets.open("locList.xml")
        }
        return open
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // When a screen started with request code 32 returns OK, its result Intent is
                // passed on unchanged to this screen's caller, and this screen closes.
                32 -> {
                    setResult(RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    private fun letterScroll() {
        var vIndex: View? = null
        // The first probe reads the row at y = 3, under the horizontal middle of the header, and
        // shows that row's contentDescription as the header text.
        vIndex = b.cityRecyclerRecycler.findChildViewUnder(
            (b.cityRecyclerLetterText.measuredWidth / 2).toFloat(), (3).toFloat())
        if (vIndex != null && vIndex.contentDescription != null) {
            b.cityRecyclerLetterText.text = vIndex.contentDescription.toString()
        }
        // The second probe reads the row just below the header's bottom edge, to check whether it
        // pushes the header up.
        vIndex = b.cityRecyclerRecycler.findChildViewUnder(
            (b.cityRecyclerLetterText.measuredWidth / 2).toFloat(),
            (b.cityRecyclerLetterText.measuredHeight + 1).toFloat()
        )
        if (vIndex != null && vIndex.tag != null) {
            val deltaY: Int = vIndex.getTop() - b.cityRecyclerLetterText.measuredHeight
            // For a row tagged 1 whose top is below 0, the header moves by top minus header
            // height. Example: a header 40 high and a row top of 25 give a translation of -15, so
            // the header slides up. If the top is 0 or less, the translation is reset to 0.
            if (vIndex.tag as Int == 1) {
                if (vIndex.getTop() > 0) {
                    b.cityRecyclerLetterText.setTranslationY(deltaY.toFloat())
                } else {
                    b.cityRecyclerLetterText.setTranslationY(0f)
                }
            } else if (vIndex.tag as Int == 2) {
                b.cityRecyclerLetterText.setTranslationY(0f)
            }
        }
    }

    /**
     * Read once, when the screen object is created.
     */
    protected val userInfo: GetUserInfo =
        App.instance.getUserInfo

    companion object {
        /**
         * Accessing this before the first initView throws UninitializedPropertyAccessException.
         */
        lateinit var personlBaseActivity: PersonalCountryBaseActivity

        /**
         * 为空时，定位到的地址会显示为已选地址
         */
        var oldCountry: String? = ""

        /**
         * Set to true on the first successful lookup. Nothing in this screen sets it back.
         */
        var isMap = false
        /**
         * Level values that are handed to NewCityAdapter.
         */
        const val LEVEL_1: Int = 1
        const val LEVEL_2: Int = 2
        const val LEVEL_3: Int = 3

    }
}
