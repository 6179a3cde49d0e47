/*
 * Shows the detail page of one moment held in the shared contentModel: a RecyclerView driven by a
 * MultiItemTypeAdapter, a header filled from a user lookup, a bottom toolbar, and popups for
 * commenting, sharing, translating, complaining and deleting. initView registers one delegate per
 * row type and builds the comment popup. getData wires the DetailViewModel LiveData to the adapter
 * and calls invalidate to load page 1. bindEventListener connects the share stream and scroll
 * paging. getIntentData may switch contentModel to another dynamicNo, keeping a copy that
 * onDestroy puts back, and EventBus handlers keep the shared model and scroll position in step
 * with other screens.
 */
package com.pelnono.basemoments.ui

import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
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
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.DetailDiscussDelegate
import com.pelnono.basemoments.adapter.DetailGalleryDelegate
import com.pelnono.basemoments.adapter.DetailLabelsDelegate
import com.pelnono.basemoments.adapter.DetailLocationDelegate
import com.pelnono.basemoments.adapter.DetailRichTextDelegate
import com.pelnono.basemoments.adapter.DetailSessionDelegate
import com.pelnono.basemoments.adapter.DetailTitleDelegate
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.model.type.PhotoItemClickType
import com.pelnono.basemoments.viewmodel.DetailViewModel
import com.pelnono.basemoments.widget.CommentPopup
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.basemoments.widget.ShareStateHelper
import com.pelnono.basemoments.widget.TranslateUtil
import com.pelnono.basemoments.widget.YHGallery
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.user.utils.UserCheckUtils
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.ThreadMode
import com.pelnono.basemoments.widget.TranslateAvailability
import events.MomentScrollEvent

/**
 * Hilt injects this activity through the generated Hilt_UserPageDetailActivity base, and the
 * activity itself is the CommonForDataCallBack<DiscussModel> that bindEventListener hands to the
 * comment board.
 */
@AndroidEntryPoint
class UserPageDetailActivity : Hilt_UserPageDetailActivity(), CommonForDataCallBack<DiscussModel> {

    /**
     * Scoped to this activity by viewModels(); it holds the row list, fileList for previews, the
     * pageComments paging fields and the save and delete results observed in getData.
     */
    private val viewModel: DetailViewModel by viewModels()


    /**
     * Built by createMoreDialog on the first showMoreDialog call and reused afterwards, so its
     * items reflect contentModel as it was at that first call.
     */
    private var moreDialog: PopBottomActionDialog? = null
    /**
     * Created in initView; its own callback saves comments with an incremented num, while
     * bindEventListener also points its comment board at this activity.
     */
    var quickCommentsPop: CommentPopup? = null
    /**
     * Assigned in initView before any other use; invalidate replaces all its data, while the
     * deleteResult observer patches single rows.
     */
    lateinit var adapter: MultiItemTypeAdapter<DetailModel>
    var refreshLayout: SwipeRefreshLayout? = null
    var recyclerView: RecyclerView? = null

    /**
     * Only mutated in place here (clone, clean, field writes), so the delegates built in initView,
     * which receive this same instance, see every change; it has to be initialized before
     * initView, getIntentData or getData read it.
     */
    lateinit var contentModel: ContentModel

    /**
     * Copy of contentModel taken in getIntentData before the shared model is cleared for a linked
     * moment; onDestroy copies it back and then cleans it.
     */
    private var tempContentModel: ContentModel? = null

    /**
     * Subscription to ShareStateHelper made in bindEventListener, disposed and set to null in
     * onDestroy.
     */
    var disposable: Disposable? = null

    // 防重复分享
    private var lastShareNo: String? = null

