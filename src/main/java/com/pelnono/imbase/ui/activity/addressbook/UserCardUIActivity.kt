/*
 * Renders a user's profile card as an activity with five collapsible sections, a header with name
 * and avatar, and a bottom action area that offers chat, add friend, invite, or block and unblock.
 * A tab click goes through getModuleData, which records the tab in type and asks the view model to
 * load it. The single LiveData observer registered in getData uses type to pick the
 * setDataContentNView builder. That builder fills the section's container and then calls
 * setTabContentShow, which expands that section and collapses the rest. The isFriend, isBlock and
 * isUser flags decide both the bottom button and what the block actions do. Blocking and
 * unblocking change the server relationship first, then the local relation table, then post an
 * EventBus event. viewModel is lateinit and is only assigned in getData, so getModuleData works
 * only after getData has run.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.isNetworkAvailable
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.ConstellationUtils
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.DensityUtil
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.util.ViewAnimator
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityUserCardBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.group.AlertCache
import com.pelnono.imbase.group.ProfileTextMapper
import com.pelnono.imbase.group.UserDisplayHelper
import com.pelnono.imbase.holder.UserRelationshipSeed
import com.pelnono.imbase.model.param.RoleConfig
import com.pelnono.imbase.model.type.RoleType
import com.pelnono.imbase.ui.activity.ChatActivity
import com.pelnono.imbase.ui.activity.ChooseFriendGroupActivity
import com.pelnono.imbase.viewmodel.UserCardViewModel
import com.pelnono.imbase.widget.dialog.PopUserCardDialog
import com.pelnono.user.db.UserDb
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.entity.GetUserVisitCardNew
import com.pelnono.user.model.entity.UserCardBaseInfo
import com.pelnono.user.model.param.AddUserRelationshipParam
import com.pelnono.user.relation.MiscUtils
import com.pelnono.user.relation.UserCache

import com.yh.app_core.log.Logger

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the card state for one viewed user (userId) and exposes setters that a caller uses to
 * configure the header, bottom buttons, star, timer and system label.
 */
open class UserCardUIActivity : BaseBindActivity<ActivityUserCardBinding>() {

    /**
     * Passed through to UserCardInfoActivity when the user-info row is opened.
     */
    var getGroupNoteName: String? = null
    var isMySelf = false

    /**
     * true: 模糊 false: 明细
     */
    var isVague = false

    /**
     * false 时按钮为邀请好友
     */
    var isUser = true

    /**
     * 用户id
     */
    var userId = -1L
    /**
     * Tab whose result the visit-card observer is waiting for. getModuleData sets it, and
     * getData's observer reads it to route the shared LiveData result.
     */
    var type = 0
    lateinit var viewModel: UserCardViewModel
    /**
     * Last tab the user clicked (1–5).
     */
    var openNum = 0
    var isFromGroup = false
    var isFromPhone = false
    var isFriend = false
    var isBlock = false
    /**
     * isLoaded2–4 make tabs 2–4 fetch only on their first click. Each flag is set when a result
     * for that tab arrives, even if the result is empty.
     */
    var isLoaded2 = false
    var isLoaded3 = false
    var isLoaded4 = false
    val list = ArrayList<HeadEntity>()
    lateinit var userInfo: GetUserInfo

    var phone: String? = null

    var popUserCardDialog: PopUserCardDialog? = null
    /**
     * userName and userAvatar are filled from basic-info fields 12 and 13 and are used for the
     * header, the chat screen and the local user cache.
     */
    var userAvatar: String? = ""
    var from = 67
    var addWay = 4
    var userName: String? = null
    var realName: String? = ""
    var sex = -1
    var country: String? = ""
    var province: String? = ""
    var city: String? = ""
    var district: String? = ""
    var userRemark: String? = null
    var signature: String? = ""
    var avatar: String? = null
    /**
     * The four lists below are rebuilt on every tab-4 result and split its cards by
     * visitCardDataType.
     */
    var skills: ArrayList<UserCardBaseInfo>? = null
    var upes: ArrayList<UserCardBaseInfo>? = null
    var uces: ArrayList<UserCardBaseInfo>? = null
    var recoments: ArrayList<UserCardBaseInfo>? = null

