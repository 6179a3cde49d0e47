/*
 * Shows one user's picture remarks in a three-column grid and lets the user upload more pictures
 * or delete existing ones. getIntentData splits the passed remark's text on semicolons into paths,
 * and initValue turns each path into an AlbumEntity. The base class's upload flow ends in
 * onUploadSuccess, which saves a new type-4 remark. The view model's save and delete results,
 * observed in getData, then append or remove grid items. A delete starts from a result with
 * request code 90 that carries the item's index, and pressing back returns the original item and
 * its position.
 */
package com.pelnono.imbase.ui.activity.remark

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.databinding.ActivityBaseListBinding
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.adapter.itemView.RemarkPicAdapter
import com.pelnono.imbase.viewmodel.UserCardRemarkNameViewModel
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.media.R
import com.pelnono.media.decoration.GridSpaceDecoration2
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumPickMemoryUtil
import com.pelnono.user.ui.BaseUploadAvatarActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_base_list.*

@AndroidEntryPoint
class RemarkPicListActivity :
        BaseUploadAvatarActivity<ActivityBaseListBinding>() {
    private val viewModel: UserCardRemarkNameViewModel by lazy {
        ViewModelProvider(this).get(UserCardRemarkNameViewModel::class.java)
    }

    // The remark entity passed in. Its id becomes the remark of every initial picture, and it is
    // returned unchanged on back because uploads and deletes never modify it.
    var item: OtherRemarkEntity? = null
    // Rebuilt on each upload. The save observer writes the returned id into it and reads its type
    // and remark, so it must still hold the last uploaded entity when the result arrives.
    var setRemarkEntity = OtherRemarkEntity()

    private var deleteId: String? = null
    // Kept in a field because the index comes from onActivityResult, while the removal happens
    // later in the delete observer.
    private var deletePosition: Int = 0

    companion object {
        /**
         * Launches with request code 90. The caller gets extra_content (the item) and
         * extra_position back in its result.
         */
        fun startActivity(
                activity: Activity,
                item: OtherRemarkEntity,
                position: Int,
                userId: Long
        ) {
            val intent = Intent(activity, RemarkPicListActivity::class.java)
            intent.putExtra(ITEM, item)
            intent.putExtra(POSITION, position)
            intent.putExtra("extra_user_id", userId)
            activity.startActivityForResult(intent, 90)
        }

        const val POSITION = "position"
        const val ITEM = "list"
    }

    private var position: Int = 0
    private var userId: Long = 0
    private var listUrl: List<String> = mutableListOf()
    override fun getIntentData() {
        super.getIntentData()
        item = intent.getParcelableExtra(ITEM)
        userId = intent.getLongExtra("extra_user_id", 0L)
        position = intent.getIntExtra(POSITION, 0)
        // For example, a remark "a.jpg;b.jpg" gives two paths, and a null item or remark gives an
        // empty list.
        listUrl = item?.remark?.split(";") ?: mutableListOf()
    }

    lateinit var recyclerView: RecyclerView
    @Inject
    lateinit var adapter: RemarkPicAdapter

    override fun getLayoutId(): Int = R.layout.activity_base_list

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.picture_video_notes)
        recyclerView = baseRecyclerView!!
        init(recyclerView, adapter, 3)
        baseEmptyView?.setState(EmptyView.Status.DISMISS)
        // Pull-to-refresh is off because the list comes only from the intent and from local saves
        // and deletes.
        baseRefreshLayout?.isEnabled = false
        recyclerView.addItemDecoration(GridSpaceDecoration2(3, dp2px(6)))
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuList: MutableList<BottomMenuEntity> = ArrayList()
        menuList.add(
            BottomMenuEntity(
                resourceId = R.string.iconfont_upload,
                text = getString(R.string.upload_pic)
            )
        )
        bottomToolBar?.setBottomMenus(menuList)
        bottomToolBar?.setItemClickListener { _, _, _ ->
            showUploadAvatarTypeMenu()
        }
    }

    override fun initValue() {
        super.initValue()
        var data: MutableList<AlbumEntity> = java.util.ArrayList()
        listUrl.forEach {
            data.add(AlbumEntity().apply {
                remark = item?.id
                // Each stored path gets the preview prefix, so "a.jpg" becomes switchToPreview() +
                // "a.jpg".
                sourcePath = AgreementUrlProvider.switchToPreview() + it
            })
        }
        adapter.list = data
        // Hands the adapter's list to AlbumPickMemoryUtil's albums.
        AlbumPickMemoryUtil.getInstance().albums = adapter.list
        adapter.notifyDataSetChanged()
        // Shows the newest picture. For example, with three pictures it scrolls to index 2.
        recyclerView.scrollToPosition(adapter.itemCount - 1)
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("extra_content", item)
        intent.putExtra("extra_position", position)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onUploadSuccess(uploadId: String?) {
        setRemarkEntity = OtherRemarkEntity()
        // Type 4 marks a picture remark, and the save observer in getData only appends an item
        // when the type is 4.
        setRemarkEntity.type = 4
        setRemarkEntity.userId = userId
        setRemarkEntity.remarkTag = "image"
        setRemarkEntity.remark = uploadId
        viewModel.saveRemark(setRemarkEntity)
    }

    override fun chooseFileSuccess(filePath: String) {

    }

    override fun getData() {
        super.data
        // Each save result is the new remark's id.
        viewModel.saveRemarkResult().observe(this) {
            setRemarkEntity.id = it
            if (setRemarkEntity.type == 4) {
                // Pictures added here carry the saved remark id, which onActivityResult passes to
                // deleteRemark.
                adapter.list.add(AlbumEntity().apply {
                    remark = setRemarkEntity.id
                    sourcePath = AgreementUrlProvider.switchToPreview() + setRemarkEntity.remark
                })

                adapter.notifyItemInserted(adapter.list.size - 1)

            }
        }

        viewModel.deleteRemarkResult().observe(this) {
            // Removes the index recorded in onActivityResult. When the last picture is gone, the
            // screen closes.
            adapter.list.removeAt(deletePosition)
            adapter.notifyItemRemoved(deletePosition)
            if (adapter.list.isEmpty()) finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 90) {//删除返回

            // The index of the picture to delete. A missing extra or a null intent gives index 0.
            deletePosition = data?.getIntExtra("extra_content", 0) ?: 0
            val deleteId = (adapter.list[deletePosition] as AlbumEntity).remark
            // A picture with no remark id is not deleted.
            if (deleteId != null) {
                this.deleteId = deleteId
                viewModel.deleteRemark(deleteId)
            }
        }
    }
}
