/*
 * Shared base for album preview screens on ActivityPreviewBinding: it drives the bottom bar's
 * original-size toggle and done button, then finishes with the current selection. The selection
 * lives in the AlbumSelectionConfig singleton, and the toggle flag lives in AlbumDataManager, so
 * these screens work on the same list the picker fills. On done, the list is either returned as is
 * or first compressed with Luban on an IO thread, with the results applied back on the main
 * thread. Video playback through GSYVideoManager follows the activity's pause, resume and destroy.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.view.View

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.isImageFileNoGif
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.media.R
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.databinding.ActivityPreviewBinding
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumDataManager
import com.pelnono.thirdlib.lubancompress.Luban

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File

abstract class BaseAlbumActionActivity : BaseBindActivity<ActivityPreviewBinding>() {

    override fun initView() {
        super.initView()
    }

    /**
     * An empty selection does nothing. When isMultiSelect is set (the original toggle was on), the
     * list is returned untouched. Otherwise each entity's sourcePath is compressed, for non-GIF
     * images only and with 100 as the ignoreBy threshold, and the first output file of each is
     * kept in list order.
     */
    protected fun doneOperate(view: View){
        if (AlbumSelectionConfig.instance.selectAlbumList.isEmpty()){
            return
        }
        dismissDialog()
        if (AlbumDataManager.instance().isMultiSelect){
            finishResult()
        }else{
            showDialog()
            // compress the selected images in the background, then store the resulting paths
            Flowable.fromIterable(AlbumSelectionConfig.instance.selectAlbumList).map(Function<AlbumEntity, File> { entity ->
                Luban.with(context).ignoreBy(100).filter { path -> path.isImageFileNoGif() }.load(entity.sourcePath).get()[0]
            }).toList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<File>> {
                    // Results are written back only when one file came back per selected entity,
                    // matched by index; for example, three selections and three files set
                    // thumbPath on items 0, 1 and 2. A path that is an http path is marked as not
                    // compressed.
                    if (AlbumSelectionConfig.instance.selectAlbumList.size == it.size){
                        for (index in 0 until it.size) {
                            val entity = AlbumSelectionConfig.instance.selectAlbumList[index]
                            val path: String = it[index].absolutePath
                            entity.isComPress = !(path.isHttpPath())
                            entity.thumbPath = path
                            AlbumSelectionConfig.instance.selectAlbumList[index] = entity
                        }
                        finishResult()
                    }
                },Consumer<Throwable>{
                    // On failure only the dialog closes; the screen stays open and the selection
                    // is unchanged.
                    dismissDialog()
                })
        }
    }


    /**
     * The selection is not put into the returned intent; it stays in AlbumSelectionConfig.
     */
    open fun finishResult() {
        dismissDialog()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * The total size text is appended to the origin label only while the toggle is selected and
     * something is chosen.
     */
    fun setSourceBtnText() {
        var sourceText = ""
        if (b.rlImgPreviewBottom.tvImgPickerSource.isSelected && !AlbumSelectionConfig.instance.selectAlbumList.isEmpty()) {
            sourceText = AlbumSelectionConfig.instance.getTotalSizeText()
        }
        b.rlImgPreviewBottom.tvImgPickerSource.text = """${getString(R.string.picture_origin)}$sourceText"""
    }

    fun setSourceSelected(isSelect: Boolean) {
        b.rlImgPreviewBottom.tvImgPickerSource.isSelected = isSelect
        setSourceBtnText()
    }

    /**
     * With zero items the button shows plain done text, ignores clicks and is dimmed to 0.4 alpha.
     * With 3 items it shows done_format filled with "(3)".
     */
    open fun setDoneBtnState(): Int {
        val selectedCount: Int = AlbumSelectionConfig.instance.existingCount
        if (selectedCount == 0) {
            b.rlImgPreviewBottom.btnImgPickDone.setText(R.string.done)
        } else {
            b.rlImgPreviewBottom.btnImgPickDone.text = getString(R.string.done_format, "($selectedCount)")
        }
        b.rlImgPreviewBottom.btnImgPickDone.isClickable = selectedCount != 0
        b.rlImgPreviewBottom.btnImgPickDone.alpha = if (selectedCount == 0) 0.4f else 1F
        return selectedCount
    }

    override fun onDestroy() {
        // All players are released before the base teardown so no video outlives the screen.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses and resumes together with the activity.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }


}
