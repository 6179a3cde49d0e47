/*
 * Shows the screen for setting up an internal-line video call: which internal extension the call
 * goes out from, plus a list of video call settings. The extension list, group data, chat id and
 * user id arrive as Intent extras and are read in getIntentData. The first extension is bound as
 * the default identity. Picking an identity opens a chooser, and a successful result rebinds the
 * row. The bottom button passes the current settings list and the bound extension to the view
 * model to start the call.
 */
package com.pelnono.imbase.internal_line.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.DesUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.VideoCallSetAdapter
import com.pelnono.imbase.databinding.ActivityInternalLineVideoCallSetBinding
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.utils.ChatMenuUtils
import com.pelnono.imbase.viewmodel.video.InternalLineVideoChatViewModel
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.user.utils.UserCheckUtils
import role.InternalLineRoleUtils

class InternalLineVideoCallSetActivity : BaseBindActivity<ActivityInternalLineVideoCallSetBinding>() {

    lateinit var adapter: VideoCallSetAdapter
    private lateinit var emptyView: EmptyView
    private lateinit var recyclerView: RecyclerView
    private val viewModel: InternalLineVideoChatViewModel by viewModels()
    /**
     * Extensions the current user can call from; index 0 is bound as the default identity in
     * initValue.
     */
    var myShortNumberExts = ArrayList<GetShortNumbExtEntity>()
    /**
     * Identity used by the bottom call button; while it is null, tapping the button does nothing.
     */
    var currentItem: GetShortNumbExtEntity? = null

    lateinit var createGroupDao: CreateGroupDao
    /**
     * Stays 0 when the launching Intent carries no CHAT_ID extra.
     */
    var chatId: Long = 0L
    var userId: Long = 0L

