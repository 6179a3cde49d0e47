/*
 * Shows the bill forms of one community in a list, with a bottom toolbar button that opens
 * EditFormActivity for that community. The community arrives as a serialized intent extra and is
 * read into communityBody. Its id is then used to ask PropertyViewModel for the form list. The
 * observed result is passed to updateBillForms, which fills the adapter. communityBody must be set
 * before the list request or the button click, since reading an unset lateinit property throws.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.BillFormAdapter
import com.pelnono.componet_doorban.model.entity.BillFormEntity
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FormListActivity : Hilt_FormListActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    /**
     * Set only in getIntentData; read by getData, the click listener and updateBillForms.
     */
    private lateinit var communityBody:CommunityEntity

    private lateinit var mEmptyView: EmptyView
    private lateinit var mRlvView: RecyclerView

    @Inject
    lateinit var billFormAdapter: BillFormAdapter

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenuEntity = arrayListOf<BottomMenuEntity>(
            BottomMenuEntity(R.string.iconfont_jiaohao,R.string.add_form_text)
        )
        getBottomToolBar()?.setBottomMenus(bottomMenuEntity)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.form_text)
        mEmptyView=findViewById(R.id.baseEmptyView)
        mRlvView=findViewById(R.id.baseRecyclerView)
        mEmptyView.setEmptyView(false)
        mRlvView.init(billFormAdapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // The toolbar has a single menu entry, so any item click opens the form editor for this
        // community.
        getBottomToolBar()?.setItemClickListener { _, _, _ ->
            EditFormActivity.startActivityForResult(this,communityBody)
        }
    }

    override fun getData() {
        super.getData()
        viewModel.getBillFormList(communityBody.id)
    }

    private fun updateBillForms(list: ArrayList<BillFormEntity>) {
        // An empty result gets one default template row carrying this community's id and a preset
        // title.
        if(list.isEmpty()){//新增模板
            val billFormEntity = BillFormEntity()
            billFormEntity.communityId = communityBody.id
            billFormEntity.title = "物业费表格"
            list.add(billFormEntity)
        }
        // The template row above means the list is never empty here, so this always passes false.
        mEmptyView.setEmptyView(list.isEmpty())
        billFormAdapter.setData(list)
    }

    override fun initValue() {
        super.initValue()
        viewModel.getBillFormListLiveData().observe(this){
            updateBillForms(it)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast fails if the extra is missing or is not a CommunityEntity.
        communityBody= intent.getSerializableExtra("extra_data_model") as CommunityEntity
    }

    companion object {
        fun startActivity(context: Context,communityBody:CommunityEntity) {
            val intent = Intent(context, FormListActivity::class.java)
            // The key must match the one read in getIntentData.
            intent.putExtra("extra_data_model",communityBody)
            context.startActivity(intent)
        }
    }
}
