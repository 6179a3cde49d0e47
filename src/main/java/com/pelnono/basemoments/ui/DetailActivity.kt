/*
 * Shows one moment in detail as a multi-type list (head, labels, title, session, rich text,
 * gallery, location and comment rows) and lets the user comment, translate, share, edit, delete or
 * report it. The contentModel object is handed to the row delegates and to the view model, so
 * updates are copied into it in place and the list is then notified. DetailViewModel loads pages
 * of rows and reports results through LiveData observers set up in getData. Those observers update
 * the toolbar comment count, replace or reload rows, or close the screen. EventBus events, a
 * share-key stream and the comment board's callback feed further changes back into the same object
 * and list.
 */
package com.pelnono.basemoments.ui

import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.App
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.DetailDiscussDelegate
import com.pelnono.basemoments.adapter.DetailGalleryDelegate
import com.pelnono.basemoments.adapter.DetailHeadDelegate
import com.pelnono.basemoments.adapter.DetailLabelsDelegate
import com.pelnono.basemoments.adapter.DetailLocationDelegate
import com.pelnono.basemoments.adapter.DetailRichTextDelegate
import com.pelnono.basemoments.adapter.DetailSessionDelegate
import com.pelnono.basemoments.adapter.DetailTitleDelegate
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.model.type.PhotoItemClickType
import com.pelnono.basemoments.viewmodel.DetailViewModel
import com.pelnono.basemoments.widget.CommentboardView
import com.pelnono.imbase.widget.ShareImPop
import com.pelnono.basemoments.widget.ShareStateHelper
import com.pelnono.basemoments.widget.TranslateUtil
import com.pelnono.basemoments.widget.YHGallery
import com.pelnono.user.ui.ComplaintStep1Activity
import com.pelnono.user.ui.MenuActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.ThreadMode
import events.MomentScrollEvent

/**
 * 朋友圈详情
 */
@AndroidEntryPoint
class DetailActivity : Hilt_DetailActivity(), CommonForDataCallBack<DiscussModel> {

    companion object {
        /**
         * Runs only after the storage permission check on the current top activity passes, and
         * nothing starts if there is no top activity. The intent carries no extras, so
         * getIntentData keeps the contentModel already set.
         */
        fun startActivity(context: Context) {
            AppManager.instance().getTopActivity()?.checkPermission({
                val intent = Intent(context, DetailActivity::class.java)
                context.startActivity(intent)
            }, Permission.STORAGE)
        }
    }

    /**
     * Rows are keyed by DetailModel.type. The same type numbers are bound to delegates in initView
     * and branched on in onItemClick and in the long-press handler.
     */
    lateinit var adapter: MultiItemTypeAdapter<DetailModel>

    /**
     * This one instance is passed to the delegates and to the view model, so code here changes it
     * with clone and clean instead of assigning a new object.
     */
    lateinit var contentModel: ContentModel
    /**
     * First entry of the toolbar's right list. Its topTX shows the comment count, and it is the
     * item openCommentBoard simulates a click on.
     */
    private lateinit var commentsHead: HeadEntity
    /**
     * Built once, on the first showMoreDialog call, so its items reflect contentModel as it was at
     * that moment.
     */
    private var moreDialog: PopBottomActionDialog? = null

    private lateinit var commentboardView: CommentboardView

    /**
     * Set after a comment is posted, so that the next comment count update also scrolls to the
     * comment area.
     */
    private var pendingRefresh = false

    private val viewModel by viewModels<DetailViewModel>()

    var recyclerView: RecyclerView? = null

    var refreshLayout: SwipeRefreshLayout? = null

    /**
     * Snapshot of contentModel, taken when an intent opens a different moment; onDestroy copies it
     * back.
     */
    private var originalContentModel: ContentModel? = null

    public var disposable: Disposable? = null
    /**
     * Last key handled by onShareKey, kept so repeats of the same key can be skipped.
     */
    private var lastShareKey: String? = null

    override fun showToolbar() = true

