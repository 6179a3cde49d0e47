/*
 * Lets the user walk a community's house tree one level per screen and returns the chosen leaf's
 * id and its full path text. The top level loads the tree from the view model by parentId. Each
 * deeper level gets its slice of children through the intent and opens a new instance of this
 * activity for the next level. Only the last level, where scopeType equals the structList size
 * minus one, shows the confirm button and records a selection. The confirmed result is then passed
 * back up through each level's onActivityResult.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.ChooseHouseCellAdapter
import com.pelnono.componet_doorban.databinding.ActivityChooseHouseCellBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.HouseCellEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 楼栋、单元的父Id为小区Id
 */
@AndroidEntryPoint
class ChooseHouseCellActivity: Hilt_ChooseHouseCellActivity<ActivityChooseHouseCellBinding>() {

    @Inject
    lateinit var chooseHouseCellAdapter: ChooseHouseCellAdapter

    private val viewModel by lazy { ViewModelProvider(this).get(CommunityViewModel::class.java) }

    /**
     * Depth of this screen, 0 at the top. For example, with 3 struct entries the levels are 0, 1
     * and 2, and only level 2 selects.
     */
    private var scopeType = 0

    /**
     * Filled only by the second starter; screens opened through the first starter get null here.
     */
    private var parentId: String? = null

    /**
     * Path text built so far. Each tap appends a space and the tapped item's value.
     */
    private var chooseText: String? = null

    /**
     * Leaf picked on the last level. The confirm button refuses to return while this is null or
     * empty.
     */
    private var selectedHouseNumId:String? = null

    private var cellList = ArrayList<HouseCellEntity>()

    private lateinit var communityEntity: CommunityEntity

    private lateinit var recyclerView: RecyclerView

    private lateinit var emptyView: EmptyView

    private var title: String? = null

    companion object{
        const val REQUEST_CODE = 10623

        /**
         * Opens a deeper level with the children list and the running path text, always using
         * REQUEST_CODE and passing no parentId.
         */
        fun startActivityForResult(activity: Activity, communityEntity: CommunityEntity?, showTitle:String?, cellList: ArrayList<HouseCellEntity>, houseNumType: Int, showChooseText:String?){
            val intent = Intent(activity, ChooseHouseCellActivity::class.java)
            intent.putExtra("extra_data_list", cellList)
            intent.putExtra("scopeType", houseNumType)
            intent.putExtra("name", showChooseText)
            intent.putExtra("extra_title", showTitle)
            intent.putExtra("extra_data_model", communityEntity)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Opens the first level. The community id becomes parentId, and its name is used as both
         * the title and the starting path text.
         */
        fun startActivityForResult(activity: Activity, communityEntity: CommunityEntity?, cellList: ArrayList<HouseCellEntity>, houseNumType: Int, requestCode:Int = REQUEST_CODE){

            val intent = Intent(activity, ChooseHouseCellActivity::class.java)
            intent.putExtra("parentId", communityEntity?.id)
            intent.putExtra("extra_data_list", cellList)
            intent.putExtra("name", communityEntity?.communityName)
            intent.putExtra("extra_title", communityEntity?.communityName)
            intent.putExtra("scopeType", houseNumType)
            intent.putExtra("extra_data_model", communityEntity)
            activity.startActivityForResult(intent, requestCode)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(title)

        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView = findViewById(R.id.baseRecyclerView)

        emptyView.setState(EmptyView.Status.DISMISS)
        recyclerView.init(chooseHouseCellAdapter)

        b.tvShowChooseText.text = chooseText

        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)

    }

    override fun bindEventListener() {
        super.bindEventListener()

        chooseHouseCellAdapter.setItemClickListener { _, cellEntity, _ ->

            val keyText = "$chooseText ${cellEntity.value}"

            // 当为 最后一层类型 时，不会再选择下一级
            if (scopeType != getStructCount() - 1) {
                // On a non-last level, items with no children start nothing, so the tap has no
                // effect.
                if (cellEntity.children.isNotEmpty()){
                    startActivityForResult(this@ChooseHouseCellActivity,
                        communityEntity,
                        cellEntity.value,
                        cellEntity.children,
                        scopeType + 1,
                        keyText)
                }
            }else{
                // A new pick replaces any earlier one. The adapter gets the id and redraws so the
                // selected state follows it.
                selectedHouseNumId = cellEntity.id
                b.tvShowChooseText.text = keyText
                chooseHouseCellAdapter.setSelectedId(selectedHouseNumId)
                chooseHouseCellAdapter.notifyDataSetChanged()
            }
        }

        bottomToolBar?.setBtnActionListener {
            if (selectedHouseNumId.isNullOrEmpty()){
                // 手动选择所在楼栋、单元
                ToastUtils.warn(R.string.empty_choose_room_tip)
            }else{
                returnResult()
            }
        }
    }

    /**
     * 返回 结果码
     */
    private fun returnResult(){
        // Result extras go onto this activity's own launching intent, which is then handed back as
        // the result data.
        intent.putExtra("extra_house_num_id", selectedHouseNumId)
        intent.putExtra("extra_house_num_detail_address", b.tvShowChooseText.text.toString())
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this@ChooseHouseCellActivity)
    }

    override fun showBottomToolBar(): Boolean {
        // The button shows only on the last level. If structList is null or empty the count is 0,
        // no scopeType equals -1, and no level shows it.
        return scopeType == getStructCount() - 1
    }

    override fun getData() {
        super.getData()
        if (scopeType == 0) {
            // 第一层按父Id加载数据，其余层直接使用传入的列表
            viewModel.getHouseNumTreeList(parentId)
            // Each emission replaces cellList and the adapter data with the loaded list.
            viewModel.houseNumTree.observe(this) {
                onCellsLoaded(it)
            }
        }else{
            // Deeper levels do no loading and show the children handed in by the parent level.
            chooseHouseCellAdapter.setData(cellList)
        }
    }

    private fun onCellsLoaded(houseCellList: ArrayList<HouseCellEntity>){
        cellList = houseCellList
        chooseHouseCellAdapter.setData(cellList)
    }


    override fun getIntentData() {
        super.getIntentData()
        communityEntity = intent.getSerializableExtra("extra_data_model") as CommunityEntity
        parentId = intent.getStringExtra("parentId")
        cellList = intent.getSerializableExtra("extra_data_list") as ArrayList<HouseCellEntity>
        // Defaults to the field's current value, 0, so a missing extra is treated as the top
        // level.
        scopeType = intent.getIntExtra("scopeType", scopeType)
        chooseText = intent.getStringExtra("name")
        title = intent.getStringExtra("extra_title")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_house_cell
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results propagate upward; a cancelled child leaves this level open for another
        // choice.
        if (Activity.RESULT_OK == resultCode){
            // Child levels are always started with REQUEST_CODE, so this matches results coming
            // from a deeper level of this same screen.
            if (requestCode == REQUEST_CODE){
                // 返回选择的最后得到的结果，即门禁所在楼栋、单元
                setResult(Activity.RESULT_OK, data)
                AppManager.instance().removeActivity(this@ChooseHouseCellActivity)
            }
        }
    }


    /**
     * Number of levels in the community's structure, or 0 when structList is null.
     */
    private fun getStructCount(): Int{
        return communityEntity.structList?.size ?: 0
    }
}