    companion object {
        const val ITEM = "shortNumberExts"
        const val CREATEGROUPDAO = "createGroupDao"
        const val CHAT_ID = "chatId"
        const val USER_ID = "userId"

        /** 跳转到通话入口 */
        fun startActivity(
            context: Context,
            myShortNumberExts: ArrayList<GetShortNumbExtEntity>,
            createGroupDao: CreateGroupDao,
            chatId: Long,
            userId: Long
        ) {

            //判断是否是内线成员
            if (myShortNumberExts.isEmpty()) {
                // An empty extension list means the user is not an internal-line member, so a
                // toast is shown and nothing is opened.
                ToastUtils.error(R.string.join_the_internal_line_toast)
                return
            }

            // While a call is already running, the screen is not opened and no message is shown.
            if (VideoChatManager.instance().isInCall()) {
                return
            }

            context.startActivity(Intent(context, InternalLineVideoCallSetActivity::class.java).apply {
                putExtra(ITEM, myShortNumberExts)
                putExtra(CREATEGROUPDAO, createGroupDao)
                putExtra(CHAT_ID, chatId)
                putExtra(USER_ID, userId)
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_internal_line_video_call_set
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.chat_menu_common_video_call)
        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView = findViewById(R.id.baseRecyclerView)
        // The list is filled from local settings rather than loaded, so the empty state is
        // dismissed at once.
        emptyView.setState(EmptyView.Status.DISMISS)


    }

    override fun initValue() {
        super.initValue()
        adapter = VideoCallSetAdapter()
        recyclerView.init(adapter)
        adapter.setData(ChatMenuUtils.getVideoCallSettings(), false)

        // If no extensions arrived in the Intent, the identity row is hidden and currentItem stays
        // null, so the call button has no effect.
        b.itemIdentity.visibleOrGone(myShortNumberExts.isNotEmpty())
        if (myShortNumberExts.isNotEmpty()) {
            bindItem(myShortNumberExts[0])
        }
    }

    private fun bindItem(item: GetShortNumbExtEntity) {
        currentItem = item

        val userAvatar = findViewById<ImageView>(R.id.item_avatar)
        val userName = findViewById<TextView>(R.id.item_title)
        val itemFlexLayout = findViewById<FlexboxLayout>(R.id.item_flex_layout)
        val mRightView = findViewById<RelativeLayout>(R.id.item_action)

        mRightView.gone()
        // When userId is missing, it is rebuilt by DES-decrypting uid. It stays 0 if uid is null,
        // and toLong throws if the decrypted text is not numeric.
        if (item.userId == 0L) {
            item.userId = item.uid?.let { DesUtils.getInstance().descryptForDes(it, "DES_KEY_PLACEHOLDER") }?.toLong() ?: 0L
        }

        userAvatar.loadAvatar(item.avatar)
        userName.text = item.name ?: ""

        //标签栏
        UserCheckUtils.getInstance().fetchUserByLocal(item.userId) { user ->
            val tagDatas = ArrayList<LabelModel>()
            //部门
            if (user != null && !user.EnterpriseName.isNullOrEmpty()) {
                tagDatas.add(LabelModel(user.EnterpriseName!!))
            }
            //分机号
            val labelTxt = if (item.shortNumbExt.isNullOrEmpty()) {
                getString(R.string.unassigned)
            } else "${item.shortNumb}-${item.shortNumbExt}"

            itemFlexLayout.visible()
            tagDatas.add(LabelModel(labelTxt))

            //标签
            getPrincipalText(item)?.run { tagDatas.add(LabelModel(this)) }
            itemFlexLayout.insertViews(tagDatas)
        }
    }


    /**
     * The main principal check wins, so an entry that passes both checks gets only the main
     * principal label; an entry that passes neither gets null and no tag.
     */
    fun getPrincipalText(item: GetShortNumbExtEntity?): String? {
        val isMain = InternalLineRoleUtils.isMainPrincipal(item)
        val principal = InternalLineRoleUtils.isPrincipal(item)
        return if (isMain) {
            getString(R.string.main_principal)
        } else if (principal) {
            getString(R.string.principal)
        } else {
            null
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras fall back to an empty list and a new CreateGroupDao, so later code never
        // sees null here.
        myShortNumberExts = intent.getParcelableArrayListExtra(ITEM) ?: arrayListOf()
        createGroupDao = intent.getParcelableExtra(CREATEGROUPDAO) ?: CreateGroupDao()
        chatId = intent.getLongExtra(CHAT_ID, 0L)
        userId = intent.getLongExtra(USER_ID, 0L)
    }

    /**初始化底部栏*/
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list: ArrayList<BottomMenuEntity> = ArrayList()
        list.add(BottomMenuEntity(R.string.iconfont_video_phone, R.string.start_a_video_call))
        getBottomToolBar()?.setBottomMenus(list)
        getBottomToolBar()?.setItemClickListener { _, _, _ ->
            currentItem?.let { item ->

                /** 发起视频地初始设备 */
                VideoChatManager.instance().videoSettings = adapter.list

                viewModel.startCall(
                    createGroupDao = createGroupDao,
                    item = item,
                    chatId = chatId,
                    userId = userId,
                    callTit = "${App.getInstance().getGetUserInfo().showName}${getString(R.string.start_a_video_call)}"
                )

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request code 1 that carries an "item" extra rebinds the identity
        // row and replaces currentItem.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            data?.getParcelableExtra<GetShortNumbExtEntity>("item")?.run {
                bindItem(this)
            }

        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.commonSelectIdentity.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val commonCellRowView = v as CommonCellRowView
                // Opens the identity chooser with the same extensions, group data and ids that
                // this screen received.
                ChooseOutgoingIdentityActivity.startActivity(
                    this@InternalLineVideoCallSetActivity,
                    myShortNumberExts,
                    createGroupDao,
                    chatId,
                    userId
                )
            }
        })
    }


    override fun showBottomToolBar(): Boolean {
        // Returning true keeps the bottom toolbar shown, and initBottomToolBar fills it with the
        // single start-call button.
        return true
    }
}
