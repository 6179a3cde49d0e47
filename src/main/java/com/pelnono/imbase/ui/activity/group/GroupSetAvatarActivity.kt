/*
 * Lets the user replace a group's avatar. On start it reads the group row from the local database
 * and shows the current avatar. A tap opens a one-image album picker. A returned pick is audited,
 * uploaded, and then sent to GroupUpdateInfoViewModel as the media base URL joined to the upload
 * id. When the view model's groupNotice emits, a TimestampHolder for the group is posted on
 * EventBus and the shown avatar is refreshed. The loading dialog opened before upload is dismissed
 * on every path out of uploadAvatar: audit refusal, an unresolved file, upload error or success.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.audit.manager.AuditManager
import com.pelnono.base.ServerEnv
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.componet_transfer.callback.ResultCallback
import com.pelnono.componet_transfer.file.UriFileResolver
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.upload.UploadManager
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupSetAvatarBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.holder.TimestampHolder
import com.pelnono.imbase.model.param.SetGroupAvatarParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.album.SelectionConfig
import org.greenrobot.eventbus.EventBus

class GroupSetAvatarActivity : BaseBindActivity<ActivityGroupSetAvatarBinding>() {
    /**
     * Read from the "group_id" extra in getIntentData and stays 0 when the extra is absent.
     */
    private var groupId = 0L
    private lateinit var viewModel: GroupUpdateInfoViewModel

    companion object {
        /**
         * Starts the screen for a result, with from as the request code, so the caller's
         * onActivityResult can tell which screen returned.
         */
        fun startActivity(context: Activity, groupId: Long, from: Int) {
            val intent =
                Intent(context, GroupSetAvatarActivity::class.java)
            intent.putExtra("group_id", groupId)
            context.startActivityForResult(intent, from)
        }
    }

    /**
     * Starts as an empty GroupTable and is replaced by the database row once getViewData's lookup
     * returns.
     */
    private var groupTable = GroupTable()
    private fun getViewData() {
        // The lookup is the first lambda and its result reaches the second, which stores the row
        // and loads its avatar; a null avatar is passed on as an empty string.
        roomIoMain({ ImDb.instance().groupDao().getGroupById(groupId)!! }) {
            if (it != null) {
                groupTable = it
                setAvatar(groupTable.avatar ?: "", groupTable.id)
            }
        }
    }

    private fun observeData() {
        // Every emission, null included, posts a TimestampHolder for this group on the default
        // EventBus; only a non-null value is loaded into the avatar view as the new avatar.
        viewModel.groupNotice.observe(this, Observer<String> {
            val timeHolder = TimestampHolder(groupId)
            EventBus.getDefault().post(timeHolder)
            if (it != null) {
                setAvatar(it, groupId)
            }
        })
    }

    private fun selectAvatar() {
        // The picker allows one item, accepts GIFs and has compression turned off; the chosen file
        // comes back through onActivityResult.
        AlbumSelector.create(context as Activity)
            .chopAlbum()
            .setCanGif(true)
            .setCompresss(false)
            .setMaxCount(1)
            .start()
    }

    private fun setAvatar(avatar: String, groupId: Long) {
        b.ivUserAvatar.loadAvatar(context, avatar, groupId)
    }

    /**
     * Wraps the uploaded URL in a SetGroupAvatarParam and hands it to the view model together with
     * this screen's groupId.
     */
    private fun updateVirtualUser(avatarPath: String) {
        val param = SetGroupAvatarParam()
        param.avatar = avatarPath
        viewModel.setGroupAvatar(param, groupId)
    }

    /**
     * 上传图片
     */
    private fun uploadAvatar(avatarPath: String) {
        // An audit refusal ends the flow here and only closes the dialog opened in
        // onActivityResult.
        val viewAudit = AuditManager.instance.canAudit(avatarPath)
        if (!viewAudit) {
            dismissDialog()
            return
        }

        // A path that cannot be resolved to a FileEntity also just closes the dialog, with no
        // message shown.
        val fileEntity: FileEntity? = UriFileResolver.instance.entityFromPath(avatarPath)
        if (fileEntity != null) {
            // 上传文件
            UploadManager.getInstance().upload(fileEntity, object : ResultCallback<UploadFileEntity> {
                override fun onError(error: String?) {
                    SnackBarUtils.showSnackBar(error)
                    dismissDialog()
                }

                override fun onSuccess(result: UploadFileEntity, method: String?) {
                    // The dialog closes before the view model call, and the stored avatar is the
                    // media base URL followed directly by the returned id, with no separator
                    // added.
                    dismissDialog()
                    updateVirtualUser(ServerEnv.getMediaUrl() + result.id)
                }
            })
        } else {
            dismissDialog()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_set_avatar
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.group_info)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.llBtnModify -> {
                        selectAvatar()
                    }
                }
            }

        }, b.llBtnModify)
    }

    override fun initValue() {
        super.initValue()
        // viewModel is lateinit, so it must be assigned before observeData subscribes to its
        // LiveData.
        viewModel = ViewModelProviders.of(this)[GroupUpdateInfoViewModel::class.java]
        observeData()

        getViewData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 选择头像返回
                9903 -> {
                    var path: String? = null
                    // Each selected entry overwrites path, so the last one wins; the picker allows
                    // only one. The source path is preferred, and the thumbnail path is used when
                    // the source path is empty.
                    SelectionConfig.instance.selectAlbumList.forEach { entity: AlbumEntity ->
                        path = if (entity.sourcePath.isNotEmpty()) entity.sourcePath else entity.thumbPath
                    }
                    path?.let {
                        // The dialog shown here is closed inside uploadAvatar on every outcome.
                        showDialog()
                        uploadAvatar(it) // 开始上传
                    }
                }
            }
        }
    }
}
