/*
 * Shows the outcome of a group check-in and submits it. For a new record (no id), it decodes the
 * photo from the passed path and stamps it with address and time. It saves that watermarked copy
 * and compares each detected face with the stored face features for the record's house, adding
 * matches to the adapter; location fixes refill the address and redraw the stamp. A saved record
 * instead shows its stored image and people read-only. The bottom button uploads the stamped photo
 * when no image id is set, copies the adapter rows into the record's users and saves it, returning
 * the saved record to the caller.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.checkLocation
import com.pelnono.base.extensions.delete
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.drawTextToRightTop
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getScaleBitmap
import com.pelnono.base.extensions.getScreenWidthPx
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.GroupCheckInResultAdapter
import com.pelnono.componet_doorban.databinding.ActivityGroupCheckInResultBinding
import com.pelnono.componet_doorban.db.FaceDb
import com.pelnono.componet_doorban.db.FaceFeatureTable
import com.pelnono.componet_doorban.model.entity.FaceFeatureEntity
import com.pelnono.componet_doorban.model.entity.GroupCheckInRecordEntity
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.hugou.ndk.face.FaceLocation
import com.pelnono.hugou.ndk.face.FaceModule
import com.pelnono.location.util.LocationUtils
import com.pelnono.media.extensions.resolveLocalPath
import dagger.hilt.android.AndroidEntryPoint
import java.io.BufferedInputStream
import java.io.FileInputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.yh.app_core.log.Logger

/**
 * @Description: 集中操作结果界面
 */
