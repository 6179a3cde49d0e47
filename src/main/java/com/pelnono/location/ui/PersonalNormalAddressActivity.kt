/*
 * Shows the user's saved addresses from the user info cached in MMKV, lets the user add, edit or
 * delete them, and writes the list back to the cache after each change. initView reads the cached
 * user info and creates the adapter, which loadHistory then relies on. initValue builds the edit
 * and delete actions and loads the list, reversed so the newest address comes first. Tapping a row
 * opens one shared bottom dialog whose actions either launch the editor or ask the view model to
 * delete. Editor results come back through onActivityResult into saveAddress, and selectedPosition
 * tells saveAddress and the delete observer which row they apply to.
 */
package com.pelnono.location.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.location.R
import com.pelnono.location.adapter.PersonalNormalAddressAdaper
import com.pelnono.location.databinding.ActivityHistoryAddresssBinding
import com.pelnono.location.viewmodel.PersonalNormalAddressEditViewModel
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.UserAddresss

class PersonalNormalAddressActivity :
    BaseBindActivity<ActivityHistoryAddresssBinding>() {
    private lateinit var viewModel: PersonalNormalAddressEditViewModel
    lateinit var adapter:PersonalNormalAddressAdaper
    /**
     * Holds the "from" extra. When it is 32, results that are not edits are stored as new
     * addresses instead of being returned to the caller.
     */
    private var sourceType = 0
    /**
     * Newest-first list shared by the adapter, the dialog callback and saveAddress, so
     * selectedPosition indexes into it.
     */
    private lateinit var historyLocation: ArrayList<UserAddresss>
    internal var actionDialog: PopBottomActionDialog? = null
    lateinit var userInfo: GetUserInfoEntity
    internal val actionItems: MutableList<BottomActionItemModel> = mutableListOf()
    /**
     * -1 means no row is targeted, so saveAddress inserts at the head instead of replacing a row.
     */
    internal var selectedPosition = -1
    companion object {
        fun launch(context: Context, from: Int) {
            val intent = Intent(context, PersonalNormalAddressActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }
    private fun loadHistory() {
        // The cast does not copy, so the reverse below also reorders the list held by userInfo.
        historyLocation = userInfo.userAddresss as ArrayList<UserAddresss>

        // With an empty list, the container visibility is left unchanged and the adapter keeps its
        // empty list.
        if (historyLocation.size > 0) {
            setHistoryContainerVisible(true)
            historyLocation.reverse()
            adapter.setData(historyLocation)
        }
    }
    private fun hideLocation() {
        b.llLocation.visibility = View.GONE
    }
    override fun bindEventListener() {
        adapter.setItemClickListener { _, item, position ->
            selectedPosition = position
            if (actionDialog == null) {
                // The dialog is built only on the first click, with that row's point as its title.
                // Later clicks reuse it and only change the title below.
                actionDialog = PopBottomActionDialog(
                    context, item.point!!, actionItems
                ) { actionId ->
                    // the dialog is created only once, so act on the item clicked last
                    val selectedItem = historyLocation[selectedPosition]
                    // 2 = edit, 3 = delete
                    if (actionId == 2) {
                        PersonalNormalAddressEditActivity.launch(
                            context as Activity,
                            false,
                            selectedItem,
                            26
                        )

                    } else if (actionId == 3) {
                        // Rows without an id, such as ones added on this screen and stored only
                        // locally, cannot be deleted through this path.
                        if(selectedItem.id!=null) {
                            viewModel.deleteAddress(selectedItem.id!!.toLong())
                        }
                    }
                }
            }
            if (actionDialog != null) {
                actionDialog!!.setPopTitle(item.point!!)
            }

            // Dismisses the dialog before showing it again so that a repeated tap redisplays it
            // with the new title.
            if (actionDialog!!.isShowing) {
                actionDialog?.dismiss()
            }
            if (actionDialog != null) {
                actionDialog!!.showAtBottom(window.decorView)

            }
        }
        // Both buttons share clickListener, which tells them apart by view id.
        val views = arrayOf<View>(b.tvAddAddress,b.tvHistroyAddressSearch)
        clickListener.setViews(
            *views
        )

    }
    override fun getLayoutId(): Int = R.layout.activity_history_addresss
    fun initItemData(){
        // The ids 2 and 3 must match the branches in the dialog callback. The third argument is 0
        // for edit and 1 for delete.
        actionItems.add(
            BottomActionItemModel(
                getString(R.string.edit_address),
                2,
              0
            )
        )
        actionItems.add(
            BottomActionItemModel(
                getString(R.string.del_address),
                3,
                1
            )
        )
    }
    override fun initValue() {
        super.initValue()
        initItemData()
        loadHistory()
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.contact_address)
        findViewById<EmptyView?>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        userInfo = App.getInstance().mmkv.decodeParcelable(
            "getUserWholeInfo",GetUserInfoEntity::class.java)!!
        adapter =
            PersonalNormalAddressAdaper(ArrayList())
            b.baseRecyclerView.init(adapter)
        hideLocation()
        b.tvAddAddress.visibleOrGone(true)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 26 is the edit launched from the dialog, so saveAddress replaces the row at
        // selectedPosition. Otherwise, when opened with from 32, the result is treated as a new
        // address. Any other result, for example from the add editor (25) or the search screen
        // (72), is passed back to this screen's caller.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 26) {
                val address: UserAddresss? =
                    data!!.getParcelableExtra("data")
                saveAddress(address!!)
            } else if (sourceType == 32) {
                selectedPosition = -1
                val address: UserAddresss? =
                    data!!.getParcelableExtra("data")
                saveAddress(address!!)

            } else {
                setResult(Activity.RESULT_OK, data)
                finish()
            }


        }
    }

    private fun setHistoryContainerVisible(isVisible: Boolean) {
        b.llHistoryContainer.visibleOrGone(isVisible)

    }

    private val  clickListener: SingleClickListener = object:SingleClickListener(){
        override fun onSingleClick(v: View) {
            when(v!!.id){
                R.id.tv_add_address->{
                    PersonalNormalAddressEditActivity.launch(
                        context as Activity,
                      true,
                        null,
                        25
                    )
                }
                R.id.tv_histroy_address_search->{
                    SearchAddressActivity.launch(
                        context as Activity,
                        72
                    )
                }

            }
        }
    }

    /**
     * For example, with the list [C, B, A] and selectedPosition -1, saving D gives [D, C, B, A].
     * The copies are then reversed to [A, B, C, D] and stored oldest-first, which is the order
     * loadHistory reverses on the next load.
     */
    private fun saveAddress(address: UserAddresss) {
        if (selectedPosition == -1) {
            historyLocation.add(0, address)
            setHistoryContainerVisible(true)
        } else {
            historyLocation[selectedPosition] = address
            selectedPosition = -1
        }
        adapter.setData(historyLocation)
        // Each address is copied field by field into a new object, so the stored list is separate
        // from the one the adapter shows.
        val addresss = ArrayList<UserAddresss>()
        for (itm in historyLocation) {
            val savedUserAddresss = UserAddresss()
            savedUserAddresss.address = itm.address
            savedUserAddresss.country = itm.country
            savedUserAddresss.name = itm.name
            savedUserAddresss.mobile = itm.mobile
            savedUserAddresss.district = itm.district
            savedUserAddresss.point = itm.point
            savedUserAddresss.street = itm.street
            savedUserAddresss.city = itm.city
            savedUserAddresss.province = itm.province
            savedUserAddresss.latitude = itm.latitude
            savedUserAddresss.longitude = itm.longitude
            savedUserAddresss.locationId = itm.locationId
            savedUserAddresss.id = itm.id
            addresss.add(savedUserAddresss)
        }
        addresss.reverse()
       userInfo.userAddresss = addresss
        App.getInstance().mmkv.encode("getUserWholeInfo",userInfo)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this ).get(PersonalNormalAddressEditViewModel::class.java)
        // Removes the row chosen when delete was tapped. selectedPosition is not reset here, and
        // the reversed copy keeps the cache oldest-first.
        viewModel.deleteResult.observe(this, Observer<Boolean> {
            historyLocation.removeAt(selectedPosition)
            setHistoryContainerVisible(historyLocation.size > 0)
            adapter.setData(historyLocation)
            userInfo.userAddresss = ArrayList(historyLocation.reversed())
            App.getInstance().mmkv.encode("getUserWholeInfo",userInfo)
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        // Falls back to 0 when the launching intent has no "from" extra.
        sourceType = intent.getIntExtra("from", 0)
    }
}
