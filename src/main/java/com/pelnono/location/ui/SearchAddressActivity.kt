/*
 * Looks up places with the AMap POI search as the user types and sends the chosen place back in a
 * form chosen by the from extra. Each text change starts a new asynchronous query for ten results,
 * using the city from the last location fix. onPoiSearched drops replies for stale text, then
 * fills the adapter or shows the empty state. A tap goes through dispatchItem, which either
 * returns a LocationModel (38) or a UserAddresss (71), or opens an edit screen for any other
 * value. Any RESULT_OK from a screen opened here is forwarded to this screen's caller, so a chain
 * of screens ends in a single result.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.pelnono.base.adapter.RecycleViewDivider
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.location.R
import com.pelnono.location.adapter.SearchAddressAdapter
import com.pelnono.location.databinding.ActivitySearchAddressBinding
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.model.LocationModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.user.model.entity.UserAddresss

open class SearchAddressActivity : BaseLocationActivity<ActivitySearchAddressBinding>(), TextWatcher, PoiSearch.OnPoiSearchListener {


    companion object SearchLauncher {
        /**
         * Callers match their onActivityResult on this fixed code; the from value travels only as
         * an extra.
         */
        const val REQUESTCODE = 9919
        fun launch(context: Activity, from: Int) {
            val it = Intent(context, SearchAddressActivity::class.java)
            it.putExtra("from", from)
            context.startActivityForResult(it, REQUESTCODE)
        }
    }

    var isNotNetTip = false
    private var from = 0
    lateinit var searchAddressAdapter: SearchAddressAdapter

    /**
     * It stays empty until a location callback sets it, and its current value becomes the city of
     * every query.
     */
    private var city = ""

    override fun afterTextChanged(p0: Editable) {
        com.yh.app_core.log.Logger.log(p0.toString())
    }

    override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        com.yh.app_core.log.Logger.log("beforeTextChanged")
    }

    override fun bindEventListener() {
        b.etMapSearchAddress.addTextChangedListener(this)
        // dispatchItem receives both the tapped POI and a LocationTable row built from it; only
        // its else branch uses the row.
        searchAddressAdapter.setItemClickListener { _, t, _ ->
            val dbEntity = LocationTable().also {
                it.province = t.provinceName
                it.city = t.cityName
                it.district = t.adName
                t.latLonPoint?.also { point ->
                    it.latitude = point.latitude
                    it.longitude = point.longitude
                }
                it.point = t.title
                it.street = t.snippet
            }
            dispatchItem(t, dbEntity)
        }
    }

    private fun dispatchItem(poiItem: PoiItem, dbEntity: LocationTable) {
        when (from) {
            // 38 returns a LocationModel and 71 returns a UserAddresss at once. 72 opens the
            // address edit screen. Any other value, including the default 0, opens
            // EditAddressActivity with the table row.
            38 -> {
                returnLocationModel(poiItem)
            }
            71, 72 -> {
                returnUserAddress(poiItem)
            }
            else -> {
                EditAddressActivity.start(this, true, dbEntity, 9909)
            }
        }
    }

    override fun onLocationFailed() {
        city = ""
    }

    override fun onLocationSucceeded() {
        city = lastLocation!!.city
    }

    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra("from", 0)
    }

    override fun getLayoutId(): Int = R.layout.activity_search_address

    override fun initValue() {
        super.initValue()
        // The adapter is created here because bindEventListener and every search callback use this
        // lateinit field.
        searchAddressAdapter = SearchAddressAdapter(R.layout.item_search_address, ArrayList())
        (findViewById<RecyclerView>(R.id.baseRecyclerView)!!).also {
            it.init(searchAddressAdapter)
            it.addItemDecoration(StickyRecyclerHeadersDecoration(searchAddressAdapter))
            it.addItemDecoration(RecycleViewDivider(context, RecyclerView.VERTICAL, 10.dp2px(), ContextCompat.getColor(context, R.color.transparent)))
        }
    }

    override fun initView() {
        super.initView()
        locate(true)
        setHeadTitle(R.string.search)
        (findViewById<EmptyView>(R.id.baseEmptyView))?.also {
            it.setState(EmptyView.Status.DISMISS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so a RESULT_OK from either edit screen closes this
        // screen too and passes on the same intent.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    override fun onPoiItemSearched(p0: PoiItem?, p1: Int) {
        com.yh.app_core.log.Logger.log("" + p1.toString())
    }

    override fun onPoiSearched(p0: PoiResult, p1: Int) {
        // Only status 1000 goes on to show results; any other status clears the list and leaves
        // the empty view as it was.
        if (p1 == 1000) {
            // The field may have been cleared after the query was sent, and in that case an empty
            // field wins over the reply.
            if (b.etMapSearchAddress.text!!.isEmpty()) {
                clearSearchResults()
            } else {
                // A reply for text other than what the field now holds is ignored.
                if (p0.query != null && p0.query.queryString != b.etMapSearchAddress.text.toString()) return
                p0.pois.also {
                    // An empty result switches the empty view to NO_DATA and also clears the
                    // earlier results, so old matches don't stay under a new query.
                    if (it.isEmpty()) {
                        (findViewById<EmptyView>(R.id.baseEmptyView))?.also {
                            it.setState(EmptyView.Status.NO_DATA)
                        }
                        clearSearchResults()
                    } else {
                        searchAddressAdapter.setData(it)
                        (findViewById<EmptyView>(R.id.baseEmptyView))?.also {
                            it.setState(EmptyView.Status.DISMISS)
                        }
                    }
                }
            }
        } else {
            clearSearchResults()
        }
    }

    private fun clearSearchResults() {
        searchAddressAdapter.list.clear()
        searchAddressAdapter.notifyDataSetChanged()
    }

    override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        // Trimming only decides whether to search. For "ab ", content is "ab" but the query text
        // is "ab " untrimmed; that matches the field text, so onPoiSearched accepts the reply. A
        // field of only spaces clears the list and sends no query.
        val content = p0.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(content)) {
            clearSearchResults()
        } else {
            val query = PoiSearch.Query(p0.toString(), "", city)
            query.pageSize = 10
            // A new search object is made on every change, and earlier ones are not cancelled, so
            // replies can arrive out of order; onPoiSearched filters out the stale ones.
            val poiSearch = PoiSearch(this, query)
            poiSearch.setOnPoiSearchListener(this)
            poiSearch.searchPOIAsyn()
        }
        // This is set on every change, including to an empty string when the text is blank.
        searchAddressAdapter.searchContent = content
    }

    private fun returnUserAddress(poiItem: PoiItem) {
        val userAddress = UserAddresss().also {
            it.province = poiItem.provinceName
            it.city = poiItem.cityName
            it.district = poiItem.adName
            // When the item has no point, latitude and longitude keep the values UserAddresss
            // starts with.
            poiItem.latLonPoint?.also { point ->
                it.latitude = point.latitude
                it.longitude = point.longitude
            }
            it.street = poiItem.snippet
            it.point = poiItem.title
        }

        // With 71, the edit screen is waiting for a pick, so the address is returned at once. With
        // 72, a new-address edit screen opens with request code 25, and its saved result comes
        // back through onActivityResult and is forwarded.
        when (from) {
            71 -> {
                val data = Intent()
                data.putExtra("data", userAddress)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
            else -> {
                PersonalNormalAddressEditActivity.launch(context as Activity, true, userAddress, 25)
            }
        }
    }

    private fun returnLocationModel(poiItem: PoiItem) {
        val locationModel = LocationModel()
        locationModel.aoiName = poiItem.title
        locationModel.address = poiItem.snippet
        poiItem.latLonPoint?.also {
            locationModel.latitude = it.latitude
            locationModel.longitude = it.longitude
        }

        val data = Intent()
        data.putExtra("data", locationModel)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    open fun setNeedCheckAuthority(needCheck: Boolean) {
    }
}
