/*
 * Lets the user pick house cells from a community's house-number tree, one tree level per screen,
 * and keeps the picks in the shared DoorBanUtils instance so every level works on one selection. A
 * top-level screen with a community id loads the tree through CommunityViewModel.houseNumTree.
 * Deeper levels get their children through the intent and are opened with the second
 * startActivityForResult. Each checked cell records a slash-joined linkPath of ids down to it. On
 * confirm the shared list and owner count are returned, and every parent screen that gets
 * RESULT_OK passes that result up and finishes.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.ChooseHouseNumAdapter
import com.pelnono.componet_doorban.model.entity.HouseCellEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.device.databinding.ActivityChooseListBinding

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

import com.yh.app_core.log.Logger

@AndroidEntryPoint
class ChooseHouseNumActivity: Hilt_ChooseHouseNumActivity<ActivityChooseListBinding, CommunityViewModel>() {

    /**
     * Injected by Hilt; it shows only this level's cells, not the whole tree.
     */
    @Inject
    lateinit var adapter: ChooseHouseNumAdapter
    private lateinit var mRlvView: RecyclerView
    private lateinit var mEmptyView: EmptyView

    /**
     * Cells shown at this level, replaced by the loaded tree or taken from the intent's children
     * list.
     */
    private var houseCells = arrayListOf<HouseCellEntity>()
    /**
     * Checked cells on this level only, used to decide the all-select text; the selection across
     * levels lives in DoorBanUtils.
     */
    private var selectedCells = arrayListOf<HouseCellEntity>()
    /**
     * Owner total from DoorBanUtils, sent back as extra_content on confirm.
     */
    private var selectedCount: Int = 0

    //是否有ID参数
    private var parentId: String? = null
    /**
     * Ids the caller wants pre-checked; they are matched at any depth of the tree.
     */
    private var pickedIds = arrayListOf<String?>()

    /**
     * Overwritten by the scopeType extra; passed both to the tree request and to nested screens.
     */
    private var houseNumType = 200
    private var communityId: String? = null

    private var title : String ?= null

    private var isDefence = false  //是否是布防页面

    companion object{
        const val REQUEST_CODE = 20106
        /**
         * Top-level entry: the tree is fetched by community id, and the pickData ids are checked
         * when it arrives.
         */
        fun startActivityForResult(activity: Activity, mCommunityId: String?, pickData: ArrayList<String>,showTitle: String?, mHouseNumType: Int = 0,isDefense: Boolean = false) {
            val intent = Intent(activity, ChooseHouseNumActivity::class.java)
            intent.putExtra("extra_community_id", mCommunityId)
            intent.putExtra("extra_title", showTitle)
            intent.putExtra("showSelect", pickData)
            intent.putExtra("scopeType", mHouseNumType)
            intent.putExtra("extra_is_defence",isDefense)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Nested entry: with no community id, getData shows the given children directly and
         * onDestroy keeps the shared selection; parentId is the link path of the opened cell.
         */
        fun startActivityForResult(activity: Activity, parentId: String?, showTitle: String?, children: ArrayList<HouseCellEntity>, mHouseNumType: Int,isDefense: Boolean) {
            val intent = Intent(activity, ChooseHouseNumActivity::class.java)
            intent.putExtra("extra_title", showTitle)
            intent.putExtra("extra_data_list", children)
            intent.putExtra("parentId", parentId)
            intent.putExtra("scopeType", mHouseNumType)
            intent.putExtra("extra_is_defence",isDefense)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_choose_list

    override fun getVModel(): Class<CommunityViewModel> = CommunityViewModel::class.java

    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id")
        title = intent.getStringExtra("extra_title")
        houseNumType = intent.getIntExtra("scopeType", houseNumType)
        isDefence = intent.getBooleanExtra("extra_is_defence",isDefence)

        if (intent.hasExtra("extra_data_list")) houseCells = intent.getSerializableExtra("extra_data_list") as ArrayList<HouseCellEntity>
        if (intent.hasExtra("showSelect")) pickedIds = intent.getSerializableExtra("showSelect") as ArrayList<String?>
        if (intent.hasExtra("parentId")) {
            parentId = intent.getStringExtra("parentId")
            Logger.log("sgl", "parentId==$parentId")
        }
    }

    /**
     * Example: with parentId "a/b" and an item id "c" this gives "a/b/c"; at the top level it is
     * just "c".
     */
    private fun buildLinkPath(itemEntity: HouseCellEntity) = if (parentId == null) itemEntity.id else "$parentId/${itemEntity.id}"

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(title)
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView = findViewById(R.id.baseEmptyView)
        // The empty view stays hidden until the data is known.
        setEmptyView(mEmptyView,false)
        mRlvView.init(adapter)
    }

    /**
     * Depth-first search for houseId. The path grows one id per level and the search does not go
     * below a match, so finding "c" under a→b→c sets linkPath "a/b/c".
     */
    private fun checkHouseRecursive(linkPath: String?, children: ArrayList<HouseCellEntity>, houseId: String?) {
        children.forEach { item ->
            val curCheckPath = if (linkPath == null) item.id else "${linkPath}/${item.id}"
            if (houseId == item.id) {
                item.linkPath = curCheckPath
                item.isCheck = true
                DoorBanUtils.getInstance().toggleHouseCell(item,false)
            } else {
                checkHouseRecursive(curCheckPath, item.children, houseId)
            }
        }
    }
    //当前定防 ，进入页面勾选所有状态的激活的项
    private fun checkDefenceRecursive(linkPath: String?, children: ArrayList<HouseCellEntity>) {
        // Checks every cell whose defenceStatus is 0 and skips its subtree; cells with any other
        // status are searched deeper.
        children.forEach { entity ->
            val curCheckPath = if (linkPath == null) entity.id else "${linkPath}/${entity.id}"
            //没有撤防状态的所有数据默认勾选
            if (entity.defenceStatus == 0){
                entity.linkPath = curCheckPath
                entity.isCheck = true
                DoorBanUtils.getInstance().toggleHouseCell(entity,false)
            } else {
                checkDefenceRecursive(curCheckPath, entity.children)
            }
        }
    }

    private fun checkDefenceAll(){
        checkDefenceRecursive(null,houseCells)
    }

    private fun checkPickedHouses() {
        // Pre-checks only while the shared selection is empty, so a selection already held in
        // DoorBanUtils is not added to again.
        if (pickedIds.isNotEmpty() && DoorBanUtils.getInstance().houseCells.isNullOrEmpty()) pickedIds.forEach { id ->
            checkHouseRecursive(null, houseCells, id)
        }
    }

    //每次刷新选择是否全有
    private fun refreshList() {
        // Sets each row's check state by whether the shared list contains it, so picks made on
        // other levels show here.
        DoorBanUtils.getInstance().houseCells?.let { list ->
            if (list.isNotEmpty()) {
                houseCells.forEach { item ->
                    item.isCheck = DoorBanUtils.getInstance().houseCells?.contains(item) == true
                    if (item.isCheck) {
                        selectedCells.add(item)
                    }
                }
            }
        }

        adapter.setData(houseCells)
        // The button offers "cancel" only when every shown row is selected and at least one row
        // exists; an empty list keeps "all select".
        val checkAll = selectedCells.size == adapter.list.size && selectedCells.isNotEmpty()
        setAllChooseText(checkAll)
    }

    override fun initValue() {
        super.initValue()
        // Each tree emission repeats the whole load, pre-check and refresh sequence.
        viewModel.houseNumTree.observe(this) { list ->
            onHouseListLoaded(list)
        }
    }

    private fun onHouseListLoaded(list: ArrayList<HouseCellEntity>) {
        houseCells = list
        setEmptyView(mEmptyView, houseCells.isEmpty())
        checkPickedHouses()
        // Runs after the picked ids, so in defence mode both sets end up checked.
        if (isDefence) checkDefenceAll()
        refreshList()
    }

    //点击确定
    private fun confirmSelection() {
        // Defence screens may confirm with nothing picked; other screens warn and stay open.
        if (!isDefence){
            val list = DoorBanUtils.getInstance().houseCells
            if (list.isNullOrEmpty()) {
                ToastUtils.warn(R.string.empty_choose_num_owner_tip)
                return
            }
        }
        // The screen's own intent is reused to carry the result.
        intent.putExtra("extra_data_list", DoorBanUtils.getInstance().houseCells)
        intent.putExtra("extra_content", selectedCount)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().finishActivity(this)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        b.tvAllChoose.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The button's current text decides the action: showing "all select" means check
                // all, otherwise clear all.
                resetData((v as TextView).text == getString(R.string.all_select))
            }
        })

        // Toggles a single row, and the link path is set only when the row becomes checked.
        adapter.setItemClickListener { v, itemEntity, position ->
            itemEntity.isCheck = !itemEntity.isCheck
            if (itemEntity.isCheck) {
                itemEntity.linkPath = buildLinkPath(itemEntity)
                selectedCells.add(itemEntity)
            } else {
                selectedCells.remove(itemEntity)
            }
            DoorBanUtils.getInstance().toggleHouseCell(itemEntity)
            adapter.notifyItemChanged(position)
            // With 3 rows, checking the third gives 3 == 3, so the button switches to the cancel
            // text.
            val checkAll = selectedCells.size == houseCells.size
            setAllChooseText(checkAll)
        }

        // Opens the next level for this cell's children, titled with the cell's value.
        adapter.onClickAction = { entity ->
            val linkPath = buildLinkPath(entity)
            ChooseHouseNumActivity.startActivityForResult(this, linkPath, entity.value, entity.children, houseNumType, isDefence)
        }

        getBottomToolBar()?.let {
            it.setBtnActionListener {
                confirmSelection()
            }
        }
    }

    override fun getData() {
        super.getData()

        // A nested screen has no community id and uses the children passed in the intent.
        if (communityId.isNullOrEmpty()) {
            setEmptyView(mEmptyView, houseCells.isEmpty())
            refreshList()
        } else {
            viewModel.getHouseNumTreeList(communityId, houseNumType)
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        getBottomToolBar()?.let {
            it.setBtnText(R.string.save_choose_all_text, true)
        }
    }

    override fun showBottomToolBar() = true

    override fun onResume() {
        super.onResume()
        // Counting on resume picks up changes that a nested level made to the shared selection.
        updateSelectCount()
    }

    private fun updateSelectCount() {
        selectedCount = DoorBanUtils.getInstance().getTotalOwnerCount()
        b.tvSelectCount.text = getString(R.string.select_user_count_format,selectedCount)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A nested level confirmed, so its data is forwarded unchanged and this screen closes; a
        // cancelled nested level leaves this one open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            setResult(Activity.RESULT_OK, data)
            AppManager.instance().finishActivity(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the top-level screen clears the shared selection, so nested screens closing does
        // not drop it.
        if (!communityId.isNullOrEmpty()) {
            DoorBanUtils.getInstance().clearHouseCells()
        }
    }

    /**
     * Affects this level's cells only; each one is toggled in DoorBanUtils after its isCheck is
     * set, and the count is refreshed afterwards.
     */
    private fun resetData(isCurPickAll: Boolean) {
        selectedCells.clear()
        houseCells.forEach { item ->
            item.isCheck = isCurPickAll
            if (isCurPickAll) item.linkPath = buildLinkPath(item)
            DoorBanUtils.getInstance().toggleHouseCell(item)
        }
        if (isCurPickAll) {
            selectedCells.addAll(houseCells)
        }
        adapter.notifyDataSetChanged()
        updateSelectCount()
        setAllChooseText(isCurPickAll)
    }

    private fun setAllChooseText(isPickAll: Boolean) {
        // Also refreshes the count, so every update to the button text shows the current total.
        b.tvAllChoose.setText(if (isPickAll) R.string.all_select_cancel else R.string.all_select)
        updateSelectCount()
    }
}
