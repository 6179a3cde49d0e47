/*
 * Shows a large avatar card for either a user or a group, chosen by intent extras that the two
 * companion launchers set. getIntentData reads the extras, initValue loads the signed-in user's
 * stored info, and onResume picks a branch. In the group branch, an admin check for the signed-in
 * user fills isGroupCreator, which the click listener later reads to decide whether to open the
 * group avatar or group name editors. Avatars are downloaded to a file through Glide and then
 * drawn by the Sketch image view, using display options set just before.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.bumptech.glide.Glide
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.DensityUtil
import com.pelnono.imbase.R
import com.pelnono.imbase.group.FileLogTarget
import com.pelnono.imbase.chat.tips.UserCache
import com.pelnono.imbase.chat.tips.GroupStateChecker
import com.pelnono.imbase.databinding.ActivityUserCardInfoBinding
import com.pelnono.imbase.ui.activity.group.GroupAvatarActivity
import com.pelnono.imbase.ui.activity.group.GroupNameActivity
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.relation.UserCache as RelationUserCache
import com.yh.app_core.log.Logger
import java.io.File
import me.panpf.sketch.process.GaussianBlurImageProcessor
import me.panpf.sketch.request.DisplayOptions

class UserCardInfoActivity : BaseBindActivity<ActivityUserCardInfoBinding>() {
    /**
     * Defaults to -1 when the extra is absent, as does groupId.
     */
    private var userId: Long = 0

    private var groupId: Long = 0

    /**
     * When true, the user avatar is drawn with a Gaussian blur.
     */
    private var isVague: Boolean = false

    private var isShowGroupNoteName: Boolean = false

    private var noteName: String? = null

    /**
     * Holds the isGroupAdmin result for the signed-in user, so it stays false until that check
     * emits.
     */
    private var isGroupCreator: Boolean = false

    private var isFromGroupInfo: Boolean = false

    /**
     * Filled in initValue from the stored whole-user record and used only for its id in the group
     * admin check.
     */
    lateinit var userInfo: GetUserInfo

    override fun bindEventListener() {
        super.bindEventListener()

        // Only the big avatar and the group name row react to clicks, and both are handled by the
        // same listener.
        setViews(singleClickListener, b.imgAvatarBig, b.llGroupName)
    }

    override fun getIntentData() {
        super.getIntentData()

        userId = intent.getLongExtra("user_id", -1)
        isVague = intent.getBooleanExtra("is_vague", false)
        // The is_group extra only toggles the group nickname row in user mode; group mode is
        // chosen by is_from_group.
        isShowGroupNoteName = intent.getBooleanExtra("is_group", false)
        isFromGroupInfo = intent.getBooleanExtra("is_from_group", false)
        noteName = intent.getStringExtra("note_name")
        groupId = intent.getLongExtra("group_id", -1)
    }

    override fun getLayoutId(): Int = R.layout.activity_user_card_info

    override fun initValue() {
        super.initValue()

        setHeadTitle(R.string.user_card_info)

        // The non-null assertion throws if no user record has been stored under this key, so a
        // signed-in session is a precondition.
        userInfo = App.getInstance().mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
    }

    override fun onResume() {
        super.onResume()

        // The branch runs on every resume, so returning from the avatar or name editor reloads the
        // group card.
        if (isFromGroupInfo) {
            GroupStateChecker.instance.isGroupAdmin(groupId, userInfo.id).subscribe { b ->
                isGroupCreator = b
                setGroupCardInfo(groupId, isGroupCreator)
            }
        } else {
            // User mode ignores groupId, which keeps its -1 default because the user launcher
            // never sets it.
            setUserCardInfo(userId, isVague)
            setGroupInfo(isShowGroupNoteName, noteName)
        }
    }

    /**
     * 设置群昵称
     */
    private fun setGroupInfo(isShowGroupInfo: Boolean, noteName: String?) {
        b.llGroupInfo.visibility = if (isShowGroupInfo) View.VISIBLE else View.GONE
        b.tvGroupNote.text = noteName
    }

    private fun setUserCardInfo(userId: Long, isVague: Boolean) {
        b.llUserName.visibility = View.VISIBLE

        var config = DisplayOptions()

        // ARGB_4444 uses 2 bytes per pixel instead of 4, so a 1080x1080 decode takes about 2.3 MB
        // rather than 4.7 MB.
        config.setBitmapConfig(Bitmap.Config.ARGB_4444)
        // Caps the decode at a square the width of the screen, for example 1080x1080 on a
        // 1080-pixel-wide display.
        config.setMaxSize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this))
        if (isVague) {
            config.setProcessor(GaussianBlurImageProcessor.make(80, resources.getColor(R.color.transparent)))
        }

        // Options must be set before displayImage is called so that they apply to the next load.
        b.imgAvatarBig.setOptions(config)

        // The callback asserts a non-null user and throws if the cache delivers null.
        RelationUserCache.instance.observeUser(userId) {
            b.tvUserName.text = it!!.NickName
            // Glide only downloads the avatar to a local file; the Sketch view then decodes that
            // file with the options above.
            Glide.with(context).asFile().load(it.Avatar).listener(object : RequestListener<File?> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File?>, isFirstResource: Boolean): Boolean {
                    b.imgAvatarBig.displayResourceImage(R.drawable.img_default_avatar)
                    // Returning true marks the event as handled, so Glide does not pass it on to
                    // the target.
                    return true
                }

                override fun onResourceReady(
                    resource: File?, model: Any?, target: Target<File?>, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    val absolutePath = resource!!.absolutePath
                    b.imgAvatarBig.displayImage(absolutePath)
                    return true
                }
            }).into(object : FileLogTarget() {})
        }
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.imgAvatarBig) {
                // Both actions first require the group to be enabled, then group mode, then a true
                // admin result; if any check fails the click does nothing.
                GroupStateChecker.instance.isGroupEnabled(groupId).subscribe { b ->
                    if (b) {
                        if (isFromGroupInfo) {
                            if (isGroupCreator) {
                                Logger.log("群详情")
                                GroupAvatarActivity.startActivity(context, groupId)
                            }
                        }
                    }
                }
            } else if (v == b.llGroupName) {
                GroupStateChecker.instance.isGroupEnabled(groupId).subscribe { b ->
                    if (b) {
                        if (isFromGroupInfo) {
                            if (isGroupCreator) {
                                Logger.log("群名称")
                                // Reads the current name from the group cache at click time, so
                                // the editor receives the latest cached value.
                                val groupName = UserCache.instance.getGroupName(groupId)
                                GroupNameActivity.startActivity(context, groupName, groupId)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Opens the card in group mode: the passed id is stored as group_id, and is_from_group
         * makes onResume take the group branch.
         */
        fun startActivity(context: Context, userId: Long) {
            val intent = Intent(context, UserCardInfoActivity::class.java)
            intent.putExtra("group_id", userId)
            intent.putExtra("is_from_group", true)
            context.startActivity(intent)
        }

        /**
         * 用户的请求
         */
        fun startActivity(
            context: Context, userId: Long, isVague: Boolean, isGroup: Boolean, noteName: String?
        ) {
            val intent = Intent(context, UserCardInfoActivity::class.java)

            // No group_id or is_from_group extra is set, so onResume takes the user branch.
            intent.putExtra("user_id", userId)
            intent.putExtra("is_vague", isVague)
            intent.putExtra("is_group", isGroup)
            intent.putExtra("note_name", noteName)
            context.startActivity(intent)
        }
    }

    fun setGroupCardInfo(groupId: Long, isGroupCreator: Boolean) {
        b.llGroupName.visibility = View.VISIBLE
        // The edit icon on the group name row is shown only when the signed-in user passed the
        // admin check.
        b.iconFontGroupName.visibility = if (isGroupCreator) View.VISIBLE else View.GONE
        b.tvGroupName.text = UserCache.instance.getGroupName(groupId)

        val config = DisplayOptions()

        config.setBitmapConfig(Bitmap.Config.ARGB_4444)
        config.setMaxSize(DensityUtil.getScreenWidth(this), DensityUtil.getScreenWidth(this))
        b.imgAvatarBig.setOptions(config)
        // A missing group avatar makes the Glide load fail, which falls through to the default
        // group image in onLoadFailed.
        val file = UserCache.instance.getGroupAvatar(groupId)
        //file==null，回退默认缺省图

        Glide.with(this).asFile().load(file).listener(object : RequestListener<File?> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File?>?, isFirstResource: Boolean): Boolean {
                // This uses a different fallback drawable from the user avatar, so that group
                // cards show the group placeholder.
                b.imgAvatarBig.displayResourceImage(R.drawable.image_default_group)
                return true
            }

            override fun onResourceReady(
                resource: File?, model: Any?, target: Target<File?>?, dataSource: DataSource?, isFirstResource: Boolean
            ): Boolean {
                // Draws the downloaded file by its path, using the same screen-width cap and
                // bitmap format as the user avatar.
                val absolutePath = resource!!.absolutePath
                b.imgAvatarBig.displayImage(absolutePath)
                return true
            }
        }).into(object : FileLogTarget() {})

    }
}
