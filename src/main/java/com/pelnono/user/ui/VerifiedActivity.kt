/*
 * Collects photos of the front and back of an identity card, checks each one through
 * IdentVerificationViewModel, then submits a certification request and records the outcome in the
 * stored user info. Tapping a card container sets isFront and opens a bottom menu. The camera or
 * album result comes back through onActivityResult, which passes the image path to
 * chooseFileSuccess to decode, rotate, preview and check it on a background coroutine. The submit
 * button runs sureClickFn, which isClick guards so repeat taps are ignored while a request is
 * pending, and the observers set in getData clear that flag, save userCertified and open
 * VerifiedResultActivity.
 */
package com.pelnono.user.ui

import com.pelnono.base.extensions.appScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import androidx.activity.viewModels
import com.pelnono.audit.ui.activity.base.BaseIdentificationActivity
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.readPictureDegree
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.AlbumPickerActivity
import com.pelnono.media.ui.CameraActivity
import com.pelnono.base.util.BitmapRotator
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityCommonIdentifyBinding
import com.pelnono.user.viewmodel.CertificationViewModel
import com.pelnono.user.viewmodel.IdentVerificationViewModel
import events.FinishVerifyEvent
import events.UserInfoChangedEvent
import android.graphics.BitmapFactory
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.ThreadMode

class VerifiedActivity: BaseBindActivity<ActivityCommonIdentifyBinding>() {

    /**
     * Sends the certification request and exposes the certifyResult and reviewResult LiveData
     * observed in getData.
     */
    val viewModel by viewModels<CertificationViewModel>()
    private val identVerifiedViewModel by viewModels<IdentVerificationViewModel>()
    /**
     * Snapshot of the app-wide user info taken when the activity is created; result changes it and
     * writes it back.
     */
    var userInfo = App.instance.getUserInfo
    /**
     * Tells which side the next picked image belongs to; the click listener sets it before the
     * menu opens and chooseFileSuccess reads it.
     */
    private var isFront = true
    /**
     * Written from an IO coroutine with the return value of setCheckFn; sureClickFn does not read
     * these flags, only the bitmaps, name and codeId.
     */
    var isFrontPass = false
    var isBackPass = false
    /**
     * True from a submission until one of the result observers fires, so repeated taps on submit
     * are ignored.
     */
    private var isClick = false
    var frontBitmap: Bitmap? = null
    var backBitmap: Bitmap? = null
    var name: String? = null

    override fun getIntentData() {
        super.getIntentData()
        // Name put in by startActivity; sureClickFn refuses to submit while it is null.
        name = intent.getStringExtra(NAME)
    }

    companion object {
        const val NAME = "name"
        const val REQUEST_CODE_CAMERA = 100022

        /**
         * Puts the name extra that getIntentData reads back.
         */
        fun startActivity(context: Context, name: String) {
            val intent = Intent(context, VerifiedActivity::class.java)
            intent.putExtra(NAME, name)
            context.startActivity(intent)
        }
    }

    /**
     * Opens the album for one image with no cropping, GIFs or compression; the card containers use
     * this path because they pass isChopAlbum = false.
     */
    private fun intentAlbumFn() {
        val mSelector = AlbumSelector.create(context as Activity)
        mSelector.openAlbum(1)
            .setChop(false)
            .setCanGif(false)
            .setCompresss(false)
            .start()
    }

    /**
     * Cropping variant with the same GIF and compression settings, used only when
     * showUploadAvatarTypeMenu keeps its default isChopAlbum = true.
     */
    private fun intentChopAlbumFn() {
        val mSelector = AlbumSelector.create(context as Activity)
        mSelector.chopAlbum()
            .setCanGif(false)
            .setCompresss(false)
            .start()
    }

    override fun getLayoutId() = R.layout.activity_common_identify

    override fun showBottomToolBar() = true


    /**
     * The activity is removed only when the user confirms abandoning; dismissing the dialog keeps
     * the screen open.
     */
    private fun popCheck() {
        val delChatMembersDialog = CommonConfirmDialog(this)
        delChatMembersDialog.setData(R.string.face_abandon_authentication_tip)
        delChatMembersDialog.setConfirmText(R.string.face_abandon_authentication, true)
        delChatMembersDialog.setSureResponse {
            AppManager.instance().removeActivity(this)
        }
        delChatMembersDialog.show()
    }
    /**
     * Stores the state as 1 after a successful certify or 2 after a review result. Both the
     * in-memory App copy and mmkv under "userinfo" are updated before UserInfoChangedEvent is
     * posted, so subscribers see the new value from either source.
     */
    private fun result(certified: Int) {
        userInfo.userCertified = certified
        App.instance.getUserInfo = userInfo
        App.instance.mmkv.encode("userinfo", userInfo)
        EventBus.getDefault().post(UserInfoChangedEvent())
    }