    private fun initMoreDialog() {
        val status = arrayListOf<BottomActionItemModel>()
        // Kotlin's && binds tighter than ||. Share therefore needs a dynamicNo and either
        // remark.isShare or (the viewer owns the moment and status is not 8). remark must be
        // non-null here.
        if (!TextUtils.isEmpty(contentModel.dynamicNo) && (contentModel.remark!!.isShare || App.getInstance().getUserInfo.id == contentModel.userId && contentModel.status != 8)) {
            PhotoItemClickType.SHARE.let { status.add(BottomActionItemModel(getString(it.value), it.type, 0)) }
        }
        // Complaint is always listed.
        PhotoItemClickType.COMPLAINT.let { status.add(BottomActionItemModel(getString(it.value), it.type, 0)) }
        // Edit (only with a dynamicNo) and Delete are offered to the owner, or to anyone when
        // aType is 4.
        if (contentModel.userId == App.getInstance().getUserInfo.id || 4 == contentModel.aType) {
            if (!TextUtils.isEmpty(contentModel.dynamicNo)) {
                PhotoItemClickType.EDIT.let { status.add(BottomActionItemModel(getString(it.value), it.type, 0)) }
            }
            PhotoItemClickType.DELETE.let { status.add(BottomActionItemModel(getString(it.value), it.type, 1)) }
        }
        // Each selection is routed by its type to onMoreAction.
        moreDialog = PopBottomActionDialog(
            context,
            getString(R.string.title_more),
            status
        ) { onMoreAction(it) }
    }

    private fun onItemClick(it: View, data: DetailModel) {
        // Clicks are dispatched by row type: -4 is the head, 2 the gallery and 0 a comment row.
        // Any other type is ignored.
        when (data.type) {
            -4 -> {
                when (it.id) {
                    R.id.trend_detial_avatar, R.id.trend_detial_name -> {
                        if (App.getInstance().getUserInfo.id == contentModel.userId) {
                            MenuActivity.startActivity(context)
                        } else {
                            MomentPersonalPageActivity.startActivity(this, contentModel.userId)
                        }
                    }
                    R.id.iv_trend_detial_translate -> {
                        if (contentModel.contents == null) {
                            return
                        }
                        TranslateUtil.instance
                            .translateBeans(
                                context, contentModel.contents!!,
                                object : CommonForDataCallBack<ContentsBean> {
                                    // Each translated bean is swapped into contents by
                                    // applyTranslation, matched by moduleId.
                                    override fun callBack(data: ContentsBean) {
                                        applyTranslation(data)
                                    }
                                },
                                object : CommonForDataCallBack<Boolean> {
                                    override fun callBack(data: Boolean) {
                                        // Only a successful result flips the view. With
                                        // isShowOriginal false and data true it becomes true, and
                                        // the next success makes it false again. A false result
                                        // always leaves it false.
                                        contentModel.isShowOriginal = !contentModel.isShowOriginal && data
                                        contentModel.isTrans = data
                                        adapter.notifyDataSetChanged()
                                    }
                                }
                            )
                    }
                }
            }
            2 -> {
                if (it is YHGallery) {
                    // The gallery's selected index counts within this row's dyList only. It is
                    // mapped to the file's position in the view model's combined fileList, and a
                    // null filePath is looked up as an empty string.
                    val index = it.getSelectPosition()
                    data.dyList?.let { dyList ->
                        val filePath = dyList[index].filePath
                        val realIndex = viewModel.indexOfFile(filePath.orEmpty())
                        GalleryPreviewActivity.startActivity(this, viewModel.fileList, realIndex)
                    }
                }
            }
            0 -> {
                data.commentsBean?.let {
                    // Tapping a comment makes it the reply target of the comment board.
                    commentboardView.applyReplyTarget(it)
                }
            }
        }
    }

    private fun showMoreDialog() {
        // The dialog is created lazily. Dismissing it before showing keeps the same dialog from
        // being shown twice.
        if (moreDialog == null) {
            initMoreDialog()
        }
        if (moreDialog!!.isShowing) {
            moreDialog!!.dismiss()
        }
        moreDialog!!.showAtBottom(window.decorView)
    }

    private fun applyTranslation(data: ContentsBean?) {
        if (contentModel.contents.isNullOrEmpty()) {
            return
        }
        // Every text bean (type 1) whose moduleId matches the translated bean is replaced in
        // place. Setting by index does not change the list's size.
        contentModel.contents!!.forEachIndexed { index, bean ->
            if (bean.type == 1 && bean.moduleId == data?.moduleId) {
                contentModel.contents!![index] = data
            }
        }
    }

