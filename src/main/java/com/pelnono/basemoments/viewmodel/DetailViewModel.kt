/*
 * Drives a moment's detail screen. loadData works as a chain: each remote step fills one missing
 * piece of state and then calls loadData(1) again, until the content and its first comment page
 * can be flattened into DetailModel rows. The remote order is attachments, then participation
 * sessions for type 1 content, then the moment body when contents is null, then paged comments.
 * Local mode builds rows from contentModel alone. Attachments are grouped per moduleId in
 * moduleFilesMap, which both row building and indexOfFile read, while the LiveData fields report
 * the owner id, attachments, deletion and comment count to the view.
 */
package com.pelnono.basemoments.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.db.MomentsDb
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.db.table.UploadDyTable
import com.pelnono.basemoments.model.DetailModel
import com.pelnono.basemoments.model.DiscussModelList
import com.pelnono.basemoments.model.PageBeanComments
import com.pelnono.basemoments.model.base.ContentsBean
import com.yh.app_core.log.Logger
import com.pelnono.basemoments.repository.ApiClient

/**
 * contentModel must be assigned before any load call, because every step reads it and some steps
 * overwrite parts of it in place.
 */
class DetailViewModel : ComementViewModel<DetailModel>() {
    //本地模式
    var localOnly: Boolean = false

    //距离底部多少项时开始加载下一页
    private val prefetchCount = 5

    //参与状态请求是否已完成
    private var sessionsLoaded = false
    override val pageSize: Int
        get() = 10
    lateinit var contentModel: ContentModel
    /**
     * Built once with the page size; loadDiscussPage sets pageNumber before each request, and
     * loadMoreOnScroll reads it to request the following page.
     */
    val pageComments = PageBeanComments(pageSize)
    val userIdLiveData: MutableLiveData<Long> = MutableLiveData()
    val uploadFilesLiveData: MutableLiveData<ArrayList<UploadDyTable>> = MutableLiveData()
    /**
     * Holds the number of a moment that is gone, either deleted through removeMoment or reported
     * by the server with code 499; null means a delete failed.
     */
    val dynamicNoLiveData: MutableLiveData<String> = MutableLiveData()

    //评论的总数
    val totalCountLiveData: MutableLiveData<Int?> = MutableLiveData()

    //moduleId与文件的关联
    val moduleFilesMap: MutableMap<Long, ArrayList<UploadDyTable>> = LinkedHashMap()
    /**
     * Flattened copy of moduleFilesMap, filled by indexOfFile on first use and not refilled while
     * it is non-empty.
     */
    val fileList: ArrayList<UploadDyTable> = ArrayList()

    /**
     * Rebuilds the rows in the first roomIoMain block and passes that same list to onResponse in
     * the second.
     */
    private fun buildList(allList: ArrayList<DetailModel>, onResponse: (ArrayList<DetailModel>?) -> Unit) {
        roomIoMain({
            buildDetailItems(allList)
        }, {
            onResponse(allList)
        })
    }

    //构建列表内容
    private fun buildDetailItems(allList: ArrayList<DetailModel>) {
        // Cleared first so a reused list never keeps rows from an earlier build.
        allList.clear()
        if (!localOnly) {
            // The type -4 row leads the list only for remote data.
            allList.add(DetailModel(null, null, null, -4))
        }
        if (!TextUtils.isEmpty(contentModel.title)) {
            val contentsBean = ContentsBean(8)
            contentsBean.text = contentModel.title
            allList.add(DetailModel(null, null, contentsBean, contentsBean.type))
        }

        val labels = contentModel.labels
        if (labels != null && labels.isNotEmpty()) {
            val contentsBean = ContentsBean(9)
            contentsBean.labels = contentModel.labels
            allList.add(DetailModel(null, null, contentsBean, contentsBean.type))
        }
        //参与情况，只在远程数据才显示
        if (contentModel.detailSessionModel != null && !localOnly) {
            allList.add(DetailModel(10).also {
                it.detailSessionModel = contentModel.detailSessionModel
            })
        }
        // contents must be non-null here; on the remote path this is reached only after loadMoment
        // has filled it. Each content row gets the files of its moduleId, or null when that module
        // has none.
        for (contentsBean in contentModel.contents!!) {
            allList.add(
                DetailModel(
                    null,
                    moduleFilesMap[contentsBean.moduleId.toLong()],
                    contentsBean,
                    contentsBean.type
                )
            )
        }
    }

