/*
 * Shows a user's profile fields (avatar, nickname, sex, birthday constellation, location) and lets
 * the user edit them when the viewed id matches the signed-in user. For another user, getData
 * loads a visit card and maps its numbered fields into a fresh GetUserInfo. For the signed-in
 * user, the app-level user info is shown, and edits made on sub-screens come back through
 * onActivityResult, then go out through modifyUser or updateVirtualUser. Every refresh goes
 * through updateUI, which also writes the shown avatar and nickname into UserCache and posts a
 * LongKeyHolder event.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.OnItemPickListener
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.DateUtils
import com.pelnono.base.widget.PopListDilog
import com.pelnono.user.R
import com.pelnono.user.avatar.AvatarHelper
import com.pelnono.user.databinding.ActivityDetialUserBinding
import com.pelnono.user.feedback.LongKeyHolder
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.model.param.VirtualUserParam
import com.pelnono.user.relation.UserCache
import com.pelnono.user.viewmodel.PersonalVirtualAuatarViewModel
import com.pelnono.user.viewmodel.UserDetailViewModel
import org.greenrobot.eventbus.EventBus
import com.yh.app_core.log.Logger

class UserDetailActivity : BaseBindActivity<ActivityDetialUserBinding>() {
    /**
     * 未知
     */
    private val UNKNOW_SEX = -1

    /**
     * 女生
     */
    private val FEMALE = 0

    /**
     * 男生
     */
    private val MALE = 1

    private lateinit var viewModel: UserDetailViewModel

    private lateinit var personalViewModel: PersonalVirtualAuatarViewModel

    /**
     * Signed-in user's info, read when the activity is constructed. It is compared with userId to
     * decide whether the screen is editable, and edits change it in place.
     */
    private val userInfo: GetUserInfo = App.getInstance().getUserInfo

    private var userId = 0L

    /**
     * Sex sent by the latest modifyUser call; the single updateResult observer reads it, since
     * that observer is registered once and cannot capture later arguments.
     */
    private var pendingSex = UNKNOW_SEX

    /**
     * Picker labels in index order 0, 1, 2, matched in the sex picker to FEMALE, MALE and
     * UNKNOW_SEX.
     */
    val commentList = ArrayList<String>()

    companion object {
        private const val USERID = "ID"

        fun startActivity(context: Context, userId: Long) {
            val intent = Intent(context, UserDetailActivity::class.java);
            intent.putExtra(USERID, userId);
            context.startActivity(intent)
        }
    }

    override fun getData() {
        viewModel = ViewModelProviders.of(this)[UserDetailViewModel::class.java]
        // Depends on getIntentData having already read userId; personalViewModel is initialised
        // only in this branch, so updateVirtualUser must stay reachable only on one's own profile.
        if (userId == userInfo.id) {
            personalViewModel = ViewModelProviders.of(this)[PersonalVirtualAuatarViewModel::class.java]
            // On an avatar result, copies avatar, blur flag and nickname into the app-level user
            // info, persists userInfo under "userinfo" and redraws.
            personalViewModel.getAvatarResult().observe(this, Observer<String> {
                dismissDialog()
                Logger.log("setAvatar(avatarPath, false)")
                App.getInstance().getUserInfo.avatar = userInfo.avatar
                App.getInstance().getUserInfo.enableBlur = userInfo.enableBlur
                App.getInstance().getUserInfo.nickName = userInfo.nickName
                App.getInstance().mmkv.encode("userinfo",userInfo)
                updateUI(userInfo)
            })
        } else {
            viewModel.loadVisitCard(1, userId)
            viewModel.visitCardResult.observe(this, Observer<GetUserVisitCardNew> {
                // A fresh object local to this callback that shadows the field, so another user's
                // card never changes the signed-in user's data.
                val userInfo = GetUserInfo()
                userInfo.id = userId
                it.userVisitCards?.let { userVisitCards ->
                    for (userCardBaseInfo in userVisitCards) {
                        // Field codes not listed are ignored; for code 2 or 3, a null or
                        // non-numeric value throws, while value "1" under code 2 becomes sex 1
                        // (MALE).
                        when (userCardBaseInfo.field) {
                            2L -> {
                                userInfo.sex = userCardBaseInfo.value!!.toInt()
                            }
                            3L -> {
                                userInfo.birthday = userCardBaseInfo.value!!.toLong()
                            }
                            4L -> {
                                userInfo.nation = userCardBaseInfo.value
                            }
                            5L -> {
                                userInfo.province = userCardBaseInfo.value
                            }
                            6L -> {
                                userInfo.city = userCardBaseInfo.value
                            }
                            12L -> {
                                userInfo.nickName = userCardBaseInfo.value
                            }
                            13L -> {
                                userInfo.avatar = userCardBaseInfo.value
                            }
                        }

                    }
                }
                updateUI(userInfo)
            })
        }

    }

    override fun getIntentData() {
        // Defaults to -1 when no id is passed.
        userId = this.intent.getLongExtra(USERID, -1L)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detial_user
    }

    override fun initView() {
        super.initView();
        setHeadTitle(getString(R.string.app_personal_info))
        commentList.add(getString(R.string.sex_0))
        commentList.add(getString(R.string.sex_1))
        commentList.add(getString(R.string.sex_2))
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Rows become clickable only on one's own profile, which also keeps the paths that need
        // personalViewModel out of reach for other users.
        if (userId == userInfo.id) {
            singleClickListener.setViews(
                b.llAvatar,
                b.llNickname,
                b.llSex,
                b.llBirthday,
                b.llCorner
            )
        }
    }

    override fun showToolbar(): Boolean {
        return true
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llAvatar -> {
                    PersonalVirtualAvatarActivity.startActivity(context)
                }
                b.llNickname -> {
                    PersonalVirtualNickActivity.startActivityForResult(
                        context as Activity,
                        userInfo.nickName.orEmpty()
                    )
                }
                b.llSex -> {
                    val dilog = PopListDilog(context, getString(R.string.sex_select_title),
                        commentList, userInfo.sex, object : OnItemPickListener<String> {
                            override fun onItemPicked(index: Int, item: String?) {
                                // Maps picker position to the stored sex code: 0 to FEMALE (0), 1
                                // to MALE (1), 2 to UNKNOW_SEX (-1), each sent with isShowDialog
                                // true.
                                when (index) {
                                    0 -> modifyUser(FEMALE,true)
                                    1 -> modifyUser(MALE,true)
                                    2 -> modifyUser(UNKNOW_SEX,true)
                                }
                            }
                        })
                    dilog.showAtBottom((context as Activity).window.decorView)
                }
                b.llBirthday -> {
                    PersonalBirthDayActivity.startActivityForResult(
                        context as Activity,
                        userInfo.birthday
                    )
                }
                b.llCorner -> {
                    PersonalCountryActivity.startActivity(this@UserDetailActivity)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // The new nickname is stored locally before updateVirtualUser sends it along with
                // the current avatar and blur flag.
                83 -> {
                    userInfo.nickName = data?.getStringExtra("nickname")
                    updateVirtualUser()//更新头像和昵称
                }
                10001 -> {
                    // Location edits copy nation, province and city into userInfo, then resubmit
                    // the profile with the current sex.
                    val param = data?.getSerializableExtra("data") as UpdateUserParam
                    userInfo.nation = param.nation
                    userInfo.province = param.province
                    userInfo.city = param.city
                    modifyUser(userInfo.sex,false)
                }
                10002 -> { //修改生日

                    // Parses the ISO "time" extra into milliseconds; when the extra is missing, an
                    // empty string is passed, and a null result throws.
                    userInfo.birthday =
                        DateUtils.getInstance()?.parseIsoToMillis(data?.getStringExtra("time").orEmpty())!!
                    modifyUser(userInfo.sex,false)
                }
            }
        }
    }

    /**
     * 获取性别
     */
    private fun getSexText(sex: Int): String {
        // Any value other than 0 or 1, including -1, shows the unset label.
        return if (sex == FEMALE) {
            getString(R.string.female)
        } else if (sex == MALE) {
            getString(R.string.male)
        } else {
            getString(R.string.unset_value)
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws one's own profile on each resume, picking up any changes made to userInfo while
        // the screen was hidden.
        if (userId == userInfo.id) {
            updateUI(userInfo)
        }
    }

    /**
     * 提交用户资料，性别取传入的值
     */
    private fun modifyUser(sex: Int,isShowDialog: Boolean) {
        val param = UpdateUserParam()
        param.signature = userInfo.signature
        param.birthday = userInfo.birthday
        param.nation = userInfo.nation
        param.city = userInfo.city
        param.province = userInfo.province
        param.sex = sex
        // Remembered for the observer below, which applies it to userInfo once updateResult emits.
        pendingSex = sex
        viewModel.updateUser(param, isShowDialog)
        // Keeps observers from stacking across repeated edits; the one observer sets sex from
        // pendingSex whatever Boolean it receives.
        if (!viewModel.updateResult.hasObservers()) {
            viewModel.updateResult.observe(this, Observer<Boolean> {
                userInfo.sex = pendingSex
                App.getInstance().mmkv.encode("userinfo", userInfo)
                updateUI(userInfo)
            })
        }
    }

    /**
     * 刷新资料显示，并同步本地缓存的用户头像和昵称
     */
    private fun updateUI(userInfo: GetUserInfo) {
        b.llAvatar.setStyleLogo(userInfo.avatar)
        b.llNickname.setStyleText(userInfo.nickName ?: getString(R.string.unset_value))
        b.llSex.setStyleText(getSexText(userInfo.sex))
        b.llBirthday.setStyleText(
            AvatarHelper.getConstellationLabel(
                userInfo.birthday, context
            )
        )
        val nation = userInfo.nation ?: ""
        val province = userInfo.province ?: ""
        val city = userInfo.city ?: ""
        b.llCorner.setStyleText(
            if (TextUtils.isEmpty(nation)) {
                getString(R.string.unset_value)
            } else {
                "$nation ${if (!TextUtils.isEmpty(province)) "$province " else ""}$city"
            }
        )
        // Writes the displayed avatar and nickname into the cached user for this id, with null
        // stored as empty text, then posts a LongKeyHolder with its Id on the default EventBus.
        UserCache.instance.observeUser(id = userInfo.id,
            callback = { user ->
                user.Avatar = userInfo.avatar ?: ""
                user.NickName = userInfo.nickName ?: ""
                UserCache.instance.saveUser(user)
                EventBus.getDefault().post(LongKeyHolder(user.Id))
            })
    }

    /**
     * 提交虚拟头像和昵称
     */
    private fun updateVirtualUser() {
        // Sends nickname, avatar and blur flag in one request, so a nickname change also resubmits
        // the current avatar and blur flag.
        val param = VirtualUserParam()
        param.nickName = userInfo.nickName
        param.avatar = userInfo.avatar
        param.enableBlur = userInfo.enableBlur
        personalViewModel.updateVirtualUser(param)
    }
}
