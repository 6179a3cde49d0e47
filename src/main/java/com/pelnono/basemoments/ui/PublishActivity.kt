/*
 * Edits a moment as an ordered list of typed items in one multi-type adapter: title, labels, rich
 * text, media gallery, location, and a trailing menu item. The injected ContentModel is the state
 * that every step reads and writes. A click stores the item index in the RecyclerView tag and
 * opens an editor. onActivityResult turns the returned Intent into a ContentsBean, inserts or
 * updates that item, and then rebuilds contentModel.contents. Publishing audits local media on an
 * io thread, then either queues uploads or submits through PublishViewModel. Back navigation
 * compares a JSON snapshot to choose between leaving, a draft dialog and a discard confirmation.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.audit.db.IllegalDb
import com.pelnono.audit.db.table.IllegalTable
import com.pelnono.audit.manager.AuditQueueManager
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getFileMD5ToString
import com.pelnono.base.extensions.getFileMime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isExit
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.toJson
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.listener.TouchHelperCallback
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.utils.SnowflakeIdWorker
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopListDilog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.DetailGalleryDelegate
import com.pelnono.basemoments.adapter.DetailLabelsDelegate
import com.pelnono.basemoments.adapter.DetailLocationDelegate
import com.pelnono.basemoments.adapter.DetailRichTextDelegate
import com.pelnono.basemoments.adapter.DetailTitleDelegate
import com.pelnono.basemoments.adapter.PubMenuDelegate
import com.pelnono.basemoments.db.MomentsDb
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.SessionModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.model.base.AuthListBean
import com.pelnono.basemoments.model.base.ContentsBean
import com.pelnono.basemoments.model.base.RemarkBean
import com.pelnono.basemoments.model.type.AuthType
import com.pelnono.basemoments.model.type.TimeType
import com.pelnono.basemoments.utils.DisPatchMomentsUtils
import com.pelnono.basemoments.viewmodel.PublishViewModel
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.location.db.table.LocationTable
import com.pelnono.location.ui.HistoryAddressActivity
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.ui.SeeAllVideoActivity
import com.pelnono.user.model.ContactEntity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import com.pelnono.basemoments.adapter.ItemChangeListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import mediaconvert.MediaConverter
import java.io.File
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import kotlin.concurrent.thread

/**
 * [PublishActivity]页面
 */
