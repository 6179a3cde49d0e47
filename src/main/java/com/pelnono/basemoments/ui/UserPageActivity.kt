/*
 * Shows one user's moments feed under a header of profile labels, with a bottom toolbar for
 * publishing, adding the user as a contact or starting a chat. getIntentData reads the extras that
 * startActivity writes. getData then loads page 1 of the feed through MomentsPersonPageViewModel
 * and the profile through UserCheckUtils, and a swipe refresh reloads page 1. Row clicks go to
 * onItemChildClick, which opens a comment popup, the publish or detail screen, or a more-actions
 * dialog whose choice handleContentAction carries out. EventBus ContentModel events insert,
 * replace, update or remove rows in adapter.list, and checkList then switches the empty view and
 * toolbar scrolling to match.
 */
package com.pelnono.basemoments.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.appbar.AppBarLayout
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.UserPageAdapter
import com.pelnono.basemoments.databinding.ActivityUserPageBinding
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.model.type.PhotoItemClickType
import com.pelnono.basemoments.viewmodel.DetailViewModel
import com.pelnono.basemoments.viewmodel.MomentsPersonPageViewModel
import com.pelnono.basemoments.widget.CommentPopup
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.basemoments.widget.TranslateUtil
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.db.table.User
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.user.utils.UserCheckUtils
import com.pelnono.user.viewmodel.SetRoleViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.pelnono.basemoments.widget.TranslateAvailability

@AndroidEntryPoint
class UserPageActivity : Hilt_UserPageActivity<ActivityUserPageBinding>() {

    /**
     * Set in initView from the base layout ids; every use is null-safe because any of these
     * lookups may return null.
     */
    var refreshLayout: SwipeRefreshLayout? = null
    var emptyView: EmptyView? = null
    var recyclerView: RecyclerView? = null

    @Inject
    lateinit var adapter: UserPageAdapter
    /**
     * -1 means no id arrived in the intent; initBottomMenus compares this value with the signed-in
     * user's id.
     */
    var userId: Long = -1
    var userName: String? = null
    private val detailViewModel by viewModels<DetailViewModel>()
    /**
     * Read once when the activity is constructed; bindUserInfo's parameter has the same name, so
     * that method reaches this field as this.userInfo.
     */
    private val userInfo = App.instance.getUserInfo
    private val momentsViewModel by viewModels<MomentsPersonPageViewModel>()
    private val roleViewModel by viewModels<SetRoleViewModel>()

    @Inject
    lateinit var contentModel: ContentModel