@AndroidEntryPoint
class GroupCheckInResultActivity :
    Hilt_GroupCheckInResultActivity<ActivityGroupCheckInResultBinding, PropertyViewModel>() {
    companion object {
        const val REQUEST_CODE = 20606
        /**
         * Opens the screen for a result; the record travels as a Serializable extra under
         * "extra_data_model" and the photo path under "cur_folder_path", the same keys
         * getIntentData reads back.
         */
        fun startActivityForResult(
            activity: Activity,
            addRecordParams: GroupCheckInRecordEntity,
            filePath: String?
        ) {
            val intent = Intent(activity, GroupCheckInResultActivity::class.java)
            intent.putExtra("extra_data_model", addRecordParams)
            intent.putExtra("cur_folder_path", filePath)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * Runs when the view model reports a saved record: it puts that record into the activity's
         * own intent under the same key, so the caller receives it with RESULT_OK, then removes
         * the activity through AppManager and shows a success toast.
         */
        private fun onResponseSuccess(
            activity: GroupCheckInResultActivity,
            model: GroupCheckInRecordEntity
        ) {
            activity.intent.putExtra("extra_data_model", model)
            activity.setResult(Activity.RESULT_OK, activity.intent)
            AppManager.instance().removeActivity(activity)
            ToastUtils.success(R.string.add_success_tip)
        }
    }


    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: EmptyView

    @Inject
    lateinit var adapter: GroupCheckInResultAdapter
    /**
     * Path of the photo to check in; it becomes empty when the extra is missing, and loadBitmap
     * then fails and returns null.
     */
    private lateinit var filePath: String
    private lateinit var checkInRecord: GroupCheckInRecordEntity

    private var displayBitmap: Bitmap? = null // 显示打卡用的图

    /**
     * Kept free of text so each location update can stamp the new address onto a clean copy
     * instead of over the previous stamp.
     */
    private var originalBitmap: Bitmap? = null // 原始图


    /**
     * Stored features for the record's house, filled on the IO dispatcher in startFaceDetection
     * and read on the main thread by matchFace afterwards.
     */
    var faceFeatures = ArrayList<FaceFeatureTable>()

    // 打卡过程相关

    private val photoPath =
        AppConfig.getImageDir() + App.getInstance().serverTime + ".jpg" // 带水印的打卡图片保存路径

    /**
     * Faces still waiting to be matched; matchFace removes the head each step and continues until
     * the list is empty.
     */
    private var faceLocations = ArrayList<FaceLocation>()

    /**
     * Lets only the first onLocationChanged fix be applied; later fixes are ignored, while
     * getLastKnownLocation results are applied every time.
     */
    private var locationUpdated = false

    /**
     * Runs before initView reads checkInRecord and filePath, so both must be set here; the record
     * extra is required and cast directly.
     */
    override fun getIntentData() {
        super.getIntentData()
        checkInRecord = intent.getSerializableExtra("extra_data_model") as GroupCheckInRecordEntity
        filePath = intent.getStringExtra("cur_folder_path").orEmpty()
    }

    override fun getLayoutId() = R.layout.activity_group_check_in_result

    override fun getVModel() = PropertyViewModel::class.java

    override fun showBottomToolBar() = true

    override fun bindEventListener() {
        super.bindEventListener()
        getBottomToolBar()?.setBtnActionListener {
            onBottomFinish()
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        getBottomToolBar()?.setBtnText(R.string.sure_btn_text, true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_check_in_text)
        recyclerView = findViewById(R.id.baseRecyclerView)
        recyclerView.setNestedScrollingEnabled(false)
        emptyView = findViewById(R.id.baseEmptyView)
        recyclerView.init(adapter)
        emptyView.setEmptyView(false)

        // An empty or null id means a new check-in: the photo is decoded on IO, then work returns
        // to Main because detection and view updates run there.
        if (checkInRecord.id.isNullOrEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                originalBitmap = loadBitmap(filePath)
                withContext(Dispatchers.Main) {
                    startFaceDetection()
                }
            }
        } else {
            // Loads the saved image at its original size in RGB_565 and passes it to showBitmap
            // for scaling to the screen width.
            Glide.with(this).asBitmap().placeholder(R.drawable.dcloud_gallery_default_image)
                .format(DecodeFormat.PREFER_RGB_565)
                .dontAnimate()
                .load(checkInRecord.imageId?.resolveLocalPath().orEmpty())
                .into(object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        showBitmap(resource)
                    }
                })
            // Turns saved records into FaceFeatureTable rows so the same adapter can list them; a
            // null id becomes an empty userId.
            val data = checkInRecord.records.map {
                FaceFeatureTable().apply {
                    avatar = it.ownerAvatar
                    userId = it.id.orEmpty()
                    name = it.ownerName
                }
            }
            adapter.setData(ArrayList(data))
            emptyView.setEmptyView(data.isNullOrEmpty())
            // A saved record is only shown, so the submit bar is hidden.
            getBottomToolBar()?.gone()
        }
    }

    /**
     * Location starts only through checkLocation's granted callback. The photo is stamped at once
     * with the record's current address, then features for houseNumId load off the main thread.
     * Detection runs only if at least one feature exists, so a house with none adds nobody.
     */
    private fun startFaceDetection() {
        checkLocation(granted = {
            requestLocationUpdates()
        })
        val bitmap = originalBitmap
        if (bitmap != null) {
            addWatermark(bitmap)
            lifecycleScope.launch(Dispatchers.IO) {
                faceFeatures =
                    FaceDb.instance()
                        .faceDao()
                        .getFaceFeatureByUpdateTime(checkInRecord.houseNumId.orEmpty()) as ArrayList<FaceFeatureTable>
                withContext(Dispatchers.Main) {
                    "local face size===${faceFeatures.size}".printSUGlMsg()
                    if (faceFeatures.isNotEmpty()) {
                        detectFaces(bitmap)
                    }
                }
            }
        }
    }

    /**
     * Detects faces, passing 320 as given, stores all locations and starts matching from the
     * first; with no faces nothing is matched and onComplete is not called.
     */
    private fun detectFaces(bitmap: Bitmap, onComplete: (() -> Unit)? = null) {
        val faces = FaceModule.detectFace(bitmap, 320)
        if (!faces.isNullOrEmpty()) {
            faceLocations = ArrayList(faces.toList())
            matchFace(bitmap, faceLocations[0], onComplete)
        }
    }

    /**
     * Deletes any earlier file at photoPath, draws the address and time at the top right, saves
     * the result as JPEG to photoPath and displays it; a null bitmap does nothing. It is called
     * from startFaceDetection and again for each applied location, so the saved file carries the
     * latest address.
     */
    private fun addWatermark(imgBitmap: Bitmap?) {
        if (imgBitmap != null) {
            delete(photoPath)
            val addressInfo = getString(
                R.string.clock_in_location_format_text,
                checkInRecord.address
            )
            val dateInfo = getString(
                R.string.clock_in_time_format_text,
                checkInRecord.dateFormat
            )
            val nBitmap = drawTextToRightTop(
                imgBitmap,
                this@GroupCheckInResultActivity,
                addressInfo,
                dateInfo,
                dp2px(20),
                getAttrColor(R.styleable.app_color_attrs_titleTextColor),
                10,
                10
            )
            ImageUtils.save(nBitmap, photoPath, Bitmap.CompressFormat.JPEG)
            showBitmap(nBitmap)
        }
    }

    /**
     * Computes the code for one face, then scans faceFeatures in order, skipping rows without a
     * face code, and adds the first whose distance is at least 0.68; the scan stops there, so one
     * face adds at most one person. Example: distances 0.5, 0.7, 0.9 add only the second row. The
     * face is then removed and the next handled until none remain and onComplete runs.
     */
    private fun matchFace(
        bitmap: Bitmap,
        faceLocation: FaceLocation,
        onComplete: (() -> Unit)?
    ) {
        val faceKeys = FaceModule.getFaceCodes(
            bitmap,
            arrayOf(faceLocation)
        )
        if (!faceKeys.isNullOrEmpty()) {
            for (featureTable in faceFeatures) {
                val faceCodeByte = featureTable.faceCode ?: continue
                val distance = FaceModule.getFaceDistance(
                    faceKeys[0],
                    faceCodeByte
                )
                distance.toString().printSUGlMsg()
                if (distance >= 0.68) {
                    adapter.insertLastItem(featureTable)
                    emptyView.setEmptyView(false)
                    break
                }
            }
        }
        faceLocations.remove(faceLocation)
        if (faceLocations.isNotEmpty()) {
            matchFace(bitmap, faceLocations[0], onComplete)
        } else {
            onComplete?.invoke()
        }
    }

    /**
     * Decodes the whole file; any exception is logged and null is returned, after which
     * startFaceDetection skips stamping and detection.
     */
    private fun loadBitmap(path: String): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val bis = BufferedInputStream(FileInputStream(path))
            bitmap = BitmapFactory.decodeStream(bis)
            bis.close()
        } catch (e: Exception) {
            e.message?.printSUGlMsg()
        }
        return bitmap
    }

    /**
     * Keeps the unscaled bitmap for later rescaling and scales the longer side to the screen
     * width, keeping the aspect ratio. Example: 4000x3000 on a 1080px-wide screen gives ratio
     * about 3.70 and a 1080x810 image; 3000x4000 gives 810x1080.
     */
    private fun showBitmap(bitmap: Bitmap) {
        displayBitmap = bitmap
        val ratio = when {
            bitmap.width >= bitmap.height -> bitmap.width.toFloat() / getScreenWidthPx()
            else -> bitmap.height.toFloat() / getScreenWidthPx()
        }
        b.pickImage.setImageBitmap(
            getScaleBitmap(
                bitmap,
                bitmap.width / ratio,
                bitmap.height / ratio
            )
        )
    }

    /**
     * A null location changes nothing. Otherwise the coordinates are stored, and the address is
     * built from admin area, locality, sub-locality and thoroughfare, with the feature name
     * appended only when a thoroughfare exists. If geocoding returns null, the previous address
     * stays. The stamp is then redrawn from originalBitmap.
     */
    private fun onLocationResult(location: Location?) {
        if (location != null) {
            val address = LocationUtils.instance
                .getAddress(location.latitude, location.longitude)
            checkInRecord.latitude = location.latitude
            checkInRecord.longitude = location.longitude
            if (address != null) {
                val text = "${address.adminArea.orEmpty()}${address.locality.orEmpty()}${address.subLocality.orEmpty()}${address.thoroughfare.orEmpty()}"
                checkInRecord.address = if (address.thoroughfare != null) text + address.featureName.orEmpty() else text
            }
            addWatermark(originalBitmap)
        }
    }

    /**
     * Registers a listener with LocationUtils, passing 5000 and 10f as given; status changes are
     * ignored.
     */
    private fun requestLocationUpdates() {
        LocationUtils.instance.startLocation(
            this,
            5000,
            10f,
            object : LocationUtils.OnLocationChangeListener {
                override fun getLastKnownLocation(location: Location?) {
                    onLocationResult(location)
                }

                override fun onLocationChanged(location: Location?) {
                    if (!locationUpdated) {
                        locationUpdated = true
                        onLocationResult(location)
                    }
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                }
            }
        )
    }

    override fun initValue() {
        super.initValue()
        // Every saved record emitted by checkInResult ends the screen through onResponseSuccess.
        viewModel.checkInResult.observe(this) {
            onResponseSuccess(this, it)
        }
    }

    /**
     * The upload runs only while no image id is set; after a successful upload the id is stored,
     * so a retry after a failed save submits directly.
     */
    private fun onBottomFinish() {
        if (checkInRecord.imageId != null) {
            submitRecord()
        } else {
            showDialog(msg = getString(R.string.upload_imageIng_text))
            uploadImage(photoPath) { imgUrl ->
                checkInRecord.imageId = imgUrl
                submitRecord()
            }
        }
    }

    /**
     * On success it dismisses the progress dialog, passes the result id (empty if null) to the
     * callback and deletes the local file. On error it only logs and dismisses, so the callback
     * and submitRecord never run.
     */
    private fun uploadImage(imagePath: String, onBackResponse: (String) -> Unit) {
        val fileEntity = FileForSystemUtils.getInstance().getFileEntityForPath(imagePath)
        UploadFileManager.getInstance().let {
            it.checkFile(fileEntity!!, object : CommonCallback<UploadFileEntity> {
                override fun onSuccess(
                    result: UploadFileEntity,
                    method: String?
                ) {
                    dismissDialog()
                    onBackResponse.invoke(result.id.orEmpty())
                    delete(imagePath)
                }

                override fun onError(error: String?) {
                    Logger.error("sgl", error)
                    dismissDialog()
                }
            })
        }
    }

    /**
     * Replaces the record's users with one entry per adapter row, copying userId, name and avatar
     * as imageId, then asks the view model to save; with no rows it only warns and nothing is
     * sent.
     */
    private fun submitRecord() {
        if (adapter.list.isNotEmpty()) {
            checkInRecord.users.clear()
            adapter.list.forEach {
                checkInRecord.users.add(
                    FaceFeatureEntity().apply {
                        userId = it.userId
                        name = it.name
                        imageId = it.avatar
                    }
                )
            }
            viewModel.addCheckInRecord(checkInRecord)
        } else {
            ToastUtils.warn(R.string.no_detect_face_tip)
        }
    }

    /**
     * After returning from any started activity, location updates restart if location is enabled;
     * the request code is not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (LocationUtils.instance.isLocationEnabled()) {
            requestLocationUpdates()
        }
    }

    /**
     * Rescales the current bitmap, since showBitmap sizes it from the screen width, which may have
     * changed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        displayBitmap?.let {
            showBitmap(it)
        }
    }

    /**
     * Stops location updates, frees the displayed bitmap if this screen drew it and removes the
     * watermarked file that this screen created.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocationUtils.instance.stopLocation()
        if (checkInRecord.id.isNullOrEmpty()) {
            displayBitmap?.recycle()
        }
        displayBitmap = null
        delete(photoPath)
    }

}