    fun removeMoment(dynamicNo: String, response: (() -> Unit)? = null) {
        // Asks the server to delete this moment with type 1; success publishes the number and runs
        // response, failure publishes null.
        add(ApiClient.service.deleteDynamic(hashMapOf<String, Any>(
            "DynamicNo" to dynamicNo,
            "Types" to arrayListOf(1)
        ).getBody()).subscribeBy({
            dynamicNoLiveData.value = dynamicNo
            response?.invoke()
        }, {
            dynamicNoLiveData.value = null
        }))
    }

    /**
     * 返回文件在列表中的位置
     */
    fun indexOfFile(s: String): Int {
        // LinkedHashMap keeps insertion order, so indices follow the module order in which
        // groupFiles first saw each moduleId.
        if (fileList.isEmpty()) {
            moduleFilesMap.values.forEach { li ->
                li.forEach {
                    fileList.add(it)
                }
            }
        }
        fileList.indices.forEach {
            if (s == fileList[it].filePath) {
                return it
            }
        }
        // An unknown path also gives 0, the same result as a match on the first file.
        return 0
    }

    //加载附件列表
    private fun loadUploadFiles(onResponse: (ArrayList<DetailModel>?) -> Unit) {
        //直接查询数据库
        if (contentModel.aType == 4) {
            roomIoMain({
                // A missing result becomes an empty list, so uploadFilesLiveData turns non-null
                // and the next loadData call moves past this step instead of repeating it.
                MomentsDb.instance().dylistDao().queryAllByTrackId(contentModel.dynamicNo.toLong())
                    ?: arrayListOf()
            }, {
                uploadFilesLiveData.value = it as ArrayList<UploadDyTable>?
                groupFiles(uploadFilesLiveData.value)
                loadData(1, onResponse)
            })
        } else {
            add(
                ApiClient.service.searchDyTr(contentModel.dynamicNo).subscribeBy({ data ->
                    uploadFilesLiveData.value = data ?: ArrayList()
                    loadData(1, onResponse)
                    groupFiles(uploadFilesLiveData.value)
                }, {
                    // On failure the value stays null and the chain stops with onResponse(null).
                    uploadFilesLiveData.value = null
                    onResponse(null)
                    ToastUtils.error(it)
                }, { code ->
                    //已删除
                    if (code == 499) {
                        // Code 499 publishes this moment's number, the same signal removeMoment
                        // sends after deleting.
                        dynamicNoLiveData.value = contentModel.dynamicNo
                    }
                }, false)
            )
        }
    }

    //加载单片详情
    private fun loadMoment(allList: ArrayList<DetailModel>, onResponse: (ArrayList<DetailModel>?) -> Unit) {
        // A non-zero shareId selects the share endpoint instead of the plain detail endpoint.
        val model = if (contentModel.shareId != null && contentModel.shareId != 0L) {
            ApiClient.service.getMomentShare(contentModel.dynamicNo)
        } else {
            ApiClient.service.getMomentDetail(contentModel.dynamicNo)
        }
        add(
            model.subscribeBy({
                // it!! throws on a null body. Cloning fills contents, so the following loadData(1)
                // goes on to the comments step.
                contentModel.clone(it!!)
                userIdLiveData.value = contentModel.userId
                loadData(1, onResponse)
                buildDetailItems(allList)
            }, {
                ToastUtils.error(it)
                // -1 tells observers that the detail could not be loaded.
                userIdLiveData.value = -1L
                onResponse(null)
            })
        )
    }

    //加载实时参与状态
    private fun loadSessions(onResponse: (ArrayList<DetailModel>?) -> Unit) {
        add(ApiClient.service.getMomentDetailSessions(contentModel.dynamicNo).subscribeBy({ model ->
            if (model != null) {
                // Each member adds one to the session with the same calendarPlanSessionId; two
                // members in session A raise A.joinCount by 2.
                model.members?.forEach {
                    model.sessions?.forEach { session ->
                        if (it.calendarPlanSessionId == session.calendarPlanSessionId) {
                            session.joinCount++
                        }
                    }
                }
                contentModel.detailSessionModel = model
            }
            // Set on both success and failure, even when model is null, so loadData never requests
            // sessions twice.
            sessionsLoaded = true
            loadData(1, onResponse)
        }, {
            //这个不影响继续加载评论
            sessionsLoaded = true
            loadData(1, onResponse)
        }))
    }

    private fun appendDiscuss(list: List<DiscussModel>?, page: Int, discussList: DiscussModelList?, allList: ArrayList<DetailModel>) {
        list?.forEachIndexed { index, discussModel ->
            discussModel.firstOne = index == 0 && page == 1
            // Throws when discussList or its totalElements is null while the list has items.
            discussModel.totalSize = discussList?.totalElements!!
            allList.add(
                DetailModel(discussModel, null, null, 0)
            )
        }
    }