    var roleConfig: RoleConfig? = null

    override fun getLayoutId(): Int = R.layout.activity_user_card

    /**
     * Routes clicks on the registered views. Tabs 1 and 5 only toggle their section. Tabs 2–4
     * fetch once and then just toggle.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llItemTab1 -> {
                    openNum = 1
                    Logger.log("viewDelegate.setDataContent1View();")
                    setTabContentShow(openNum)
                }
                b.llItemTab2 -> {
                    openNum = 2

                    if (!isLoaded2) {
                        getModuleData(openNum)
                    } else {
                        setTabContentShow(openNum)
                    }

                }
                b.llItemTab3 -> {
                    openNum = 3
                    if (!isLoaded3) {
                        getModuleData(openNum)
                    } else {
                        setTabContentShow(openNum)
                    }
                }
                b.llItemTab4 -> {
                    openNum = 4

                    if (!isLoaded4) {
                        getModuleData(openNum)
                    } else {
                        setTabContentShow(openNum)
                    }
                }
                b.llItemTab5 -> {
                    openNum = 5
                    setTabContentShow(openNum)
                }
                // Checks in priority order: a friend goes to chat through the map-sharing check, a
                // non-user gets an SMS invite, and anyone else is sent to add-friend.
                b.llBtn -> {
                    if (isFriend) {
                        mapSharingTip()
                    } else {
                        if (!isUser) {
                            goInviteFriend()
                        } else {
                            goAddFriend()
                        }
                    }
                }
                // setBlackFn(true) blocks with notice set to true, but if isBlock is already true
                // it unblocks instead.
                b.llBtnBlack -> {
                    setBlackFn(true)
                }
                b.llUserCardInfo -> {
                    toUserCardInfoActivity()
                }
            }
        }
    }

    /**
     * Maps sex 0 and 1 to their strings. Any other value, including the -1 default, gives the "not
     * set" string.
     */
    private fun getSexText(sex: Int): String {
        return if (sex == 0) {
            getString(R.string.sex_0)
        } else if (sex == 1) {
            getString(R.string.sex_1)
        } else {
            getString(R.string.value_set_empty)
        }
    }

    /**
     * The roleConfig visibility flags are cleared only for a user who is neither friend nor
     * blocked, and only if roleConfig has been set.
     */
    private fun goAddFriend() {
        if (!isFriend && !isBlock) {
            roleConfig?.apply {
                isNoSeeMe = false
                isNoSeeHe = false
            }
        }

        ChooseFriendGroupActivity.startActivity(
            this,
            userId,
            userName ?: "",
            addWay
        )

    }

    /**
     * Resolves the current display name before opening chat and overwrites userName with it, so
     * the chat title follows the resolved name rather than the card's field 12.
     */
    private fun goChat() {

        UserDisplayHelper.instance.loadUser(userId, object : CommonForDataCallBack<com.pelnono.imdb.db.table.User> {
            override fun callBack(data: com.pelnono.imdb.db.table.User) {
                userName = UserDisplayHelper.instance.resolveDisplayName(data)
                ChatActivity.startActivity(this@UserCardUIActivity, userId, 2, userName ?: "", userAvatar ?: "")
            }
        })

    }

    private fun goInviteFriend() {
        MiscUtils.instance.sendShareSms(this, phone)
    }

    /**
     * Reads the map-sharing row first. If its chatId belongs to another user, the user must
     * confirm in a dialog, which also checks the network, before chat opens. The same user, or the
     * third callback given to roomIoMain, opens chat directly.
     */
    private fun mapSharingTip() {
        roomIoMain({
            ImDb.instance().mapShareDao().getMapSharing(true)
        }, { mapShareTable ->
            if (mapShareTable.chatId != userId) {
                PopCommonConfirmDialog(
                    this,
                    resources.getString(R.string.pop_title_normal),
                    getString(R.string.out_chat_and_map_sharing),
                    object : CommonCallBack {
                        override fun callBack() {

                            if (!this@UserCardUIActivity.isNetworkAvailable()) {
                                SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
                                return
                            }

                            Logger.log("退出共享位置")
                            Logger.log("CommonUtils.getInstance().outMapShare()")
                            Logger.log("进入下一个聊天")
                            goChat()

                        }
                    }).showAtBottom(window.decorView)
            } else {
                goChat()
            }

        }, {
            goChat()
        })
    }

