/*
 * Shows the entrance guards a resident's face is recorded on, filters them by name as the user
 * types, and removes the face from one guard after confirmation. getIntentData must run before
 * initView, because initView reads the resident and its guard list. Each keystroke rebuilds a
 * filtered copy from the full list. A confirmed removal only asks the view model, and the row
 * disappears when a matching DeviceUpdateFaceEvent arrives on the main thread.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.FaceGuardAdapter
import com.pelnono.componet_doorban.databinding.ActivitySearchListBinding
import com.pelnono.componet_doorban.event.DeviceUpdateFaceEvent
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class FaceGuardListActivity : Hilt_FaceGuardListActivity<ActivitySearchListBinding, CommunityViewModel>() {

    @Inject
    lateinit var faceGuardAdapter: FaceGuardAdapter

    private lateinit var resident: ResidentEntity

    private lateinit var recyclerView: RecyclerView

    private lateinit var emptyView: EmptyView

    private lateinit var searchEdit: ClearEditText

    /**
     * Full, unfiltered guard list that every search result is copied from. It must also lose
     * removed guards, or a removed guard would come back on the next search.
     */
    private var guardEntities: ArrayList<GuardEntity> = arrayListOf()

    private fun afterTextChanged(text: Editable?) {
        // The match is a case-sensitive substring test, and a guard with a null name never
        // matches. An empty query matches every named guard, because contains("") is true.
        val searchResults = guardEntities.filterTo(arrayListOf()) {
            it.entranceGuardName?.contains(text.toString()) == true
        }
        faceGuardAdapter.setData(searchResults, false)
        //空布局
        setEmptyView(emptyView, searchResults.isEmpty())
    }

    private fun confirmRemoveGuard(guardBody: GuardEntity) {
        DoorBanUtils.getInstance().showDeleteFaceConfirm(this) {
            // Nothing is removed here. The row goes only when event() receives the matching
            // update.
            viewModel.updateDeviceFace(guardBody.id, 0, resident.id)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        faceGuardAdapter.setOnClickAction { confirmRemoveGuard(it) }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                this@FaceGuardListActivity.afterTextChanged(s)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(deviceUpdateFaceEvent: DeviceUpdateFaceEvent) {
        // Only events with status 0 and type 0 for this resident are handled. For example, userId
        // 123 matches hgId "123" because the id is compared as a string.
        if (deviceUpdateFaceEvent.status == 0 && deviceUpdateFaceEvent.type == 0) {
            if (resident.hgId == deviceUpdateFaceEvent.userId.toString()) {
                ToastUtils.success(R.string.del_already_record_face_success_tip)
                val item =
                    faceGuardAdapter.list.find { it.id == deviceUpdateFaceEvent.entranceGuardId }
                item?.let {
                    // The index is read before the removal so that notifyItemRemoved points at the
                    // row that was actually shown.
                    val indexOf = faceGuardAdapter.list.indexOf(item)
                    faceGuardAdapter.list.remove(item)
                    faceGuardAdapter.notifyItemRemoved(indexOf)
                    setEmptyView(emptyView, faceGuardAdapter.list.isEmpty())
                }
                //在传递进来的数据列表中移除
                guardEntities.removeAll { it.id == deviceUpdateFaceEvent.entranceGuardId }
            }
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // The cast throws if the extra is missing or is of another type. The key must match the
        // one used in startActivity.
        resident = intent.getSerializableExtra("extra_data_model") as ResidentEntity
        // A null guard list becomes an empty list, so the search and the empty view still work.
        guardEntities = resident.faceEntranceGuards ?: arrayListOf()
    }

    override fun getLayoutId(): Int = R.layout.activity_search_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(resident.ownerName)
        searchEdit = findViewById(R.id.edt_search_bar)
        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        setEmptyView(emptyView, guardEntities.isEmpty())
        faceGuardAdapter.setData(guardEntities)
        recyclerView.init(faceGuardAdapter)
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Without this registration, event() would never receive DeviceUpdateFaceEvent.
        EventBus.getDefault().register(this)
    }

    override fun getVModel(): Class<CommunityViewModel> = CommunityViewModel::class.java

    companion object {

        fun startActivity(context: Context, residentEntity: ResidentEntity) {
            val intent =
                Intent(context, FaceGuardListActivity::class.java)
            intent.putExtra("extra_data_model", residentEntity)
            context.startActivity(intent)
        }
    }
}
