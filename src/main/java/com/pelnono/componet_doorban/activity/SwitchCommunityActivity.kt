/*
 * Shows the communities passed in by the caller and, on a tap, saves the chosen community's id in
 * MMKV, returns that community as the result and closes. getIntentData fills communityList from
 * the intent, and initValue hands the list to the adapter. initView shows the empty state when the
 * list has no items.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CommunityAdapter
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import keys.KeyProvider
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject

/**
 * 切换小区页面
 */
@AndroidEntryPoint
open class SwitchCommunityActivity : Hilt_SwitchCommunityActivity<LayoutRecyclerviewBinding>() {

    companion object {
        const val REQUEST_CODE = 10622
        /**
         * The list goes through the intent as a Serializable, and getIntentData casts it back to
         * ArrayList, so callers should pass an ArrayList.
         */
        fun startActivityForResult(
            activity: Activity, dataList: List<CommunityEntity>,
            requestCode: Int = REQUEST_CODE
        ) {
            val intent = Intent(activity, SwitchCommunityActivity::class.java)
            intent.putExtra("extra_data_list", dataList as Serializable)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Starts empty and is replaced in getIntentData; initValue and initView both read it
     * afterwards.
     */
    var communityList = ArrayList<CommunityEntity>()

    @Inject
    lateinit var communityAdapter: CommunityAdapter

    private lateinit var recyclerView: RecyclerView

    lateinit var emptyView: EmptyView

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    override fun initValue() {
        super.initValue()
        communityAdapter.setData(communityList)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.switch_community)
        emptyView = findViewById(R.id.baseEmptyView)
        emptyView.setEmptyMsg(R.string.empty_community_tip)
        recyclerView = findViewById(R.id.baseRecyclerView)
        // The empty state is decided once from the incoming list and is not updated later.
        emptyView.setState(if (communityList.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
        recyclerView.init(communityAdapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        communityAdapter.setItemClickListener { _, item, _ ->
            App.getInstance().mmkv.encode(KeyProvider.communityIdKey(), item.id)
            // The result reuses the launching intent; the chosen entity goes under
            // "extra_data_model", the key callers read back.
            intent.putExtra("extra_data_model", item)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        communityList =
            intent.getSerializableExtra("extra_data_list") as ArrayList<CommunityEntity>
    }
}