    /**
     * Collapses the section only when it is not already GONE, so repeated calls do nothing.
     */
    private fun setClose(content: LinearLayout, iconTv: IconFontTextView) {
        if (content.visibility != View.GONE) {
            ViewAnimator.getInstance().hide(content)
            ViewAnimator.getInstance().hide(iconTv)
        }
    }

    /**
     * Toggles the section: a hidden section expands to its measured height with its icon, and a
     * visible one collapses. This means re-selecting an open tab closes it.
     */
    private fun setOpen(content: LinearLayout, iconTv: IconFontTextView) {
        if (content.visibility == View.GONE) {
            ViewAnimator.getInstance().show(
                content,
                MiscUtils.instance.measureViewHeight(content)
            )
            ViewAnimator.getInstance().expandIcon(iconTv)
        } else {
            ViewAnimator.getInstance().hide(content)
            ViewAnimator.getInstance().hide(iconTv)
        }
    }

    /**
     * Observes the cached user and shows ivStatus only while Status equals -99.
     */
    private fun setUserStatus() {
        UserCache.instance.observeUser(userId) { user ->
            b.ivStatus.visibility = if (user!!.Status == -99) View.VISIBLE else View.GONE
        }
    }

    /**
     * Broadcasts a UserRelationshipSeed on the default EventBus so that subscribers can refresh
     * after a relationship change.
     */
    fun updateEvent() {
        val event = UserRelationshipSeed()
        EventBus.getDefault().post(event)
    }

    /**
     * Copies the card's userName and userAvatar into the locally stored user and saves it through
     * UserCache. Nothing is written when no row is returned.
     */
    private fun updateUserInfo() {
        roomIoMain({
            UserDb.instance().userDao().queryUser(userId)!!
        }, { user ->
            if (user != null) {
                user.NickName = userName.toString()
                user.Avatar = userAvatar
                UserCache.instance.saveUser(user)
            }
        })
    }

