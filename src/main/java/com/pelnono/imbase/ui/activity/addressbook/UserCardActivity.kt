/*
 * Shows a user's card screen and the actions on it: remark, role, follow, report, block and
 * delete. getIntentData fills the inherited fields from the intent extras. Each onResume reloads
 * the relation row from Room through getUserInfoByUserId, whose main-thread callback sets
 * isFriend, isBlock and isSystem before initUserUi rebuilds the header entries, buttons and
 * avatar. When the card is opened from a phone number, onResume instead asks the view model to
 * look the number up, and the LiveData observer in getData copies the result into the fields
 * before running the same reload. A card opened from a burn-after-read message starts a countdown
 * in initView that closes the screen when it ends.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import com.pelnono.base.ActivityHolder
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.chat.tips.BurnAfterReadManager
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.AlertCache
import com.pelnono.imbase.holder.UserRelationshipSeed
import com.pelnono.imbase.listener.IntCallback
import com.pelnono.imbase.model.param.RoleConfig
import com.pelnono.imbase.ui.activity.select.ChooseFriendsActivity
import com.pelnono.imbase.widget.dialog.PopUserCardDialog
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.UserCache
import com.pelnono.user.relation.UserRelationManager
import com.pelnono.user.ui.ComplaintStep1Activity
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus

/**
 * 用户名片页面
 */
class UserCardActivity : UserCardUIActivity() {
    /**
     * Relation row loaded by getUserInfoByUserId. When no row has been loaded, showMore creates a
     * new UserRelationshipTable, so its id, name and avatar are whatever that new instance holds.
     */
    private var contactsTable: UserRelationshipTable? = null
    /**
     * Message passed in by the burn-after-read launcher; null for every other entry point.
     */
    private var chatMsgTable: ChatMsgTable? = null
    /**
     * Countdown started by isFireSet, kept so onDestroy can cancel it.
     */
    private var fireTimer: CountDownTimer? = null
    /**
     * True only when a message was passed, it is marked fire and its type is not 2; read once in
     * initView.
     */
    private var isFire = false
    /**
     * Set when the loaded relation has role type 999; no code in this class sets it back to false.
     */
    private var isSystem = false
    /**
     * Makes getModuleData(1) run only on the first initUserUi, even though getUserInfoByUserId
     * runs again on every resume.
     */
    private var isFirst = true
    /**
     * Header label that initAdapter matches to open role setting; it stays empty unless something
     * outside this class assigns it.
     */
    var roleString : String = ""

    /**
     * Last step of initUserUi. A registered system user gets the cached nickname as remark and the
     * cached avatar, the system layout and hidden content. Any other registered user has the
     * content shown. A phone contact (isUser false) shows its phone number as the remark and has
     * its content hidden.
     */
    private fun blackInit() {
        if (isUser){
            if (isSystem) {
                // The callback can arrive after setSystem and hideContent have run, and it assumes
                // the cached user is non-null.
                UserCache.instance.observeUser(userId){
                    userRemark = it!!.NickName
                    avatar = it.Avatar
                }
                setSystem()
                hideContent()
            } else {
                setContentHide(false)
            }
        } else {
            userRemark = phone
            Logger.log(
                "avatar = BitmapUtil.drawableToByte(\n                    ContextCompat.getDrawable(\n                        this,\n                        R.drawable.icon_addressbook_user\n                    )\n                )"
            )
            hideContent()

        }
    }

    /**
     * 删除用户
     */
    fun delUser(){
        // Runs only once the deletion reports success. It then shows a tip, posts a new
        // UserRelationshipSeed on EventBus and passes App.instance.homePage to
        // AppManager.finishActivity.
        UserRelationManager.getInstance().deleteUserRelation(userId
        ) {
            SnackBarUtils.showSnackBarRes2(R.string.tip_del_succeed)
            val simpleEvent: UserRelationshipSeed = UserRelationshipSeed();
            EventBus.getDefault().post(simpleEvent)
            AppManager.getInstance().finishActivity(App.instance.homePage)
        }
    }