    val TAG1 = "ZWT"
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            // Clearing the shared list first means onActivityResult reads index 0 of the new
            // selection rather than a stale one.
            AlbumSelectionConfig.instance.selectAlbumList.clear()
            if (v == b.rlIdentifyFrontContainer) {
                isFront = true
                showUploadAvatarTypeMenu(false)
            } else if (v == b.rlIdentifyBackContainer) {
                isFront = false
                showUploadAvatarTypeMenu(false)
            }
        }
    }

    /**
     * The ids 1 and 2 are what the dialog hands back as position, so the when below matches ids,
     * not list indices.
     */
    private fun showUploadAvatarTypeMenu(isChopAlbum: Boolean = true, showTitle: String = getString(R.string.taking_pictures)) {
        val menu = ArrayList<BottomActionItemModel>()
        menu.add(
            BottomActionItemModel(
                context.getString(R.string.taking_pictures_1),
                1
            )
        )
        menu.add(
            BottomActionItemModel(
                context.getString(R.string.select_from_album),
                2
            )
        )
        PopBottomActionDialog(context, showTitle, menu) { position ->
            when (position) {
                1 -> {
                    // The camera screen is closed again in the 9902 branch of onActivityResult.
                    CameraActivity.startActivity(this, type = CameraActivity.TYPE_ONLY_PHOTO)
                    Logger.info(TAG1, "mFilePath = Config.BASE_FILE_DIR + App.instance.getServerTime().toString()+\".jpg\";"
                            + "val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE);"
                            + "intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(\"file://"+ mFilePath + "\"));"
                            + "startActivityForResult(intent, REQUEST_CODE_CAMERA);")
                }
                2 -> {
                    if (isChopAlbum) {
                        intentChopAlbumFn()
                    } else {
                        intentAlbumFn()
                    }
                }
            }
        }.showAtBottom(window.decorView)
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.my_certification)
        // Registers this activity so event receives FinishVerifyEvent on the main thread.
        EventBus.getDefault().register(this)
        b.tvIdentifyTypeTip.text = getString(R.string.scan_id_card)
        b.tvFrontTipText.text = getString(R.string.identify_card_front_tip)
        b.tvBackTipText.text = getString(R.string.identify_card_back_tip)
    }
    //初始化底部操作按钮
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        getBottomToolBar()?.setBtnText(R.string.submit_certification, true)
    }
    //绑定事件监听
    override fun bindEventListener() {
        super.bindEventListener()
        getBottomToolBar()?.setBtnActionListener(::sureClickFn)
        singleClickListener.setViews(b.rlIdentifyFrontContainer, b.rlIdentifyBackContainer)
    }

    /**
     * Checks run in this order, and each one shows its own message: front image, back image, name,
     * then codeId. Example: with both images and a name set but codeId blank, showFaceError runs
     * and isClick stays false, so the user can tap again.
     */
    private fun sureClickFn() {
        if (isClick) {
            return
        }
        if (frontBitmap == null) {
            ToastUtils.error("请点击上传身份证人像面")
            return
        }
        if (backBitmap == null) {
            ToastUtils.error("请点击上传身份证国徽面")
            return
        }
        if (name == null) {
            ToastUtils.error("请输入真实姓名")
            return
        }
        Logger.debug(TAG1, "val bitmap = ImageUtil.compressPhto(frontFilePath, 80);"
                + "App.instance.mmkv.encode(ImBaseConfig.VERIFIED_FACE_CODE, bitmap.bitmapToBase64().toString())")
        val codeId = identVerifiedViewModel.entity.codeId
        if (codeId.isNullOrBlank()) {
            identVerifiedViewModel.showFaceError()
            return
        }
        // Lock, dialog and request happen only after every check passes.
        isClick = true
        showDialog()
        // The name was checked for null above; it is stored on entity before entity goes to
        // certify.
        identVerifiedViewModel.setInputName(name!!)
        viewModel.certify(identVerifiedViewModel.entity)
    }

    override fun getData() {
        super.getData()
        // A true result records status 1; false leaves userCertified unchanged. In both cases the
        // dialog closes, isClick is released and the result screen opens with the Boolean.
        viewModel.certifyResult().observe(this) {
            dismissDialog()
            isClick = false
            if (it) {
                result(1)
            }
            VerifiedResultActivity.startActivity(this, it)
        }
        // Records status 2 whatever the value of the review result.
        viewModel.reviewResult().observe(this) {
            dismissDialog()
            isClick = false
            result(2)
            VerifiedResultActivity.startActivity(this, it)
        }
    }

    /**
     * Output path for saveCameraImage; it starts empty and no line in this class assigns it.
     */
    var mFilePath = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped before the request code is looked at.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CAMERA -> {
                Logger.log("saveCameraImage(data)")
            }

            // 单选
            9903 -> {
                // cutPath is used when the original is shown, otherwise sourcePath; a null path
                // becomes an empty string before chooseFileSuccess.
                val isOriginal = AlbumSelectionConfig.instance.isShowOriginal
                AppManager.instance().finishActivityByClass(AlbumPickerActivity::class.java)
                // Index 0 relies on the picker having filled the shared list; an empty list throws
                // here.
                val mEntity: AlbumEntity = AlbumSelectionConfig.instance.selectAlbumList[0]
                val path = if (isOriginal) {
                    mEntity.cutPath
                } else {
                    mEntity.sourcePath
                }

                val filePath = path ?: ""
                chooseFileSuccess(filePath)
            }
            9902 -> {
                //take photo
                //界面关闭
                AppManager.instance().finishActivityByClass(CameraActivity::class.java)
                // Reads the first entry of the shared selection list, as the album branch does,
                // but always takes its sourcePath.
                val mEntity: AlbumEntity = AlbumSelectionConfig.instance.selectAlbumList[0]
                val path = mEntity.sourcePath
                Logger.debug("sgl", "size="+AlbumSelectionConfig.instance.selectAlbumList[0].size)
                chooseFileSuccess(path)
            }
            // Either request code sets RESULT_OK for the caller and removes this activity.
            214,
            1001 -> {
                setResult(RESULT_OK, Intent())
                AppManager.instance().removeActivity(this)
            }
        }
    }

    /**
     * Takes the "data" extra as a bitmap and writes it to mFilePath through BitmapRotator, then
     * again as JPEG at quality 100. It then shows the bitmap in the front preview whatever isFront
     * holds. A missing extra or bitmap throws at the !!.
     */
    fun saveCameraImage(data: Intent?) {
        val extras = data?.extras
        val bitmap = extras!!["data"] as Bitmap?
        BitmapRotator.saveBitmap(bitmap!!, mFilePath, Bitmap.CompressFormat.JPEG)

        Logger.info("getIdentificationData", "mFilePath:$mFilePath")
        //图片转换为文件
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(mFilePath)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, fos)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.flush()
                fos?.close()
            } catch (e: IOException) {
                Logger.log(e.toString())
            }
        }
        b.ivIdentifyFrontIcon.setImageBitmap(bitmap)
    }


    var frontFilePath = ""
    var backFilePath = ""
    fun chooseFileSuccess(filePath: String) {
        Logger.info("getIdentificationData", "临时保存图片-》调试用！！！！！"
                + "================saveToAlbum(filePath, App.instance.getServerTime().toString()+\".jpg\")"
                + "========filePath:" + filePath)
        // The bitmap is rotated by the orientation degrees read from the file, so the preview and
        // the check both get it upright; if getRotatedBitmap returns null, the !! throws.
        val digree = readPictureDegree(filePath)
        val myBitmap = BitmapFactory.decodeFile(filePath)
        val bitmap = ImageUtils.getRotatedBitmap(myBitmap, digree)!!
        // sureClickFn only checks that the bitmap is not null, so a side counts as uploaded once
        // it is set here, whatever setCheckFn later returns.
        if (isFront) {
            frontFilePath = filePath
            frontBitmap = bitmap
            b.ivIdentifyFrontIcon.setImageBitmap(bitmap)
            showDialog(false)
            // setCheckFn runs on the IO dispatcher in appScope, and the dialog is dismissed from
            // that coroutine once the check returns.
            appScope().launch(Dispatchers.IO) {
                isFrontPass = identVerifiedViewModel.setCheckFn(frontBitmap!!, BaseIdentificationActivity.TYPE_IDCARD_FRONT_SINGLE)
                dismissDialog()
            }
        } else {
            backFilePath = filePath
            backBitmap = bitmap
            b.ivIdentifyBackIcon.setImageBitmap(bitmap)
            showDialog(false)
            appScope().launch(Dispatchers.IO) {
                isBackPass = identVerifiedViewModel.setCheckFn(backBitmap!!, BaseIdentificationActivity.TYPE_IDCARD_BACK_SINGLE)
                dismissDialog()
            }
        }
    }


    /**
     * super is not called, so the back button alone never closes the screen; only confirming the
     * dialog does.
     */
    override fun onBackPressed() {
        popCheck()
    }

    /**
     * Lets other screens close this one by posting FinishVerifyEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FinishVerifyEvent) {
        AppManager.instance().removeActivity(this)
    }

    /**
     * After a configuration change the activity handles itself, puts the kept bitmaps back into
     * the previews; a side with no bitmap is left unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (frontBitmap != null) {
            b.ivIdentifyFrontIcon.setImageBitmap(frontBitmap)
        }
        if (backBitmap != null) {
            b.ivIdentifyBackIcon.setImageBitmap(backBitmap)
        }
    }
}