    private fun invalidate() {
        // Stops the pull-to-refresh spinner at once, then resets paging and requests page 1.
        refreshLayout?.isRefreshing = false
        viewModel.reset()
        viewModel.loadData(1) {
            // An empty or null page leaves the current rows on screen.
            if (!it.isNullOrEmpty()) {
                adapter.setDatas(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun onMoreAction(type: Int) {
        when (type) {
            PhotoItemClickType.DELETE.type -> {
                CommonConfirmDialog(context).let {
                    it.setTitle(R.string.pop_title_normal)
                    it.setData(R.string.moments_delete)
                    it.setConfirmText(R.string.delete, true)
                    it.setSureResponse {
                        // The view model performs the deletion; this screen is not closed here.
                        viewModel.removeMoment(contentModel.dynamicNo)
                    }
                    it.show()
                }
            }
            PhotoItemClickType.EDIT.type -> {
                PublishActivity.startActivity(this)
            }
            PhotoItemClickType.SHARE.type -> {
                val popup = ShareImPop(
                    AppManager.instance().getTopActivity()!!,
                    contentModel
                )
                popup.showAtBottom(AppManager.instance().getTopActivity()!!.window.decorView)
            }
            PhotoItemClickType.COMPLAINT.type -> {
                // An empty dynamicNo is reported with id 0; otherwise the dynamicNo is parsed as a
                // Long.
                val taskId = if (TextUtils.isEmpty(contentModel.dynamicNo)) 0L else contentModel.dynamicNo.toLong()
                ComplaintStep1Activity.startActivity(context, taskId, 4001, contentModel.title ?: getString(R.string.app_name), "")
            }
        }
    }

    override fun bindEventListener() {
        // Comments typed on the board come back through callBack.
        commentboardView.callback = this
        // The stream is subscribed on an IO thread and delivered on the main thread. Its
        // Disposable is released in onDestroy.
        disposable = ShareStateHelper.observe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ key ->
                onShareKey(this@DetailActivity, key)
            }, { error ->
                onShareError(error)
            })
        // Only comment rows (type 0) whose commentsBean has status 1 and was written by the
        // current user get the delete menu. The listener returns true in every case, so the long
        // press is always consumed.
        adapter.itemLongClickListener = { itemView, itemData, itemPosition ->
            if (itemData.type == 0 && itemData.commentsBean != null) run {
                if (itemData.commentsBean?.status != 1) {
                    return@run
                }
                val createId = itemData.commentsBean!!.userId
                if (createId != App.getInstance().getUserInfo.id) {
                    return@run
                }
                run {
                    val data = arrayListOf<BottomActionItemModel>()
                    data.add(BottomActionItemModel(getString(PhotoItemClickType.DELETE.value), PhotoItemClickType.DELETE.type, 1))
                    PopBottomActionDialog(context, getString(R.string.long_press_comment), data) {
                        itemData.commentsBean?.detailPosition = itemPosition
                        viewModel.deleteDiscuss(itemData.commentsBean!!)
                    }.showAtBottom(window.decorView)
                }
            }
            true
        }
        // The cast throws if the list has no LinearLayoutManager at this point, so initView must
        // already have set up recyclerView.
        val layoutManager = recyclerView?.layoutManager as LinearLayoutManager
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Every scroll event asks the view model whether to load the next page.
                viewModel.loadMoreOnScroll(layoutManager, adapter)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(data: ContentModel) {
        // Only events with aType 0 are applied. onEditRequested posts its copy with aType 2, so
        // this screen ignores its own post.
        if (data.aType == 0) {
            val trList = data.dyTrList ?: arrayListOf()
            // When dyTrList is missing or empty, it is built from the files of content beans of
            // type 2 or 3.
            if (trList.isEmpty()) {
                data.contents?.forEach { content ->
                    if (content.type == 3 || content.type == 2) {
                        trList.addAll(content.files!!)
                    }
                }
                data.dyTrList = trList
            }
            // The event is copied into the existing object because the delegates and the view
            // model hold this same reference.
            contentModel.clone(data)
            commentboardView.visibleOrGone(contentModel.remark?.isComment ?: false)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getData() {
        // Shares the same instance with the view model before the first load is started.
        viewModel.contentModel = contentModel
        invalidate()
        // Any emission hides the loading overlay; the file list itself is not used.
        viewModel.uploadFilesLiveData.observe(this) { files ->
            hideLoadingPage(this, files)
        }
        viewModel.totalCountLiveData.observe(this) { count ->
            updateCommentCount(this, count ?: 0)
        }
        viewModel.dynamicNoLiveData.observe(this) { dynamicNo ->
            onEditRequested(this, dynamicNo)
        }
        // Comment paging parameters: the moment's number, and whether the viewer is its author.
        viewModel.pageComments.dynamicNo = contentModel.dynamicNo
        viewModel.pageComments.release = App.getInstance().getUserInfo.id == contentModel.userId
        super.getData()
        //发表一级回复
        viewModel.saveResult.observe(this) { discuss ->
            onCommentPosted(this, discuss ?: return@observe)
        }
        // A userId of -1 closes the screen. Any other value, null included, refreshes the head row
        // and the board's visibility.
        viewModel.userIdLiveData.observe(this) { userId ->
            onCommentBoardUpdate(this, userId)
        }
        // A delete result replaces the matching comment row instead of reloading the whole list.
        viewModel.deleteResult.observe(this) { result ->
            onCommentUpdated(this, result ?: return@observe)
        }
        refreshLayout?.setOnRefreshListener {
            onRefreshRequested(this)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra behaves like an empty one and leaves contentModel untouched.
        val dynamicNo = intent.getStringExtra("dynamicNo") ?: ""
        if (!TextUtils.isEmpty(dynamicNo)) {
            // Opening the moment that is already shown is refused, and this screen closes.
            if (dynamicNo == contentModel.dynamicNo) {
                ToastUtils.error(getString(R.string.link_is_current))
                AppManager.instance().removeActivity(this)
                return
            }

            // The current contents are saved before clean, so that onDestroy can put them back
            // into the object.
            originalContentModel = ContentModel().clone(contentModel)
            contentModel.clean()
            contentModel.dynamicNo = dynamicNo
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_moments_detail
    }

    override fun initToolbar() {
        // This is index 0 of the right list; updateCommentCount and openCommentBoard rely on that
        // position.
        commentsHead = HeadEntity(0, getString(R.string.comment_title), true)
        val rightList = arrayListOf<HeadEntity>()
        rightList.add(commentsHead)
        rightList.add(HeadEntity(getString(R.string.iconfont_more), getString(R.string.title_more)))
        getToolbar()?.setRightList(rightList)
        getToolbar()?.setItemClickListener { _, item, _ ->
            if (contentModel.aType == 4) {
                ToastUtils.warn(getString(R.string.moments_is_publishing))
            } else {
                // Items are told apart by their bottom text. Anything other than More, which means
                // the comment count item, scrolls toward the comments past the content rows.
                if (item.bottomTx == getString(R.string.title_more)) {
                    showMoreDialog()
                } else {
                    contentModel.contents?.let {
                        recyclerView?.scrollToPosition(it.size + 3)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.detail))
        adapter = MultiItemTypeAdapter(arrayListOf())
        ///adapter item
        adapter.setItemClickListener { it, data, _ ->
            onItemClick(it, data)
        }
        // Only the head and gallery delegates receive adapter.itemClickListener, and they take its
        // value at construction. setItemClickListener must therefore be called before they are
        // created.
        adapter.addItemViewDelegate(
            -4,
            DetailHeadDelegate(
                contentModel,
                App.getInstance().getUserInfo,
                adapter.itemClickListener
            )
        )
        adapter.addItemViewDelegate(
            9,
            DetailLabelsDelegate(contentModel, null)
        )
        adapter.addItemViewDelegate(
            8,
            DetailTitleDelegate(contentModel, null)
        )
        adapter.addItemViewDelegate(
            10,
            DetailSessionDelegate()
        )
        adapter.addItemViewDelegate(
            1,
            DetailRichTextDelegate(contentModel, null)
        )
        adapter.addItemViewDelegate(
            2,
            DetailGalleryDelegate(
                contentModel,
                null,
                adapter.itemClickListener
            )
        )
        adapter.addItemViewDelegate(
            7,
            DetailLocationDelegate(contentModel, null)
        )
        adapter.addItemViewDelegate(
            0,
            DetailDiscussDelegate()
        )

        recyclerView = findViewById(R.id.baseRecyclerView)
        refreshLayout = findViewById(R.id.baseRefreshLayout)
        recyclerView!!.init(adapter)
        // With no item animator, notifyItemChanged redraws rows without animation.
        recyclerView?.itemAnimator = null

        commentboardView = findViewById<CommentboardView>(R.id.commentboard_view)!!
        // The board stays hidden when remark is null or when comments are turned off.
        commentboardView.visibleOrGone(contentModel.remark?.isComment ?: false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 9913 reloads the list.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            9913 -> {
                invalidate()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the share-key subscription so it no longer calls into this activity.
        if (disposable != null) {
            disposable!!.dispose()
            disposable = null
        }
        // Restores the object to the moment shown before getIntentData switched it, then empties
        // the snapshot.
        originalContentModel?.let {
            contentModel.clone(it)
            it.clean()
        }
    }


    override fun onResume() {
        super.onResume()
        contentModel.isPublish = false
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Registers the two @Subscribe event methods on the default bus.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun callBack(data: DiscussModel) {
        // The author and moment number are taken from contentModel, overwriting whatever the board
        // set, before the comment is saved.
        data.releaseId = contentModel.userId
        data.dynamicNo = contentModel.dynamicNo
        viewModel.saveDiscuss(data)
    }

    private fun onShareKey(activity: DetailActivity, key: String?) {
        // Repeats of the last key are skipped. For keys a, a, b the popup shows for the first a
        // and for b. A null key is never skipped.
        if (activity.lastShareKey != null && activity.lastShareKey == key) {
            return
        }
        activity.lastShareKey = key
        // Sharing here needs remark.isShare or the viewer owning the moment; status and dynamicNo
        // are not checked.
        if (activity.contentModel.remark!!.isShare || App.getInstance().getUserInfo.id == activity.contentModel.userId) {
            val popup = ShareImPop(
                AppManager.instance().getTopActivity()!!,
                activity.contentModel
            )
            popup.showAtBottom(AppManager.instance().getTopActivity()!!.window.decorView)
        } else {
            ToastUtils.error(activity.getString(R.string.moment_share_forbidden))
        }
    }

    private fun onShareError(event: Throwable) {
        ToastUtils.error(event.message)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(Exception::class)
    fun event(data: MomentScrollEvent) {
        // Any type other than 2 scrolls to the top. Type 2 scrolls to the first row whose
        // contentBean.moduleId equals the event's moduleId as text. If no row matches, or there
        // are no rows, nothing scrolls.
        if (data.type != 2) {
            recyclerView?.scrollToPosition(0)
        } else {
            val mDatas = adapter.mDatas ?: return
            for (index in 0..mDatas.size - 1) {
                val model = mDatas[index]
                if (model?.contentBean?.moduleId == data.moduleId.toString()) {
                    recyclerView?.scrollToPosition(index)
                    break
                }
            }
        }
    }

    private fun hideLoadingPage(activity: DetailActivity, files: ArrayList<*>?) {
        activity.findViewById<RelativeLayout>(R.id.loading_page)?.gone()
    }

    private fun updateCommentCount(activity: DetailActivity, count: Int) {
        /** 更新评论数量 **/
        activity.commentsHead.topTX = if (count > 99) "99+" else count.toString()
        // Position 0 is commentsHead in the right list built by initToolbar.
        activity.getToolbar()?.toolbarAdapter?.notifyItemChanged(0)
        // After a posted comment, the count update also moves to the comments. The flag is cleared
        // first, so this happens once per posting.
        if (activity.pendingRefresh) {
            activity.pendingRefresh = false
            activity.runOnUiThread {
                activity.openCommentBoard(activity)
            }
        }
    }

    /**
     * Reuses the toolbar's click handler with commentsHead, so initToolbar's rules apply: it
     * scrolls to the comments, or only warns while aType is 4. The View argument is a throwaway.
     */
    private fun openCommentBoard(activity: DetailActivity) {
        /** 模拟点击评论入口，滚动到评论区 **/
        activity.getToolbar()?.toolbarAdapter?.itemClickListener?.invoke(
            View(activity.context),
            activity.commentsHead,
            0
        )
    }

    private fun onEditRequested(activity: DetailActivity, dynamicNo: String) {
        // aType 2 marks the copy posted below, which this screen's own ContentModel subscriber
        // skips. A new ContentModel receives the copy, and then the screen closes.
        activity.contentModel.aType = 2
        org.greenrobot.eventbus.EventBus.getDefault().post(ContentModel().let {
            it.clone(activity.contentModel)
        })
        AppManager.instance().removeActivity(activity)
    }

    private fun onCommentPosted(activity: DetailActivity, discuss: DiscussModel) {
        // The flag is set first, then the list reloads. The next comment count update sees the
        // flag and scrolls to the comments.
        activity.pendingRefresh = true
        activity.invalidate()
    }

    private fun onCommentBoardUpdate(activity: DetailActivity, userId: Long?) {
        if (userId != -1L) {
            activity.adapter.notifyItemChanged(0)
            activity.commentboardView.visibleOrGone(activity.contentModel.remark?.isComment ?: false)
        } else {
            AppManager.instance().removeActivity(activity)
        }
    }

    private fun onCommentUpdated(activity: DetailActivity, discuss: DiscussModel) {
        /** 刷新对应的评论 **/
        if (activity.adapter.mDatas.size - 1 >= 0) {
            for (index in 0..activity.adapter.mDatas.size - 1) {
                if (activity.adapter.mDatas[index].commentsBean?.discussId == discuss.discussId) {
                    activity.adapter.mDatas[index].commentsBean = discuss
                    activity.adapter.notifyItemChanged(index)
                    break
                }
            }
        }
    }

    private fun onRefreshRequested(activity: DetailActivity) {
        // invalidate also stops the refresh spinner before reloading.
        activity.invalidate()
    }
}
