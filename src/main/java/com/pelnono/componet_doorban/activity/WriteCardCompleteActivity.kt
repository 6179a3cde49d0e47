/*
 * Lists the residents held in the shared DoorBanUtils singleton for this screen, using a
 * Hilt-injected adapter. Tapping a resident removes it from that shared list, sets its
 * writeCardStatus to 0, returns it under "extra_data_model" with RESULT_OK, and removes this
 * activity through AppManager. Callers start it with startActivityForResult and read the result in
 * their own onActivityResult.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.RecycleViewDivider
import com.pelnono.base.common.AppManager
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.NfcWriteCardAdapter
import com.pelnono.componet_doorban.utils.DoorBanUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WriteCardCompleteActivity : Hilt_WriteCardCompleteActivity<LayoutRecyclerviewBinding>() {
    @Inject
    lateinit var nfcWriteCardAdapter: NfcWriteCardAdapter

    override fun getLayoutId(): Int = R.layout.layout_recyclerview

    private lateinit var mEmptyView: EmptyView
    private lateinit var mRlvView: RecyclerView

    override fun bindEventListener() {
        super.bindEventListener()
        // Removing the resident from the shared singleton list also changes what any other screen
        // reading that list sees. The result is attached to this activity's own launching intent,
        // which is then passed to setResult.
        nfcWriteCardAdapter.onItemClick = {
            DoorBanUtils.getInstance().residents?.remove(it)
            it.writeCardStatus = 0
            intent.putExtra("extra_data_model", it)
            setResult(RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.completed_list_text)
        mEmptyView = findViewById(R.id.baseEmptyView)
        mRlvView = findViewById(R.id.baseRecyclerView)
        val lineDivider = RecycleViewDivider(
            context,
            LinearLayoutManager.VERTICAL,
            dp2px(8),
            getAttrColor(R.styleable.app_color_attrs_appBg)
        )
        nfcWriteCardAdapter.isUseExpand = false
        mRlvView.addItemDecoration(lineDivider)
        mRlvView.init(nfcWriteCardAdapter)
        // A null residents list and an empty one both show the empty view; otherwise the adapter
        // receives the shared list.
        DoorBanUtils.getInstance().residents?.let {
            nfcWriteCardAdapter.setDataList(it)
            mEmptyView.setEmptyView(it.isEmpty())
        } ?: mEmptyView.setEmptyView(true)
    }

    companion object {
        /**
         * This is the default request code, so callers that use the default should match 20110 in
         * onActivityResult.
         */
        const val REQUEST_CODE = 20110
        fun startActivityForResult(activity: Activity, requestCode: Int = REQUEST_CODE) {
            activity.startActivityForResult(
                Intent(
                    activity, WriteCardCompleteActivity::class.java
                ), requestCode
            )
        }
    }
}