    /**
     * 关注
     *
     */
    fun followed(){
        // The result arrives through getFollowState, observed in getData, which stores the
        // collection flag and updates the star.
        viewModel.followUser(userId)
    }

    /**
     * 取消关注
     *
     */
    fun unFollowed(){
        viewModel.unfollowUser(userId)
    }

    /**
     * Called both for one's own card and after the remark entry in initHeadList, so the list has
     * to be cleared before each rebuild or entries would stack.
     */
    fun assemblyHeadList(){
        list.add(
            HeadEntity(
                getString(R.string.iconfont_more),
                getString(R.string.title_more)
            )
        )
    }

    override fun getData() {
        super.getData()
        // Receives the phone lookup started in onResume. A found account marks the card as a
        // registered user and takes its id, avatar and nickname; no match marks it as a phone
        // contact. Either way the relation is reloaded so the UI follows the new fields.
        viewModel
            .getUserByKeyLiveData()
            .observe(this){

                if (it != null) {
                    addWay = it.way
                    val userInfo: GetUserInfo? = it.userInfo;
                    if (userInfo != null) {
                        userId = userInfo.id
                        avatar = userInfo.avatar
                        userName = userInfo.nickName
                    }
                    isUser = true
                }else{
                    isUser = false
                }
                getUserInfoByUserId();
            }
        viewModel
            .getFollowState()
            .observe(this) {
                // Follow and unfollow both store the flag in AlertCache first, and only its
                // callback updates the star and calls updateEvent.
                AlertCache.getInstance()
                    .setCollection(true, userId){
                        setStarShow(true)
                        updateEvent()
                    }
            }
        viewModel
            .getUnfollowState()
            .observe(this) {
                AlertCache.getInstance()
                    .setCollection(false, userId){
                        setStarShow(false)
                        updateEvent()
                    }
            }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras fall back to -1 for the id, 4 for addWay, true for isUser and 67 for
        // from. The phone-only launcher sends no id, so such cards keep -1 until the lookup in
        // getData replaces it.
        userId = intent.getLongExtra(USERID, -1)
        userName = intent.getStringExtra(USERNAME)
        avatar = intent.getStringExtra(USERAVATAR)
        userRemark = intent.getStringExtra(USERREMARK)
        phone = intent.getStringExtra(PHONE)
        addWay = intent.getIntExtra(ADDWAY, 4)
        isUser = intent.getBooleanExtra(ISUSER,true)
        isFromPhone = intent.getBooleanExtra(ISFROMPHONE, false)
        isFromGroup = intent.getBooleanExtra(ISGROUP, false)
        from = intent.getIntExtra(FROM, 67)
        getGroupNoteName = intent.getStringExtra(GROUPNOTENAME)
        chatMsgTable = intent.getParcelableExtra(CHAT_MSG_TABLE)
        if (chatMsgTable != null) {
            // A message of type 2 never starts the countdown, even when it is marked fire.
            isFire = chatMsgTable!!.isFire && chatMsgTable!!.type != 2
        }
    }

    @SuppressLint("CheckResult")
    private fun goRemark() {
        // Passes the remark currently shown. onActivityResult copies a returned "userRemark" extra
        // into the same view for request code 9904.
        UserCardRemarkNameActivity.startActivity(this, userId,b.tvRemark.text.toString())
    }

