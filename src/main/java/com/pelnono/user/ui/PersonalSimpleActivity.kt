/*
 * Lets the user edit their avatar, nickname, HG number and blur setting. Changes are collected in
 * param and sent only when the bottom save button is pressed. Taps open a camera/album chooser or
 * a text-editor activity, and onActivityResult writes the returned values into param and the rows.
 * A chosen picture is uploaded first, and its media URL is kept. When the view model reports the
 * save result, the observer copies the edited fields into the app's user info, persists it,
 * refreshes the user cache, posts an event and closes the screen.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.ServerEnv
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.ui.CommonEditTextActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.model.AlbumEntity
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.CameraActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySimplePersonBinding
import com.pelnono.user.feedback.LongKeyHolder
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.relation.UserCache
import com.pelnono.user.viewmodel.PersonalVirtualAuatarViewModel
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class PersonalSimpleActivity : BaseBindActivity<ActivitySimplePersonBinding>() {
  private lateinit var viewModel: PersonalVirtualAuatarViewModel
  /**
   * Holds only the fields the user changed here; empty or null fields are skipped when the result
   * is applied in getData.
   */
  var param = VirtualUserParam()
  val userInfo = App.instance().getUserInfo
  // minimum interval between two HG number changes, in seconds
  val timeLength = 30*24*60*60L
  override fun getLayoutId(): Int {
    return R.layout.activity_simple_person
  }

  override fun initBottomToolBar() {
    super.initBottomToolBar()
    bottomToolBar?.setBtnText(R.string.save_info,true)
    bottomToolBar?.setBtnActionListener {
      // Sends the accumulated param; the outcome arrives through getAvatarResult, observed in
      // getData, which is where viewModel is created.
      viewModel.updateVirtualUser(param)
    }
  }

  override fun showToolbar(): Boolean {
    return true
  }

  override fun showBottomToolBar(): Boolean {
    return true
  }

  override fun initView() {
    super.initView()
    setHeadTitle(R.string.my_avatar_nickname)
    // Rows start from the current user info, while param stays untouched until the user edits
    // something.
    b.llAvatar.mIvStyleLogo.loadAvatar(userInfo.avatar)
    b.llNickname.setStyleText(userInfo.nickName)
    b.llHgNumber.setStyleText(userInfo.hgNumber)
    b.enableBlurRow.setSwitchCheck(userInfo.enableBlur)
  }

  override fun bindEventListener() {
    setViews(
      singleClickListener, b.llAvatar, b.llNickname, b.llHgNumber
    )
    b.enableBlurRow.setSwitchChangeListener(object :
      CommonCellRowView.OnSwitchOnChangeListener {
      override fun onCheck(isCheck: Boolean) {
        // Only records the choice; it reaches userInfo after the save result arrives.
        param.enableBlur = isCheck
        b.enableBlurRow.setSwitchCheck(isCheck)
      }
    })

  }

  override fun getData() {
    viewModel = ViewModelProviders.of(this)[PersonalVirtualAuatarViewModel::class.java]
    // The emitted value itself is not read; any emission is handled as a completed save.
    viewModel.getAvatarResult().observe(this, Observer<String?> {
      // A field is copied only when it was edited, so unedited fields keep their values. An HG
      // number change also stamps the server time that the 30-day check in onSingleClick reads.
      if(!TextUtils.isEmpty(param.hgNumber)){
        userInfo.hgNumber = param.hgNumber
        userInfo.changeHgNumberTime = App.instance().serverTime
      }
      if(!TextUtils.isEmpty(param.avatar)){
        userInfo.avatar = param.avatar
      }
      if(!TextUtils.isEmpty(param.nickName)){
        userInfo.nickName = param.nickName
      }
      if(param.enableBlur != null){
        userInfo.enableBlur = param.enableBlur?:false
      }
      // Persists the user info under "userinfo" before the cache update, so the cached model below
      // receives the new avatar and nickname.
      App.instance().mmkv.encode("userinfo", userInfo)
      UserCache.instance.observeUser(userInfo.id){commonUserModel->
        commonUserModel.Avatar = userInfo.avatar?:""
        commonUserModel.NickName = userInfo.nickName?:""
        UserCache.instance.saveUser(commonUserModel)
        // Posts the changed user's id so other subscribers can refresh that user.
        EventBus.getDefault().post(LongKeyHolder(commonUserModel.Id))
      }
      finish()
    })
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK) {
      when (requestCode) {
        // picture taken with the camera or picked from the album
        9902, 9903 -> {
          // Index 0 is the freshly picked item, because the list is cleared just before the camera
          // or album opens and the album is limited to one item. sourcePath is preferred, and
          // thumbPath is used when it is empty.
          val media = SelectionConfig.instance.selectAlbumList[0] as AlbumEntity
          val path =
            if (media.sourcePath.isNotEmpty()) media.sourcePath else media.thumbPath
          uploadAvatar(path)
        }
        // nickname edited
        83 -> {
          // A missing data Intent gives a null nickname, which the save observer treats as
          // unchanged.
          val nickName = data?.getStringExtra("extra_content")
          param.nickName = nickName
          b.llNickname.setStyleText(nickName)
        }

        // HG number edited
        2146 -> {
          val hgNumber = data?.getStringExtra("extra_content")
          b.llHgNumber.setStyleText(hgNumber)
          param.hgNumber = hgNumber
        }
      }
    }
  }

  private val singleClickListener: SingleClickListener = object : SingleClickListener() {
    override fun onSingleClick(v: View) {
      if (v == b.llAvatar) {
        // The ids 1 and 2 come back as type in the dialog callback below.
        val actionItems: MutableList<BottomActionItemModel> = ArrayList<BottomActionItemModel>()
        actionItems.add(BottomActionItemModel(getString(R.string.taking_pictures_1), 1))
        actionItems.add(BottomActionItemModel(getString(R.string.select_from_album), 2))
        val dialog = PopBottomActionDialog(context, getString(R.string.camera_text), actionItems
        ) { type ->
          when (type) {
            1 -> {
              SelectionConfig.instance.selectAlbumList.clear()
              CameraActivity.startActivity(context as Activity, type = 1)
            }
            2 -> {
              SelectionConfig.instance.selectAlbumList.clear()
              AlbumSelector.create(context as Activity).openAlbum().setCanGif(true)
                .setCompresss(false).setMaxCount(1).start()
            }
            else -> {
            }
          }
        }
        dialog.showAtBottom(window.decorView)
      } else if (v == b.llNickname) {
        val filter = EditTextFilter()
        filter.title = getString(R.string.my_nickname)
        filter.hint = getString(R.string.input_my_nickname)
        filter.inputText = b.llNickname.getStyleText()
        // A regex character class of quote, backslash, slash, colon, asterisk, question mark,
        // angle brackets and pipe.
        filter.inputFilter = "[\"\\\\/:*?<>|]"
        filter.maxLength = 60
        filter.canEmpty = false
        filter.inputFilterTip = getString(R.string.nickname_input_tip)
        // Request code 83 routes the edited text into the nickname branch of onActivityResult.
        CommonEditTextActivity.start(this@PersonalSimpleActivity, filter, 83)
      } else if (v == b.llHgNumber) {
        // Editing is allowed when the number was never changed (time 0) or at least timeLength
        // seconds have passed. Times are in milliseconds, hence the /1000. For example, a change
        // 10 days ago gives 864,000 s < 2,592,000, so the snackbar is shown instead.
        if(!(userInfo.changeHgNumberTime != 0L && (App.instance().serverTime - userInfo.changeHgNumberTime)/1000 < timeLength)){
          val filter = EditTextFilter()
          filter.title = getString(R.string.hugouID)
          filter.hint = getString(R.string.input_hg_number)
          filter.inputText = b.llHgNumber.getStyleText()
          // Must start with a letter followed by 5 to 19 letters, digits, underscores or hyphens,
          // so 6 to 20 characters in total, matching maxLength.
          filter.inputFilter = "^[a-zA-Z][a-zA-Z0-9_-]{5,19}$"
          filter.maxLength = 20
          filter.inputFilterTip = getString(R.string.hugou_num_input_tip)
          filter.canEmpty = false
          CommonEditTextActivity.start(this@PersonalSimpleActivity, filter)
        }else{
          SnackBarUtils.showSnackBarRes(R.string.un_setable_hg_id)
        }
      }
    }
  }

  /**
   * Every early exit and both upload callbacks dismiss the progress dialog shown here.
   */
  private fun uploadAvatar(avatarPath: String?) {
    if (TextUtils.isEmpty(avatarPath)) return
    showDialog()
    // A picture the audit manager rejects is dropped without uploading.
    if (!com.pelnono.audit.manager.AuditManager.instance.canAudit(avatarPath!!)) {
      dismissDialog()
      return
    }
    val entity = com.pelnono.componet_transfer.file.UriFileResolver.instance.entityFromPath(avatarPath)
    if (entity != null) {
      com.pelnono.componet_transfer.upload.UploadManager.getInstance().upload(
        entity, object : com.pelnono.componet_transfer.callback.ResultCallback<UploadFileEntity> {
          override fun onSuccess(result: UploadFileEntity, method: String?) {
            // The uploaded file's id appended to the media base URL becomes the new avatar, but it
            // is sent to the server only when the user presses save.
            param.avatar = ServerEnv.mediaUrl + result.id
            b.llAvatar.mIvStyleLogo.loadAvatar(param.avatar)
            dismissDialog()
          }

          override fun onError(error: String?) {
            SnackBarUtils.showSnackBar(error)
            dismissDialog()
          }
        }
      )
    } else {
      dismissDialog()
    }
  }
}
