/*
 * Shows one day's group check-in records for a community and house number, and keeps a local
 * face-feature database in step with the server. initValue observes three LiveData streams from
 * PropertyViewModel and then calls loadLastFaceTime. That reads the newest stored feature time,
 * asks the view model for newer features, downloads each feature file into FaceDb, and asks again
 * while full pages keep coming back. The date picker on the second toolbar sets selectedTime and
 * reloads that day's records through getData. communityId and houseNumId are lateinit, so
 * getIntentData must run before initValue reads them.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.getDayEndTime
import com.pelnono.base.extensions.getDayStartTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.GroupCheckRecordAdapter
import com.pelnono.componet_doorban.db.FaceDb
import com.pelnono.componet_doorban.db.FaceFeatureTable
import com.pelnono.componet_doorban.model.entity.FaceFeatureEntity
import com.pelnono.componet_doorban.model.entity.FaceFeatureVo
import com.pelnono.componet_doorban.model.entity.GroupCheckInRecordEntity
import com.pelnono.componet_doorban.model.param.FaceFeatureQueryParams
import com.pelnono.componet_doorban.model.param.QueryCheckRecordParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.hugou.ndk.face.FaceModule
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.ui.CameraActivity
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger
import okhttp3.Request
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class GroupCheckInMainActivity :
    Hilt_GroupCheckInMainActivity<LayoutRecyclerviewBinding, PropertyViewModel>() {
    private lateinit var recyclerView: RecyclerView
    @Inject
    lateinit var recordAdapter: GroupCheckRecordAdapter
    private lateinit var emptyView: EmptyView

    /**
     * Feature paging moves forward through lastTime, not through this page number. pageSize is
     * sent with each request, and a full page decides whether another request follows.
     */
    private var pageNumber = 1
    private var pageSize = 1000

    /**
     * Holds the createTime of the newest stored feature for this house, or 0 when none is stored.
     * It is sent as lastTime in every feature query.
     */
    private var lastTime: Long = 0L
    /**
     * Counts the downloads of the current page that have finished storing. handleFaceFeatures
     * resets it for each page.
     */
    private var loadedCount = 0

    /**
     * Picks the day used for the record query, the toolbar label, and the same-day check on
     * returned records.
     */
    private var selectedTime = App.instance.serverTime
    /**
     * A template reused for every new photo. initValue fills in the community and house, and the
     * 9902 result branch stamps the time.
     */
    private var newRecord = GroupCheckInRecordEntity()
    private lateinit var communityId: String
    private lateinit var houseNumId: String
    /**
     * Set by the adapter's click action before the delete dialog opens. The delete observer
     * removes this same item, so a deletion result relies on it having been set.
     */
    private lateinit var clickedRecord: GroupCheckInRecordEntity

    /**
     * Opens a non-cancellable progress dialog, which is closed later by handleFaceFeatures or by a
     * failed download. The DAO read runs on IO, and the request returns to the main thread.
     */
    private fun loadLastFaceTime() {
        showDialog(false, false, getString(R.string.data_pulling_text))
        lifecycleScope.launch(Dispatchers.IO) {
            lastTime =
                FaceDb.instance().faceDao()
                    .findLastFaceFeature(houseNumId)?.createTime ?: 0L
            withContext(Dispatchers.Main) {
                requestFaceFeatures()
            }
        }
    }

    /**
     * Builds the query from houseNumId, the current lastTime and the fixed page values, and hands
     * it to the view model. The reply arrives through faceFeatureLiveData.
     */
    private fun requestFaceFeatures() {
        val faceFeatureParams = FaceFeatureQueryParams()
        faceFeatureParams.houseNumId = houseNumId
        faceFeatureParams.lastTime = lastTime
        val page = FaceFeatureVo()
        page.pageNumber = pageNumber
        page.pageSize = pageSize
        faceFeatureParams.page = page
        viewModel.queryFaceFeatures(faceFeatureParams)
    }

    /**
     * Passes a null path, so the result screen gets only the existing record and no new photo.
     */
    private fun openRecordDetail(item: GroupCheckInRecordEntity) {
        GroupCheckInResultActivity.startActivityForResult(this@GroupCheckInMainActivity, item, null)
    }


    /**
     * Starts every download of the page at once. Their callbacks run on the main thread, so
     * loadedCount++ runs on one thread only. Example: with a pageSize of 1000 and 1000 records,
     * the 1000th stored record triggers another request; with 240 records, the dialog closes after
     * the 240th.
     */
    private fun handleFaceFeatures(mFaceFeature: FaceFeatureVo) {
        loadedCount = 0
        if (mFaceFeature.records.isNotEmpty()) {
            mFaceFeature.records.forEach {
                downloadFaceFeature(it) {
                    loadedCount++
                    // Once the whole page is stored, a full page means more records may follow
                    if (loadedCount == mFaceFeature.records.size) {
                        // Keeps lastTime at the newest stored record, so the next request continues
                        // from there, on the same page number.
                        lastTime = mFaceFeature.records.last().createTime
                        if (mFaceFeature.records.size == mFaceFeature.pageSize) {
                            requestFaceFeatures()
                        } else {
                            dismissDialog()
                        }
                    }
                }
            }
        } else {
            dismissDialog()
        }
    }

    /**
     * Turns a millisecond time into a yyyy/MM/dd string. Two times on the same calendar day give
     * equal strings.
     */
    private fun formatDate(time: Long): String {
        return getFormatTime(SimpleDateFormat("yyyy/MM/dd"), time)
    }

    /**
     * Makes the HTTP call on an IO thread with a 20 second timeout, then stores the decoded face
     * code in FaceDb. onResponse runs on the main thread only after the row is inserted. Any exception
     * shows the failure toast on the main thread and closes the dialog.
     */
    private fun downloadFaceFeature(faceFeatureEntity: FaceFeatureEntity, onResponse: () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // A null feature gives an empty URL, which OkHttp's Request.Builder rejects with
                // an exception, so that case ends in the catch branch.
                val execute = App.instance.httpManager.getOkHttpClient()!!.newCall(
                    Request.Builder().url(
                        faceFeatureEntity.feature?.let { it.resolveLocalPath() } ?: ""
                    ).get().build()
                ).apply { timeout().timeout(20, TimeUnit.SECONDS) }.execute()

                // The body bytes are read as UTF-8 text, and FaceModule converts that text into
                // the stored float face code.
                execute.body()?.bytes()?.let { byteArray ->
                    val faceFeatureTable = FaceFeatureTable()
                    faceFeatureTable.userId = faceFeatureEntity.userId ?: ""
                    faceFeatureTable.houseNumId = houseNumId
                    faceFeatureTable.featureHttp = faceFeatureEntity.feature
                    faceFeatureTable.faceCode =
                        FaceModule.StringFaceCodeToFloatArray(String(byteArray, Charsets.UTF_8))
                    faceFeatureTable.name = faceFeatureEntity.name
                    faceFeatureTable.createTime = faceFeatureEntity.createTime
                    faceFeatureTable.avatar = faceFeatureEntity.imageId
                    // The callback runs only after insert returns, so the page counter in
                    // handleFaceFeatures counts rows that are already stored.
                    lifecycleScope.launch(Dispatchers.IO) {
                        FaceDb.instance().faceDao()
                            .insert(faceFeatureTable)

                        withContext(Dispatchers.Main) {
                            onResponse()
                        }
                    }
                }
            } catch (e: Exception) {
                // One failed download closes the dialog for the whole sync, even while other
                // downloads of the page are still running.
                withContext(Dispatchers.Main) {
                    ToastUtils.warn(R.string.data_pull_fail_tip)
                    dismissDialog()
                }
                printSUGlMsg("人脸加载失败 ${e.message}")
            }
        }
    }

    /**
     * The toolbar has only one item, so its click listener ignores the position.
     */
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        getBottomToolBar()?.setBottomMenus(arrayListOf(BottomMenuEntity(R.string.iconfont_jiaohao, R.string.taking_pictures)))
    }

    /**
     * Called again after a date is picked, so the label shows the new day.
     */
    override fun initSecondToolbar() {
        super.initSecondToolbar()
        getSecondToolBar()?.setBottomMenus(
            arrayListOf(
                BottomMenuEntity(
                    R.string.iconfont_time_select,
                    formatDate(selectedTime)
                )
            )
        )
    }

    override fun showSecondToolbar(): Boolean {
        return true
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initValue() {
        super.initValue()

        newRecord.apply {
            this.communityId = this@GroupCheckInMainActivity.communityId
            this.houseNumId = this@GroupCheckInMainActivity.houseNumId
        }

        // Each page the view model delivers starts a new round of downloads.
        viewModel.faceFeatureLiveData().observe(this) { faceFeatureVo ->
            handleFaceFeatures(faceFeatureVo)
        }

        // Each query result replaces the adapter's list and turns the empty view on or off.
        viewModel.checkInRecordLiveData().observe(this) { list ->
            emptyView.setEmptyView(list.isEmpty())
            recordAdapter.setData(list, false)
        }

        // The deletion result carries no item, so the item to remove comes from clickedRecord.
        viewModel.deleteRecordLiveData().observe(this) {
            recordAdapter.deleteItem(clickedRecord)
            emptyView.setEmptyView(recordAdapter.list.isEmpty())
        }

        loadLastFaceTime()
    }

    override fun bindEventListener() {
        super.bindEventListener()

        getSecondToolBar()?.setItemClickListener { _, _, _ ->
            showTimePicker()
        }

        // Clearing the shared album selection keeps earlier picks out of selectAlbumList, which
        // the 9902 result branch reads at index 0.
        getBottomToolBar()?.setItemClickListener { _, _, _ ->
            AlbumSelectionConfig.instance.selectAlbumList.clear()
            CameraActivity.startActivity(this, type = CameraActivity.TYPE_ONLY_PHOTO)
        }

        recordAdapter.setOnClickAction {
            clickedRecord = it

            val list = arrayListOf<BottomActionItemModel>()
            // The dialog offers a single delete action. Its handler ignores the chosen item and
            // always deletes clickedRecord by id.
            list.add(BottomActionItemModel(getString(R.string.delete), 1, 1))

            PopBottomActionDialog(
                this,
                clickedRecord.address ?: getString(R.string.operate),
                list
            ) { item ->
                viewModel.deleteCheckRecord(this@GroupCheckInMainActivity, clickedRecord.id)
            }.showAtBottom(window.decorView)
        }

        recordAdapter.setItemClickListener { _, item, _ ->
            openRecordDetail(item)
        }
    }

    private fun showTimePicker() {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = selectedTime

        // The three true flags limit the picker to year, month and day. Picking a date redraws the
        // label and reloads records for that day.
        TimePickerBuilder(context) { date, _ ->
            selectedTime = date.time
            initSecondToolbar()
            getData()
        }.setTitleText(getString(R.string.time_select_text))
            .setDate(calendar).setType(booleanArrayOf(true, true, true, false, false, false)).build()
            .show()
    }

    /**
     * The empty view stays hidden until the first record list arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_check_in_text)

        recyclerView = findViewById(R.id.baseRecyclerView)
        recyclerView.init(recordAdapter)

        emptyView = findViewById(R.id.baseEmptyView)
        emptyView.setEmptyView(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun getIntentData() {
        super.getIntentData()
        communityId = intent.getStringExtra("extra_community_id") ?: ""
        houseNumId = intent.getStringExtra("extra_house_num_id") ?: ""
    }

    /**
     * Queries from the start to the end of selectedTime's day, so any time within a day fetches
     * the same records.
     */
    override fun getData() {
        super.getData()
        val date = Date(selectedTime)

        val queryParams = QueryCheckRecordParams()
        queryParams.beginTime = date.getDayStartTime()
        queryParams.endTime = date.getDayEndTime()
        queryParams.communityId = communityId
        queryParams.houseNumId = houseNumId
        viewModel.queryCheckRecords(queryParams)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Takes the source path of the first selected media, stamps newRecord with the
                // current server time, and opens the result screen to record the photo.
                9902 -> {
                    val localMedias = AlbumSelectionConfig.instance.selectAlbumList
                    val path = localMedias[0].sourcePath
                    Logger.log("sgl", "size=${localMedias[0].size}")
                    newRecord.time = App.instance.serverTime
                    GroupCheckInResultActivity.startActivityForResult(this, newRecord, path)
                }
                // A record returned in extra_data_model is appended only when its yyyy/MM/dd
                // string equals the selected day's string. That keeps records from other days off
                // the list.
                20606 -> {
                    val record = data?.getSerializableExtra("extra_data_model") as GroupCheckInRecordEntity
                    if (formatDate(record.time) == formatDate(selectedTime)) {
                        recordAdapter.insertLastItem(record)
                        emptyView.setEmptyView(false)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A null id is stored as a null extra, and getIntentData turns it into an empty string.
         */
        fun startActivity(context: Context, mCommunityId: String?, mHouseNumId: String?) {
            val intent = Intent(context, GroupCheckInMainActivity::class.java)
            intent.putExtra("extra_community_id", mCommunityId)
            intent.putExtra("extra_house_num_id", mHouseNumId)
            context.startActivity(intent)
        }
    }
}