    /**
     * 隐藏名片内容及头部按钮
     *
     */
    private fun hideContent() {
        // Clearing the header list means a hidden card loses its remark and more entries as well.
        setContentHide(true)
        hideHeadList()
        Logger.log(
            "        @Subscribe(threadMode = ThreadMode.MAIN)\n" +
                    "    @Throws(Exception::class)\n" +
                    "    fun event(updateNameEvent: EventBusManager.UpdateNameEvent) {\n" +
                    "        userRemark = updateNameEvent.getName()\n" +
                    "        setInit(userId, userName, avatar, isUser)\n" +
                    "    }\n" +
                    "\n" +
                    "    @Subscribe(threadMode = ThreadMode.MAIN)\n" +
                    "    @Throws(Exception::class)\n" +
                    "    fun event(updateAddressBooksEvent: EventBusManager.UpdateAddressBooksEvent) {\n" +
                    "        if (updateAddressBooksEvent.isUpdate()) {\n" +
                    "            getUserInfoByUserId()\n" +
                    "            if (popUserCardDialog != null) {\n" +
                    "                popUserCardDialog.dismiss()\n" +
                    "            }\n" +
                    "        }\n" +
                    "    }"
        )
    }

    private fun initAdapter() {
        // Items are dispatched by their label text, not by position, so the compared strings must
        // stay distinct; the first matching branch wins.
        toolbar?.rightList = list
        toolbar?.setItemClickListener { view, entity, position ->
            when(entity.bottomTx){
                getString(R.string.user_card_remark)->{
                    goRemark()
                }
                roleString->{
                    goSetRole()
                }
                getString(R.string.title_more)->{
                    showMore()
                }

            }
        }
    }

    private fun initUserUi(roleType: Int) {
        // Rebuilt from scratch on every reload, since getUserInfoByUserId runs on each onResume.
        list.clear()

        setBtnText(isFriend,userId,isUser)

        // A phone contact that is neither a friend nor registered only gets the name text; no
        // cache lookup is made.
        if (isFriend || isUser) {
            setInit(userId, userName, avatar, isUser)
        } else {
            Logger.log("手机通讯录用户，不需要请求接口")
            this.b.tvUserName.text = userName
        }

        if (isUser && isFirst) {
            getModuleData(1)
            isFirst = false
        }
        // One's own card gets no action buttons and only the more entry. Other cards get remark
        // and more unless the role is 999, plus the block state.
        if (isMySelf) {
            setBtnShow(false)
            assemblyHeadList()
        } else {
            initHeadList(isFriend!!, roleType)
            setBlack(isBlock)
        }
        // Reassigned after the rebuild so the toolbar receives the current entries.
        toolbar?.rightList = list
        blackInit()
    }

    /**
     * 阅后即焚消息处理
     */
    @SuppressLint("CheckResult")
    private fun isFireSet() {
        // Posts an ActivityHolder with isFlag false for this screen before counting. When the
        // countdown ends it posts one with isFlag true for the top activity.
        val activityHolder = ActivityHolder()
        activityHolder.isFlag = false
        activityHolder.activity = this
        EventBus.getDefault().post(activityHolder)
        // Seconds left: when BurnAfterReadManager has a timer for the message key, its
        // getStartTime value is used, or 10 when either is null. The value sits in a one-element
        // array so the timer object can lower it. Example: with no timer, 10 gives a 10000 ms
        // countdown ticking every 1000 ms; each tick lowers the count by one and shows it.
        val ls = longArrayOf(BurnAfterReadManager.getInstance()
            .getTimer(chatMsgTable?.uniqueKey?:"")?.let { BurnAfterReadManager.getInstance().getStartTime(chatMsgTable?.uniqueKey?:"") } ?: 10)
        fireTimer = object : CountDownTimer(ls[0] * 1000, 1000) {
            override fun onTick(l: Long) { //计时过程
                ls[0]--
                setTimeDown(ls[0])
            }

            override fun onFinish() { //计时完毕时触发
                val activityHolder1 = ActivityHolder()
                activityHolder1.isFlag = true
                activityHolder1.activity = AppManager.getInstance().topActivity
                EventBus.getDefault().post(activityHolder1)
                // On finish the counter is set to zero, the countdown view is hidden and the
                // screen closes.
                ls[0] = 0
                hideTimeDown()
                finish()
            }

        }.start()
    }

