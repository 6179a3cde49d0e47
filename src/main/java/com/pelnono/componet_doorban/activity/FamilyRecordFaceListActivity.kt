/*
 * Lists a house's family members who have no account, adds new ones through
 * AddNoAccountFamilyActivity and deletes one after confirmation. OwnerViewModel loads the list by
 * house id. CommunityViewModel deletes a resident and reports back through ownerDeleted.
 * clickedResident carries the chosen row from the click, through the dialog, to the deletion
 * callback, which removes that row locally. New members come back through onActivityResult and are
 * appended to the end of the list.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.FamilyFaceAdapter
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FamilyRecordFaceListActivity : Hilt_FamilyRecordFaceListActivity<LayoutRecyclerviewBinding, OwnerViewModel>() {

    private var ownerId: String? = null

    private var houseId: String? = null

    @Inject
    lateinit var familyAdapter: FamilyFaceAdapter

    private lateinit var recyclerView: RecyclerView

    private lateinit var emptyView: EmptyView

    /**
     * Created lazily on first use and scoped to this activity, separate from the main
     * OwnerViewModel.
     */
    private val communityViewModel by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }

    /**
     * Overwritten on each click, so only the most recently clicked resident is deleted and
     * removed.
     */
    private lateinit var clickedResident: ResidentEntity

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getIntentData() {
        super.getIntentData()
        // ownerId is only forwarded to the add screen, while houseId keys the list load.
        ownerId = intent.getStringExtra("houseOwnerId")
        houseId = intent.getStringExtra("extra_house_num_id")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.family_record_face_title)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        // The empty view stays hidden until the first list arrives and setListData decides.
        setEmptyView(emptyView, false)
        recyclerView.init(familyAdapter)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val faceMenu = arrayListOf(
            BottomMenuEntity(
                R.string.iconfont_add_member,
                R.string.add_resident_visitors
            )
        )
        bottomToolBar?.setBottomMenus(faceMenu)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The menu has only one entry, so any item click opens the add screen.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            AddNoAccountFamilyActivity.startActivityForResult(this, ownerId)
        }
        familyAdapter.setOnClickAction {
            clickedResident = it
            showDeleteConfirmDialog()
        }
    }

    override fun getData() {
        super.getData()
        viewModel.loadNoAccountFamilies(houseId)
    }

    override fun initValue() {
        super.initValue()
        viewModel.noAccountFamilies.observe(this, { list: ArrayList<ResidentEntity> ->
            setListData(list)
        })
        // The emitted Boolean is ignored, so every emission removes the clicked row.
        communityViewModel.ownerDeleted.observe(this, { removeClickedResident(it) })
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    private fun showDeleteConfirmDialog() {
        val dialog = CommonConfirmDialog(this).apply {
            setData(getString(R.string.confirm_del_resident_face_tip))
            setConfirmText(R.string.sure_delete_text, true)
            setSureResponse {
                communityViewModel.deleteResident(clickedResident.id)
            }
        }
        dialog.show()
    }

    private fun setListData(list: ArrayList<ResidentEntity>) {
        familyAdapter.setData(list)
        setEmptyView(emptyView, list.isEmpty())
    }

    private fun removeClickedResident(b: Boolean?) {
        // This returns early when no row has been clicked yet, for example if ownerDeleted emits
        // before any click.
        if (!::clickedResident.isInitialized) return
        // The row is found by equality in the adapter's own list, so it must be the same entry
        // that was clicked.
        val clickItemPos = familyAdapter.list.indexOf(clickedResident)
        familyAdapter.notifyItemRemoved(clickItemPos)
        familyAdapter.list.removeAt(clickItemPos)
        // Rebinds every row from the removed position onward so their bound positions stay
        // current.
        familyAdapter.notifyItemRangeChanged(clickItemPos, familyAdapter.itemCount)
        setEmptyView(emptyView, familyAdapter.list.isEmpty())
    }

    override fun getVModel(): Class<OwnerViewModel> = OwnerViewModel::class.java

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful result that carries the add screen's request code.
        if (resultCode == RESULT_OK && requestCode == 20324) {
            val residentEntity =
                data?.getSerializableExtra("extra_data_model") as ResidentEntity
            familyAdapter.list.add(residentEntity)
            familyAdapter.notifyItemInserted(familyAdapter.list.size - 1)
            familyAdapter.notifyItemChanged(familyAdapter.list.size - 1, 1)
            // Hides the empty view now that the list holds at least the new member.
            setEmptyView(emptyView, familyAdapter.list.isEmpty())
        }
    }

    companion object {

        /**
         * These extra keys must match the ones read in getIntentData.
         */
        fun startActivity(context: Context, ownerId: String?, houseId: String?) {
            val intent =
                Intent(context, FamilyRecordFaceListActivity::class.java)
            intent.putExtra("houseOwnerId", ownerId)
            intent.putExtra("extra_house_num_id", houseId)
            context.startActivity(intent)
        }
    }
}
