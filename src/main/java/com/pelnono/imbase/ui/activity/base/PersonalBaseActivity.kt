/*
 * Shows the user's profile as four collapsible groups in a RecyclerView and routes each tap to the
 * screen or picker that edits that field. The profile is read from the app's MMKV store under
 * "getUserWholeInfo" into userInfo. generateData turns it into Level0Item groups with Level1Item
 * children, and refresh pushes that list into BaseTransAdapter and re-expands the groups flagged
 * in openList. Edits made here or returned through onActivityResult go through modifyUser to
 * UserDetailViewModel.updateUser. The updateResult observer then writes the sent values into both
 * the App user info and userInfo, saves both to the store, and reloads and redraws the list. Each
 * child's tip flag compares userInfo against myUserInfo, the object captured in initView.
 */
package com.pelnono.imbase.ui.activity.base

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.adapter.OnItemClickListener
import com.pelnono.base.listener.OnItemPickListener
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.DateUtils
import com.pelnono.base.widget.PopListDilog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.BaseTransAdapter
import com.pelnono.imbase.databinding.ActivityPersonalBinding
import com.pelnono.imbase.model.entity.Level0Item
import com.pelnono.imbase.model.entity.Level1Item
import com.pelnono.imbase.ui.activity.personal.PersonalBusinessActivity
import com.pelnono.imbase.ui.activity.personal.PersonalEmailActivity
import com.pelnono.imbase.ui.activity.personal.PersonalHgIdActivity
import com.pelnono.imbase.ui.activity.personal.PersonalJurisdictionActivity
import com.pelnono.imbase.ui.activity.personal.PersonalPhonesActivity
import com.pelnono.imbase.ui.activity.personal.PersonalSchoolActivity
import com.pelnono.imbase.ui.activity.personal.PersonalVirtualInfoActivity
import com.pelnono.location.ui.PersonalNormalAddressActivity
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import com.pelnono.user.model.entity.AddUserBusiness
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.UserEducationsEntity
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.ui.PersonalBirthDayActivity
import com.pelnono.user.ui.PersonalCountryActivity
import com.pelnono.user.viewmodel.UserDetailViewModel
import com.yh.app_core.log.Logger

/**
 * View state lives in mutable fields. initView must run before bindEventListener, refresh or
 * onResume touch the lateinit adapter, and getData must set viewModel before modifyUser is called.
 */
class PersonalBaseActivity : BaseBindActivity<ActivityPersonalBinding>() {

    /**
     * Scratch result written by showTip0, showTip2 and showTip3 and returned by isShowTipFn; it is
     * reset to false at the start of every isShowTipFn call.
     */
    private var isShowTip: Boolean = false
    /**
     * Gate for all tip checks: while it is false, isShowTipFn returns false without comparing
     * anything.
     */
    private var isSaveSyncState: Boolean = false
    /**
     * Model list the adapter reads through onData. Every refresh replaces it with a fresh
     * generateData result, so entries taken from it are stale after the next refresh.
     */
    private var list: ArrayList<MultModel> = arrayListOf()
    /**
     * Working copy of the profile. refreshUserInfo reassigns it from the store, and
     * onActivityResult and the update observer change it in place.
     */
    private lateinit var userInfo: GetUserInfoEntity
    /**
     * Taken from userInfo once in initView. Later refreshUserInfo calls give userInfo a new value,
     * so the tip checks compare the current profile against this earlier object.
     */
    private lateinit var myUserInfo: GetUserInfoEntity
    /**
     * One expansion flag per group index. initOpenList fills five entries; indices 0 to 3 match
     * the groups built by generateData, and index 4 is only ever reset to false by parentClick.
     */
    private var openList: MutableList<Boolean> = ArrayList()
    private var lv0Count: Int = 0
    /**
     * Sex codes sent in UpdateUserParam.sex. The picker maps its positions 0, 1 and 2 onto FEMALE,
     * MALE and UNKNOW_SEX.
     */
    private val UNKNOW_SEX: Int = -1
    private val FEMALE: Int = 0
    private val MALE: Int = 1
    /**
     * Sex value of the last modifyUser call. The update observer copies it into both profiles,
     * since the observed Boolean carries no data.
     */
    private var female = 0
    private lateinit var viewModel: UserDetailViewModel
    /**
     * Last parameter object sent by modifyUser. The observer reads its fields to mirror the saved
     * values, and its null-safe reads give null fields if it was never set.
     */
    private var updateUserParam :UpdateUserParam ?= null
    lateinit var adapter: BaseTransAdapter

    /**
     * Labels for the sex picker, in sex_0, sex_1, sex_2 order; initSexData fills it during
     * initView.
     */
    private val commentList: ArrayList<String> = ArrayList()

    /**
     * Group indices 1 and 2, used as branch values in childClick.
     */
    private val typeOne: Int = 1
    private val typeTwo : Int = 2

    /**
     * Scratch output of the subItem functions. getSubItem clears both before each child is built,
     * so a subType that no branch matches leaves both empty.
     */
    private var subTitle :String = ""
    private var subValue :String? = ""