    private fun showMore() {
        // Creates an empty row on demand so the options below can dereference it when no relation
        // was loaded.
        if (contactsTable == null) {
            contactsTable = UserRelationshipTable()
        }

        val dialog = PopUserCardDialog(this, isBlock, isFriend,userId,isMySelf, object : IntCallback{
                override fun callBack(position: Int) {
                    when (position) {
                        // Option 1 builds a contact from the relation row and opens
                        // ChooseFriendsActivity with 9.
                        1 -> {
                            val contactEntity = ContactEntity()
                            contactEntity.id = (contactsTable!!.userId)
                            contactEntity.name = (contactsTable!!.nickName)
                            contactEntity.avatar = (contactsTable!!.avatar)
                            ChooseFriendsActivity.startActivity(
                                context,
                                9,
                                contactEntity
                            )
                        }
                        2 -> {
                            // Option 2 toggles follow from the stored state. A stored true
                            // unfollows and false follows; completing with no stored value also
                            // follows, and errors are ignored.
                            AlertCache.getInstance()
                                .loadCollectionState(userId)
                                .subscribe({
                                    if (it) {
                                        unFollowed()
                                    } else {
                                        followed()
                                    }
                                },{},{
                                    followed()
                                })
                        }
                        3 -> {
                            Logger.log("3")
                        }
                        4 -> {
                            // Option 4 opens the complaint screen with the stored remark as the
                            // name, or with the row's nickname when no remark is stored.
                            AlertCache.getInstance()
                                .loadRemark(userId)
                                .subscribe({
                                    ComplaintStep1Activity.startActivity(context,userId,0,it,contactsTable!!.avatar)
                                },{},{
                                    ComplaintStep1Activity.startActivity(context,userId,0,contactsTable!!.nickName,contactsTable!!.avatar)
                                })



                        }
                        5 -> {
                            Logger.log("拉黑")
                            setBlackFn()
                        }
                        6 -> {
                            Logger.log("修改角色")
                            goSetRole()
                        }
                        7 -> {
                            // Option 7 deletes only from the confirm dialog's callback.
                            PopCommonConfirmDialog(context,resources.getString(R.string.pop_title_normal),resources.getString(R.string.del_new_friend_tip), resources.getString(R.string.sure),
                                object  : CommonCallBack {
                                    override fun callBack() {
                                        delUser()
                                    }

                                }).showAtBottom(window.decorView)
                        }
                    }
                }

            })
        popUserCardDialog = dialog
        popUserCardDialog!!.showAtBottom(window.decorView)
    }

    @SuppressLint("CheckResult")
    protected fun goSetRole() {
        // The Room query runs in roomIoMain and applies the role through AlertCache only when
        // roleConfig exists. SetRoleActivity is started right away with 70, userId, 4 and an empty
        // string, without waiting for that callback.
        roomIoMain({
            UserRelationDb.instance().userRelation().queryEntity(userId)
        },{ table ->
            val roleConfig: RoleConfig? = roleConfig
            if (roleConfig != null){
                AlertCache.getInstance().applyRoleRelationship(this@UserCardActivity,this@UserCardActivity.userId,roleConfig,table)

            }
        })
        SetRoleActivity.startActivity(this, 70, userId,4,"")
    }

    fun hideHeadList() {
        list.clear()
    }

    override fun initValue() {
        super.initValue()
        // A config left from a different user is reset before it is bound to this userId, so
        // another user's values are not reused.
        if (roleConfig!= null) {
            if (userId != roleConfig!!.userId) {
                roleConfig!!.resetVal()
            }
            roleConfig!!.userId = userId
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.business_card)
        userInfo = App.instance.getUserInfo
        // Needs setUserInfo first, since userInfo supplies the logged-in user's id for the
        // comparison.
        isMySelf = this.userId == userInfo.id
        // Binds the toolbar and its click handler before any data arrives; initUserUi refills the
        // entries later.
        initAdapter()
        Logger.log("定时撤回执行")
        // The countdown starts here, once per creation, rather than in onResume, so returning to
        // the screen does not restart it.
        if (isFire) {
            isFireSet()
        }
    }

