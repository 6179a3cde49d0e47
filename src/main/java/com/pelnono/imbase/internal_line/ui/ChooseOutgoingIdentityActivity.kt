/*
 * Shows the short-number extension entries the caller passes in and returns the one the user taps.
 * startActivity packs the list, a CreateGroupDao, a chat id and a user id into the intent and
 * starts the screen for a result. getIntentData unpacks these with empty or default fallbacks.
 * initView loads the list straight into adapterExt without asking the view model, then reports an
 * empty or successful state. A tap puts the item under "item" on the launching intent and returns
 * RESULT_OK.
 */
package com.pelnono.imbase.internal_line.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.RefreshState
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.ChooseOutgoingIdentityAdapter
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import dagger.hilt.android.AndroidEntryPoint

/**
 * 呼出身份
 */
@AndroidEntryPoint
class ChooseOutgoingIdentityActivity :
    Hilt_ChooseOutgoingIdentityActivity<GetShortNumbExtEntity, InternalLineViewModel>() {

    companion object {
        const val CHAT_ID = "chatId"
        const val USER_ID = "userId"
        /**
         * Request code the caller matches in onActivityResult.
         */
        const val REQUEST_CODE = 1
        const val ITEM = "shortNumberExts"
        const val CREATEGROUPDAO = "createGroupDao"

        fun startActivity(
            context: Activity,
            myShortNumberExts: ArrayList<GetShortNumbExtEntity>,
            createGroupDao: CreateGroupDao, chatId: Long, userId: Long
        ) {
            val intent = Intent(context, ChooseOutgoingIdentityActivity::class.java)
            intent.putExtra(ITEM, myShortNumberExts)
            intent.putExtra(CREATEGROUPDAO, createGroupDao)
            intent.putExtra(CHAT_ID, chatId)
            intent.putExtra(USER_ID, userId)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Returned by adapter() so the base class works with this adapter.
     */
    lateinit var adapterExt: ChooseOutgoingIdentityAdapter

    lateinit var createGroupDao: CreateGroupDao
    var chatId: Long = 0
    var userId: Long = 0
    var roomId: Long = 0
    /**
     * Read from App.instance when the activity object is constructed, so myUserId is fixed from
     * then on.
     */
    val getUserInfo: GetUserInfo = App.instance.getUserInfo
    val myUserId: Long = getUserInfo.id
    var myShortNumberExts = arrayListOf<GetShortNumbExtEntity>()

    override fun getVModel(): Class<InternalLineViewModel> {
        return InternalLineViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_short_numb_list
    }

    override fun adapter(): ChooseOutgoingIdentityAdapter {
        return adapterExt
    }

    override fun getIntentData() {
        super.getIntentData()
        myShortNumberExts =
            intent.getParcelableArrayListExtra<GetShortNumbExtEntity>(ITEM) ?: arrayListOf()
        // Falls back to a new CreateGroupDao when the extra is missing.
        createGroupDao = intent.getParcelableExtra(CREATEGROUPDAO) ?: CreateGroupDao()
        // Both ids default to 0 when the caller omitted them.
        chatId = intent.getLongExtra(CHAT_ID, 0L)
        userId = intent.getLongExtra(USER_ID, 0L)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.select_the_calling_identity)
        adapterExt.setData(myShortNumberExts)
        checkList()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        adapterExt.setItemClickListener { _, item, _ ->
            val intent = intent
            intent.putExtra("item", item)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this@ChooseOutgoingIdentityActivity)
        }
    }

    private fun checkList() {
        // NO_DATA when the caller passed no entries, otherwise SUCCEED.
        if (adapterExt.list.isEmpty())
            refreshFinished(RefreshState.NO_DATA)
        else
            refreshFinished(RefreshState.SUCCEED)
    }
}