    /**
     * Handles taps in the first group, with subType as the child index. Only 0 to 3 are handled;
     * any other index does nothing.
     */
    private fun child0(subType :Int){
        when(subType){
            0->{
                Logger.log("subTitle = \"虚拟身份\";")
                PersonalVirtualInfoActivity.startActivity(context,true)
            }
            1->{
                Logger.log("subTitle = \"性别\";")
                // The picker opens with userInfo.sex as the current selection. A pick sends an
                // update with showDialog true, and the result comes back through the updateResult
                // observer registered in getData.
                PopListDilog(
                    context, context.getString(com.pelnono.user.R.string.sex_select_title), commentList, userInfo.sex,
                    object : OnItemPickListener<String?> {
                        override fun onItemPicked(position: Int, item: String?) {
                            // Picker positions follow commentList order: 0 goes to FEMALE (0), 1
                            // to MALE (1) and 2 to UNKNOW_SEX (-1).
                            when(position){
                                0 -> {
                                    //女
                                    modifyUser(FEMALE,true)
                                }
                                1->{
                                    //男
                                    modifyUser(MALE,true)
                                }
                                2 -> {
                                    modifyUser(UNKNOW_SEX,true)
                                }
                            }
                        }

                    }
                ).showAtBottom(
                    (context as Activity).window.decorView
                )
            }
            2->{
                Logger.log("subTitle = \"生日\";")
                // The birthday screen is started for a result with the current birthday, unlike
                // the other entries here, so its reply reaches onActivityResult.
                PersonalBirthDayActivity.startActivityForResult(context as Activity,userInfo!!.birthday)
            }
            3->{
                Logger.log("subTitle = \"地区\";")
                PersonalCountryActivity.startActivity(context as Activity)
            }
        }
    }

    /**
     * Second group: each child opens its own screen. onResume rereads the stored profile when this
     * screen returns to the front.
     */
    private fun child1(subType :Int){
        when(subType){
            0->{
                Logger.log("subTitle = \"互勾号\";")
                PersonalHgIdActivity.startActivity(context)
            }
            1->{
                Logger.log("subTitle = \"收件邮箱\";")
                PersonalEmailActivity.startActivity(context)
            }
            2->{
                // The value 32 is passed unchanged to PersonalNormalAddressActivity.launch.
                PersonalNormalAddressActivity.launch(context,32)
            }
            3->{
                Logger.log("subTitle = \"手机号码\";")
                PersonalPhonesActivity.startActivity(context)
            }
        }
    }

    /**
     * Third group: the child index becomes the school type passed to PersonalSchoolActivity, so
     * subType 2 opens it with type 2. An index outside 0 to 3 still opens it, with type 0.
     */
    private fun child2(subType :Int){
        var type = 0
        when(subType){
            0->{
                Logger.log("subTitle = \"小学\";")
                type = 0
            }
            1->{
                Logger.log("subTitle = \"初中\";")
                type = 1

            }
            2->{
                Logger.log("subTitle = \"高中\";")
                type = 2
            }
            3->{
                Logger.log("subTitle = \"大学\";")
                type = 3
            }
        }
        PersonalSchoolActivity.startActivity(context,type)
    }

    /**
     * Fourth group: children 0 and 1 open PersonalBusinessActivity with type 0 or 1. Any other
     * index also opens it, with type 0.
     */
    private fun child3(subType :Int){
        var type = 0
        when(subType){
            0->{
                Logger.log("subTitle = \"在职企业\";")
                type = 0
            }
            1->{
                Logger.log("subTitle = \"过往企业\";")
                type = 1
            }
        }
        PersonalBusinessActivity.startActivity(context,type)
    }


    /**
     * Dispatches a child tap by Level1Item.subType to one of the four group handlers, passing
     * subId as the child index. The cast throws ClassCastException for any other model type;
     * bindEventListener routes only view type 1 here.
     */
    private fun childClick(item: MultModel?){
        val level1Item = (item as Level1Item)
        val type = level1Item.subType
        val id = level1Item.subId
        when(type){
            //第1组
            0->{
                child0(id)
            }
            //第2组
            typeOne ->{
                child1(id)
            }
            //第3组
            typeTwo ->{
                child2(id)
            }
            //第4组
            3->{
                child3(id)
            }
        }
    }

    /**
     * Toggles the tapped group, collapses every other flag and redraws. Example: flags
     * [true,false,false,false,false] and a tap on group 2 whose isExpanded is false give
     * [false,false,true,false,false]. The new value comes from the item's isExpanded, not from
     * openList.
     */
    private fun parentClick(item: MultModel?){
        val level0Item = item as Level0Item
        // Local alias of the field, so writes go straight into this.openList and the state
        // survives later refresh calls from onResume and the observer.
        val openList = this.openList
        for (i in openList.indices) {
            if (i == level0Item.type) {
                openList[(level0Item.type)] = !level0Item.isExpanded
            } else {
                openList[(i)] = false
            }
        }
        refresh(openList)
    }