@AndroidEntryPoint
class PublishActivity : Hilt_PublishActivity(),
    ItemTouchHelperListener,
    ItemChangeListener {

    /**
     * 发布动态输入数据对象
     */
    @Inject
    lateinit var contentModel: ContentModel

    /**
     * item跟touch帮组类
     */
    lateinit var touchHelper: ItemTouchHelper

    /**
     * 用户信息对象
     */
    @Inject
    lateinit var userInfo: GetUserInfo

    /**
     * The tag of this view holds the index of the item being edited, or -1 when a result should
     * add a new item. DetailItemClickListener sets it. onResume, addAuditTask and waitAuditList
     * reset it. Android delivers onActivityResult before onResume, so the clicked index is still
     * present when the result is read.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Second entry of the toolbar list built in initToolbar, so every change to its bottom text is
     * followed by notifyItemChanged(1).
     */
    private lateinit var authHeadEntity: HeadEntity

    /**
     * 发布动态工具多对象
     */
    lateinit var adapter: MultiItemTypeAdapter<DetailModel>

    /**
     * 排序Header对象
     */
    private lateinit var sortHeadEntity: HeadEntity

    /**
     * 第一次构造的数据json，比对使用
     */
    private var initialJson: String? = null

    /**
     * 当前跟踪id
     */
    private var trackId: Long = 0

    private var uploadFlag = false

    /**
     * 是否有需要上传的本地文件
     */
    var needUpload = false

    /**
     * Its bean LiveData is observed in getData; an emission after submitDynamic closes the screen.
     */
    private val publishViewModel by viewModels<PublishViewModel>()

    /**
     * Used by prepareContents so that content is only collected after the audit module download
     * callback fires.
     */
    private val mediaFileDownloadViewModel by viewModels<MediaFileDownloadViewModel>()

    /**
     * Starts a manual drag through the ItemTouchHelper. touchHelper is created at the end of
     * initView and holder must be non-null, so this is only valid after initView has run.
     */
    override fun drag(holder: RecyclerView.ViewHolder?) {
        touchHelper.startDrag(holder!!)
    }

    /**
     * The publish button calls preSave with isDraft false, so the network, data-usage and content
     * checks all apply.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        //发布按钮点击事件
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                preSave(false)
            }
        }.setViews(findViewById<View>(R.id.moment_publish)!!)
    }

    /**
     * Any emitted model closes this activity; the value itself is ignored.
     */
    override fun getData() {
        publishViewModel.getBeanLiveData().observe(this) { model: ContentModel ->
            AppManager.instance().finishActivity(this)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_moments_publish

    /**
     * Sort goes in at index 0 and authority at index 1. onDel, applyAuthResult and
     * ToolbarItemClickListener notify by these indexes, and ToolbarItemClickListener tells the
     * entries apart by their topTX icon string.
     */
    override fun initToolbar() {
        val list = ArrayList<HeadEntity>()
        //创建权限Header对象
        authHeadEntity = HeadEntity(
            getString(R.string.iconfont_authority),
            getString(AuthType.ALL.value)
        )
        //创建排序Header对象
        sortHeadEntity = HeadEntity(
            getString(R.string.iconfont_sort),
            getString(R.string.moment_sort)
        )
        list.add(sortHeadEntity)
        list.add(authHeadEntity)
        toolbar?.setRightList(list)
        toolbar?.setItemClickListener(ToolbarItemClickListener())
    }

    /**
     * Content items are added first and the menu item of type -3 is appended after them, so the
     * menu is always the last element. insertDetailItem and isMovablePosition rely on this.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //1.初始化adapter
        adapter = MultiItemTypeAdapter(ArrayList())
        // New content has an empty dynamicNo and an aType other than 6. A saved draft gets aType 6
        // in onKeyDown, so reopening a draft takes the edit path even though it has no dynamicNo.
        if (TextUtils.isEmpty(contentModel.dynamicNo) && contentModel.aType != 6) {
            initNewContent()
        } else {
            initEditContent()
        }
        //更新Header
        updateHeadTitle()
        adapter.setItemClickListener(DetailItemClickListener())
        // Sort mode starts off, which matches the moment_sort text set on the sort header in
        // initToolbar.
        contentModel.isSort = false
        adapter.insertLastItem(DetailModel(null, null, null, -3))
        //初始化各种item
        adapter.addItemViewDelegate(-3, PubMenuDelegate(contentModel))
        adapter.addItemViewDelegate(9, DetailLabelsDelegate(contentModel, this))
        adapter.addItemViewDelegate(8, DetailTitleDelegate(contentModel, this))
        adapter.addItemViewDelegate(1, DetailRichTextDelegate(contentModel, this))
        // Receives adapter.itemClickListener, so this delegate must be created after
        // setItemClickListener above, or it would get the listener that was there before.
        adapter.addItemViewDelegate(
            2,
            DetailGalleryDelegate(contentModel, this, adapter.itemClickListener)
        )
        adapter.addItemViewDelegate(7, DetailLocationDelegate(contentModel, this))
        //设置adapter
        recyclerView = findViewById(R.id.baseRecyclerView)
        recyclerView!!.init(adapter)
        //创建ItemTouch帮组类
        val callback = TouchHelperCallback(this)
        touchHelper = ItemTouchHelper(callback)
        //关联RecyclerView，设置拖动和挥动
        touchHelper.attachToRecyclerView(recyclerView)
    }

    /**
     * 初始化动态数据
     */
    private fun initNewContent() {
        // Defaults for a new moment: comments and sharing on, the author taken from userInfo,
        // visibility ALL, lifetime FOREVER, and an authList holding a single ALL entry. An
        // existing remark object is reused and overwritten instead of replaced.
        contentModel.authList = ArrayList()
        val remarkBean = if (contentModel.remark == null) RemarkBean() else contentModel.remark
        contentModel.remark = remarkBean
        remarkBean?.isComment = true
        remarkBean?.isShare = true
        remarkBean?.avatar = userInfo.avatar
        remarkBean?.nickName = userInfo.nickName
        remarkBean?.authType = AuthType.ALL.type
        remarkBean?.timeType = TimeType.FOREVER.type
        contentModel.effectiveTime = TimeType.FOREVER.effectiveTime
        val authListBean = AuthListBean(AuthType.ALL.type)
        contentModel.authList!!.add(authListBean)
    }

    /**
     * 初始化动态编辑数据
     */
    private fun initEditContent() {
        // Rebuilds the item list from stored content. contents must be non-null here. When
        // dynamicNo is set, a JSON snapshot of the model is stored in initialJson so that
        // onKeyDown can detect edits. authHeadEntity is assigned in initToolbar, so this relies on
        // initToolbar having run before initView.
        val list = contentModel.contents!!
        // Upload records from an earlier save; gallery items take their files from this list by
        // moduleId.
        var tableList = contentModel.dyTrList
        if (tableList == null) {
            tableList = ArrayList()
        }
        //设置权限title名称
        if (contentModel.authList == null || contentModel.authList!!.isEmpty()) {
            // With no authority entries, visibility falls back to ALL and the header keeps the
            // default text set in initToolbar.
            contentModel.authList = ArrayList()
            contentModel.authList?.add(AuthListBean(AuthType.ALL.type))
            contentModel.remark?.authType = AuthType.ALL.type
        } else {
            // A remark without an authType is shown as ALL. The header text is refreshed at
            // toolbar index 1.
            val authType = contentModel.remark?.authType ?: AuthType.ALL.type
            authHeadEntity.bottomTx = getString(AuthType.getValueByType(authType))
            toolbar?.toolbarAdapter?.notifyItemChanged(1)
        }
        // Each stored content becomes an appended item in stored order, with its moduleId copied
        // so that the item stays linked to its upload records. Types other than 1, 2 and 7 keep
        // only their type and moduleId.
        for (bean in list) {
            val contentsBean = ContentsBean(bean.type)
            when (bean.type) {
                //富文本
                1 -> contentsBean.text = bean.text
                //图集
                2 -> {
                    //按moduleId设置文件
                    applyAuthResultFiles(tableList, bean, contentsBean)
                }
                //定位
                7 -> contentsBean.location = bean.location
            }
            //设置item moduleId
            contentsBean.moduleId = bean.moduleId

            //设置adapter数据
            adapter.insertLastItem(
                DetailModel(null, contentsBean.files, contentsBean, contentsBean.type)
            )
        }
        //存在标签信息
        if (!contentModel.labels.isNullOrEmpty()) {
            // Labels go in at index 0 first and the title is inserted at 0 afterwards, which gives
            // the order title, labels, contents. refreshHeaderItem and isMovablePosition expect
            // this order.
            val contentsBean = ContentsBean(9)             //设置标签contentBean数据
            contentsBean.labels = contentModel.labels    //设置标签
            adapter.insertData(0, DetailModel(null, null, contentsBean, contentsBean.type))
        }
        //标题为空判断
        if (!TextUtils.isEmpty(contentModel.title)) {
            val contentsBean = ContentsBean(8)
            contentsBean.text = contentModel.title
            adapter.insertData(0, DetailModel(null, null, contentsBean, contentsBean.type))
        }
        //动态编号是否为空
        if (!TextUtils.isEmpty(contentModel.dynamicNo)) {
            //记录第一次构造的数据，比对使用
            initialJson = contentModel.toJson()
        }
    }

    /**
     * Only RESULT_OK results are handled. Session (9924) and authority (9914) results change model
     * fields only. Every other code updates a list item. In all three cases contents are then
     * rebuilt as a draft, so media are not audited yet.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            //要获取当前正在编辑到哪一行了。
            when (requestCode) {
                //编辑时间返回
                9924 -> applySessionResult(data)
                //编辑权限返回
                9914 -> applyAuthResult(data)
                else -> {
                    // A missing tag counts as -1. For an existing index, that item's own
                    // ContentsBean is reused and changed in place. For example, after clicking
                    // item 3 and returning code 9901, item 3's bean receives the new HTML.
                    var position = -1
                    if (recyclerView?.tag != null) {
                        position = recyclerView?.tag as Int
                    }
                    val bean =
                        if (-1 == position) ContentsBean() else adapter.mDatas[position].contentBean ?: ContentsBean()
                    //添加或更新item
                    addAuditTask(position, buildUploadsFromResult(requestCode, data, bean), bean)
                }
            }

            //整理列表内容
            prepareContents(true)
        }
    }

    /**
     * 根据返回结果填充内容，媒体类型时返回上传文件集合
     *
     * @param bean 要填充的内容对象
     */
    private fun buildUploadsFromResult(
        requestCode: Int,
        data: Intent?,
        bean: ContentsBean,
    ): ArrayList<UploadDyTable>? {
        // Sets the bean's type and data according to the request code. Only media codes return
        // upload records; every other code returns null. An unknown code leaves the bean
        // unchanged.
        var list: ArrayList<UploadDyTable>? = null
        when (requestCode) {
            9901 -> {
                bean.type = 1
                bean.text = data!!.getStringExtra("HTML")
            }

            //发布相册标题
            9911 -> {
                bean.type = 8
                bean.text = data!!.getStringExtra("DATA")
                // The title is also written to the model directly, because ContentBuilder skips
                // type 8 items when collecting contents.
                contentModel.title = bean.text
            }

            //选择的媒体
            9902, 9903,
            REQUESTCODE -> {
                // Converts the current SelectionConfig selection into upload records, each tagged
                // with the bean's moduleId so that waitAuditList can find them later. An empty
                // selection gives an empty list, which removes a gallery in addAuditTask.
                bean.type = 2
                list = ArrayList(
                    SelectionConfig.instance.getSelectedList().map {
                        MediaConverter.toUploadTable(
                            it
                        ).apply { moduleId = bean.moduleId }
                    }
                )
            }

            //编辑标签返回
            9920 -> {
                bean.type = 9
                // Labels are read from the model rather than from the Intent.
                bean.labels = contentModel.labels
            }

            //历史定位请求返回
            9907 -> {
                bean.type = 7
                // The Intent must carry a LocationTable under the key "data".
                bean.location = data?.getSerializableExtra("data") as LocationTable
            }
        }
        return list
    }

    /**
     * Places a label item while keeping the title first. [9, …] replaces index 0. [8, x] with x
     * not 9 inserts at 1. [8, 9, …] replaces index 1. Anything else inserts at 0. With a title
     * present the list holds at least the title and the menu, so index 1 exists.
     */
    private fun refreshHeaderItem(m: DetailModel) {
        if (adapter.mDatas[0].type == 9) {
            //替换首位标签
            adapter.mDatas[0] = m
            adapter.notifyItemChanged(0)
        } else if (adapter.mDatas[0].type == 8 && adapter.mDatas[1].type != 9) {
            //标题后插入
            adapter.insertData(1, m)
            adapter.notifyDataSetChanged()
        } else if (adapter.mDatas[0].type == 8 && adapter.mDatas[1].type == 9) {
            //替换标题后的标签
            adapter.mDatas[1] = m
            adapter.notifyItemChanged(1)
        } else {
            adapter.insertData(0, m)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 插入一个详情列表item
     *
     * @param dyList Gallery item
     * @param m 详情列表数据
     */
    private fun insertDetailItem(dyList: ArrayList<UploadDyTable>?, m: DetailModel): Boolean {
        // Returns true for a gallery with no files, so the caller stops without adding it. Other
        // items go just before the trailing menu item. For example, with size 4 the item is
        // inserted at 3 and the menu moves to 4.
        if ((dyList == null || dyList.isEmpty()) && m.type == 2) {
            return true
        }
        //插入位置 最后一条记录
        val position: Int = adapter.mDatas.size - 1
        adapter.insertData(position, m)
        recyclerView!!.scrollToPosition(position)
        return false
    }

    /**
     * 添加或更新详情列表item
     *
     * @param position 位置索引
     * @param dyList 多媒体数据集合
     * @param bean 内容实体类
     */
    private fun addAuditTask(
        position: Int,
        dyList: ArrayList<UploadDyTable>?,
        bean: ContentsBean,
    ) {
        // Index -1 adds a new item. A title replaces an existing title at index 0, or is inserted
        // at index 0 otherwise.
        if (-1 == position) {
            val m = DetailModel(null, dyList, bean, bean.type)
            when (bean.type) {
                //标题
                8 -> {
                    // Returning early from the else branch skips the tag reset below; the tag is
                    // still -1 anyway because this path only runs for index -1.
                    if (adapter.mDatas[0].type == 8) {
                        adapter.mDatas[0] = m
                        adapter.notifyItemChanged(0)
                    } else {
                        adapter.insertData(0, m)
                        adapter.notifyDataSetChanged()
                    }
                }
                //标签
                9 -> {
                    refreshHeaderItem(m)
                }
                //其它
                else -> if (insertDetailItem(dyList, m)) return
            }
        } else {
            //更新item
            val model = adapter.mDatas[position]
            // Updates the existing item in place. A gallery whose new file list is empty is
            // instead removed together with every item that shares its moduleId.
            model.dyList = dyList
            model.contentBean = bean
            model.type = bean.type
            if ((dyList == null || dyList.isEmpty()) && model.type == 2) {
                waitAuditList(bean)
            } else {
                adapter.mDatas[position] = model
                adapter.notifyItemChanged(position)
                recyclerView!!.scrollToPosition(position)
            }
        }
        //还原默认值
        recyclerView?.tag = -1
    }

    /**
     * 文件审核
     *
     * @param filePath  文件路径
     * @param mimeType  文件类型
     * @param md5       文件md5
     * @return 审核码
     */
    private fun auditFile(
        filePath: String,
        mimeType: Int,
        md5: String,
    ): String {
        // Runs on an io thread through auditMediaFiles, and all database and audit calls here are
        // synchronous. A mimeType of 2 maps to fileType 2 and every other value to 1. When md5 is
        // empty, the hash is computed from the file.
        val fileType = if (2 == mimeType) 2 else 1
        val fileMD5: String? = if (TextUtils.isEmpty(md5)) {
            getFileMD5ToString(filePath)
        } else md5

        // The cache lookup uses the md5 argument. A stored result other than -1 is applied through
        // handleAuditResult and returned without a new audit.
        val table = IllegalDb.getInstance().getIllegalDao().findByMd5(md5) ?: IllegalTable()
        if (table.auditResult!!.toInt() != -1) {
            handleAuditResult(table.auditResult!!.toInt())
            return table.auditResult!!
        }
        // Builds the row, asks AuditQueueManager for a result code, falls back to 0 when no hash
        // is available, stores the row, and then applies the code.
        table.isComeToGetIt = true
        table.localPath = filePath
        if (fileMD5 != null) {
            table.md5 = fileMD5
        }
        table.mimeType = fileType
        return table.apply {
            auditResult = (fileMD5?.let {
                AuditQueueManager.instance.auditFile(
                    filePath,
                    fileType,
                    it
                )
            } ?: 0).toString()

            IllegalDb.getInstance().getIllegalDao()
                .insert(this)
        }
            .run {
                handleAuditResult(auditResult!!.toInt())
                return auditResult!!
            }
    }

    /**
     * Returns true and shows an informational dialog while another moment is uploading, which
     * stops publishing. The confirm action is empty.
     */
    private fun showUploadingWarning(): Boolean {
        if (DisPatchMomentsUtils.getInstance().isUploading) {
            CommonConfirmDialog(context)
                .apply {
                    setTitle(R.string.pop_title_normal)
                    setData(R.string.onlyt_one_moment)
                    setConfirmText(R.string.confirm)
                    setSureResponse { }
                    show()
                }
                .run {
                    return true
                }
        }
        return false
    }

    /**
     * Routes the back button into onKeyDown so that both paths share the draft and discard logic.
     */
    override fun onBackPressed() {
        onKeyDown(KeyEvent.KEYCODE_BACK, null)
    }

    /**
     * Deleting a title or labels item also clears the matching model field, since ContentBuilder
     * does not collect those types from the list.
     */
    override fun onDel(view: View?, position: Int) {
        when (adapter.mDatas[position].type) {
            8 -> contentModel.title = null
            9 -> contentModel.labels = null
        }
        adapter.mDatas.removeAt(position)
        adapter.notifyDataSetChanged()
        // When only the menu item remains, sort mode is turned off and the sort header returns to
        // its default text.
        if (adapter.mDatas.size <= 1) {
            contentModel.isSort = false
            sortHeadEntity.bottomTx = getString(R.string.moment_sort)
            toolbar?.toolbarAdapter?.notifyItemChanged(0)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Moves are only applied when both positions are movable. An adapterPosition of -1 fails every
     * branch of isMovablePosition, so it is rejected.
     */
    override fun onItemMove(srcHolder: RecyclerView.ViewHolder?, targetHolder: RecyclerView.ViewHolder?) {
        val fromPosition = srcHolder!!.adapterPosition
        val toPosition = targetHolder!!.adapterPosition
        if (isMovablePosition(fromPosition) && isMovablePosition(toPosition)) {
            Collections.swap(adapter.mDatas, fromPosition, toPosition)
            adapter.notifyItemMoved(fromPosition, toPosition)
        }
    }

    /**
     * Header items and the trailing menu item never move. For example, the list [8, 9, 1, 2, -3]
     * of size 5 gives the range 2 to 3, [1, 2, -3] gives 0 to 1, and [8, 1, -3] gives 1 only.
     */
    private fun isMovablePosition(position: Int): Boolean {
        if (8 == adapter.mDatas[0].type && 9 == adapter.mDatas[1].type) {
            return position >= 2 && position < adapter.mDatas.size - 1
        } else if (8 != adapter.mDatas[0].type && 9 != adapter.mDatas[0].type) {
            return position >= 0 && position < adapter.mDatas.size - 1
        } else {
            return position >= 1 && position < adapter.mDatas.size - 1
        }
    }

    /**
     * Back handling. Nothing collected and no title: clean up and leave. A new moment: offer to
     * save a draft. An existing moment: leave if unchanged, otherwise confirm the discard.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The comparison is taken before preSave runs. initialJson is only set for content
            // that has a dynamicNo, so for new content isSave is true only if toJson can also
            // return null.
            val isSave = initialJson == contentModel.toJson()
            // With isDraft true, checkBeforePublish returns true right away, so this call only
            // assigns trackId.
            preSave(true)
            val list = contentModel.contents
            // contents reflects the last prepareContents run, not the live list.
            if ((list == null || list.isEmpty()) && TextUtils.isEmpty(contentModel.title)) {
                contentModel.clean()
                finish()
            } else if (TextUtils.isEmpty(contentModel.dynamicNo)) {
                val strings = ArrayList<String>()
                strings.add(getString(R.string.btn_save))
                strings.add(getString(R.string.btn_no_save))
                PopListDilog(
                    context,
                    context.getString(R.string.moments_draft),
                    strings
                ) { pos: Int, data: String ->
                    if (pos == 0) {
                        //保存为草稿
                        contentModel.aType = 6
                        // Saving the draft sets aType 6, which makes initView take the edit path
                        // on reopening. The insert runs through roomIoMain.
                        roomIoMain({ MomentsDb.instance().dynamicDao().insert(contentModel) }, { })
                        setResult(RESULT_OK)
                    } else {
                        // Not saving clears the media selection on a background thread and cleans
                        // the model.
                        thread {
                            SelectionConfig.instance.setSelectedList(ArrayList())
                        }
                        contentModel.clean()
                    }
                    finish()
                }
                    .showAtBottom(window.decorView)
            } else if (isSave) {
                finish()
            } else {
                CommonConfirmDialog(context)
                    .apply {
                        setTitle(com.pelnono.user.R.string.pop_title_normal)
                        setData(R.string.moments_abandon_eidt)
                        setConfirmText(R.string.confirm, true)
                        setSureResponse(ExitConfirmCallback())
                        show()
                    }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 放弃编辑确认回调
     */
    private inner class ExitConfirmCallback : () -> Unit {
        /**
         * Finishes without storing the edited model.
         */
        override fun invoke() {
            finish()
        }
    }

    /**
     * Each resume clears the edit index, so a later result with no new click adds a new item.
     */
    override fun onResume() {
        super.onResume()
        //当前选择位置
        recyclerView?.tag = -1
        contentModel.isPublish = true
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * 上传检查动态是否可上传数据
     *
     * @param isDraft = true草稿
     * @param callBack 回调
     */
    private fun confirmDataUsage(isDraft: Boolean, callBack: CommonCallBack) {
        // Asks for confirmation only when publishing (not a draft), uploading over mobile data is
        // not enabled, and Wi-Fi is not connected. In all other cases the callback runs
        // immediately.
        if (!isDraft && !DisPatchMomentsUtils.getInstance()
                .isDataFlowUpload && !NetworkUtils.isWifiConnected(this)
        ) {
            CommonConfirmDialog(context)
                .apply {
                    setTitle(com.pelnono.user.R.string.pop_title_normal)
                    setData(R.string.traffic_upload_tip)
                    setSureResponse { callBack.callBack() }
                    show()
                }
        } else callBack.callBack()
    }

    /**
     * 设置不可见人员，并按需生成联系人对象
     *
     * @param list 权限集合
     * @param need 是否生成联系人对象
     */
    private fun fillAuthContacts(
        list: ArrayList<AuthListBean>,
        need: Boolean,
    ) {
        // Because && binds tighter than ||, noSee is taken from an entry of type 5, or from an ALL
        // entry whose vals is non-null. When need is true, contactEntities is built from vals;
        // otherwise it is set to null.
        for (bean in list) {
            if (5 == bean.type
                || AuthType.ALL.type == bean.type
                && bean.vals != null
            ) {
                contentModel.noSee = bean.vals as ArrayList<Long>
            }
            val authListBeans: ArrayList<ContactEntity>?
            val longs = bean.vals
            if (longs != null && need) {
                authListBeans = ArrayList()
                for (aLong in longs) {
                    authListBeans.add(ContactEntity(aLong))
                }
            } else authListBeans = null
            bean.contactEntities = authListBeans
        }
    }

    /**
     * 检查是否保存或发布动态
     *
     * @param isDraft true草稿
     */
    fun preSave(isDraft: Boolean) {
        // Publishing needs a network connection; drafts skip this check. The model is only changed
        // inside the callback, after any data-usage confirmation.
        if (!NetworkUtils.isConnected(context) && !isDraft) {
            ToastUtils.error(R.string.error_net_hint)
            return
        }
        confirmDataUsage(isDraft, object : CommonCallBack {
            override fun callBack() {
                //有编号，记录跟踪id
                trackId = if (TextUtils.isEmpty(contentModel.dynamicNo)) {
                    // New content gets a fresh snowflake id. Existing content reuses its
                    // dynamicNo, so a dynamicNo of "123" gives trackId 123, and that value is
                    // stamped on every upload record.
                    SnowflakeIdWorker.instance!!.nextId()
                } else {
                    contentModel.dynamicNo!!.toLong()
                }

                //是否上传检查
                if (checkBeforePublish(isDraft)) {
                    // Drafts always stop here, because checkBeforePublish returns true for them.
                    return
                }

                //准备上传条件
                prepareContents(isDraft)
                //根据是否存在计时数据设置类型为打卡或者普通
                contentModel.type = if (null == contentModel.calendarPlanSessions) 0 else 1
                contentModel.userId = App.instance.getUserInfo.id
                //编号为空新增，不为空修改
                if (TextUtils.isEmpty(contentModel.dynamicNo)) {
                    // aType 4 marks a new moment, whose dynamicNo becomes the track id. aType 3
                    // marks an edit.
                    contentModel.apply {
                        aType = 4
                        remark?.isModified = false
                        dynamicNo = this@PublishActivity.trackId.toString()
                        createTime = App.instance.serverTime
                    }
                } else {
                    contentModel.apply {
                        aType = 3
                        remark?.isModified = true
                    }
                }

                // Runs on GlobalScope, so it is not tied to the lifecycle of this activity.
                GlobalScope.launch {
                    DisPatchMomentsUtils.getInstance().starAll(false)
                }

                setResult(RESULT_OK)
                // Submission happens here only while dyTrList is null. For media items,
                // auditMediaFiles creates that list and submits or queues the moment itself.
                if (null == contentModel.dyTrList) {
                    publishViewModel.submitDynamic(contentModel)
                }
            }
        })
    }

    /**
     * 检查发布内容
     *
     * @param isDraft 是否是打草稿
     * @return 返回true表示不继续发布；false则可以发布
     */
    private fun checkBeforePublish(isDraft: Boolean): Boolean {
        //为草稿，不做检查合法性
        if (isDraft) {
            // Returns true to stop publishing. Drafts are never checked, and as a result preSave
            // does not continue for them.
            return true
        }

        //内容是否为空
        if (null == contentModel.contents || contentModel.contents!!.isEmpty()) {
            // contents comes from the latest prepareContents run.
            ToastUtils.error(R.string.trends_contens_not_null)
            return true
        }

        //是否是计划
        if ((contentModel.remark?.plateType
                ?: 0) >= 2 && contentModel.calendarPlanSessions == null
        ) {
            // A plateType of 2 or more needs sessions. For example, plateType 3 with null sessions
            // shows this error; a null plateType counts as 0.
            ToastUtils.error(R.string.trends_contens_session_not_null)
            return true
        }

        // The last check blocks publishing while another upload is running.
        return showUploadingWarning()
    }

    /**
     * 收集列表中的内容
     *
     * @param draft 是否是草稿
     */
    internal inner class ContentBuilder(private val draft: Boolean) {
        /**
         * Resets sizes, the image count and the upload flags, then collects types 1, 2, 3 and 7 in
         * list order. Title, labels and the menu item are skipped. Publishing also clears dyTrList
         * so that auditMediaFiles rebuilds it from scratch.
         */
        operator fun invoke() {
            val list = ArrayList<ContentsBean>()
            uploadFlag = false
            contentModel.apply {
                totalSize = 0L
                currentSize = 0L
                remark?.imgesCount = 0
                if (!draft) {
                    //不为草稿，清空要上传的集合
                    dyTrList = null
                }
            }
            //重置上传标志
            needUpload = false
            for (m in adapter.mDatas) {
                when (m.type) {
                    //文本
                    1 -> {
                        list.add(m.contentBean!!)
                    }
                    // Gallery items also update the cover, the image count and, when publishing,
                    // start the audit.
                    2, 3 -> collectMediaContent(m, draft, list)
                    //历史定位
                    7 -> list.add(m.contentBean!!)
                }
            }

            // The collected list replaces contents completely, so deleted or reordered items are
            // reflected.
            contentModel.apply {
                //记录最新contentBean数据
                contents = list
                if (null != detailSessionModel) {
                    calendarPlanSessions = detailSessionModel?.sessions
                }
            }
        }

    }

    /**
     * 收集媒体内容，记录封面和图片数量
     *
     * @param model 列表item
     * @param draft 是否是草稿
     * @param beanList 收集的内容集合
     */
    private fun collectMediaContent(model: DetailModel, draft: Boolean, beanList: ArrayList<ContentsBean>) {
        // Only items with a file list count. Drafts copy the files into the bean; publishing
        // audits them. The first file of the first gallery becomes the cover when none is set.
        // imgesCount sums the file counts, for example 3 + 2 = 5, and auditMediaFiles waits for
        // that total.
        if (model.dyList != null) {
            if (draft) {
                //草稿不上传多媒体资源
                model.contentBean!!.files = model.dyList
            } else {
                auditMediaFiles(model)
            }
            //添加详情数据
            beanList.add(model.contentBean!!)

            //封面为空时，记录封面信息
            if (contentModel.remark?.coverFiles.isNullOrEmpty()) {
                if (!model.dyList.isNullOrEmpty()) {
                    val coverFiles = ArrayList<UploadDyTable>()
                    coverFiles.add(model.dyList!![0])
                    contentModel.remark?.coverFiles = coverFiles
                }
            }

            //记录图片数量
            contentModel.remark?.imgesCount = contentModel.remark!!.imgesCount + model.dyList!!.size
        }
    }

    /**
     * 审核本地媒体文件，全部处理完后加入上传队列或保存
     *
     * @param model 媒体item
     */
    private fun auditMediaFiles(model: DetailModel) {
        // The io-thread map fills in hash, name, MIME type and audit code for files that exist
        // locally, and tags every file with trackId and moduleId. Results are appended on the main
        // thread. Only when dyTrList reaches imgesCount does the moment get queued and stored, or
        // submitted, before the screen closes.
        if (contentModel.dyTrList == null) {
            contentModel.dyTrList = ArrayList()
        }
        showDialog()
        Observable.fromIterable(model.dyList)
            .map { bean: UploadDyTable ->
                //文件为本地存在。直接执行文件审核
                if (bean.filePath.orEmpty().isExit()) {
                    // Any local file sets needUpload; files without a local path only receive the
                    // trackId and moduleId.
                    bean.md5 = getFileMD5ToString(bean.filePath!!)
                    bean.fileName = File(bean.filePath!!).name
                    bean.mimeType = getFileMime(bean.filePath)
                    bean.auditResult = auditFile(
                        bean.filePath!!,
                        bean.fileType,
                        bean.md5 ?: ""
                    )
                    needUpload = true
                    Logger.log("\u53ea\u8981\u6709\u4e00\u4e2a\u662f\u672c\u5730\u8def\u5f84\u7684\uff0c\u5c31\u662f\u9700\u8981\u4e0a\u4f20")
                }

                bean.trackId = trackId
                bean.moduleId = model.contentBean!!.moduleId
                bean
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toList()
            .subscribe { list: List<UploadDyTable> ->
                contentModel.dyTrList?.addAll(list)
                //所有媒体都处理完成
                if (contentModel.dyTrList?.size == contentModel.remark?.imgesCount) {
                    // Example: galleries of 3 and 2 files give imgesCount 5. The first batch
                    // leaves dyTrList at 3 and waits; the second brings it to 5 and continues. The
                    // collect loop runs on the main thread before these callbacks, so the count is
                    // final by then.
                    if (needUpload) {
                        //加入上传队列
                        DisPatchMomentsUtils.getInstance().addUploadTask(contentModel.dyTrList!!)
                        dismissDialog()
                        GlobalScope.launch {
                            MomentsDb.instance().dynamicDao().insert(contentModel)
                        }
                    } else {
                        publishViewModel.submitDynamic(contentModel)
                    }
                    // Both branches close the screen after the last batch.
                    finish()
                }
            }
    }

    /**
     * 处理编辑时间段返回的数据
     *
     * @param data 返回的Intent
     */
    private fun applySessionResult(data: Intent?) {
        // A session with an id of 0 is appended. Any other id replaces the session with the same
        // id, and an id with no match changes nothing. The list comes from calendarPlanSessions,
        // else from detailSessionModel, else is new, and is then written back.
        val model = data?.getSerializableExtra("Data")
        if (model != null && model is SessionModel) {
            //之前是否已经有了多个计时数据，
            val sessions =
                contentModel.calendarPlanSessions
                    ?: contentModel.detailSessionModel?.sessions
                    ?: ArrayList()
            if (model.calendarPlanSessionId == 0L) {
                //新增
                sessions.add(model)
            } else {
                //更新
                for (i in sessions.indices) {
                    if (sessions[i].calendarPlanSessionId == model.calendarPlanSessionId) {
                        sessions[i] = model
                        break
                    }
                }
            }
            contentModel.calendarPlanSessions = sessions
        }
    }

    /**
     * 处理权限设置返回的数据
     */
    private fun applyAuthResult(data: Intent?) {
        // Replaces authList and noSee with the returned list. fillAuthContacts runs with need
        // false, so no contact objects are built.
        if (null != data) {
            //清空数据
            contentModel.authList?.clear()
            contentModel.noSee = null
            val list = data
                .getSerializableExtra("data") as ArrayList<AuthListBean>
            fillAuthContacts(list, false)
            contentModel.authList?.addAll(list)
            //类型
            val authType = data.getIntExtra("type", 1)
            // A missing type extra defaults to 1. Sharing is on only for ALL.
            contentModel.remark?.authType = authType
            authHeadEntity.bottomTx = getString(AuthType.getValueByType(authType))
            //更新权限Header对象
            toolbar?.toolbarAdapter?.notifyItemChanged(1)
            //设置公开私密
            contentModel.remark?.isShare = authType == AuthType.ALL.type
        }
    }

    /**
     * REQUESTCODE is used both to open this screen for a result and as one of the media result
     * codes in buildUploadsFromResult.
     */
    companion object {
        const val REQUESTCODE = 9913

        /**
         * startActivity
         *
         * @param context Activity
         */
        fun startActivity(context: Activity) {
            val intent = Intent(
                context,
                PublishActivity::class.java
            )
            context.startActivityForResult(intent, REQUESTCODE)
        }
    }

    /**
     * 标题列表点击事件内部类
     */
    private inner class ToolbarItemClickListener : (View, HeadEntity, Int) -> Unit {
        /**
         * The entry is identified by its icon text. The sort toggle uses the bottom text as its
         * state and only works when items exist besides the menu; notifyDataSetChanged lets the
         * delegates redraw for the new isSort value.
         */
        override fun invoke(
            view: View,
            data: HeadEntity,
            position: Int,
        ) {
            val topTX = data.topTX
            if (topTX == getString(R.string.iconfont_authority)) {
                val authListBeans = contentModel.authList
                if (null != authListBeans) {
                    // Contact objects are built from vals before the authority screen opens.
                    fillAuthContacts(authListBeans, true)
                    MomentsAuthorityActivity.startActivity(this@PublishActivity, authListBeans)
                }
            } else if (topTX == getString(R.string.iconfont_sort)) {
                //adapter是否存在数据
                if (adapter.mDatas.size > 1) {
                    if (data.bottomTx == getString(R.string.moment_sort)) {
                        contentModel.isSort = true
                        data.bottomTx = getString(R.string.moment_sort_cancel)
                    } else {
                        contentModel.isSort = false
                        data.bottomTx = getString(R.string.moment_sort)
                    }
                    toolbar?.toolbarAdapter?.notifyItemChanged(0)
                    //更新数据
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Item各个事件监听
     */
    private inner class DetailItemClickListener : (View, DetailModel, Int) -> Unit {
        /**
         * The tag is set before any editor opens, so that the result updates this item.
         */
        override fun invoke(
            view: View,
            data: DetailModel,
            position: Int,
        ) {
            recyclerView?.tag = position
            when (data.type) {
                1 -> EditRichTextActivity.startActivity(
                    context as Activity,
                    2000,
                    data.contentBean!!.text
                )
                2 -> {
                    // The gallery's files are loaded into SelectionConfig as album entities before
                    // its screen opens, so that the screen starts from this item's files.
                    val list = adapter.mDatas[position].dyList!!
                        .mapTo(ArrayList<AlbumEntity>()) { MediaConverter.toAlbumEntity(it) }
                    SelectionConfig.instance.setSelectedList(list)
                    SeeAllVideoActivity.startActivity(this@PublishActivity)
                }
                7 -> HistoryAddressActivity.startActivity(context as Activity)
                8 -> EditTextActivity.startActivity(
                    this@PublishActivity,
                    20,
                    context.getString(R.string.pub_title),
                    context.getString(R.string.input_title_hint),
                    data.contentBean!!.text
                )
                9 -> EditLabelsActivity.startActivity(this@PublishActivity)
            }
        }
    }

    /**
     * 检查审核模块后整理发布内容
     *
     * @param draft 是否为草稿
     */
    private fun prepareContents(draft: Boolean) {
        // The builder only runs inside the download callback for the audit module, so contents may
        // update after this method returns.
        val contentBuilder = ContentBuilder(draft)
        mediaFileDownloadViewModel.downloadModels(
            this,
            App.instance.getString(R.string.moment_home_title),
            arrayListOf(ModelManager.audit_module)
        ) { contentBuilder() }
    }

    /**
     * 移除与指定内容moduleId相同的item
     *
     * @param targetType 要移除的内容
     */
    private fun waitAuditList(targetType: ContentsBean) {
        // Removes every item whose contentBean moduleId equals the target's, then redraws and
        // resets the edit index.
        val iterator = adapter.mDatas.iterator()
        while (iterator.hasNext()) {
            val contentBean = iterator.next().contentBean
            if (contentBean?.moduleId == targetType.moduleId) {
                iterator.remove()
            }
        }
        adapter.notifyDataSetChanged()
        //还原默认值
        recyclerView?.tag = -1
    }

    /**
     * 处理文件审核结果
     * @param it 传入审核码
     */
    private fun handleAuditResult(it: Int) {
        //说明有不合规的内容
        if (it >= 10000) {
            // A code of 10000 or more forces only-myself visibility, turns off sharing and
            // commenting, sets status 8 and saves the model. For example, 10001 triggers this,
            // while 0 or 9999 change nothing. It is called from auditFile on the io thread.
            contentModel.apply {
                remark?.authType = AuthType.ONLYMYSELF.type
                val authListBean = AuthListBean(AuthType.ONLYMYSELF.type)
                authList?.clear()
                authList?.add(authListBean)
                remark?.isShare = false
                remark?.isComment = false
                status = 8
                //更新数据库
                MomentsDb.instance().dynamicDao()
                    .insert(this)
            }
        }
    }

    /**
     * 更新标题
     */
    private fun updateHeadTitle() {
        // A null plateType counts as 0; values outside 0 to 3 leave the title unchanged.
        when (contentModel.remark?.plateType ?: 0) {
            0 -> setHeadTitle(R.string.moment_type_text)
            1 -> setHeadTitle(R.string.moment_type_textimg)
            2 -> setHeadTitle(R.string.moment_type_single)
            3 -> setHeadTitle(R.string.moment_type_more)
        }
    }

    /**
     * 从已有上传文件中按moduleId筛选图集文件
     *
     * @param files 已有上传文件
     * @param bean 原内容
     * @param trendBean 新内容
     */
    private fun applyAuthResultFiles(
        files: ArrayList<UploadDyTable>,
        bean: ContentsBean,
        trendBean: ContentsBean,
    ) {
        // Drafts keep the files stored in their content. Other moments take the upload records
        // with a matching moduleId, and an empty record list leaves files unset.
        if (contentModel.aType == 6) {
            trendBean.files = bean.files
        } else {
            val list = ArrayList<UploadDyTable>()
            if (files.isNotEmpty()) {
                for (table in files) {
                    if (table.moduleId == bean.moduleId) {
                        list.add(table)
                    }
                }
                trendBean.files = list
            }
        }
    }

}
