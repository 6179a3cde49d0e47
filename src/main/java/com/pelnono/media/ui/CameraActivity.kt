/*
 * Screen that takes photos and records videos with a camera view, in a mode chosen by the static
 * type before launch. startActivity stores that type, checks permissions and starts the screen for
 * a result, passing the request code on as fromWhere. The base-class capture callbacks add each
 * result to filePath. When fromWhere is 42 or 9913, the list goes back to the caller; otherwise it
 * is merged into SelectionConfig's shared selection and SeeAllVideoActivity opens. A ValueAnimator
 * started and ended by the recording callbacks drives the progress ring and the elapsed-time
 * label.
 */
package com.pelnono.media.ui

import com.pelnono.base.util.KeyboardUtils

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.otaliastudios.cameraview.controls.Audio
import com.otaliastudios.cameraview.controls.Preview
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.PermissionGroups
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.media.MediaPaths
import com.pelnono.media.R
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.databinding.CameraActivityBinding
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.VideoSplitter
import java.io.File
import java.io.Serializable
import java.util.ArrayList

/**
 * Desc: 相机拍照 录像
 */
class CameraActivity : BaseCameraActivity() {


    companion object {
        const val REQUESTCODE = 9902
        const val TYPE_ONLY_PHOTO = 1
        const val TYPE_ONLY_VIDEO = 2
        const val TYPE_PHOTO_AND_VIDEO = 3

        /**
         * Kept in the companion, so every instance reads the value from the most recent
         * startActivity call; initCamera, initToolbar and initView all branch on it.
         */
        private var type = 0
        /**
         * Photo-only mode asks for the camera and storage group, while the other modes ask for the
         * group that also includes audio, since video modes turn audio on in initView.
         */
        private fun getNeedPermission() = if (type == TYPE_ONLY_PHOTO) PermissionGroups.cameraReadStorageWritePermissions else PermissionGroups.cameraAudioStoragePermissions

        fun startActivity(activity: Activity, requestCode: Int = REQUESTCODE, type: Int = TYPE_PHOTO_AND_VIDEO) {
            // The type is stored before the permission check, so it changes even when permission
            // is refused and the screen never opens.
            this.type = type
            checkPermission(activity, granted = {
                activity.apply {
                    val intent = Intent(this, CameraActivity::class.java)
                    // The request code becomes fromWhere in getIntentData; the values 42 and 9913
                    // change the toolbar, the save folder and where results go.
                    intent.putExtra("fromWhere", requestCode)
                    startActivityForResult(intent, requestCode)
                }
            }, *getNeedPermission())
        }
    }