    /**
     * No entries are added to the list given to the toolbar. The click listener opens
     * PersonalJurisdictionActivity only for an entry whose bottomTx equals the personal_authority
     * string.
     */
    override fun initToolbar() {
        val list:ArrayList<HeadEntity> = arrayListOf()
        Logger.log("list.add(HeadEntity(getString(R.string.authority), getString(R.string.personal_authority)))")
        toolbar?.rightList = list
        toolbar?.setItemClickListener { view, entity, entityPosition ->
            run {
                if (entity.bottomTx == getString(R.string.personal_authority)) {
                    PersonalJurisdictionActivity.startActivity(context)
                }
            }
        }
    }
    /**
     * Order matters here. userInfo must be loaded before myUserInfo is taken and before the
     * adapter is built with it, and commentList and openList are filled once.
     */
    override fun initView() {
        super.initView()
        setHeadTitle(R.string.app_personal)
        refreshUserInfo()
        // This is the same object as userInfo at this point; it stays fixed while refreshUserInfo
        // later replaces userInfo.
        myUserInfo = userInfo
        initSexData()
        initOpenList()
        // onData returns the current field value, so a list reassigned by refresh is what the
        // adapter sees on its next read.
        adapter = object :BaseTransAdapter(context,userInfo) {
            override fun onData(): MutableList<MultModel> {
                return list
            }
        }
        // Every position returns the full span count of 3, so the grid lays out one item per row.
        val manager = GridLayoutManager(this, 3)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return manager.spanCount
            }
        }
        b.rclPersonal.adapter = adapter
        b.rclPersonal.layoutManager = manager
        adapter.userInfo = userInfo
    }

    /**
     * Adapter view type 0 marks group rows and 1 marks child rows; taps on any other type are
     * ignored.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        adapter.setOnItemClickListener(object : OnItemClickListener<MultModel>{
            override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder, item: MultModel, position: Int) {
                when(holder.itemViewType){
                    //一级
                    0 ->{
                        //一级条目点击事件
                        parentClick(item)
                    }
                    //二级
                    1 ->{
                        //二级条目点击事件
                        childClick(item)
                    }
                }
            }
        })
    }

    /**
     * Builds the update from userInfo: signature, birthday, nation, city and province are copied,
     * and sex comes from the argument. It keeps the parameter and the sex in fields for the result
     * observer, then sends it. Callers that changed those userInfo fields first, as
     * onActivityResult does, have the changes carried along.
     */
    private fun modifyUser(sex :Int,showDialog: Boolean) {
        val updateUserParam = UpdateUserParam()
        updateUserParam.signature = userInfo.signature
        updateUserParam.birthday = userInfo.birthday
        updateUserParam.nation = userInfo.nation
        updateUserParam.city = userInfo.city
        updateUserParam.province = userInfo.province
        updateUserParam.sex = sex
        this.updateUserParam = updateUserParam
        this.female = sex
        viewModel.updateUser(updateUserParam,showDialog)
    }

    /**
     * Creates the view model and registers the observer that mirrors a finished update. The
     * observer runs on every emitted value and does not inspect the Boolean.
     */
    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(UserDetailViewModel::class.java)
        viewModel.updateResult.observe(this,
            Observer<Boolean> {
                // Copies the sent fields into the App's in-memory user info and into userInfo.
                // Birthday is only overwritten when the parameter has one; signature, nation, city
                // and province are set even when null.
                userInfo.sex = female
                App.instance.getUserInfo.signature = updateUserParam?.signature
                updateUserParam?.birthday?.run {
                    App.instance.getUserInfo.birthday = this
                }
                App.instance.getUserInfo.nation = updateUserParam?.nation
                App.instance.getUserInfo.city = updateUserParam?.city
                App.instance.getUserInfo.province = updateUserParam?.province
                App.instance.getUserInfo.sex = female

                userInfo.signature = updateUserParam?.signature
                updateUserParam?.birthday?.run {
                    userInfo.birthday = this
                }
                userInfo.nation =  updateUserParam?.nation
                userInfo.city =  updateUserParam?.city
                userInfo.province = updateUserParam?.province
                userInfo.sex = female
                // Both profiles are saved under their keys. The refreshUserInfo call right after
                // therefore reads back the userInfo just written, and the list is rebuilt from it.
                App.instance.mmkv
                    .encode("userinfo",App.instance.getUserInfo)
                App.instance.mmkv
                    .encode("getUserWholeInfo",userInfo)

                refreshUserInfo()
                refresh(openList)
            })
    }

    /**
     * Rereads the stored profile each time the screen comes back, so changes written to the store
     * while another screen was on top show up. The current expansion flags are kept.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        refresh(openList)
    }

    /**
     * Reads the profile stored under getUserWholeInfo; the !! throws NullPointerException if
     * nothing is stored under that key.
     */
    private fun refreshUserInfo(){
        userInfo = App.instance.mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!! as GetUserInfoEntity
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * Only RESULT_OK replies are handled. Each case edits userInfo in place and then resubmits it
     * through modifyUser with the current sex and no dialog.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK){
            when (requestCode) {
                83 -> {
                    // A missing extra leaves nickName set to null.
                    val nickname = data?.getStringExtra("nickname")
                    userInfo.nickName = nickname
                    modifyUser(userInfo.sex,false)
                }
                10001 -> {
                    // Expects a Serializable UpdateUserParam under "data"; only its nation,
                    // province and city are taken.
                    val updateUserParam = data?.getSerializableExtra("data") as UpdateUserParam
                    userInfo.nation = updateUserParam.nation
                    userInfo.province = updateUserParam.province
                    userInfo.city = updateUserParam.city
                    modifyUser(userInfo.sex,false)
                }
                10002 ->{
                    val date = data
                    // The "time" extra is parsed as an ISO date into epoch millis. A missing extra
                    // throws NullPointerException through the !!.
                    userInfo.birthday = DateUtils.instance?.parseIsoToMillis(date?.getStringExtra("time")!!)!!
                    modifyUser(userInfo.sex,false)
                }
            }
        }
    }

    /**
     * Rebuilds the model list, hands each of the lv0Count groups to the adapter by index and
     * redraws. It then re-expands every group whose flag is true. Example: flags
     * [false,true,false,false,false] give expands([1]).
     */
    private fun refresh(itemGroups : List<Boolean>){
        val expandedList = ArrayList<Int>()
        list = generateData()
        for (index in 0 until lv0Count) {
            adapter.setData(index,list.get(index))
        }
        adapter.notifyDataSetChanged()
        for (i in itemGroups.indices) {
            if (itemGroups[i]) {
                expandedList.add(i)
            }
        }
        //展开
        adapter.expands(expandedList)
    }

    /**
     * Child count per group: groups 0 to 2 have 4 children and group 3 has 2, so generateData
     * makes 14 children. Any other index gets none.
     */
    private fun getTypeSize(type :Int) : Int{
        when(type) {
            0,1,2->{
                return 4
            }
            3->{
                return 2
            }
            else ->{
                return 0
            }
        }
    }


    /**
     *    1组
     */
    private fun subItem0(subType :Int){
        // Fills subTitle and subValue for group 0. The value is the value_empty string when the
        // field is unset, and empty text otherwise.
        when(subType){
            0-> {
                subTitle = getString(R.string.virtual)
                subValue = ""
            }
            1-> {
                subTitle = getString(R.string.gender)
                subValue = getSex(userInfo.sex)
            }
            2-> {
                subTitle = getString(R.string.birthday)
                // A birthday of 0 counts as unset.
                subValue = if (userInfo.birthday != 0L) "" else getString(R.string.value_empty)
            }
            3-> {
                subTitle = getString(R.string.corner)
                // A null or empty nation counts as unset; province and city are not checked.
                subValue =
                    if (userInfo.nation == null || TextUtils.isEmpty(userInfo.nation)) getString(R.string.value_empty)else ""
            }
        }
    }

    /**
     * Codes 0 and 1 give empty text; any other code, UNKNOW_SEX included, gives value_empty.
     */
    private fun getSex(sex :Int) : String{
        when(sex){
            0->{
                return ""
            }
            1 ->{
                return ""
            }
            else ->{
                return getString(R.string.value_empty)
            }
        }
    }
    /**
     *    2组
     */
    private fun subItem1(subType :Int){
        // Group 1 values show value_empty when the matching list of emails, addresses or phones
        // has no entries.
        when(subType){
            0-> {
                subTitle = getString(R.string.hugouID)
                subValue = ""
            }
            1-> {
                subTitle = getString(R.string.personal_email)
                subValue =  if (userInfo.userEmails.isNotEmpty())"" else getString(R.string.value_empty)
            }
            2-> {
                subTitle = getString(R.string.contact_address)
                subValue = if (userInfo.userAddresss.isNotEmpty())"" else getString(R.string.value_empty)
            }
            3-> {
                subTitle = getString(R.string.personal_phone)
                subValue =  if (userInfo.userMobiles.isNotEmpty())"" else getString(R.string.value_empty)
            }
        }
    }
    /**
     *    3组
     */
    private fun subItem2(subType :Int){
        // Group 2: each child's value comes from getUserEducations, with the child index as the
        // education type.
        when(subType){
            0-> {
                subTitle = getString(R.string.school_primary)
                subValue = getUserEducations(0)
            }
            1-> {
                subTitle = getString(R.string.school_junior)
                subValue = getUserEducations(1)
            }
            2-> {
                subTitle = getString(R.string.school_senior)
                subValue = getUserEducations(2)
            }
            3-> {
                subTitle = getString(R.string.school_univeisity)
                subValue = getUserEducations(3)
            }
        }
    }

    private fun isUserEduEmpty(): Boolean {
        return userInfo.userEducations.isEmpty()
    }

    /**
     * Returns value_empty when the user has no education at all or none of the given type, and
     * empty text otherwise. Example: with entries of types 1 and 4, asking for 3 finds the type-4
     * entry and returns empty text.
     */
    private fun getUserEducations(type :Int) :String{
        var value = ""
        if (isUserEduEmpty()){
            value = getString(R.string.value_empty)
        }else{
            val list = arrayListOf<UserEducationsEntity>()
            initList(type,list)
            value = if (list.isNotEmpty())"" else getString(R.string.value_empty)
        }
        return value
    }


    /**
     * Type 3 collects every entry with educationType 3 or higher; types 0 to 2 need an exact
     * match. Entries are appended to myList, which is not cleared first.
     */
    private fun initList(type:Int ,myList : MutableList<UserEducationsEntity>){
        for (item in userInfo.userEducations){
            if (type == 3){
                if (item.educationType >= 3){
                    myList.add(item)
                }
            }else{
                if (type == item.educationType){
                    myList.add(item)
                }
            }
        }
    }

    /**
     * 4组
     */
    private fun subItem3(subType :Int){
        when(subType){
            0-> {
                subTitle = getString(R.string.business_working)
                subValue = getUserBusiness(0)
            }
            1-> {
                subTitle = getString(R.string.business_worked)
                subValue = getUserBusiness(1)
            }
        }
    }

    /**
     * Counts only entries whose workStatus equals the type exactly, so child 0 needs workStatus 0
     * and child 1 needs 1.
     */
    private fun getUserBusiness(type : Int):String{
        var value = ""
        if (userInfo.userBusinesss.isEmpty()){
            value =  getString(R.string.value_empty)
        }else{
            val list : MutableList<AddUserBusiness>  = arrayListOf()
            for (item in userInfo.userBusinesss){
                if (type == item.workStatus){
                   list.add(item)
                }
            }
            value = if(list.isNotEmpty() ) "" else getString(R.string.value_empty)
        }
        return value
    }

    /**
     * 判断用户信息是否被编辑？
     * @param markType 判断类型
     * @param xType 类型 识别码
     */
    private fun isShowTipFn(markType: Int, xType: Int): Boolean {
        // Returns false before any comparison unless isSaveSyncState is true and userInfo.id is
        // non-zero. Otherwise the handler for markType writes isShowTip, which is then returned.
        // Group 1 only logs, so its tip stays false.
        isShowTip = false
        if (!(isSaveSyncState) ||
            userInfo.id == 0L) {
            return false
        }
            when (markType) {
                //用户基本信息
                0 -> {
                    showTip0(xType)

                }
                //联系信息
                1 -> {
                    Logger.log("rel")
                }
                //学校信息
                2 -> {
                    showTip2(xType)
                }
                //工作标签
                3 -> {
                    showTip3(xType)
                }
            }
        return isShowTip
    }

    /**
     * 模拟0层分割
     * @param xType
     */
    private fun showTip0(xType: Int) {
        // xType 0 compares nickname and avatar, 2 compares sex, 3 birthday and 4 region. 1 and any
        // other value leave isShowTip false.
        when (xType) {
            0 -> {
                isShowTip = isShowTipForUser()
            }
            1 -> {
                Logger.log("真实信息")
            }
            3 -> {
                isShowTip = isShowTipForBirthday()
            }
            4 -> {
                isShowTip = isShowTipForRegion()
            }
            2->{
                isShowTip = userInfo.sex != myUserInfo.sex
            }
        }
    }

    /**
     * 对比生日
     */
    private fun isShowTipForBirthday(): Boolean {
        // Compares the formatted strings rather than raw millis, so two times that format the same
        // count as equal. A birthday of 0 never shows a tip.
        return userInfo.birthday != 0L &&
                DateUtils.instance.formatDate(userInfo.birthday) != DateUtils.instance.formatDate(myUserInfo.birthday)
    }

    /**
     * 对比地区信息
     */
    private fun isShowTipForRegion(): Boolean {
        // An empty current nation gives false. Otherwise nation, province and city are
        // concatenated on each side and the two strings are compared.
        return !TextUtils.isEmpty(userInfo.nation) &&
                userInfo.nation + userInfo.province + userInfo.city != myUserInfo.nation + myUserInfo.province + myUserInfo.city
    }

    /**
     * 用户昵称+头像比对
     */
    private fun isShowTipForUser(): Boolean {
        // True when the current nickname is non-empty and differs case-sensitively from the
        // snapshot. Otherwise it is true when the snapshot avatar is not the fixed default address
        // and the two avatars differ.
        return if (!(TextUtils.isEmpty(userInfo.nickName)) && !userInfo.nickName.equals(myUserInfo.nickName,false)) {
            true
        } else if ("http://cdn.example/resource/default_avatar_user.png" != myUserInfo.avatar && !userInfo.avatar.equals(myUserInfo.avatar,false)) {
            true
        } else {
            false
        }
    }

    /**
     * 根据模拟2层
     * @param xType
     */
    private fun showTip2(xType: Int) {
        // Passes the child index straight on as the education type compared by
        // getIsShowTipByEducation; other values leave isShowTip false.
        when (xType) {
            //小学
            0 -> {
                isShowTip = getIsShowTipByEducation(0)
            }
            //初中
            1 -> {
                isShowTip = getIsShowTipByEducation(1)
            }
            //高中
            2-> {
                isShowTip = getIsShowTipByEducation(2)
            }
            //大学
            3-> {
                isShowTip = getIsShowTipByEducation(3)
            }
        }
    }

    /**
     * Child 0 compares current jobs and child 1 past jobs; other values leave isShowTip false.
     */
    private fun showTip3(xType: Int) {
        when (xType) {
            0 -> {
                isShowTip = getIsShowTipByBusiness(0)
            }
            1 -> {
                isShowTip = getIsShowTipByBusiness(1)
            }
        }
    }


    /**
     * 根据模拟2层学校相关分割
     * @param type1
     */
    private fun getIsShowTipByEducation( type1: Int): Boolean {
        // Splits both profiles' education lists into primary, junior, senior and university
        // buckets and compares only the bucket chosen by type1. It returns false at once when the
        // current profile has no education.
        var isMy1 = false
        // 对比学校信息
        val getAllEducationsEntities: MutableList<UserEducationsEntity> =
            userInfo.userEducations
        if (getAllEducationsEntities.isEmpty()) {
            return false
        }

        // 分割本地学校信息数据
        val primaryEducationsEntities: MutableList<UserEducationsEntity> =
            ArrayList<UserEducationsEntity>()
        val juniorEducationsEntities: MutableList<UserEducationsEntity> =
            ArrayList<UserEducationsEntity>()
        val seniorEducationsEntities: MutableList<UserEducationsEntity> =
            ArrayList<UserEducationsEntity>()
        val universityEducationsEntities: MutableList<UserEducationsEntity> =
            ArrayList<UserEducationsEntity>()
        setGetAllEducationFn(
            getAllEducationsEntities,
            primaryEducationsEntities,
            juniorEducationsEntities,
            seniorEducationsEntities,
            universityEducationsEntities
        )

        // 分割用户信息获取的学校信息数据
        val getMyAllEducationsEntities: MutableList<UserEducationsEntity> =
            myUserInfo.userEducations
        val primaryMyEducationsEntities: MutableList<UserEducationsEntity> =
            ArrayList<UserEducationsEntity>()
        val juniorMyEducationsEntities: MutableList<UserEducationsEntity> =
            ArrayList<UserEducationsEntity>()
        val seniorMyEducationsEntities: MutableList<UserEducationsEntity> =
            ArrayList<UserEducationsEntity>()
        val universityMyEducationsEntities: MutableList<UserEducationsEntity> =
            ArrayList<UserEducationsEntity>()
        setGetAllMyEducationFn(
            getMyAllEducationsEntities,
            primaryMyEducationsEntities,
            juniorMyEducationsEntities,
            seniorMyEducationsEntities,
            universityMyEducationsEntities
        )
        when (type1) {
            0 -> {
                isMy1 = isShowTipForEducationPrimaryFn(
                    primaryEducationsEntities,
                    primaryMyEducationsEntities
                )
            }
            1 -> {
                isMy1 =
                    isShowTipForEducationJuniorFn(juniorEducationsEntities, juniorMyEducationsEntities)
            }
            2 -> {
                isMy1 =
                    isShowTipForEducationSeniorFn(seniorEducationsEntities, seniorMyEducationsEntities)
            }
            3 -> {
                isMy1 = isShowTipForEducationUniversityFn(
                    universityEducationsEntities,
                    universityMyEducationsEntities
                )
            }
        }
        return isMy1
    }

    // 分割用户信息获取的学校信息数据
    private fun setGetAllMyEducationFn(
        getMyAllEducationsEntities: List<UserEducationsEntity>,
        primaryMyEducationsEntities: MutableList<UserEducationsEntity>,
        juniorMyEducationsEntities: MutableList<UserEducationsEntity>,
        seniorMyEducationsEntities: MutableList<UserEducationsEntity>,
        universityMyEducationsEntities: MutableList<UserEducationsEntity>
    ) {
        // educationType 0, 1 and 2 go to their own buckets; every other value, negative ones
        // included, goes to university. initList instead takes only values of 3 or more for type
        // 3.
        for (getMyAllEducationsEntity in getMyAllEducationsEntities) {
            when (getMyAllEducationsEntity.educationType) {
                0 -> primaryMyEducationsEntities.add(getMyAllEducationsEntity)
                1 -> juniorMyEducationsEntities.add(getMyAllEducationsEntity)
                2-> seniorMyEducationsEntities.add(getMyAllEducationsEntity)
                else-> universityMyEducationsEntities.add(getMyAllEducationsEntity)
            }
        }
    }

    // 分割本地学校信息数据
    private fun setGetAllEducationFn(
        getAllEducationsEntities: List<UserEducationsEntity>,
        primaryEducationsEntities: MutableList<UserEducationsEntity>,
        juniorEducationsEntities: MutableList<UserEducationsEntity>,
        seniorEducationsEntities: MutableList<UserEducationsEntity>,
        universityEducationsEntities: MutableList<UserEducationsEntity>
    ) {
        //分割
        for (getAllEducationsEntity in getAllEducationsEntities) {
            // Same split as setGetAllMyEducationFn, applied to the current profile's list.
            when (getAllEducationsEntity.educationType) {
                0 -> primaryEducationsEntities.add(getAllEducationsEntity)
                1 -> juniorEducationsEntities.add(getAllEducationsEntity)
                2-> seniorEducationsEntities.add(getAllEducationsEntity)
                else-> universityEducationsEntities.add(getAllEducationsEntity)
            }
        }
    }


    /**
     * 对比企业信息
     * @param type1 0 在职企业，1 过往企业
     */
    private fun getIsShowTipByBusiness( type1: Int): Boolean {
        // Splits both profiles' job lists by workStatus and compares the bucket chosen by type1.
        // An empty current list returns false at once.
        var isMy1 = false

        val userBusinesss: List<AddUserBusiness> =
            userInfo.userBusinesss
        if (userBusinesss.isEmpty()) {
            return false
        }

        // 分割集合
        val workedBusiness: MutableList<AddUserBusiness> = ArrayList<AddUserBusiness>()
        val workingBusiness: MutableList<AddUserBusiness> = ArrayList<AddUserBusiness>()
        setGetAllBusinessFn(userBusinesss, workedBusiness, workingBusiness)

        val getMyAllBusiness: List<AddUserBusiness> =
            myUserInfo.userBusinesss
        val workedMyBusiness: MutableList<AddUserBusiness> = ArrayList()
        val workingMyBusiness: MutableList<AddUserBusiness> = ArrayList()

        // 分级
        setGetAllMyBusinessFn(getMyAllBusiness, workedMyBusiness, workingMyBusiness)
        when (type1) {
            0 -> {
                isMy1 = isShowTipForBusinessWorkingFn(workingBusiness, workingMyBusiness)
            }
            1 -> {
                isMy1 = isShowTipForBusinessWorkedFn(workedBusiness, workedMyBusiness)
            }
        }
        return isMy1
    }

    // 分割用户信息获取的企业数据
    private fun setGetAllMyBusinessFn(
        getAllMyBusiness: List<AddUserBusiness>,
        workedMyBusiness: MutableList<AddUserBusiness>,
        workingMyBusiness: MutableList<AddUserBusiness>
    ) {
        // workStatus 1 counts as a past job; every other value counts as current.
        for (getAllMyBusines in getAllMyBusiness) {
            if (getAllMyBusines.workStatus == 1) {
                workedMyBusiness.add(getAllMyBusines)
            } else {
                workingMyBusiness.add(getAllMyBusines)
            }
        }
    }

    // 分割本地企业数据
    private fun setGetAllBusinessFn(
        getAllBusiness: List<AddUserBusiness>,
        workedBusiness: MutableList<AddUserBusiness>,
        workingBusiness: MutableList<AddUserBusiness>
    ) {
        for (addUserBusines in getAllBusiness) {
            if (addUserBusines.workStatus == 1) {
                workedBusiness.add(addUserBusines)
            } else {
                workingBusiness.add(addUserBusines)
            }
        }
    }


    /**
     * 对比所有学校信息
     */
    private fun isShowTipForEducationPrimaryFn(
        primaryEducationsEntities: List<UserEducationsEntity>,
        primaryMyEducationsEntities: List<UserEducationsEntity>
    ): Boolean {
        // True when some current entry finds no snapshot entry with the same non-empty schoolName.
        // Example: with current names "A" and empty and snapshot name "A", the empty name never
        // matches, so the result is true. Entries present only in the snapshot do not count.
        var isMy = false
        for (primaryEducationsEntity1 in primaryEducationsEntities) {
            var hasTrue = false
            for (primaryEducationsEntity in primaryMyEducationsEntities) {
                if (!TextUtils.isEmpty(primaryEducationsEntity1.schoolName) &&
                    primaryEducationsEntity1.schoolName == primaryEducationsEntity.schoolName
                ) {
                    hasTrue = true
                    break
                }
            }
            if (!hasTrue) {
                isMy = true
                break
            }
        }
        return isMy
    }

    /**
     * Same rule as isShowTipForEducationPrimaryFn, applied to junior entries.
     */
    private fun isShowTipForEducationJuniorFn(
        juniorEducationsEntities: List<UserEducationsEntity>,
        juniorMyEducationsEntities: List<UserEducationsEntity>
    ): Boolean {
        var isMy = false
        for (juniorEducationsEntity1 in juniorEducationsEntities) {
            var hasTrue = false
            for (juniorEducationsEntity in juniorMyEducationsEntities) {
                if (!TextUtils.isEmpty(juniorEducationsEntity1.schoolName) &&
                    juniorEducationsEntity1.schoolName == juniorEducationsEntity.schoolName
                ) {
                    hasTrue = true
                    break
                }
            }
            if (!hasTrue) {
                isMy = true
                break
            }
        }
        return isMy
    }


    /**
     * Same rule as isShowTipForEducationPrimaryFn, applied to senior entries.
     */
    private fun isShowTipForEducationSeniorFn(
        seniorEducationsEntities: List<UserEducationsEntity>,
        seniorMyEducationsEntities: List<UserEducationsEntity>
    ): Boolean {
        var isMy = false
        for (seniorEducationsEntity in seniorEducationsEntities) {
            var hasTrue = false
            for (seniorMyEducationsEntity in seniorMyEducationsEntities) {
                if (!TextUtils.isEmpty(seniorEducationsEntity.schoolName) &&
                    seniorEducationsEntity.schoolName == seniorMyEducationsEntity.schoolName
                ) {
                    hasTrue = true
                    break
                }
            }
            if (!hasTrue) {
                isMy = true
                break
            }
        }
        return isMy
    }


    /**
     * Same rule as isShowTipForEducationPrimaryFn, applied to the university bucket.
     */
    private fun isShowTipForEducationUniversityFn(
        universityEducationsEntities: List<UserEducationsEntity>,
        universityMyEducationsEntities: List<UserEducationsEntity>
    ): Boolean {
        var isMy = false
        for (universityEducationsEntity in universityEducationsEntities) {
            var hasTrue = false
            for (universityMyEducationsEntity in universityMyEducationsEntities) {
                if (!TextUtils.isEmpty(universityEducationsEntity.schoolName) &&
                    universityEducationsEntity.schoolName == universityMyEducationsEntity.schoolName
                ) {
                    hasTrue = true
                    break
                }
            }
            if (!hasTrue) {
                isMy = true
                break
            }
        }
        return isMy
    }

    /**
     * 对比所有在职企业信息
     */
    private fun isShowTipForBusinessWorkingFn(
        workingBusiness: List<AddUserBusiness>,
        workingMyBusiness: List<AddUserBusiness>
    ): Boolean {
        // True when some current job name has no case-sensitive equal among the snapshot's current
        // jobs; jobs found only in the snapshot are ignored.
        var isMy = false
        for (addUserBusines in workingBusiness) {
            var hasTrue = false
            for (addUserBusines1 in workingMyBusiness) {
                if (addUserBusines.name.equals(
                        addUserBusines1.name,false
                    )
                ) {
                    hasTrue = true
                    break
                }
            }
            if (!hasTrue) {
                isMy = true
                break
            }
        }
        return isMy
    }


    /**
     * 对比所有过往企业信息
     */
    private fun isShowTipForBusinessWorkedFn(
        workedBusiness: List<AddUserBusiness>,
        workedMyBusiness: List<AddUserBusiness>
    ): Boolean {
        // Same rule as isShowTipForBusinessWorkingFn, applied to past jobs.
        var isMy = false
        for (addUserBusines in workedBusiness) {
            var hasTrue = false
            for (addUserBusines1 in workedMyBusiness) {
                if (addUserBusines.name.equals(addUserBusines1.name,false)) {
                    hasTrue = true
                    break
                }
            }
            if (!hasTrue) {
                isMy = true
                break
            }
        }
        return isMy
    }

    /**
     * Appends three labels; initView calls it once, and each further call would add the labels
     * again.
     */
    private fun initSexData() {
        commentList.add(getString(R.string.sex_0))
        commentList.add(getString(R.string.sex_1))
        commentList.add(getString(R.string.sex_2))
    }

    /**
     * Builds a group row with its title; an index outside 0 to 3 gets an empty title.
     */
    private fun getItem(pos :Int): Level0Item {
       var subTitle = ""
        when(pos){
            0->{
                subTitle = getString(R.string.base_info)
            }
            1->{
                subTitle = getString(R.string.contact_information)
            }
            2->{
                subTitle = getString(R.string.my_school)
            }
            3->{
                subTitle = getString(R.string.my_business)
            }
        }
        val item = Level0Item(subTitle,pos,"")
        return item
    }

    /**
     * Clears the shared scratch fields, lets the group's subItem function fill them and builds the
     * child with the tip flag from isShowTipFn(pos, subPos). subValue is non-null here because
     * every branch assigns a non-null string.
     */
    private fun getSubItem(pos :Int, subPos :Int): Level1Item {
        subTitle = ""
        subValue = ""
        when(pos){
            0->{
               subItem0(subPos)
            }
            1->{
               subItem1(subPos)
            }
            2->{
               subItem2(subPos)
            }
            3->{
               subItem3(subPos)
            }
        }
       return Level1Item(subTitle,pos,subPos,"",subValue!!,isShowTipFn(pos,subPos))
    }

    private fun initOpenList() {
        //初始化时，只有第一个需要展开，
        this.openList.add(true)
        this.openList.add(false)
        this.openList.add(false)
        this.openList.add(false)
        this.openList.add(false)
    }


    /**
     * Sets lv0Count to 4, which refresh loops over afterwards. It then builds each group and
     * attaches its children in order.
     */
    private fun generateData(): ArrayList<MultModel> {
        lv0Count = 4
        val list = ArrayList<MultModel>()
        for (i in 0 until lv0Count) {
            //父类
            val itemGroup = getItem(i)
            val list1 = getTypeSize(i)
            for (j in 0 until list1) {
                //子类
                val item = getSubItem(i, j)
                itemGroup.addModel(item)
            }
            list.add(itemGroup)
        }
        return list
    }

}
