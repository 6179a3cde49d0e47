/*
 * Lists the IC cards of one user and toggles a card's limit status when it is tapped. The card
 * list loads through the view model using the user id from the intent. After a status change, the
 * view model's updated card is both shown in this list and posted on EventBus, where
 * LimitAccessMemberActivity picks it up to update the resident it has open.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.LimitSpecifyCardAdapter
import com.pelnono.componet_doorban.model.entity.ResidentCardEntity
import com.pelnono.componet_doorban.model.param.UpdateCardStatusParam
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class LimitSpecifyCardActivity :
    Hilt_LimitSpecifyCardActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {

    @Inject
    lateinit var adapter: LimitSpecifyCardAdapter

    private val rlvView: RecyclerView by lazy {
        findViewById(R.id.baseRecyclerView)
    }

    private val emptyView: EmptyView by lazy {
        findViewById(R.id.baseEmptyView)
    }

    private var userId: String? = null

    /**
     * The card last tapped; toggleCardStatus reads its current status, so it must be set before
     * that call.
     */
    private lateinit var clickedCard: ResidentCardEntity

    override fun getLayoutId() = R.layout.layout_recyclerview

    override fun getVModel() = PropertyViewModel::class.java

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.limit_specify_ic_card_text)
        rlvView.init(adapter)
        setEmptyView(emptyView, false)
    }

    override fun getIntentData() {
        super.getIntentData()
        // Filled by startActivity's extra and used by getData to load that user's cards.
        userId = intent.getStringExtra("extra_user_id")
    }

    override fun initValue() {
        super.initValue()
        viewModel.getResidentCardsData().observe(this) {
            adapter.setData(it, false)
            setEmptyView(emptyView, it.isEmpty())
        }

        viewModel.getUpdatedCardData().observe(this) {
            // Posts before updating the row so the member list also sees the new status; the same
            // object goes to both.
            EventBus.getDefault().post(it)
            adapter.updateItem(it)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setOnClickAction {
            clickedCard = it
            toggleCardStatus()
        }
    }

    override fun getData() {
        super.getData()
        viewModel.loadResidentCards(userId)
    }

    private fun toggleCardStatus() {
        // Status 0 becomes 1 and any other value becomes 0, so a card with status 2 becomes 0.
        val status = if (clickedCard.status == 0) 1 else 0
        viewModel.updateCardStatus(UpdateCardStatusParam(clickedCard.id, status))
    }

    companion object {
        fun startActivity(context: Context, mOwnerId: String?) {
            val intent = Intent(context, LimitSpecifyCardActivity::class.java)
            intent.putExtra("extra_user_id", mOwnerId)
            context.startActivity(intent)
        }
    }
}