    override fun getLayoutId(): Int = R.layout.activity_user_page
    /**
     * Defaults to 5 when the extra is absent and is copied into addWay of the relationship
     * request.
     */
    private var addWayType = 5
    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getLongExtra("extra_user_id", -1)
        addWayType = intent.getIntExtra(
            "extra_data_model",
            5
        )
        userName = intent.getStringExtra(USERNAME)
    }

    override fun showBottomToolBar(): Boolean = true

    /**
     * The listener matches on the string resource id stored as each BottomMenuEntity's text, so an
     * entry does something only if its text is one of these three ids.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        initBottomMenus()

        bottomToolBar?.setItemClickListener { v, data, position ->
            when (data.text) {
                R.string.publish -> SelectMomentTypeActivity.startActivity(this)
                R.string.add_contacts -> addUserRelationFn()
                R.string.btn_sent_message -> AppRestarter.startChat(userId)
            }
        }
    }

    /**
     * The result is not handled here: getData observes roleViewModel.relationshipResult and passes
     * each emission to onAddFriendSuccess.
     */
    private fun addUserRelationFn() {
        val friendNoteMsg = getString(
            R.string.note_friend_msg,
            App.instance.getUserInfo.nickName
        )
        roleViewModel.addUserRelationship(AddUserRelationshipParam().apply {
            addWay = addWayType
            roleType = 0
            notice = false
            friendId = userId
            source = getString(R.string.addFriend_chat)

            requestNote = friendNoteMsg
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(getString(R.string.user_homepage))
        refreshLayout = findViewById(com.pelnono.base.R.id.baseRefreshLayout)
        recyclerView = findViewById(com.pelnono.base.R.id.baseRecyclerView)
        emptyView = findViewById(com.pelnono.base.R.id.baseEmptyView)
        emptyView?.setState(EmptyView.Status.DISMISS)
        emptyView?.setEmptyMsg(R.string.share_your_life)

        val layoutManager = WrapContentLinearLayoutManager(context)
        recyclerView?.init(adapter, layoutManager)

        refreshLayout?.setOnRefreshListener {
            onSwipeRefresh()
        }

        recyclerView?.itemAnimator = null
        // The cast needs the manager installed by init above to be a LinearLayoutManager; if it is
        // not, or recyclerView is null, this line throws.
        val linearLayoutManager = (recyclerView?.layoutManager as LinearLayoutManager)
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll event hands the current manager and adapter to the view model,
                // which decides what to do with the visible range.
                momentsViewModel.onScrolled(linearLayoutManager, adapter)
            }
        })

        val iconFontTextView = findViewById<IconFontTextView>(R.id.item_action_right)
        iconFontTextView?.text = getString(R.string.iconfont_itemRight)
        val view = findViewById<View>(R.id.item_action_split)
        view?.gone()
    }

    /**
     * Set when a comment popup opens; onCommentSubmitted writes the next saved discussion into
     * whichever item was opened last.
     */
    var clickItem: ContentModel? = null
    private fun onCommentSubmitted(discussModel: DiscussModel) {
        clickItem?.commentsBean = discussModel
        // The position of clickItem is not kept, so the whole list is rebound.
        adapter.notifyDataSetChanged()
    }

    var quickCommentsPop: CommentPopup? = null
    private fun initBottomMenus() {

        val menuList = ArrayList<BottomMenuEntity>()
        if (userId == App.instance.getUserInfo.id) {
            bottomToolBar?.gone()
        } else {
            lifecycleScope.launch(Dispatchers.Default) {
                val menuList = ArrayList<BottomMenuEntity>()
                if (App.instance.getPlatform() == "Hugou") {
                    ImDb.instance().userRelation().getFriendByUserId(userId)?.let { friend ->
                        if (friend.roleType != 0) {
                            menuList.add(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_contacts))
                        }
                    } ?: let {
                        menuList.add(BottomMenuEntity(R.string.iconfont_add_member, R.string.add_contacts))
                    }
                }
                menuList.add(BottomMenuEntity(R.string.iconfont_chat, R.string.btn_sent_message))
                // setBottomMenus touches views, so the result is posted back to the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    bottomToolBar?.setBottomMenus(menuList)
                }
            }
        }
        bottomToolBar?.setBottomMenus(menuList)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        momentsViewModel.saveResult.observe(this) {
            onCommentSubmitted(it ?: return@observe)
        }

        // The row is read from adapter.list by position instead of using data, and the cast needs
        // every entry to be a ContentModel.
        adapter.setItemClickListener { view, data, position ->
            onItemChildClick(view, adapter.list[position] as ContentModel, position)
        }
    }
    /**
     * Changing the flags on the appbar's first child only takes effect once its layoutParams are
     * assigned again. An empty feed uses disableToolbarScroll so the header stays fixed.
     */
    private fun enableToolbarScroll() {
        val tbParams =
            (b.appBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams)
        tbParams.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        b.appBarLayout.getChildAt(0).layoutParams = tbParams
    }

    private fun disableToolbarScroll() {
        val tbParams =
            (b.appBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams)
        tbParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        b.appBarLayout.getChildAt(0).layoutParams = tbParams
    }

    /**
     * value is the type code of the entry chosen in the PopBottomActionDialog built by
     * showMoreMenu.
     */
    private fun handleContentAction(value: Int, position: Int, item: ContentModel) {
        when (value) {
            PhotoItemClickType.DELETE.type -> {
                val confirmDialog = CommonConfirmDialog(context)
                confirmDialog.setTitle(R.string.pop_title_normal)
                confirmDialog.setData(R.string.moments_delete)
                confirmDialog.setConfirmText(R.string.delete, true)
                confirmDialog.setSureResponse {
                    // The row is removed only after the delete callback fires. It removes the
                    // tapped item itself.
                    detailViewModel.removeMoment(item.dynamicNo) {
                        adapter.list.remove(item)
                        adapter.notifyDataSetChanged()
                        checkList()
                    }
                }
                confirmDialog.show()

            }
            PhotoItemClickType.SHARE.type -> {
                // AppManager must report a top activity; the !! throws if it reports none.
                ShareImPop(
                    AppManager.instance().getTopActivity()!!,
                    item
                ).showAtBottom(
                    AppManager.instance().getTopActivity()!!.window.decorView
                )
            }
            PhotoItemClickType.TRANSLATE.type -> {
                // The first callback replaces, in place, each text entry (type 1) in item.contents
                // whose moduleId matches the translated bean. The second callback sets the display
                // flags and rebinds the row.
                TranslateUtil.instance.translateBeans(
                    context, item.contents!!, object :CommonForDataCallBack<ContentsBean>{
                        override fun callBack(data: ContentsBean) {
                            val contentList = item.contents!!
                            contentList.forEachIndexed { index,  it ->
                                if (it.type == 1 && it.moduleId == data?.moduleId) {
                                    contentList[index] = data
                                }
                            }
                        }

                    }, object : CommonForDataCallBack<Boolean> {
                        override fun callBack(data: Boolean) {
                            // With data true, a row showing the original switches to the
                            // translation and one showing the translation switches back. With data
                            // false, isShowOriginal becomes false.
                            item.isShowOriginal = !item.isShowOriginal && data
                            item.isTrans = data
                            adapter.notifyItemChanged(position)
                        }
                    }
                )
            }
            PhotoItemClickType.COMPLAINT.type -> {
                // An empty dynamicNo is sent as 0; any other value must parse as a Long, or toLong
                // throws.
                ComplaintStep1Activity.startActivity(
                    context,
                    if (TextUtils.isEmpty(item.dynamicNo)) 0
                    else item.dynamicNo.toLong(),
                    4001,
                    item.title ?: getString(R.string.app_name), ""
                )
            }
        }
    }

    /**
     * Called after a delete and after each event, so the empty state and toolbar scrolling always
     * follow the current list size.
     */
    private fun checkList() {
        val list = adapter.list
        emptyView?.setState(
            if (list.isEmpty()) {
                disableToolbarScroll()
                EmptyView.Status.NO_DATA
            } else {
                enableToolbarScroll()
                EmptyView.Status.DISMISS
            }
        )
    }

    /**
     * Once the contact is added, the menu is replaced with chat alone, which removes the
     * add-contact entry.
     */
    private fun onAddFriendSuccess(result: AddUserRelationshipParam) {
        ToastUtils.success(getString(R.string.add_friend_success))
        val menuList = ArrayList<BottomMenuEntity>()
        menuList.add(BottomMenuEntity(R.string.iconfont_chat, R.string.btn_sent_message))
        bottomToolBar?.setBottomMenus(menuList)

    }

    /**
     * Entries appear in this order: share, translate, complaint (always present), delete. For
     * example, another user's shared moment that cannot be translated offers Share and Complaint.
     */
    private fun showMoreMenu(item: ContentModel, position: Int) {
        val dataList = ArrayList<BottomActionItemModel>()
        // Shareable: a shared moment, or the user's own moment whose status is not 8
        if (!TextUtils.isEmpty(item.dynamicNo) &&
            (item.remark?.isShare == true ||
                (App.instance.getUserInfo.id == item.userId && item.status != 8))) {
            dataList.add(
                BottomActionItemModel(
                    getString(PhotoItemClickType.SHARE.value),
                    PhotoItemClickType.SHARE.type, 0
                )
            )
        }
        if (TranslateAvailability.canTranslate(item)) {
            dataList.add(BottomActionItemModel(
                getString(PhotoItemClickType.TRANSLATE.value),
                PhotoItemClickType.TRANSLATE.type, 0
            ))
        }
        dataList.add(BottomActionItemModel(
            getString(PhotoItemClickType.COMPLAINT.value),
            PhotoItemClickType.COMPLAINT.type, 0
        ))

        // Delete is offered for the viewer's own moments and for any row whose aType is 4.
        if (item.userId == App.instance.getUserInfo.id
            || item.aType == 4
        ) {
            dataList.add(
                BottomActionItemModel(
                    getString(PhotoItemClickType.DELETE.value),
                    PhotoItemClickType.DELETE.type, 1
                )
            )
        }

        PopBottomActionDialog(
            context,
            getString(R.string.title_more),
            dataList
        ) {
            handleContentAction(it, position, item)
        }.showAtBottom(window.decorView)
    }

    /**
     * The spinner is stopped at once, and pageBean.time is cleared so page 1 starts fresh. An
     * empty or null result leaves the current rows untouched, and checkList is not called here.
     */
    private fun onSwipeRefresh() {
        refreshLayout?.isRefreshing = false
        momentsViewModel.pageBean.time = null
        momentsViewModel.loadPage(1) { data: ArrayList<ContentModel>? ->
            if (data.isNullOrEmpty()) {
                return@loadPage
            }
            adapter.setData(data, false)
            adapter.notifyDataSetChanged()
        }

    }


    private fun onItemChildClick(
        view: View,
        item: ContentModel,
        position: Int
    ) {
        when (view.id) {
            R.id.item_list_user_page_comment -> {
                // The popup's callback fills in the target moment and the next comment count. For
                // example, commentsBean.num 3 gives 4, and no commentsBean gives 1. saveDiscuss
                // then leads to saveResult, which is observed in bindEventListener.
                quickCommentsPop = CommentPopup(this,
                    object : CommonForDataCallBack<DiscussModel> {
                        override fun callBack(data: DiscussModel) {
                            data.releaseId = item.userId
                            data.dynamicNo = item.dynamicNo
                            data.num = (item.commentsBean?.num ?: 0) + 1
                            momentsViewModel.saveDiscuss(data)
                            quickCommentsPop?.dismiss()
                        }
                    })
                quickCommentsPop?.commentboard?.showKeyboard()
                // Set before the popup shows, so the save result is written to this item.
                clickItem = item
                quickCommentsPop?.show(window?.decorView)
            }
            R.id.item_list_user_page_edit -> {
                // The injected contentModel receives a copy of the row before the next screen
                // starts; the same is done before the detail screen.
                contentModel.clone(item)
                PublishActivity.startActivity(this)
            }
            R.id.item_list_user_page_more -> {
                showMoreMenu(item, position)
            }
            else -> {
                contentModel.clone(item)
                UserPageDetailActivity.startActivity(this)
            }
        }
    }


    override fun getData() {
        super.getData()
        // Type 5 must be set before loading, and the EventBus handler ignores events whenever
        // pageBean.type is not 5.
        momentsViewModel.pageBean.type = 5
        momentsViewModel.setPersonId(userId)
        momentsViewModel.loadPage(1) { data: ArrayList<ContentModel>? ->
            if (data.isNullOrEmpty()) {
                disableToolbarScroll()
                emptyView?.setState(EmptyView.Status.NO_DATA)
            } else {
                enableToolbarScroll()
                // addData appends the first page. Swipe refresh uses setData instead.
                adapter.addData(data)
            }
        }

        // A null user from loadUser leaves the header unbound.
        UserCheckUtils.getInstance().loadUser(userId) { bindUserInfo(it ?: return@loadUser) }


        roleViewModel.relationshipResult.observe(this) {
            onAddFriendSuccess(it)
        }


    }

    /**
     * The name passed in the intent wins unless it is null or empty. Labels are added in this
     * order: position, only when EnterpriseId is non-zero and with a fallback text if it is blank;
     * the number, always; location, if non-null; certification, judged by this.userInfo. For
     * example, EnterpriseId 0, no location and uncertified gives the number label alone.
     */
    private fun bindUserInfo(userInfo: User) {
        // saveUser receives every user that loadUser returns before any view is bound.
        UserCheckUtils.getInstance().saveUser(userInfo)
        val imageView = findViewById<ImageView>(R.id.item_avatar)
        imageView?.loadAvatar(userInfo.Avatar)

        val textView = findViewById<TextView>(R.id.item_title)
        textView?.text = if (userName.isNullOrEmpty()) userInfo.getUiShowName() else userName
        val subTitleView = findViewById<TextView>(R.id.item_sub_title)
        subTitleView?.visibleOrGone(!TextUtils.isEmpty(userInfo.EnterpriseName))

        subTitleView?.text = userInfo.EnterpriseName
        val flexboxLayout = findViewById<FlexboxLayout>(R.id.item_flex_layout)
        val labelModelList = ArrayList<LabelModel>()
        if (userInfo.EnterpriseId != 0L) {
            if (TextUtils.isEmpty(userInfo.position)) {
                labelModelList.add(LabelModel(getString(R.string.unset_position)))
            } else {
                labelModelList.add(LabelModel(userInfo.position ?: ""))
            }
        }

        labelModelList.add(LabelModel(getString(R.string.hg_number_format, userInfo.HgNumber)))

        userInfo.location?.let { location ->
            labelModelList.add(LabelModel(location))
        }

        if (this.userInfo.userCertified == 1) {
            labelModelList.add(
                LabelModel(
                    R.color.color_yellow_1, getString(R.string.my_certification_yes),
                    null
                )
            )
        }

        flexboxLayout?.insertViews(labelModelList)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(value: ContentModel) {
        // Events are ignored unless the view model is in the type 5 mode set in getData.
        if (momentsViewModel.pageBean.type != 5) {
            return
        }
        // aType 2 removes the matching row, 4 inserts a row at the top, 7 replaces the first row
        // still marked 4, and any other value is reset to 0 and merged into its matching row.
        when (value.aType) {
            2 -> {
                refreshContentItem(value)
            }
            4 -> {
                val ref = value.remark?.imgesCount ?: 0
                // An entry with no images counted (imgesCount missing or 0) is inserted already
                // marked 7. A later aType 7 event therefore never replaces it, because
                // replacePlaceholderItem only looks for rows marked 4.
                val placeholder = ContentModel().clone(value)
                if (ref == 0) {
                    placeholder.aType = 7
                }
                adapter.list.add(0, placeholder)
                adapter.notifyDataSetChanged()
            }
            7 -> {
                replacePlaceholderItem(value)
            }
            else -> {
                value.aType = 0
                refreshContentItem(value)
            }
        }
        // With aType 2 or the default branch this runs before refreshContentItem's coroutine has
        // changed the list, which is why that coroutine calls checkList again.
        checkList()
    }


    /**
     * Launching on Dispatchers.Main from the main-thread event handler defers the work until after
     * the handler returns. The row with the same dynamicNo is removed for aType 2 and overwritten
     * by clone otherwise. With no match nothing changes, but row 0 is still rebound because
     * position starts at 0.
     */
    private fun refreshContentItem(value: ContentModel) {
        lifecycleScope.launch(Dispatchers.Main) {
            var position = 0
            for (index in adapter.list.indices) {
                val model = adapter.list[index]
                if (value.dynamicNo == model.dynamicNo) {
                    position = index
                    if (value.aType == 2) {
                        adapter.list.removeAt(index)
                    } else {
                        model.clone(value)
                    }
                    break
                }
            }
            // The coroutine already runs on Main, so this block does not switch threads.
            withContext(Dispatchers.Main) {
                if (value.aType == 2) {
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.notifyItemChanged(position)
                }
                checkList()
            }
        }


    }

    /**
     * The return inside the inline forEachIndexed leaves the whole function, so only the first row
     * marked 4 is replaced. With no such row the list stays unchanged.
     */
    private fun replacePlaceholderItem(value: ContentModel) {
        adapter.list.forEachIndexed { index, contentModel ->
            if (contentModel.aType == 4) {
                adapter.list[index] = value
                adapter.notifyItemChanged(index)
                return
            }
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    companion object {

        const val USERNAME = "userName"

        /**
         * The extra keys written here are the ones getIntentData reads, and addWayType defaults to
         * 5 on both sides.
         */
        fun startActivity(
            context: Context, userId: Long,
            addWayType: Int = 5,
            userName: String? = null
        ) {
            val intent = Intent(context, UserPageActivity::class.java)
            intent.putExtra("extra_user_id", userId)
            intent.putExtra("extra_data_model", addWayType)
            intent.putExtra(USERNAME, userName)
            context.startActivity(intent)
        }
    }
}