    /**
     * Reads quickCommentsPop and recyclerView, so it only has effect after initView has assigned
     * them.
     */
    override fun bindEventListener() {
        // Routes text typed into the board to this activity's callBack, which saves the comment
        // without the num increment used by the popup's own callback.
        quickCommentsPop?.commentboard?.callback = this

        // 真实分享逻辑
        disposable = ShareStateHelper.observe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dyNo ->
                handleShare(dyNo)
            }, { throwable ->
                showError(throwable)
            })

        // The cast throws if recyclerView is null or its layout manager is not a
        // LinearLayoutManager; the manager is captured once and reused in every scroll callback.
        val layoutManager: LinearLayoutManager = recyclerView?.layoutManager as LinearLayoutManager
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Runs on every scroll callback, including those triggered by scrollToPosition in
                // the EventBus handlers, and passes the layout manager and adapter to
                // loadMoreOnScroll.
                viewModel.loadMoreOnScroll(
                    layoutManager,
                    adapter
                )
            }
        })
    }

    /**
     * 打开图片预览页
     */
    private fun openGalleryPreview(view: View, item: DetailModel) {
        // Only type 2 rows rendered by a YHGallery open the preview; clicks on any other view or
        // row type do nothing.
        if (item.type == 2 && view is YHGallery) {
            val selectPosition = view.getSelectPosition()
            item.dyList?.let { dyList ->
                // 根据当前图片所在的位置获取他的位置下标
                val index: Int = viewModel.indexOfFile(dyList[selectPosition].filePath.orEmpty())
                GalleryPreviewActivity.startActivity(
                    this,
                    viewModel.fileList,
                    index
                )
            }
        }
    }

    /**
     * Called with each dyNo emitted by the share stream. A value equal to the previous one is
     * ignored, so the sequence A, A, B shows the popup for A and then for B.
     */
    private fun handleShare(dyNo: String) {

        // 防重复
        if (lastShareNo == dyNo) return
        lastShareNo = dyNo
        // Sharing is refused only when the moment is not marked shareable and the viewer is not
        // its author, so the author can always share.
        if (!contentModel.remark!!.isShare && App.getInstance().getUserInfo.id != contentModel.userId) {
            ToastUtils.error(getString(R.string.moment_share_forbidden))
        } else {
            // The popup is anchored to whichever activity is on top when the value arrives, which
            // need not be this one.
            ShareImPop(
                AppManager.instance().topActivity()!!,
                contentModel
            ).showAtBottom(AppManager.instance().topActivity()!!.window.decorView)
        }
    }

    private fun showError(throwable: Throwable) {
        ToastUtils.error(throwable.message)
    }

    /**
     * contentModel is handed to the view model before the first invalidate, so that load targets
     * this moment; the comment paging fields are filled before super.getData is called.
     */
    override fun getData() {
        viewModel.contentModel = contentModel
        invalidate()
        // Hides the loading overlay on any emission, whatever value it carries.
        viewModel.uploadFilesLiveData.observe(this) {
            findViewById<LinearLayout>(R.id.loading_page)?.gone()
        }

        // On any dynamic number the moment is marked aType 2 and a clone is posted on EventBus
        // before the page closes; this activity's own ContentModel handler skips it because it
        // only applies aType 0.
        viewModel.dynamicNoLiveData.observe(this) {
            contentModel.aType = 2
            org.greenrobot.eventbus.EventBus.getDefault().post(ContentModel().clone(contentModel))
            finish()
        }

        // 构建分页组件
        viewModel.pageComments.dynamicNo = contentModel.dynamicNo
        // release is true only when the viewer is the moment's author.
        viewModel.pageComments.release =
            App.getInstance().getUserInfo.id == contentModel.userId
        super.getData()

        // Each saveResult emission reloads the list from page 1 instead of inserting rows.
        viewModel.saveResult.observe(this) {
            invalidate()
        }

        // Only exactly -1 closes the page; any other value, null included, redraws row 0, e.g. 42
        // or null gives notifyItemChanged(0) and -1 gives finish().
        viewModel.userIdLiveData.observe(this) {
            if (it == null || it != -1L) {
                adapter.notifyItemChanged(0)
            } else {
                finish()
            }
        }

        // Finds the first row whose comment has the deleted comment's discussId, swaps in the
        // returned bean and redraws only that row; if no row matches, nothing changes.
        viewModel.deleteResult.observe(this) {
            val list = adapter.mDatas
            for (index in list.indices) {
                if (list[index].commentsBean?.discussId == it!!.discussId) {
                    list[index].commentsBean = it
                    adapter.notifyItemChanged(index)
                    break
                }
            }
        }
        // Pull to refresh goes through invalidate, which turns the spinner off straight away.
        refreshLayout?.setOnRefreshListener { invalidate() }
    }

    /**
     * A dynamicNo extra switches the page to that moment: the current content is saved in
     * tempContentModel, and contentModel is cleared in place and given the new number. A number
     * equal to the current one shows link_is_current and closes the page; a missing or empty extra
     * leaves contentModel as it is.
     */
    override fun getIntentData() {
        super.getIntentData()
        val dynamicNo = intent.getStringExtra("dynamicNo") ?: ""
        if (!TextUtils.isEmpty(dynamicNo)) {
            if (dynamicNo == contentModel.dynamicNo) {
                ToastUtils.error(getString(R.string.link_is_current))
                finish()
                return
            }
            tempContentModel = ContentModel().clone(contentModel)
            // clean works on the shared instance, so every holder of contentModel sees the cleared
            // state until onDestroy restores it.
            contentModel.clean()
            contentModel.dynamicNo = dynamicNo
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail_page_user
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun showToolbar(): Boolean {
        return true
    }


    /**
     * The menu is built once from contentModel as it is now. Edit appears only for a moment that
     * has a number and whose author is the viewer or whose aType is 4; comment and more are always
     * present.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenuList: MutableList<BottomMenuEntity> = ArrayList()
        if (!TextUtils.isEmpty(contentModel.dynamicNo) && (contentModel.userId == App.getInstance().getUserInfo.id || 4 == contentModel.aType)) {
            bottomMenuList.add(
                BottomMenuEntity(
                    R.string.iconfont_edit,
                    R.string.edit
                )
            )
        }

        bottomMenuList.add(BottomMenuEntity(R.string.iconfont_comment, R.string.comment_title))
        bottomMenuList.add(BottomMenuEntity(R.string.iconfont_menu_more, R.string.title_more))
        bottomToolBar?.setBottomMenus(bottomMenuList)
        // While aType is 4, every toolbar item only shows the moments_is_publishing warning.
        // Otherwise items are told apart by their text resource, and anything that is not edit or
        // comment opens the more dialog.
        bottomToolBar?.setItemClickListener { _, item, _ ->
            if (contentModel.aType == 4) {
                ToastUtils.warn(getString(R.string.moments_is_publishing))
            } else {
                when (item.text) {
                    R.string.edit -> {
                        PublishActivity.startActivity(this)
                    }
                    R.string.comment_title -> {
                        quickCommentsPop?.commentboard?.showKeyboard()
                        quickCommentsPop?.show(window.decorView)
                    }
                    else -> {
                        showMoreDialog()
                    }
                }
            }
        }
    }

    /**
     * Registers a delegate for each DetailModel type key before attaching the adapter to the
     * RecyclerView, then fills the author header and creates the comment popup.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.detail))
        adapter = MultiItemTypeAdapter(ArrayList<DetailModel>())

        // Every item click goes to openGalleryPreview, which ignores all but gallery rows.
        adapter.setItemClickListener { v, item, _ ->
            openGalleryPreview(v, item)
        }

        adapter.addItemViewDelegate(
            8,
            DetailTitleDelegate(contentModel, null)
        )

        adapter.addItemViewDelegate(
            9,
            DetailLabelsDelegate(contentModel, null)
        )

        adapter.addItemViewDelegate(
            1,
            DetailRichTextDelegate(contentModel, null)
        )

        adapter.addItemViewDelegate(
            10,
            DetailSessionDelegate()
        )

        // adapter.itemClickListener is read here at registration time, so setItemClickListener has
        // to be called before this.
        adapter.addItemViewDelegate(
            2,
            DetailGalleryDelegate(contentModel, null, adapter.itemClickListener)
        )

        adapter.addItemViewDelegate(
            7,
            DetailLocationDelegate(contentModel, null)
        )

        addDiscussDelegate()
        recyclerView = findViewById(R.id.baseRecyclerView)
        refreshLayout = findViewById(R.id.baseRefreshLayout)
        recyclerView!!.init(adapter)
        // 禁用默认 item 动画
        recyclerView?.itemAnimator = null

        // Fills the header from the user returned by fetchUserByLocal for the moment's author. The
        // three labels are added in this fixed order for every user: unset position, the formatted
        // HgNumber and a yellow certification label.
        UserCheckUtils.getInstance().fetchUserByLocal(contentModel.userId) { user ->
            findViewById<TextView>(R.id.item_title)?.text = user.NickName
            findViewById<ImageView>(R.id.item_avatar)?.loadAvatar(user.Avatar)
            findViewById<TextView>(R.id.item_sub_title)?.apply {
                visibleOrGone(!TextUtils.isEmpty(user.EnterpriseName))
                text = user.EnterpriseName
            }
            val labels = ArrayList<LabelModel>()
            labels.add(LabelModel(getString(R.string.unset_position)))
            labels.add(LabelModel(getString(R.string.hg_number_format, user.HgNumber)))
            labels.add(LabelModel(R.color.color_yellow_1, getString(R.string.my_certification_yes), null))
            findViewById<FlexboxLayout>(R.id.item_flex_layout)?.insertViews(labels)
        }
        // The popup's callback fills in the owner and moment number and sets num to
        // commentsBean.num plus one, e.g. 5 gives 6 and a missing commentsBean gives 1, then saves
        // the comment and dismisses the popup.
        quickCommentsPop = CommentPopup(
            this@UserPageDetailActivity, object : CommonForDataCallBack<DiscussModel> {
                override fun callBack(item: DiscussModel) {
                    item.releaseId = contentModel.userId
                    item.dynamicNo = contentModel.dynamicNo
                    item.num = (contentModel.commentsBean?.num ?: 0) + 1
                    viewModel.saveDiscuss(item)
                    quickCommentsPop?.dismiss()
                }
            }
        )

        findViewById<View>(R.id.item_action)?.gone()
    }

    /**
     * Comment rows use type key 0 and report clicks by view id. The comment button sets the row's
     * comment as the reply target and opens the popup, and rows without a commentsBean ignore it.
     * The more button opens the comment menu only for rows of type 0.
     */
    private fun addDiscussDelegate() {
        adapter.addItemViewDelegate(
            0,
            DetailDiscussDelegate { item, model, position ->
                when (item.id) {
                    R.id.item_list_user_page_comment -> {
                        model.commentsBean?.apply {
                            quickCommentsPop?.commentboard?.applyReplyTarget(this)
                            quickCommentsPop?.show(window.decorView)
                        }
                    }
                    R.id.item_list_user_page_more -> {
                        if (model.type == 0) {
                            showCommentMenu(model, position)
                        }
                    }
                }
            }
        )
    }

    /**
     * Stops the refresh spinner first, then requests page 1 with localOnly set. A null or empty
     * result keeps the current rows; otherwise rows of type -4 are removed before the list
     * replaces the adapter data, e.g. types [8, 1, -4, 0] show as [8, 1, 0].
     */
    private fun invalidate() {
        refreshLayout?.isRefreshing = false
        viewModel.localOnly = true
        viewModel.loadData(1){
            it?.apply {
                if (!this.isNullOrEmpty()) {
                    this.removeIf { data -> data.type == -4 }
                    adapter.setDatas(this)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The menu appears only for comments with status 1 written by the current user; tapping any
     * other comment does nothing. Complaint starts the same complaint flow as for the moment, and
     * any other choice stores the row position on the comment and deletes it.
     */
    private fun showCommentMenu(item: DetailModel, p: Int) {

        item.commentsBean?.apply {
            if (status == 1 && userId == App.getInstance().getUserInfo.id) {
                val list: ArrayList<BottomActionItemModel> = arrayListOf()
                list.add(
                    BottomActionItemModel(
                        getString(PhotoItemClickType.COMPLAINT.value),
                        PhotoItemClickType.COMPLAINT.type
                    )
                )
                list.add(
                    BottomActionItemModel(
                        getString(PhotoItemClickType.DELETE.value),
                        PhotoItemClickType.DELETE.type,
                        1
                    )
                )
                PopBottomActionDialog(
                    context,
                    getString(R.string.comment_area1,
                        item.commentsBean?.code), list
                ) { position ->
                    if (position == PhotoItemClickType.COMPLAINT.type) {
                        startComplaint()
                    } else {
                        // The row position is stored on the comment before deleteDiscuss, while
                        // the deleteResult observer in getData finds the row by discussId instead.
                        this.detailPosition = p
                        viewModel.deleteDiscuss(this)
                    }

                }.showAtBottom(window.decorView)
            }
        }

    }

    /**
     * The moment number becomes the complaint's object id, or 0 when it is empty; toLong throws on
     * a number that is not numeric. The title falls back to the app name.
     */
    private fun startComplaint() {
        val objectId: Long = when {
            TextUtils.isEmpty(contentModel.dynamicNo) -> 0L
            else -> contentModel.dynamicNo.toLong()
        }
        ComplaintStep1Activity.startActivity(
            context,
            objectId,
            4001,
            contentModel.title ?: getString(R.string.app_name),
            ""
        )
    }

    /**
     * Dispatches on the type value of the chosen item; a value matching no branch does nothing.
     */
    private fun onMoreItemSelected(value: Int) {
        when (value) {
            PhotoItemClickType.DELETE.type -> {
                // removeMoment runs only from the dialog's confirm button.
                CommonConfirmDialog(context)
                    .apply {
                        setTitle(R.string.pop_title_normal)
                        setData(R.string.moments_delete)
                        setConfirmText(R.string.delete, true)
                        setSureResponse {
                            viewModel.removeMoment(contentModel.dynamicNo)
                        }
                        show()
                    }
            }
            PhotoItemClickType.TRANSLATE.type -> {
                // As translated beans arrive, each replaces every type 1 content bean with the
                // same moduleId; the second callback then sets the display flags and redraws all
                // rows.
                TranslateUtil.instance.translateBeans(
                    context, contentModel.contents!!,
                    object : CommonForDataCallBack<ContentsBean> {
                        override fun callBack(item: ContentsBean) {
                            contentModel.contents!!.forEachIndexed { index0, bean ->
                                if (bean.type == 1 && bean.moduleId == item?.moduleId) {
                                    contentModel.contents!![index0] = item!!
                                }
                            }
                        }
                    },
                    object : CommonForDataCallBack<Boolean> {
                        override fun callBack(item: Boolean) {
                            // isShowOriginal becomes true only when it was false and item is true:
                            // false with true gives true, true with true gives false, and anything
                            // with false gives false.
                            contentModel.isShowOriginal = !contentModel.isShowOriginal && item
                            contentModel.isTrans = item
                            adapter.notifyDataSetChanged()
                        }
                    })
            }
            // Unlike handleShare, this path has no lastShareNo or isShare test; createMoreDialog
            // decides whether the share item is offered at all.
            PhotoItemClickType.SHARE.type -> {
                ShareImPop(
                    AppManager.instance().topActivity()!!,
                    contentModel
                ).showAtBottom(AppManager.instance().topActivity()!!.window.decorView)
            }
            PhotoItemClickType.COMPLAINT.type -> {
                startComplaint()
            }
        }
    }

    /**
     * 初始化更多按钮
     */
    private fun createMoreDialog() {
        // Share is offered for a numbered moment that is marked shareable, or whose author is the
        // viewer and whose status is not 8. Translate is offered when TranslateAvailability allows
        // it, and complaint always. Delete is offered to the author or when aType is 4, with 1 as
        // its third argument like the delete item of the comment menu.
        val list = arrayListOf<BottomActionItemModel>()
        if (!TextUtils.isEmpty(contentModel.dynamicNo) && (contentModel.remark?.isShare == true || (App.getInstance().getUserInfo.id == contentModel.userId && contentModel.status != 8))) {
            list.add(
                BottomActionItemModel(
                    getString(PhotoItemClickType.SHARE.value),
                    PhotoItemClickType.SHARE.type, 0
                )
            )
        }
        if (TranslateAvailability.canTranslate(contentModel)) {
            list.add(
                BottomActionItemModel(
                    getString(PhotoItemClickType.TRANSLATE.value),
                    PhotoItemClickType.TRANSLATE.type, 0
                )
            )
        }
        list.add(
            BottomActionItemModel(
                getString(PhotoItemClickType.COMPLAINT.value),
                PhotoItemClickType.COMPLAINT.type, 0
            )
        )
        if (contentModel.userId == App.getInstance().getUserInfo.id || 4 == contentModel.aType) {
            list.add(
                BottomActionItemModel(
                    getString(PhotoItemClickType.DELETE.value),
                    PhotoItemClickType.DELETE.type,
                    1
                )
            )
        }
        moreDialog = PopBottomActionDialog(
            context,
            getString(R.string.title_more), list
        ) { value ->
            onMoreItemSelected(value)
        }
    }

    /**
     * A dialog already on screen is dismissed and shown again at the bottom. Its items are never
     * rebuilt after the first call, so later changes to contentModel do not change them.
     */
    private fun showMoreDialog() {
        if (moreDialog == null) {
            createMoreDialog()
        }
        if (moreDialog?.isShowing == true) {
            moreDialog?.dismiss()
        }
        moreDialog?.showAtBottom(window.decorView)
    }

    /**
     * Receives comments from the board once bindEventListener has linked it; unlike the popup's
     * own callback, it leaves num untouched.
     */
    override fun callBack(data: DiscussModel) {
        data.releaseId = contentModel.userId
        data.dynamicNo = contentModel.dynamicNo
        viewModel.saveDiscuss(data)
        quickCommentsPop?.dismiss()
    }

    /**
     * For type 2 the list jumps to the first row whose content bean moduleId equals the event's
     * moduleId as text (12 matches "12"), and without a match nothing moves. Any other type
     * scrolls to the top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(contentModel: MomentScrollEvent) {
        if (contentModel.type == 2){
            adapter.mDatas?.forEachIndexed { index, item ->
                if (item?.contentBean?.moduleId == contentModel.moduleId.toString()){
                    recyclerView?.scrollToPosition(index)
                    return
                }
            }
        }else{
            recyclerView?.scrollToPosition(0)
        }
    }

    /**
     * Applies only aType 0 models. An empty or missing dyTrList is first rebuilt from the files of
     * content beans of type 2 or 3, then the model is copied into the shared contentModel through
     * clone and all rows are redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(contentModel: ContentModel) {
        if (contentModel.aType == 0) {
            val imagePathList: ArrayList<UploadDyTable> = contentModel.dyTrList ?: ArrayList()
            if (imagePathList.isEmpty()) {
                contentModel.contents?.forEach {
                    if (it.type == 3 || it.type == 2) {
                        imagePathList.addAll(it.files!!)
                    }
                }
                contentModel.dyTrList = imagePathList
            }
            this.contentModel.clone(contentModel)
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * 跳转到详情页
         */
        fun startActivity(context: Context) {
            // The page opens only after the STORAGE permission check passes on the top activity;
            // with no activity on top nothing starts. The intent carries no extras, so
            // getIntentData finds no dynamicNo.
            AppManager.instance().topActivity()?.checkPermission({
                context.startActivity(
                    Intent(
                        context,
                        UserPageDetailActivity::class.java
                    )
                )
            }, Permission.STORAGE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK with request code 9913 reloads the list from page 1.
        if (resultCode == RESULT_OK && requestCode == 9913) {
            invalidate()
        }
    }

    /**
     * Stops the share subscription. If getIntentData switched the moment, the saved copy is cloned
     * back into the shared contentModel, restoring the moment that was there before the switch,
     * and the copy is then cleaned.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        disposable = null
        tempContentModel?.apply {
            contentModel.clone(this)
            this.clean()
        }
    }

    override fun onResume() {
        super.onResume()
        contentModel.isPublish = false
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }
}
