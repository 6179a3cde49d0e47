/*
 * Base for grid album pickers: it shows a three-column list in the shared base list layout, adds a
 * bottom bar with an original-size toggle and a done button, and routes item taps to the preview
 * or crop screen. The selection lives in the AlbumSelectionConfig singleton and the toggle state
 * in AlbumDataManager, and both are read again by the done step. Done either returns the list or
 * compresses it first, in the same way as the preview base. Subclasses supply adapter(), which
 * must return the same instance on each call, because initView attaches it and bindEventListener
 * sets its click listener.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.isHttpPath
import com.pelnono.base.extensions.isImageFileNoGif
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.visible
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.media.R
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumDataManager
import com.pelnono.thirdlib.lubancompress.Luban

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File

abstract class BaseAlbumPickerActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bar is added before its layout params are cast, because addView gives it params
        // generated by the base content view, which the cast expects to be a RelativeLayout. -1 is
        // RelativeLayout.TRUE, and the refresh layout is placed above the bar so the list does not
        // run under it. In crop mode the bar is hidden.
        val bottomView = View.inflate(this, R.layout.include_img_picker_bottom, null)
        getBaseContentView()?.addView(bottomView)
        (bottomView.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1)
        (findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ABOVE, bottomView.id)
        // singleClickListener is a property initializer, so it already exists when onCreate runs.
        singleClickListener.setViews(bottomView.findViewById(R.id.tv_img_picker_source),bottomView.findViewById(R.id.btn_img_pick_done))
        if (AlbumSelectionConfig.instance.isChop){
            bottomView.gone()
        }else{
            bottomView.visible()
        }
    }

    override fun initView() {
        super.initView()
        // The !! throws if the layout has no baseRecyclerView. The list uses three columns with
        // 6dp spacing, and pull to refresh and the empty view are switched off.
        recyclerView = findViewById(R.id.baseRecyclerView)!!
        recyclerView.init(adapter(),3)
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        findViewById<SwipeRefreshLayout>(R.id.baseRefreshLayout)?.isEnabled = false
        recyclerView.addItemDecoration(GridSpaceDecoration2(3, 6.dp2px()))
    }

    abstract fun adapter(): BaseNormalAdapter<AlbumEntity>

    override fun bindEventListener() {
        // Taps on the check box only refresh the bottom labels; any other tap records the position
        // in AlbumDataManager.type. In crop mode the selection is replaced by just the tapped item
        // before the crop screen opens; otherwise the preview opens and is told whether the check
        // box is GONE (visibility 8).
        adapter().setItemClickListener { view, any, position ->
            if (view.id == R.id.cb_item_img_picker_check){
                setSourceBtnText()
                setDoneBtnState()
            }else{
                AlbumDataManager.instance().type = position
                if (AlbumSelectionConfig.instance.isChop) {
                    AlbumSelectionConfig.instance.selectAlbumList.clear()
                    AlbumSelectionConfig.instance.selectAlbumList.add(adapter().list[position])
                    ImageChopActivity.startActivity(this)
                } else{
                    AlbumPreviewActivity.startActivity(this,8 == view.findViewById<CheckBox>(R.id.cb_item_img_picker_check).visibility)
                }
            }
        }
    }

    private val singleClickListener=object :SingleClickListener(){
        override fun onSingleClick(view: View) {
            when(view.id){
                R.id.tv_img_picker_source->{
                    // Turning the toggle on sets isMultiSelect, which makes doneOperate return the
                    // picks without compressing them.
                    val isSelect: Boolean = !findViewById<TextView>(R.id.tv_img_picker_source)!!.isSelected
                    setSourceSelected(isSelect)
                    AlbumDataManager.instance().isMultiSelect = isSelect
                }
                R.id.btn_img_pick_done->doneOperate(view)
            }
        }
    }

    /**
     * Nothing happens on an empty list. With the toggle off, each non-GIF image is compressed on
     * an IO thread and its path is stored back on the main thread.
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
                    // Paths are applied by index only if the counts match, for example two picks
                    // and two files; entries whose path is an http path get isComPress set to
                    // false.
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
                    // On error only the dialog is dismissed, and the picker stays open.
                    dismissDialog()

                })
        }
    }

    open fun finishResult() {
        dismissDialog()
        setResult(Activity.RESULT_OK, intent)
        // The flag is cleared because AlbumDataManager keeps it in a shared instance, so the next
        // picker would otherwise start with the toggle's effect on.
        AlbumDataManager.instance().isMultiSelect = false
        finish()
    }

    /**
     * Every lookup goes through findViewById, so these helpers throw a NullPointerException from
     * !! if the bottom bar is missing. The size text is added only while the toggle is selected
     * and the list is not empty.
     */
    fun setSourceBtnText() {
        var sourceText = ""
        if (findViewById<TextView>(R.id.tv_img_picker_source)!!.isSelected && !AlbumSelectionConfig.instance.selectAlbumList.isEmpty()) {
            sourceText = AlbumSelectionConfig.instance.getTotalSizeText()
        }
        findViewById<TextView>(R.id.tv_img_picker_source)!!.text = """${getString(R.string.picture_origin)}$sourceText"""
    }

    fun setSourceSelected(isSelect: Boolean) {
        findViewById<TextView>(R.id.tv_img_picker_source)!!.isSelected = isSelect
        setSourceBtnText()
    }

    /**
     * Zero selections give plain done text, no clicks and 0.4 alpha; for 5 selections the label is
     * done_format filled with "(5)". The count is returned for overrides.
     */
    open fun setDoneBtnState(): Int {
        val selectedCount: Int = AlbumSelectionConfig.instance.existingCount
        if (selectedCount == 0) {
            findViewById<Button>(R.id.btn_img_pick_done)!!.setText(R.string.done)
        } else {
            findViewById<Button>(R.id.btn_img_pick_done)!!.text = getString(R.string.done_format, "($selectedCount)")
        }
        findViewById<Button>(R.id.btn_img_pick_done)!!.isClickable = selectedCount != 0
        findViewById<Button>(R.id.btn_img_pick_done)!!.alpha = if (selectedCount == 0) 0.4f else 1F
        return selectedCount
    }

}