    /**
     * Rewrites roleType and type on the existing local relation row, then saves it in a second
     * background step. The event is posted only after the save finishes. When no row exists,
     * nothing is saved and no event is posted.
     */
    private fun updateUserRelation(roleType: Int, type: Int) {
        roomIoMain({
            UserRelationDb.instance().userRelation().queryEntity(userId)!!
        }, { userRelationTable ->
            if (userRelationTable != null) {
                userRelationTable.roleType = roleType
                userRelationTable.type = type

                roomIoMain({
                    UserRelationDb.instance().userRelation()
                        .saveOrInsert(userRelationTable)
                }, {
                    updateEvent()
                })
            }
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Registers the single-click listener on each tab header, the action button, the blocked
        // bar and the info row.
        singleClickListener.setViews(
            b.llItemTab1,
            b.llItemTab2,
            b.llItemTab3,
            b.llItemTab4,
            b.llItemTab5,
            b.llBtn,
            b.llBtnBlack,
            b.llUserCardInfo
        )
    }

    override fun getData() {
        super.getData()
        // One LiveData serves every tab, so the result is dispatched by the current type field. If
        // a second tab's load starts before the first returns, the first result is routed by the
        // newer type.
        viewModel = ViewModelProviders.of(this).get(UserCardViewModel::class.java)
        viewModel.getVisitCardLiveData().observe(this, Observer {
            when (type) {
                // Type 1 keeps no loaded flag, and an empty result leaves section 1 unchanged.
                1 -> {
                    val userVisitCards = it.userVisitCards
                    if (userVisitCards.isNullOrEmpty()) {
                        return@Observer
                    }
                    setDataContent1View(userVisitCards)
                }
                2 -> {
                    val userVisitCards = it.userVisitCards
                    // The flag is set before the empty check, so an empty first load stops a
                    // refetch but does not open the section. The next click then opens the empty
                    // container.
                    isLoaded2 = true
                    if (userVisitCards.isNullOrEmpty()) {
                        return@Observer
                    }
                    setDataContent2View(userVisitCards)
                }
                3 -> {
                    val userVisitCards = it.userVisitCards
                    isLoaded3 = true
                    if (userVisitCards.isNullOrEmpty()) {
                        return@Observer
                    }
                    setDataContent3View(userVisitCards)
                }
                4 -> {
                    // Tab 4 always renders, even when the result has no cards, because the summary
                    // rows show zero counts.
                    getUserVisitCardEntityResult4(it)
                }
            }
        })
    }

    /**
     * Sets type before calling loadVisitCard so that the observer can route the answer. Requires
     * viewModel to be initialised by getData.
     */
    fun getModuleData(type: Int) {
        this.type = type
        viewModel.loadVisitCard(type, userId)
    }

    /**
     * Maps a relationship role value to a string resource. Unknown values fall back to the same
     * text as Stranger.
     */
    fun getRoleText(role: Int): Int {
        return when (role) {
            RoleType.MY_FRIEND.type -> R.string.role_type_my_friend
            RoleType.FRIENDS_OF_FRIENDS.type -> R.string.role_type_friends_friend
            RoleType.GROUPS.type -> R.string.role_type_group
            RoleType.SCHOOL.type -> R.string.role_type_school
            RoleType.BUSINESS.type -> R.string.role_type_business
            RoleType.Stranger.type -> R.string.role_type_strange
            RoleType.HIDE.type -> R.string.role_type_hold
            RoleType.BLACKLIST.type -> R.string.role_type_black
            else -> R.string.role_type_strange
        }
    }


    /**
     * Splits tab-4 cards into four buckets by visitCardDataType (405, 402, 401, 406), ignoring
     * other types. It then shows one summary row per bucket with its count. For example, two 405
     * cards and one 401 card give the counts 2, 0, 1 and 0.
     */
    fun getUserVisitCardEntityResult4(it: GetUserVisitCardNew) {
        val userVisitCards = it.userVisitCards
        isLoaded4 = true

        skills = ArrayList()
        upes = ArrayList()
        uces = ArrayList()
        recoments = ArrayList()

        if (userVisitCards != null) {
            for (index in userVisitCards.indices) {
                val info = userVisitCards.get(index)
                when (info.visitCardDataType) {
                    405 -> {
                        skills!!.add(info)
                    }
                    402 -> {
                        upes!!.add(info)
                    }
                    401 -> {
                        uces!!.add(info)
                    }
                    406 -> {
                        recoments!!.add(info)
                    }
                }
            }
        }

        // This local list shadows the HeadEntity list field.
        val list = ArrayList<UserCardBaseInfo>()
        list.add(
            UserCardBaseInfo(
                0,
                getString(R.string.career_skill_title),
                skills!!.size.toString() + "",
                0,
                405
            )
        )
        list.add(
            UserCardBaseInfo(
                1,
                getString(R.string.career_upe_title),
                upes!!.size.toString() + "",
                1,
                402
            )
        )
        list.add(
            UserCardBaseInfo(
                2,
                getString(R.string.career_uce_title),
                uces!!.size.toString() + "",
                2,
                401
            )
        )
        list.add(
            UserCardBaseInfo(
                3,
                getString(R.string.career_recomendation_title),
                recoments!!.size.toString() + "",
                3,
                406
            )
        )

        setDataContent4View(list)
    }


    /**
     * Turns a birth-date value into "<date> <constellation>", or into the "empty" string when the
     * value is null or empty.
     */
    fun getValueV(getValue: String?): String {
        var itemValue: String? = null

        if (!TextUtils.isEmpty(getValue)) {

            itemValue = getValue

            //出生日期
            val birthDate = if (itemValue != null) DateUtils.getInstance()
                .formatIsoWithZone(itemValue.toLong()) else null

            // year holds the whole date string produced with the pattern yyyy-MM-dd, and that
            // string is what getConstellation receives.
            val year = if (birthDate != null) DateUtils.getInstance().convertDateFormat(
                birthDate,
                "yyyy-MM-dd"
            ) else null

            val constellation = if (year != null) ConstellationUtils.getConstellation(year) else null

            itemValue = year + " " + constellation

        } else {
            itemValue = getString(R.string.value_empty)
        }

        return itemValue
    }

    /**
     * 隐藏定时器
     */
    fun hideTimeDown() {
        b.tvTime.visibility = View.GONE
    }

    /**
     * 刷新用户名和头像
     */
    fun refreshInfo(userName: String?, avatar: String?) {
        // Loads the avatar and sets the name in the header. Called after basic info is parsed.
        b.imgAvatar.loadAvatar(avatar)

        Logger.log(
            " ImageDisplayUtil.displayRoundUserAvatar(getActivity(), avatar, imgAvatar)"
        )
        b.tvUserName.text = userName
    }

    /**
     * 添加按钮是否显示隐藏
     */
    fun setAddBtnShow(isShow: Boolean) {
        b.llBtn.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 用户是否被拉黑
     */
    fun setBlack(isBlack: Boolean) {
        // Showing the blocked bar also hides the add button. Hiding the bar does not bring the add
        // button back, which is why unblocking calls setBtnText afterwards.
        b.llBtnBlack.visibility = if (isBlack) View.VISIBLE else View.GONE
        if (isBlack) {
            setAddBtnShow(false)
        }
    }

    /**
     * 底部ACTION显示区域
     */
    fun setBlackFn() {
        // When not blocked, offers a two-item bottom menu whose items call setBlackFn with notice
        // true or false. When already blocked, it unblocks directly.
        if (!isBlock) {
            val list = ArrayList<BottomActionItemModel>()
            list.add(BottomActionItemModel(getString(R.string.add_black_item_1), 1, 0))
            list.add(BottomActionItemModel(getString(R.string.add_black_item_2), 2, 1))
            PopBottomActionDialog(getContext(), getString(R.string.operate), list) {
                when (it) {
                    1 -> {
                        setBlackFn(true)
                    }
                    2 -> {
                        setBlackFn(false)
                    }
                }
            }.showAtBottom(window.decorView)
        } else {
            setBlackFn(false)
        }
    }

    fun toUserCardInfoActivity() {

        // Opens the detailed info screen only for registered users. For an invite target the click
        // does nothing.
        if (isUser) {
            UserCardInfoActivity.startActivity(
                getContext(),
                userId,
                isVague,
                isFromGroup,
                getGroupNoteName
            )
        }
    }

    /**
     * 设置按钮是否显示
     */
    fun setBtnShow(isShow: Boolean) {
        b.llBottom.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 按钮
     */
    fun setBtnText(isFriend: Boolean, userId: Long, isUser: Boolean) {
        // Stores isFriend before anything else, because the llBtn click handler reads it to choose
        // between chat and add friend.
        this.isFriend = isFriend
        //判断是否已经添加到收藏中
        AlertCache.getInstance().loadAlertConfig().subscribe({
            Logger.log("是否是关注好友")
            setStarShow(it?.collectionList?.contains(userId) == true)
        }, {
            setStarShow(false)
        },
            { setStarShow(false) })
        // The action button always becomes visible here. Its label follows the same priority as
        // the click handler: message, then add friend, then invite.
        setAddBtnShow(true)
        b.btnAction.setText(
            when {
                isFriend -> {
                    R.string.btn_sent_message
                }
                isUser -> {
                    R.string.btn_contact_addfriend
                }
                else -> {
                    R.string.btn_contact_invite_friend
                }
            }
        )
        setUserStatus()
    }

    /**
     * 内容隐藏
     */
    fun setContentHide(isHide: Boolean) {
        // Hides or shows the info icon together with the contents container. setContentShow only
        // touches the container.
        b.iconFontInfo.visibility = if (isHide) View.GONE else View.VISIBLE
        b.llContents.visibility = if (isHide) View.GONE else View.VISIBLE
    }

    /**
     * 内容显示
     */
    fun setContentShow() {
        b.llContents.visibility = View.VISIBLE
    }

    /**
     * 基础信息
     */
    fun setDataContent1View(list: List<UserCardBaseInfo>) {
        var itemView: View
        // isBigValue is not reset per item, so once field 4 has been seen, every later field 6
        // renders a location row.
        var isBigValue = false
        var labelTv: TextView
        var valueTv: TextView
        var llItem: LinearLayout
        val itemDatas = list
        val inflater = LayoutInflater.from(this)
        b.llItemContent1.removeAllViews()

        for (info in itemDatas) {
            itemView =
                inflater.inflate(R.layout.item_user_card_base, null)
            llItem = itemView.findViewById<View>(R.id.ll_item) as LinearLayout

            labelTv = llItem.findViewById(R.id.tv_label)
            valueTv = llItem.findViewById(R.id.tv_value)

            val field = info.field
            val labelText = info.name
            var getValue = info.value

            // Field 1 sets realName and is still rendered as a normal row.
            if (field == 1L) {
                realName = getValue
            } else if (field == 2L) {
                sex = Integer.parseInt(getValue)
                getValue = getSexText(sex)
            } else if (field == 3L) {
                // Field 3 is expected to be numeric epoch text, because getValueV passes it
                // through toLong.
                getValue = getValueV(getValue)
            } else if (field == 4L) {
                country = getValue
                isBigValue = true
                continue
            } else if (field == 5L) {
                province = getValue
                continue
            } else if (field == 6L) {
                userCardTypeCity(getValue, isBigValue, labelTv, valueTv, llItem)
                continue
            } else if (field == 7L) {
                district = getValue
                continue
            } else if (field == 8L) {
                signature = getValue
                Logger.log("getValue = if (TextUtils.isEmpty(getValue)) getString(R.string.value_empty) else getValue")
                continue
            } else if (field == 12L) {
                userName = getValue
                continue
            } else if (field == 13L) {
                userAvatar = getValue
                continue
            } else if (field == 14L) {
                // The comparison is exact and case-sensitive, so only the literal "True" marks the
                // card as vague.
                isVague = "True" == getValue
                continue
            } else if (field == 15L) {
                continue
            }

            labelTv.text = labelText
            valueTv.text = getValue
            b.llItemContent1.addView(llItem)
        }
        // The header, the open section 1 and the cached user are refreshed only after every field
        // has been read, so name and avatar reflect fields 12 and 13 wherever they appear in the
        // list.
        refreshInfo(userName, userAvatar)
        setTabContentShow(1)

        updateUserInfo()
    }

    /**
     * Always stores city, but adds the location row only when field 4 came earlier. The row text
     * uses country and province as stored at that moment. For example, with the order 4 "A", 5
     * "B", 6 "C" the row is "A B C". If field 5 comes after 6, the row is "A C". If country is
     * empty, the row shows the "empty" string.
     */
    private fun userCardTypeCity(
        getValue: String?,
        isBigValue: Boolean,
        labelTv: TextView,
        valueTv: TextView,
        llItem: LinearLayout
    ) {
        val getValue1 = getValue
        city = getValue1

        if (!isBigValue) {
            return
        }

        labelTv.setText(R.string.corner)
        valueTv.setText(
            if (TextUtils.isEmpty(country)) getString(R.string.value_empty)
            else "$country " + (if (TextUtils.isEmpty(province)) "" else "$province ") + city
        )

        b.llItemContent1.addView(llItem)
    }

    /**
     * 第二栏信息（含地址）
     */
    fun setDataContent2View(list: List<UserCardBaseInfo>) {
        var itemView: View
        var labelTv: TextView
        var valueTv: TextView
        var llItem: ViewGroup
        val itemDatas = list
        val inflater = LayoutInflater.from(this)
        // Clears old rows so that a reload does not append duplicates.
        if (b.llItemContent2.getChildCount() > 0) {
            b.llItemContent2.removeAllViews()
        }

        for (info in itemDatas) {

            // Type 204 uses the address layout, and all other types use the plain label/value row.
            if (info.visitCardDataType == 204) {
                itemView = inflater.inflate(
                    R.layout.item_user_card_address, null
                )
                llItem = itemView.findViewById<View>(R.id.ll_item) as RelativeLayout
            } else {
                itemView = inflater.inflate(R.layout.item_user_card_base, null)
                llItem = itemView.findViewById<View>(R.id.ll_item) as LinearLayout
            }

            labelTv = llItem.findViewById(R.id.tv_label)

            val labelText = info.name
            var getValue = info.value

            try {
                if (info.visitCardDataType == 204) {
                    // An empty 204 value still adds the row, with only its label set. Missing JSON
                    // keys show as empty text because optString returns an empty string for them.
                    if (getValue != null && !TextUtils.isEmpty(getValue)) {
                        val jsonObject = JSONObject(getValue)
                        val nameTv = llItem.findViewById<TextView>(R.id.tv_name)
                        val titleTv = llItem.findViewById<TextView>(R.id.tv_title)
                        val phoneTv = llItem.findViewById<TextView>(R.id.tv_phone)
                        val addressTv = llItem.findViewById<TextView>(R.id.tv_address)
                        nameTv.text = jsonObject.optString("Name")
                        titleTv.text = jsonObject.optString("Point")
                        phoneTv.text = jsonObject.optString("Mobile")
                        addressTv.text = jsonObject.optString("Address")
                    }
                } else {
                    valueTv = llItem.findViewById(R.id.tv_value)
                    valueTv.text = getValue
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                continue
            }

            labelTv.text = labelText
            b.llItemContent2.addView(llItem)
        }
        setTabContentShow(2)
    }


    /**
     * 学校和职位信息
     */
    fun setDataContent3View(list: List<UserCardBaseInfo>) {
        var itemView: View
        var labelTv: TextView
        var valueTv: TextView
        var llItem: LinearLayout
        val itemDatas = list
        val inflater = LayoutInflater.from(this)
        b.llItemContent3.removeAllViews()

        for (info in itemDatas) {
            itemView =
                inflater.inflate(R.layout.item_user_card_base, null)
            llItem = itemView.findViewById<View>(R.id.ll_item) as LinearLayout

            labelTv = llItem.findViewById(R.id.tv_label)
            valueTv = llItem.findViewById(R.id.tv_value)

            labelTv.text = info.name
            val getValue = info.value
            try {
                // Type 301 shows "SchoolName (education text)" and 302 shows "Name (Position)".
                // Any other type is added with only its label set.
                if (info.visitCardDataType == 301) {
                    Logger.log("String转JSONObject")
                    if (getValue != null && !TextUtils.isEmpty(getValue)) {
                        val jsonObject = JSONObject(getValue)
                        valueTv.setText(
                            jsonObject.optString("SchoolName") + " (" + ProfileTextMapper.getInstance()
                                .getSchoolText(this, jsonObject.optInt("EducationType")) + ")"
                        )
                    }
                } else if (info.visitCardDataType == 302) {
                    if (getValue != null && !TextUtils.isEmpty(getValue)) {
                        Logger.log("String转JSONObject")
                        val jsonObject = JSONObject(getValue)
                        valueTv.setText(
                            jsonObject.optString("Name") + " (" + jsonObject.optString(
                                "Position"
                            ) + ")"
                        )
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                continue
            }

            b.llItemContent3.addView(llItem)
        }
        setTabContentShow(3)
    }

    /**
     * 职业信息统计
     */
    fun setDataContent4View(list: List<UserCardBaseInfo>) {
        var itemView: View
        var labelTv: TextView
        var valueTv: TextView
        var llItem: LinearLayout
        val itemDatas = list
        val inflater = LayoutInflater.from(this)
        val llItemContent4 = b.llItemContent4
        if (llItemContent4.getChildCount() > 0) {
            llItemContent4.removeAllViews()
        }

        for (info in itemDatas) {
            itemView = inflater.inflate(R.layout.item_expandable_lv1, null)
            llItem = itemView as LinearLayout
            llItem.setLayoutParams(
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(this, 44)
                )
            )

            labelTv = llItem.findViewById(R.id.sub_title)
            valueTv = llItem.findViewById(R.id.sub_value)

            labelTv.text = info.name
            val value = info.value
            valueTv.text = value

            llItemContent4.addView(llItem)
        }
        setTabContentShow(4)
    }


    /**
     * 是否显示星标好友
     */
    fun setStarShow(isShow: Boolean) {
        b.ivStar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 系统账号
     */
    fun setSystem() {
        b.tvSystemAccount.setText(R.string.hugou_team_account)
    }

    /**
     * Opens the requested section first and then collapses the other four. Because setOpen
     * toggles, a call for a tab that is already expanded collapses it. Values outside 1–5 do
     * nothing.
     */
    fun setTabContentShow(tab: Int) {
        when (tab) {
            1 -> {
                setOpen(b.llItemContent1, b.iconTv1)
                setClose(b.llItemContent2, b.iconTv2)
                setClose(b.llItemContent3, b.iconTv3)
                setClose(b.llItemContent4, b.iconTv4)
                setClose(b.llItemContent5, b.iconTv5)
            }
            2 -> {
                setOpen(b.llItemContent2, b.iconTv2)
                setClose(b.llItemContent1, b.iconTv1)
                setClose(b.llItemContent3, b.iconTv3)
                setClose(b.llItemContent4, b.iconTv4)
                setClose(b.llItemContent5, b.iconTv5)
            }
            3 -> {
                setOpen(b.llItemContent3, b.iconTv3)
                setClose(b.llItemContent2, b.iconTv2)
                setClose(b.llItemContent1, b.iconTv1)
                setClose(b.llItemContent4, b.iconTv4)
                setClose(b.llItemContent5, b.iconTv5)
            }
            4 -> {
                setOpen(b.llItemContent4, b.iconTv4)
                setClose(b.llItemContent2, b.iconTv2)
                setClose(b.llItemContent3, b.iconTv3)
                setClose(b.llItemContent1, b.iconTv1)
                setClose(b.llItemContent5, b.iconTv5)
            }
            5 -> {
                setOpen(b.llItemContent5, b.iconTv5)
                setClose(b.llItemContent2, b.iconTv2)
                setClose(b.llItemContent3, b.iconTv3)
                setClose(b.llItemContent1, b.iconTv1)
                setClose(b.llItemContent4, b.iconTv4)
            }
        }
    }


    /**
     * 设置定时器
     */
    fun setTimeDown(fireTime: Long) {
        b.tvTime.visibility = View.VISIBLE
        // The fire_time_down format string receives fireTime as its argument.
        b.tvTime.text = getString(R.string.fire_time_down, fireTime)
    }

    /**
     * 拉黑操作
     */
    private fun setBlackFn(isCheck: Boolean) {
        // Blocking sends roleType 7 with notice taken from isCheck. Only after the server accepts
        // it are the local relation (7, 7) and the flags updated, so a failed call leaves the
        // state unchanged and shows the error.
        if (!isBlock) {
            Logger.log("拉黑")
            val param = AddUserRelationshipParam().apply {
                notice = isCheck
                friendId = this@UserCardUIActivity.userId
                roleType = 7
            }

            UserApi2.addUserRelationship(App.instance.getUserInfo.key, param.getBody())
                .io_main()
                .subscribeBy({
                    updateUserRelation(
                        7,
                        7
                    )
                    isBlock = true
                    isFriend = false
                    setBlack(true)
                }, { e ->
                    SnackBarUtils.showSnackBar(e)
                }, true)
        } else {
            // Unblocking deletes the server relationship and then the local relation row. Only
            // after both succeed does it post the event, clear isBlock, hide the bar and restore
            // the non-friend button through setBtnText.
            Logger.log("取消拉黑（删除关系）--移出黑名单")
            UserApi2.deleteUserRelationship(App.instance.getUserInfo.key, userId)
                .io_main()
                .subscribeBy({
                    roomIoMain({
                        UserRelationDb.instance().userRelation().deleteByUserId(userId)

                        Logger.log(
                            "updateUserRelation(\n                            ImBaseConfig.VISIT_ROLE_TYPE_NOTHING,\n                            ImBaseConfig.VISIT_ROLE_TYPE_NOTHING\n                        )"
                        )

                    }, {
                        updateEvent()
                        isBlock = false
                        setBlack(false)
                        setBtnText(false, userId, isUser)
                    })
                }, { e ->
                    SnackBarUtils.showSnackBar(e)
                }, true)
        }
    }
}
