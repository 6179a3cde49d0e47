/*
 * Singleton helper that turns a face image into an ImageFeature of uploaded image ids. A picker
 * dialog offers taking a photo or choosing from the album. handleFaceResult uploads two stored
 * face captures in sequence. identifyFaceOfImage first checks a URL's image for a face, then
 * uploads that URL. Both set the shared OwnerViewModel loading flag to true before uploading and
 * to false when an upload returns no id; on success they leave the flag alone and only invoke the
 * callback.
 */
package com.pelnono.idkey.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.pelnono.base.App
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.hugou.ndk.face.FaceModule
import com.pelnono.imbase.R
import com.pelnono.media.model.AlbumSelector
import com.pelnono.user.model.ImageFeature
import com.pelnono.user.ui.CertificationFaceActivity

class IdKeyUtils {
    companion object {
        /**
         * The holder object is initialized on first access, so the instance is created lazily and
         * only once.
         */
        val instance: IdKeyUtils
            get() {
                return InstanceHolder.instance
            }
    }

    private object InstanceHolder {
        val instance: IdKeyUtils = IdKeyUtils()
    }

    //获取人脸拍摄结果
    fun handleFaceResult(data: Intent?, mOwnerViewModel: OwnerViewModel, onBackImageFeature: (feature: ImageFeature) -> Unit) {
        // Both faces are read from MMKV as strings under fixed keys and must already be stored
        // when this runs.
        val faceData: String? = App.instance.mmkv.decodeString("face_data")
        val faceData2: String? = App.instance.mmkv.decodeString("face_data2")
        // A null intent yields null and a missing extra yields 0, so only an explicit 1 starts the
        // uploads.
        val faceResult: Int? = data?.getIntExtra("face_result", 0)
        if (faceResult == 1) {
            mOwnerViewModel.loading.postValue(true)
            faceData?.also { base64Data ->
                UploadFileManager.instance.uploadFaceImg(base64Data) {
                    // A failed first upload only clears loading; the callback is not called.
                    if (it.isNullOrEmpty()) {
                        mOwnerViewModel.loading.postValue(false)
                        return@uploadFaceImg
                    }
                    // The second upload starts only after the first returns an id; a missing
                    // face_data2 is sent as an empty string.
                    UploadFileManager.instance.uploadFaceImg(faceData2 ?: "") { imageId2 ->
                        val feature = ImageFeature()
                        // imageId takes the first upload's id, and imageSourceId takes the
                        // second's.
                        feature.imageId = it
                        feature.imageSourceId = imageId2
                        onBackImageFeature(feature)
                    }
                }
            }
        }
    }

    //对图片中的人脸进行特征提取
    fun identifyFaceOfImage(mContext: Context, mImageUrl: String, mOwnerViewModel: OwnerViewModel, onBackImageFeature: (feature: ImageFeature) -> Unit) {
        // Requests the bitmap at its original size instead of one scaled to fit a view.
        Glide.with(mContext).asBitmap().load(mImageUrl)
            .into(object : SimpleTarget<Bitmap?>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    try {
                        // A null or empty face code, or any exception from the detection, shows
                        // the no-face toast and uploads nothing.
                        val faceCode: String? = FaceModule.getFaceCodeFromIDCard(resource)
                        if (faceCode != null && faceCode.isNotEmpty()) {
                            mOwnerViewModel.loading.postValue(true)
                            // Uploads by URL rather than the bitmap; the one returned id fills
                            // both imageId and imageSourceId.
                            UploadFileManager.instance.uploadFaceImgUrl(mImageUrl) {
                                if (it.isNullOrEmpty()) {
                                    mOwnerViewModel.loading.postValue(false)
                                } else {
                                    val feature = ImageFeature()
                                    feature.imageId = it
                                    feature.imageSourceId = it
                                    onBackImageFeature(feature)
                                }
                            }
                        } else {
                            ToastUtils.error(R.string.detect_no_face)
                        }
                    } catch (e: Exception) {
                        ToastUtils.error(R.string.detect_no_face)
                    }
                }
            })
    }

    //人脸相关
    fun showImageSourcePicker(mActivity: Activity) {
        val entityList: ArrayList<BottomActionItemModel> = ArrayList()
        // The when below matches these item codes; any other code does nothing.
        entityList.add(BottomActionItemModel("拍摄照片", 1))
        entityList.add(BottomActionItemModel("从相册选择", 2))
        PopBottomActionDialog(mActivity, mActivity.getString(R.string.pop_title_normal), entityList) { type ->
            when (type) {
                1 -> {
                    CertificationFaceActivity.startActivityCheck(mActivity, false)
                }
                2 -> {
                    AlbumSelector.create(mActivity).openAlbum(1).setChop(false).setCanGif(false).setCompresss(false).start()
                }
            }
        }.showAtBottom(mActivity.window.decorView)
    }

}