    private fun groupFiles(value: ArrayList<UploadDyTable>?) {
        value?.forEach {
            // A null moduleId throws; files sharing an id are appended to one list in arrival
            // order.
            val id = it.moduleId!!.toLong()
            val list: ArrayList<UploadDyTable> = if (moduleFilesMap.containsKey(id)) {
                moduleFilesMap[id]!!
            } else {
                ArrayList<UploadDyTable>().also {
                    moduleFilesMap[id] = it
                }
            }
            list.add(it)
        }
    }

    /**
     * 加载评论
     */
    private fun loadDiscussPage(page: Int, allList: ArrayList<DetailModel>, onResponse: (ArrayList<DetailModel>?) -> Unit) {
        // aType 4 has no server comments, so only the content rows are built.
        if (contentModel.aType == 4) {
            buildList(allList, onResponse)
        } else {
            pageComments.pageNumber = page
            add(
                ApiClient.service.searchDiscuss(pageComments.getBody()).subscribeBy({ discussModel: DiscussModelList? ->
                    if (page == 1 && allList.isEmpty()) {
                        buildDetailItems(allList)
                    }
                    val list: List<DiscussModel>? = discussModel?.getContent()?.filterNotNull()
                    appendDiscuss(list, page, discussModel, allList)
                    totalCountLiveData.value = discussModel?.totalElements
                    onResponse(allList)
                }, {
                    // Failure still delivers allList, so a failed later page reaches
                    // loadMoreOnScroll as an empty list and ends paging.
                    onResponse(allList)
                })
            )
        }
    }

    override fun loadPage(page: Int, callback: (ArrayList<DetailModel>?) -> Unit) = loadData(page, callback)

    override fun loadData(page: Int, onResponse: (ArrayList<DetailModel>?) -> Unit) {
        // Each call makes a fresh list; the earlier steps pass onResponse forward, so only the
        // final step's list reaches the caller.
        val allList: ArrayList<DetailModel> = ArrayList()
        if (localOnly) {
            roomIoMain({
                // Local mode regroups from scratch on every call, so repeated loads do not
                // duplicate files.
                moduleFilesMap.clear()
                // Without a dynamicNo the files come from each content item; otherwise they come
                // from dyTrList.
                if (TextUtils.isEmpty(contentModel.dynamicNo)) {
                    //从各内容项中收集附件
                    val uploadDyTableList: ArrayList<UploadDyTable> = ArrayList()
                    contentModel.contents?.forEach {
                        val files = it.files ?: return@forEach
                        uploadDyTableList.addAll(files)
                    }
                    groupFiles(uploadDyTableList)
                } else {
                    groupFiles(contentModel.dyTrList)
                }
                buildDetailItems(allList)
            }, {
                onResponse(allList)
            })
        } else {
            // The order matters: sessions and comments both depend on the attachment step having
            // run, and comments need contents.
            if (uploadFilesLiveData.value == null) {
                //加载附件
                loadUploadFiles(onResponse)
            } else if (1 == contentModel.type && contentModel.detailSessionModel == null && !sessionsLoaded) {
                loadSessions(onResponse)
            } else if (contentModel.contents == null) {
                loadMoment(allList, onResponse)
            } else {
                loadDiscussPage(page, allList, onResponse)
            }
        }
    }

    /**
     * 滚动到接近底部时加载下一页评论
     */
    override fun loadMoreOnScroll(layoutManager: LinearLayoutManager, adapter: MultiItemTypeAdapter<DetailModel>) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // Example: with 30 items and last visible position 25, 25+5 >= 30, so the next page loads.
        if (lastVisibleItem + prefetchCount >= totalItemCount) {
            if (hasPage) {
                // Cleared before the request so further scroll events cannot start a second load
                // while this page is pending.
                hasPage = false
                loadData(pageComments.pageNumber + 1, onResponse = { li ->
                    if (li != null && li.isNotEmpty()) {
                        val lastIndex = adapter.mDatas.size
                        adapter.mDatas.addAll(li)
                        adapter.notifyItemRangeInserted(lastIndex, li.size)
                        // A full page of 10 leaves paging on; a page of 7 means no more comments,
                        // so paging stops.
                        hasPage = li.size == pageSize
                    } else {
                        hasPage = false
                    }
                })
            }
        }
    }
}
