/*
 * Shows pictures to pick once the storage permission check passes, and fills its list from
 * AlbumPickViewModel. Each time successLiveData emits, the list is rebuilt: it holds the albums of
 * the folder matching folderPath, or the checked albums when no folder is chosen. The list is then
 * copied into AlbumDataManager.albums. The toolbar opens the folder list or the selected-items
 * screen. A folder result stores its path and re-emits successLiveData so the list is filtered
 * again, and the selection count decides whether a "selected" entry shows in the toolbar.
 */
package com.pelnono.media.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.util.PermissionGroups
import com.pelnono.media.R
import com.pelnono.media.adapter.AlbumPickerAdapter
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.utils.AlbumDataManager
import com.pelnono.media.viewmodel.AlbumPickViewModel

class AlbumPickerActivity : Hilt_AlbumPickerActivity() {
    companion object {
        fun startActivity(activity: Activity) {
            activity.checkPermission({
                activity.startActivityForResult(
                    Intent(activity, AlbumPickerActivity::class.java),
                    REQUESTCODE
                )
            }, *PermissionGroups.instance.storagePermissions)
        }

        const val REQUESTCODE = 9903
    }


    lateinit var adapter: AlbumPickerAdapter
    /**
     * Null or empty means the list shows AlbumDataManager's checked albums; it is set from the
     * folder-list result.
     */
    private var folderPath: String? = null
    private lateinit var viewModel: AlbumPickViewModel
    /**
     * Built in initToolbar; setDoneBtnState inserts it at the front of the toolbar's right list or
     * removes it.
     */
    private var albumSelected: HeadEntity? = null

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.scan_photo)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so selection changes made in other screens show in the toolbar
        // when the user comes back.
        setDoneBtnState()
        setSourceSelected(AlbumDataManager.instance.isMultiSelect)
    }

    override fun adapter(): BaseNormalAdapter<AlbumEntity> = adapter

    override fun getData() {
        // The view model is created here; onActivityResult later uses it to re-trigger the list.
        viewModel = ViewModelProviders.of(this).get(AlbumPickViewModel::class.java)
        viewModel.activity = this
        viewModel.loadAlbums()
        viewModel.successLiveData.observe(this, Observer<Boolean> {
            if (!folderPath.isNullOrEmpty()) {
                // The first folder whose path matches wins; if none match, the adapter keeps its
                // previous list.
                for (i in AlbumDataManager.instance.folders) {
                    if (folderPath.equals(i.folderPath)) {
                        adapter.list = i.albumList!!
                        break
                    }
                }
            } else {
                adapter.list = AlbumDataManager.instance.checkedAlbums
            }
            // Publishes the list now shown so other screens read the same albums.
            AlbumDataManager.instance.albums = adapter.list
            adapter.notifyDataSetChanged()
            recyclerView.scrollToPosition(adapter.itemCount - 1)
        })
    }

    override fun initToolbar() {
        val rightList = ArrayList<HeadEntity>()
        rightList.add(HeadEntity(getString(R.string.iconfont_album), getString(R.string.album_group)))
        albumSelected = HeadEntity(getString(R.string.selected_icon), getString(R.string.album_selected))
        toolbar?.setRightList(rightList)
        toolbar?.setItemClickListener { _, model, _ ->
            when (model.bottomTx) {
                getString(R.string.album_group) -> {//切换相册列表
                    AlbumFolderListActivity.startActivity(this)
                }
                getString(R.string.album_selected) -> {
                    AlbumSelectedActivity.startActivity(this)
                }
                else -> {}
            }
        }
    }

    override fun setDoneBtnState(): Int {
        // The base count only decides the toolbar entries; this override itself always returns 0.
        val count = super.setDoneBtnState()
        if (count == 0) {
            // With count 0 and entries [selected, folder], index 0 is dropped, leaving [folder].
            if (toolbar?.rightList?.size!! > 1) {
                toolbar?.rightList!!.removeAt(0)
            }
        } else {
            // With a non-zero count and only [folder], the selected entry goes in front, giving
            // [selected, folder].
            if (toolbar?.rightList!!.size == 1) {
                toolbar?.rightList!!.add(0, albumSelected!!)
            }
        }
        toolbar?.toolbarAdapter!!.notifyDataSetChanged()
        return 0
    }

    override fun showToolbar() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            AlbumFolderListActivity.REQUESTCODE -> {
                // Setting the value again reruns the observer in getData, which now filters by
                // this path.
                folderPath = data!!.getStringExtra("folderPath")
                viewModel.successLiveData.setValue(true)

            }
            // Results from these request codes end this screen through finishResult.
            9905, 9906, 9915 -> {
                finishResult()
            }
        }
    }
}
