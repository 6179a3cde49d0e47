/*
 * Shows the residents of one community who have access limits, lets the user filter them by name,
 * and opens a limit dialog for a tapped resident. The resident list comes from the view model's
 * LiveData and is kept in entities, which the search box filters into the adapter. Tapping a row
 * stores that resident in clickedEntity. Later key-type updates from the view model and card
 * updates arriving over EventBus both edit clickedEntity's lists and refresh its row.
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
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.ClearEditText
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.LimitAccessMemberAdapter
import com.pelnono.componet_doorban.databinding.ActivitySearchListBinding
import com.pelnono.componet_doorban.model.entity.LimitResidentEntity
import com.pelnono.componet_doorban.model.entity.ResidentCardEntity
import com.pelnono.componet_doorban.model.param.UpdateKeyStatusParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class LimitAccessMemberActivity :
    Hilt_LimitAccessMemberActivity<ActivitySearchListBinding, PropertyViewModel>() {

    @Inject
    lateinit var adapter: LimitAccessMemberAdapter

    private val rlvView: RecyclerView by lazy {
        findViewById(R.id.baseRecyclerView)
    }

    private val emptyView: EmptyView by lazy {
        findViewById(R.id.baseEmptyView)
    }

    private val searchEdit: ClearEditText by lazy {
        findViewById(R.id.edt_search_bar)
    }

    private var communityId: String? = null

    /**
     * The resident most recently tapped, set only by the row click handler; both update paths
     * change this entity in place, so they need a row to have been tapped first.
     */
    private lateinit var clickedEntity: LimitResidentEntity

    /**
     * The full unfiltered list from the last load; search results are built from it, and clearing
     * the search shows it again.
     */
    private val entities = arrayListOf<LimitResidentEntity>()

    override fun getLayoutId() = R.layout.activity_search_list

    override fun getVModel() = PropertyViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.limit_access_member_text)
        // Hides the empty view until the first result arrives, so it does not flash before loading
        // finishes.
        setEmptyView(emptyView, false)
        rlvView.init(adapter)
    }

    override fun getIntentData() {
        super.getIntentData()
        // The only place communityId is set; getData passes it on, and it stays null if this has
        // not run.
        communityId = intent.getStringExtra("extra_community_id")
    }

    override fun getData() {
        super.getData()
        viewModel.loadLimitResidents(communityId)
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun initValue() {
        super.initValue()
        viewModel.getLimitResidentsData().observe(this) {
            // Replaces the list rather than appending, so each reload shows only the latest server
            // result.
            entities.clear()
            entities.addAll(it)
            setEmptyView(emptyView, entities.isEmpty())
            adapter.setData(entities, false)
        }

        // Status 0 removes the type from the tapped resident's limits and any other status adds
        // it; a null type is stored as -100.
        viewModel.getUpdateKeyStatusData().observe(this) { it: UpdateKeyStatusParams ->
            when (it.status) {
                0 -> clickedEntity.limitTypeList.remove(it.type)
                else -> clickedEntity.limitTypeList.add(it.type ?: -100)
            }

            adapter.updateItem(clickedEntity)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Empty text restores the full list; otherwise a case-sensitive substring match on
            // ownerName is used, so "Li" matches "Lin" but not "lin", and residents with a null
            // ownerName never match.
            override fun afterTextChanged(editable: Editable?) {
                val searchText = editable.toString()
                if (searchText.isEmpty()) {
                    adapter.setData(entities, false)
                } else {
                    val tempList = arrayListOf<LimitResidentEntity>()
                    for (entity in entities) {
                        if (entity.ownerName?.contains(searchText) == true) {
                            tempList.add(entity)
                        }
                    }
                    adapter.setData(tempList, false)
                }
                // Checks the list the adapter now holds, so the empty view also shows when a
                // search matches nothing.
                setEmptyView(emptyView, adapter.list.isEmpty())
            }
        })

        adapter.setOnClickAction {
            clickedEntity = it
            // The dialog gets the resident's id and name, and its result comes back through
            // getUpdateKeyStatusData.
            viewModel.showLimitAccessDialog(this, it.ownerId, it.ownerName)
        }
    }

    /**
     * Receives ResidentCardEntity objects posted by LimitSpecifyCardActivity after a card update,
     * on the main thread so the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(residentCardEntity: ResidentCardEntity) {
        when (residentCardEntity.status) {
            // Status 0 removes the card number from the tapped resident's limits; any other status
            // adds it, but only if the number is non-null.
            0 -> clickedEntity.limitCardList.remove(residentCardEntity.cardNumber)
            else -> residentCardEntity.cardNumber?.let { clickedEntity.limitCardList.add(it) }
        }

        adapter.updateItem(clickedEntity)
    }

    companion object {
        fun startActivity(context: Context, mCommunityId: String?) {
            val intent = Intent(context, LimitAccessMemberActivity::class.java)
            intent.putExtra("extra_community_id", mCommunityId)
            context.startActivity(intent)
        }
    }
}