    fun initHeadList(hasRelation: Boolean, role: Int) {
        // Clearing first keeps repeated reloads from stacking entries.
        hideHeadList()
        // 系统用户（角色 999）不显示备注与更多
        if (role != 999) {
            Logger.log("显示备注")
            list.add(
                HeadEntity(
                    getString(R.string.iconfont_note),
                    getString(R.string.user_card_remark)
                )
            )
            assemblyHeadList()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are acted on: 67 closes the card and 9904 shows the returned
        // remark.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                67 -> {
                    finish()
                }

                9904->{
                    b.tvRemark.text = data?.getStringExtra("userRemark")
                }

                else -> {
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the card reflects the relation row as stored each time the user
        // returns from another screen.
        if (!isFromPhone) {
            getUserInfoByUserId()
        } else {
            phone?.let { viewModel.loadUserByKey(it) }
        }
    }

    override fun onDestroy() {
        // Cancelled before super so no tick or finish runs after destruction.
        fireTimer?.cancel()
        fireTimer = null
        super.onDestroy()
    }

    override fun registeredEventBus() {
        // Only logs; any registration is left to the superclass call.
        super.registeredEventBus()
        Logger.log("EventBus.getDefault().register(this)")
    }

    /**
     * 查询与该用户的关系并初始化页面
     *
     */
    private fun getUserInfoByUserId() {
        // The second lambda reads what the first stored, so it relies on roomIoMain running them
        // in that order.
        var contactsTables: UserRelationshipTable? = null
        roomIoMain({
            contactsTables = UserRelationDb.instance().userRelation().queryEntity(userId)
        },{
            // No row means not a friend and role 0. Example: a row with type 7 and role 999 gives
            // isFriend false, isBlock true, isSystem true and role 999.
            val roleType: Int = if (contactsTables != null) {
                val roleType1: Int = contactsTables!!.roleType
                // 关系类型 7 为拉黑
                isFriend = contactsTables!!.type != 7
                contactsTable = contactsTables
                isBlock = contactsTables!!.type == 7
                if (roleType1 == 999) {
                    isSystem = true
                }
                roleType1
            } else {
                isFriend = false
                0
            }
            initUserUi(roleType)
            // The action buttons are hidden on one's own card and when App.instance.platform equals that one value.
            setBtnShow(!isMySelf && App.instance.platform != "HugouWork")
        })


    }

    /**
     * Takes the name and avatar from UserCache for userId. Registered users get the cached avatar
     * and others the address-book icon. The remark comes from AlertCache, or the no_remark string
     * when none is stored.
     */
    fun setInit(userId: Long, userName: String?, avatar: String?, isUser: Boolean) {
        UserCache.instance.observeUser(userId){
            if (isUser) {
                b.imgAvatar.loadAvatar(it!!.Avatar)
                Logger.log(
                    "ImageDisplayUtil.displayRoundUserAvatar(\n" +
                            "                            context,\n" +
                            "                            data.Avatar,\n" +
                            "                            img_avatar\n" +
                            "                        )"
                )
            } else {
                b.imgAvatar.load(b.imgAvatar,R.drawable.icon_addressbook_user,R.drawable.icon_addressbook_user)
                Logger.log(
                    "ImageDisplayUtil.displayResource(\n" +
                            "                            context,\n" +
                            "                            img_avatar,\n" +
                            "                            R.drawable.icon_addressbook_user\n" +
                            "                        )"
                )
            }
            b.tvUserName.text = it!!.NickName

            AlertCache.getInstance()
                .loadRemark(userId)
                .subscribe({
                    b.tvRemark.text = (it)
                },{},{
                    b.tvRemark.text = (getString(R.string.no_remark))
                })
        }

    }

    /**
     * Extra keys shared by the launchers below and getIntentData. USERID's key string differs from
     * its name, so both sides must use the constant.
     */
    companion object {
        const val ISGROUP = "isGroup"
        const val GROUPNOTENAME = "groupNoteName"
        const val FROM = "from"
        const val ISFROMPHONE = "isFromPhone"
        const val ISUSER = "isUser"
        const val PHONE = "phone"
        const val ADDWAY = "addWay"
        const val USERREMARK = "userRemark"
        const val USERAVATAR = "avatar"
        const val USERNAME = "userName"
        const val USERID = "chatId"
        const val CHAT_MSG_TABLE = "chatMsgTable"
        const val SELECT_ROLE_REQUEST_CODE = 100

        /**
         * The overloads differ only in which extras they set; any extra left out takes the default
         * read in getIntentData.
         */
        fun startActivity(
            context: Context,
            id: Long,
            userName: String?,
            avatar: String?,
            userRemark: String?
        ) {
            val intent = Intent(context, UserCardActivity::class.java).apply {
                putExtra(USERID,id)
                putExtra(USERNAME,userName)
                putExtra(USERAVATAR,avatar)
                putExtra(USERREMARK,userRemark)
            }
            context.startActivity(intent)
        }

        fun startActivity(
            context: Context,
            from: Int,
            id: Long?,
            userName: String?,
            avatar: String?,
            addWay: Int?
        ) {
            val intent = Intent(context, UserCardActivity::class.java).apply {
                putExtra(USERID,id)
                putExtra(USERNAME,userName)
                putExtra(USERAVATAR,avatar)
                putExtra(FROM,from)
                putExtra(ADDWAY,addWay)
            }
            context.startActivity(intent)
        }

        /**
         * Marks the card as a phone contact by sending isUser false.
         */
        fun startActivity(
            context: Context,
            id: Long,
            userName: String?,
            phone: String?
        ) {
            val intent = Intent(context, UserCardActivity::class.java).apply {
                putExtra(USERID,id)
                putExtra(USERNAME,userName)
                putExtra(PHONE,phone)
                putExtra(ISUSER,false)
            }
            context.startActivity(intent)
        }

        /**
         * Phone-only entry. No id is sent, and the phone number is shown as the name until the
         * lookup in getData supplies a real user.
         */
        fun startActivity(
            context: Context,
            phone: String?,
            isFromPhone: Boolean
        ) {
            val intent = Intent(context, UserCardActivity::class.java).apply {
                putExtra(USERNAME,phone)
                putExtra(PHONE,phone)
                putExtra(ISFROMPHONE,isFromPhone)
            }
            context.startActivity(intent)
        }

        fun startActivity(
            context: Context,
            id: Long,
            userName: String?,
            avatar: String?,
            userRemark: String?,
            addWay: Int
        ) {
            val intent = Intent(context, UserCardActivity::class.java).apply {
                putExtra(USERID,id)
                putExtra(USERNAME,userName)
                putExtra(USERAVATAR,avatar)
                putExtra(USERREMARK,userRemark)
                putExtra(ADDWAY,addWay)
            }
            context.startActivity(intent)
        }


        /**
         * 阅后即焚消息打开名片
         */
        fun startActivity(
            context: Context,
            id: Long,
            userName: String?,
            avatar: String?,
            userRemark: String?,
            addWay: Int,
            chatMsgTable: ChatMsgTable?
        ) {
            // The message travels as a Parcelable, because getIntentData reads it back with
            // getParcelableExtra.
            val intent = Intent(context, UserCardActivity::class.java).apply {
                putExtra(USERID,id)
                putExtra(USERNAME,userName)
                putExtra(USERAVATAR,avatar)
                putExtra(USERREMARK,userRemark)
                putExtra(ADDWAY,addWay)
                putExtra(CHAT_MSG_TABLE,chatMsgTable)
            }
            context.startActivity(intent)
        }


    }
}