    override fun initCamera() {
        super.initCamera()
        if (type == TYPE_PHOTO_AND_VIDEO) {
            // Swiping between photo and video is only wired up in combined mode, because the other
            // modes hide the mode scroller.
            camera.setOnTouchListener(@SuppressLint("ClickableViewAccessibility")
            object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Touches are ignored while a capture is running, so a swipe cannot switch
                    // modes in the middle of a recording.
                    if (!camera.isTakingVideo && !camera.isTakingPicture) {
                        if (MotionEvent.ACTION_DOWN == event?.action) {
                            x1 = event.x
                        }
                        if (event != null) {
                            actionUp(event)
                        }
                    }
                    // Returning false leaves every event to the camera view's own touch handling.
                    return false
                }
            })
        }
    }

    /**
     * 离开 向前滑动，  手指从右向左滑天
     */
    private fun actionUp(ev: MotionEvent) {
        if (MotionEvent.ACTION_UP == ev.action) {
            x2 = ev.x
            // A horizontal move of more than 50 px counts as a swipe: with x1=300 and x2=200 the
            // difference is 100, so the switcher moves right. Smaller moves switch nothing, but
            // the icon below is still refreshed.
            if ((x1 - x2) > 50) {
                b.bottomClick.moveRight()
            } else if ((x2 - x1) > 50) {
                b.bottomClick.moveLeft()
               b.ivCameraBtn.isSelected=false
            }
            // Mode 1 is video, as the shutter handler in initView shows, so it gets the record
            // icon; any other mode gets the photo icon.
            if (b.bottomClick.mode == 1) {
                b.ivCameraBtn.setImageResource(R.drawable.camera_record)
            } else {
                b.ivCameraBtn.setImageResource(R.drawable.camera_photo)
            }
        }
    }


    override fun getIntentData() {
        super.getIntentData()
        fromWhere = intent.getIntExtra("fromWhere", 0)
    }

    override fun initToolbar() {
        super.initToolbar()
        val rightHeadList = arrayListOf<HeadEntity>()

        // Hiding the first entry moves the flash item from index 1 to index 0, which the facing
        // toggle below relies on.
        val hiddenPhoto = type == TYPE_ONLY_PHOTO || fromWhere == 42

        if (!hiddenPhoto) {
            rightHeadList.add(HeadEntity(getString(R.string.selected_icon), getString(R.string.camera_shotted)))
        }
        rightHeadList.add(lightHead)
        rightHeadList.add(HeadEntity(getString(R.string.front_icon), getString(R.string.camera_swich)))

        toolbar?.setRightList(rightHeadList)

        toolbar?.setItemClickListener { view, head, position ->
            when (head.topTX) {
                getString(R.string.selected_icon) -> {
                    SeeAllVideoActivity.startActivity(this, 1)
                }
                getString(R.string.light_icon) -> {
                    setFlash(position, !isFlashOn)
                }
                getString(R.string.front_icon) -> {
                    if (isFlashOn) {
                        // The flash is turned off at its current toolbar index before the camera
                        // switches facing.
                        setFlash(if (hiddenPhoto) 0 else 1, !isFlashOn)
                    }
                    camera.toggleFacing()
                }
            }
        }
    }



    /**
     * 录像
     */
    private fun captureVideoSnapshot() {
        // The button does nothing unless the preview is GL_SURFACE, which video snapshots are
        // taken from.
        if (camera.getPreview() != Preview.GL_SURFACE) {
            return
        }

        // The same button both starts and stops a recording.
        if (camera.isTakingVideo) {
            camera.stopVideo()
            b.ivCameraBtn.isSelected=false
            return
        }

        //录像
        camera.takeVideoSnapshot(getVideoPath())
        b.ivCameraBtn.isSelected=true
        // The mode switcher and toolbar are hidden while recording; videoRecordingEnd shows the
        // switcher again.
        b.bottomClick.visibleOrInvisible(false)
        b.cameraRecordTime.visible()
        toolbar?.gone()
    }

    private var fromWhere = 0
    public var x1 = 0f
    public var x2 = 0f
    /**
     * Collects captures for this screen; back() returns the whole list, and a resultCode of 1 from
     * a child screen replaces it.
     */
    private val filePath = arrayListOf<AlbumEntity>()


    override fun backVideoToken(video: AlbumEntity) {
        super.backVideoToken(video)
        // For 42 the recorded file is returned whole, without splitting.
        if (fromWhere == 42) {
            filePath.add(video)
            back(filePath)
        } else {
            runOnUiThread {
                VideoSplitter.instance.start(video.sourcePath, this, object : CommonForDataCallBack<ArrayList<String>> {
                    override fun callBack(data: ArrayList<String>) {
                        data.forEach {
                            filePath.add(AlbumEntity().apply {
                                sourcePath = it
                                // Each part's duration and size are read from its own file, and
                                // the width and height are copied from the source video.
                                duration = DateUtils.instance.getVideoDuration(it).toLong()
                                size = File(it).length()
                                width = video.width
                                height = video.height
                            })
                        }
                        // For 9913 the parts go straight back to the caller; any other value
                        // merges them into the shared selection.
                        if (9913 == fromWhere) back(filePath) else {
                            moveToSeeAll()
                        }
                    }
                })
            }
        }


    }

    override fun backPictureTaken(picture: AlbumEntity) {
        super.backPictureTaken(picture)
        filePath.add(picture)
        if (fromWhere == 42 || 9913 == fromWhere) {
            back(filePath)
        } else {
            moveToSeeAll()
        }
    }

    /**
     * 显示所有Highlight视频界面
     */
    private fun moveToSeeAll() {
        // contains() skips entries already in the shared selection, so repeated visits do not add
        // duplicates.
        val selectedAlbumList = SelectionConfig.instance.selectAlbumList
        filePath.forEach {
            if (!selectedAlbumList.contains(it)) {
                selectedAlbumList.add(it)
            }
        }

        // Photo-only mode returns the launching intent with no data extra; the captures reach the
        // caller through SelectionConfig.
        if (type == TYPE_ONLY_PHOTO) {
            setResult(RESULT_OK, intent)
            finish()
        } else {
            SeeAllVideoActivity.startActivity(this)
        }
    }

    private fun back(absolutePath: List<AlbumEntity>?) {
        val intent = intent
        // The ArrayList built in this class is Serializable, which this cast needs.
        intent.putExtra("data", absolutePath as Serializable)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initView() {
        super.initView()
        when (type) {
            TYPE_ONLY_VIDEO -> {
                // Mode 1 is video and mode 2 is photo. Combined mode starts in mode 0 for 42 and
                // in mode 1 otherwise.
                b.bottomClick.init(1)
                b.bottomClick.hideCameraScroller()

                b.camera.setAudio(Audio.ON)
            }
            TYPE_ONLY_PHOTO -> {
                b.bottomClick.init(2)
                b.bottomClick.hideCameraScroller()

                b.camera.setAudio(Audio.OFF)
            }
            TYPE_PHOTO_AND_VIDEO -> {
                b.bottomClick.init(if (fromWhere == 42) 0 else 1)
                //默认录音
                b.camera.setAudio(Audio.ON)

            }
        }

        if (b.bottomClick.mode == 1) {
            b.ivCameraBtn.setImageResource(R.drawable.camera_record)
        } else {
            b.ivCameraBtn.setImageResource(R.drawable.camera_photo)
        }


        val mRecordTime = KeyboardUtils.TimeCounter()
        // A max of 1 matches the animator's 0 to 1 range, so the ring fills once in every
        // 15-second cycle.
        b.cpbRecordLoading.max = 1
        //progressbar载入动画
        animator.duration = 15000
        animator.interpolator = LinearInterpolator()
        //动态的展示进度条
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            b.cpbRecordLoading.progress = value

            // Play time is turned into whole seconds, so 15 500 ms shows as 15 seconds.
            mRecordTime.setTotalSeconds(animator.currentPlayTime / 1000)
            b.cameraRecordTime.text = mRecordTime.formatMinutesSeconds()
        }
        // With an endless repeat, the ring restarts every 15 seconds; the animator does not stop
        // the recording itself.
        animator.repeatCount = -1


        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v.id) {
                    R.id.iv_camera_btn -> {
                        if (1 == b.bottomClick.mode) {
                            captureVideoSnapshot()
                        } else {
                            capturePictureSnapshot()
                        }
                    }
                    // The direction is reversed for 42 to match its different starting mode in
                    // initView.
                    R.id.tv_video -> {
                        if (fromWhere == 42) {
                            b.bottomClick.moveRight()
                        } else {
                            b.bottomClick.moveLeft()
                        }
                       b.ivCameraBtn.isSelected=false
                        b.ivCameraBtn.setImageResource(R.drawable.camera_record)
                    }
                    R.id.tv_photo -> {
                        if (fromWhere == 42) {
                            b.bottomClick.moveLeft()
                        } else {
                            b.bottomClick.moveRight()
                        }
                        b.ivCameraBtn.setImageResource(R.drawable.camera_photo)
                    }
                }
            }

        }, b.ivCameraBtn, findView<View>(R.id.tv_video)!!, findView<View>(R.id.tv_photo)!!)

    }

    /**
     * Created when the activity is constructed, so initView can attach listeners to it before any
     * recording starts.
     */
    private var animator = ValueAnimator.ofFloat(0f, 1f)

    override fun videoRecordingStart() {
        super.videoRecordingStart()
        animator.start()
    }

    override fun videoRecordingEnd() {
        super.videoRecordingEnd()
        // end() jumps the animator to its final value, so the progress is set back to zero
        // afterwards.
        animator.end()
        b.cpbRecordLoading.progress = 0f
        //停止之后显示出来
        b.bottomClick.visible()
        b.cameraRecordTime.gone()
    }

    private fun getVideoPath(): File {
        val filePath =
                if (fromWhere == 42)
                    // Captures launched with 42 are saved to the chat folder, and all others go to
                    // the general record folder.
                    MediaPaths.chatVideoRecordDir
                else
                    MediaPaths.getVideoRecordDir()

        val dir = File(filePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Files are named by the current time in milliseconds.
        return File(dir.absolutePath, "${System.currentTimeMillis()}.mp4")
    }

    override fun onBackPressed() {
        // Leaving asks for confirmation while a recording runs or the shared selection has items.
        if (camera.isTakingVideo || SelectionConfig.instance.selectAlbumList.isNotEmpty()) {
            finishTip()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result from a child screen is passed on unchanged and this screen closes. A
        // resultCode of 1 replaces filePath with the list the child returned.
        when (resultCode) {
            RESULT_OK -> {
                setResult(RESULT_OK, data)
                finish()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val photoList = data?.getSerializableExtra("data") as ArrayList<AlbumEntity>
                filePath.clear()
                filePath.addAll(photoList)
            }
        }

    }

    /**
     * 返回处理的dialog
     */
    private fun finishTip() {
        val dialog = PopCommonConfirmDialog(this, resources.getString(R.string.pop_title_normal), getString(R.string.discard_recorded_tip), context.getString(R.string.give_up_text), callBack = object : CommonCallBack {
            override fun callBack() {
                runOnUiThread {
                    // The camera listener is removed so that capture callbacks do not run on a
                    // screen that is being discarded.
                    camera.removeCameraListener(listener)
                }
                finish()
            }

        })

        dialog.showAtBottom(window.decorView)
    }

}
