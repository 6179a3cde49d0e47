/*
 * Base screen for picking contacts. It loads the blacklist and the remark table first, then hands
 * off to the subclass's assemblyData. getConstactDataList turns relationship rows into
 * ContactEntity rows one user at a time, filters and sorts them into list, shows them and builds
 * the letter side bar. Typing in the search box filters list into searchList. Checkbox callbacks
 * keep selectList within max, and the confirm button returns selectList and isShowAtAll in the
 * result intent.
 */
package com.pelnono.imbase.ui.activity.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.listener.OnItemCheckChange
import com.pelnono.base.util.AppInfoUtils
import com.pelnono.base.util.PinyinHelper
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.SideBar
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.SelectFriendAdapter
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.model.type.RoleType
import com.pelnono.imbase.sort.StringComparator
import com.pelnono.imbase.sort.ContactComparator
import com.pelnono.imbase.viewmodel.SelectViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.user.db.table.User
import com.pelnono.imdb.db.table.UserRelationshipTable
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.UserCache
import com.pelnono.user.relation.UserRelationManager
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

abstract class BaseSelectFriendActivity : Hilt_BaseSelectFriendActivity(), TextWatcher,
    OnItemCheckChange, SideBar.ISideBarSelectCallBack {
    /**
     * Current picks, changed only by doCheckOperate and doUnCheckOperate and sent back by goBack
     * under "data".
     */
    var selectList: ArrayList<ContactEntity> = ArrayList()
        protected set
    /**
     * Full filtered and sorted contact list; search results and side-bar codes are derived from
     * it, not from the adapter's current data.
     */
    var list: ArrayList<ContactEntity> = ArrayList()
        protected set
    protected lateinit var viewModel: SelectViewModel
    /**
     * Entries matched by id in updateUser to set each row's initial isCheck and isCannotChoose; an
     * empty list leaves every row unchecked and selectable.
     */
    var intentList: ArrayList<ContactEntity> = ArrayList()
        protected set
    /**
     * Rebuilt on every text change and shown by the adapter while the search text is non-empty.
     */
    private var searchList: ArrayList<ContactEntity> = ArrayList()
    var selectFriendAdapter = SelectFriendAdapter()
        protected set

    /**
     * Blacklisted relationships loaded in initValue; isFilterCondition drops any contact whose id
     * appears here.
     */
    var balckList: ArrayList<UserRelationshipTable> = ArrayList()

    protected var dataEntity: ContactEntity? = null
    protected var isShowAtAll: Boolean = false
    protected var isMyParent: Boolean = false

    /**
     * Selection cap: once selectList.size reaches it, further checks are refused, except that 1
     * switches to single select, where a new pick replaces the old one.
     */
    protected var max = 499

    /**
     * When true, setSaveBtnText no longer disables the confirm button at zero picks.
     */
    protected var isCanEmptySelect: Boolean = false

    private var isSetDisable = false

    protected var groupId: Long = 0L

    protected var parentId: Long = 0L
    protected var alertTable: AlertConfigTable? = null

    protected var showSelectAll = false

    /**
     * When true, isShowSelectMe keeps every non-blacklisted contact, including the user's own
     * entry.
     */
    protected var isShowMe = true

    protected var isShowSystem = true

    override fun getLayoutId(): Int {
        return R.layout.activity_select_friend
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.choose_friends)
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // Wires the adapter checkboxes, the side bar, the search box and a click-throttled confirm
        // button back to this activity.
        selectFriendAdapter.onItemCheckChange = this
        b.selectFriendBar.setOnStrSelectCallBack(this)
        b.searchEdit.addTextChangedListener(this)
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.tvSelectSaveBtn -> onClickSelectSure()
                }
            }
        }.setViews(b.tvSelectSaveBtn)

    }

    override fun initValue() {
        super.initValue()
        //初始化
        viewModel = ViewModelProviders.of(this).get(SelectViewModel::class.java)
        // Sticky section headers are drawn from the same adapter that holds the rows, so headers
        // follow whatever data the adapter currently shows.
        val sectionItemDecoration = StickyRecyclerHeadersDecoration(selectFriendAdapter)
        b.rlvSelectList.addItemDecoration(sectionItemDecoration)
        b.rlvSelectList.init(selectFriendAdapter)

        var blacks: List<UserRelationshipTable> = ArrayList()
        // The first block fills blacks and alertTable; the second copies blacks into balckList and
        // only then calls assemblyData, so the subclass builds data after the blacklist and remark
        // table are in place.
        roomIoMain({
            blacks = UserRelationDb.instance().userRelation().getBlacks()
            alertTable = MessageListManager.instance.alertConfig
        }, {
            balckList.clear()
            balckList.addAll(blacks)
            assemblyData()
        })
    }

    protected open fun isSetDisable(isSetDisable: Boolean) {
        this.isSetDisable = isSetDisable
    }

    /**
     * 组装数据
     */
    abstract fun assemblyData()

    @SuppressLint("CheckResult")
    protected open fun getConstactDataList() {

        roomIoMain({
            UserRelationDb.instance().userRelation().getContacts()
        }, { contactsList ->
            updateListForNickName(0, list, contactsList as ArrayList<UserRelationshipTable>) {
                // filter, sort on a background thread, then show the result on the main thread
                Flowable
                    .fromIterable(it)
                    .filter(Predicate<ContactEntity> { item -> isFilterCondition(item) })
                    .toSortedList(ContactComparator())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<List<ContactEntity>> { list ->
                        this@BaseSelectFriendActivity.list.clear()
                        // list is refilled with the filtered, sorted result, and the adapter is
                        // given that same object, so clearing the search later shows it again.
                        this@BaseSelectFriendActivity.list.addAll(list)
                        selectFriendAdapter.setData(this@BaseSelectFriendActivity.list)
                        // The side bar is rebuilt only after list holds its final contents,
                        // because its codes come from list.
                        assemblySideCode()
                    })
            }
        })
    }

    /**
     * Blacklisted ids are excluded first; everything else is decided by isShowSelectMe.
     */
    open fun isFilterCondition(item: UserRelationshipTable): Boolean {
        return if (UserRelationManager.getInstance()
                .containsUser(item.id, balckList)
        ) false
        else (isShowSelectMe(item))
    }

    private fun isShowSelectMe(contactsTable: UserRelationshipTable): Boolean {
        // With isShowMe false, rows are dropped if their id is the logged-in user's id or if their
        // roleType is ONESELF or 999.
        return if (isShowMe) true else if (contactsTable.id == App.getInstance().getUserInfo.id) {
            false
        } else if (contactsTable.roleType == RoleType.ONESELF.type || contactsTable.roleType == 999) {
            false
        } else
            true
    }

    /**
     * Fetches users strictly one after another: each fetch callback recurses with the next index,
     * so entities are appended in contactsList order and onResponse fires once, after the last
     * callback. A null user is skipped, and an empty contactsList calls onResponse at once with
     * contactEntityList unchanged.
     */
    internal fun updateListForNickName(
        index: Int,
        contactEntityList: ArrayList<ContactEntity>,
        contactsList: ArrayList<UserRelationshipTable>,
        onResponse: ((ArrayList<ContactEntity>) -> Unit)?
    ) {

        var idIndex = index
        if (idIndex < contactsList.size) {

            UserCache.instance.fetchUser(contactsList[idIndex].id) {
                if (it == null) {
                    updateListForNickName(++idIndex, contactEntityList, contactsList, onResponse)
                } else {
                    updateUser(it, idIndex, contactEntityList, contactsList)
                    updateListForNickName(++idIndex, contactEntityList, contactsList, onResponse)
                }
            }
        } else {
            onResponse?.invoke(contactEntityList)
        }
    }

    private fun updateUser(
        user: User,
        idIndex: Int,
        contactEntityList: ArrayList<ContactEntity>,
        contactsList: ArrayList<UserRelationshipTable>
    ) {
        // The name falls back from showName to NickName when showName is empty, and a remark
        // overrides only the display name. For example, an empty showName with NickName "Ann" and
        // remark "Boss" gives name "Ann" and showName "Boss".
        var names = user.showName
        if (names.isEmpty()) {
            names = user.NickName
        }
        val remarks = getUserRemark(user.Id)
        val showName = remarks ?: names
        val entity = ContactEntity()
        entity.name = names
        entity.showName = showName
        entity.nickName = user.NickName
        entity.avatar = user.Avatar
        // The id comes from the relationship row, so it matches the blacklist and intentList ids
        // used elsewhere.
        entity.id = contactsList[idIndex].id
        entity.chatType = 2
        // Rows get "#" when isCodeOther is true or the name is empty; otherwise the helper's first
        // letter is upper-cased, so a returned "z" becomes "Z". The separate empty check is needed
        // because isCodeOther returns false for an empty name.
        entity.code = if (isCodeOther(entity.name ?: "")) {
            "#"
        } else if (TextUtils.isEmpty(entity.name)) {
            "#"
        } else {
            PinyinHelper.getInstance().getFirstLetter(entity.name ?: "").uppercase(Locale.getDefault())
        }
        entity.roleType = contactsList[idIndex].roleType
        entity.isCheck = isCheck(contactsList[idIndex])
        entity.isCannotChoose = isCannotChoose(contactsList[idIndex])

        contactEntityList.add(entity)
    }

    /**
     * Linear scan of the loaded remark list where the first matching id wins; it returns null when
     * alertTable is not loaded yet or no entry matches, and the caller then falls back to the
     * name.
     */
    fun getUserRemark(userId: Long): String? {
        val remarkList = alertTable?.RemarkList

        if (remarkList != null) {
            for (info in remarkList) {
                if (userId == info.Id) {
                    return info.Remark
                }
            }
        }

        return null
    }

    /**
     * An empty name gives false; otherwise the name is grouped under "#" when AppInfoUtils reports
     * type 3 for its first character or when the pinyin helper yields no first letter.
     */
    open fun isCodeOther(name: String): Boolean {
        return if (TextUtils.isEmpty(name)) false
        else if (AppInfoUtils.getCharType(name[0]) == 3) {
            true
        } else if (TextUtils.isEmpty(
                PinyinHelper.getInstance().getFirstLetter(name)
            )
        ) true
        else
            false
    }


    /**
     * A row starts checked when any intentList entry has the same id.
     */
    open fun isCheck(entity: UserRelationshipTable): Boolean {
        return if (intentList.isNotEmpty()) {
            for (item in intentList) {
                if (entity.id == item.id) {
                    return true
                }
            }
            false
        } else
            false
    }

    /**
     * Copies isCannotChoose from the first intentList entry with the same id, and returns false
     * when there is none.
     */
    fun isCannotChoose(entity: UserRelationshipTable): Boolean {
        return if (intentList.isNotEmpty()) {
            for (item in intentList) {
                if (entity.id == item.id) {
                    return item.isCannotChoose
                }
            }
            false
        } else
            false
    }


    /**
     * 获取群聊详情
     */
    protected fun getGroupInfo() {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    /**
     * A non-empty query shows only rows whose showName contains it and passes the query to the
     * adapter; clearing the query restores list. In both cases the empty-state view shows only
     * when the displayed list is empty.
     */
    override fun afterTextChanged(s: Editable) {
        searchList.clear()
        if (s.isNotEmpty()) {
            list.forEach {
                if (isContain(s, it))
                    searchList.add(it)
            }
            selectFriendAdapter.setSearchContent(s.toString())
            selectFriendAdapter.setData(searchList)
            b.rlSelectNone.visibleOrGone(searchList.isEmpty())
        } else {
            selectFriendAdapter.setSearchContent("")
            selectFriendAdapter.setData(list)
            b.rlSelectNone.visibleOrGone(list.isEmpty())
        }
    }

    /**
     * Matches the typed text as-is or in lower case, so typing "AN" matches "Dan" through "an".
     * Rows with an empty showName never match.
     */
    private fun isContain(s: Editable, contactEntity: ContactEntity): Boolean {
        return if (!TextUtils.isEmpty(contactEntity.showName)
            && ((contactEntity.showName!!.contains(
                s
            )
                    || contactEntity.showName!!.contains(
                s.toString().lowercase(Locale.getDefault())
            )))
        ) true else false
    }

    /**
     * checkbox状态改变回调
     *
     * @param isCheck
     * @param position
     */
    override fun onCheckChange(isCheck: Boolean, position: Int) {
        // The position indexes the adapter's current data, which is searchList during a search,
        // not list.
        val contactEntity = selectFriendAdapter.list[position]
        // A subclass can claim this row type, for example to open another screen; the check state
        // is then left untouched.
        if (isIntentOtherActivity(contactEntity.contactModuleType)) {
            return
        }
        contactEntity.isCheck = isCheck
        if (isCheck) {
            // A true result means the cap was hit and the row was already reverted and refreshed,
            // so the button update is skipped.
            if (doCheckOperate(position, contactEntity)) return
        } else {
            doUnCheckOperate(contactEntity)
        }

        selectFriendAdapter.notifyItemChanged(position, contactEntity)
        setSaveBtnText(selectList.size)
    }

    /**
     * 判断与另外一个页面的交互（如果需求，在子类实现）
     */
    open fun isIntentOtherActivity(contactModuleType: Int): Boolean {
        return false
    }

    /**
     * 点击的对象
     *
     * @param contactEntity
     * @return
     */
    private fun doCheckOperate(
        position: Int,
        contactEntity: ContactEntity
    ): Boolean {
        // For single select, the previous pick is found in list by id, unchecked and redrawn, and
        // selectList is emptied before the new pick is added below.
        if (1 == max) {
            //单选先要消除已有选择的
            if (selectList.isNotEmpty()) {
                for (i in list.indices) {
                    if (list[i]
                            .id
                            .toString()
                            .equals(selectList[0].id.toString(), ignoreCase = true)
                    ) {
                        list[i].isCheck = false
                        selectFriendAdapter.notifyDataSetChanged()
                        break
                    }
                }
                selectList.clear()
            }
        } else {
            // With the default 499, checking a 500th contact reverts that row, shows the limit
            // message and stops.
            if (selectList.size >= max) {
                contactEntity.isCheck = false
                SnackBarUtils.showSnackBar4(getString(R.string.max_select, max))
                selectFriendAdapter.notifyItemChanged(position, contactEntity)
                return true
            }
        }
        // Prevents duplicate entries when the same object is checked again.
        if (!selectList.contains(contactEntity)) {
            selectList.add(contactEntity)
        }
        return false
    }

    /**
     * 反选时的操作
     *
     * @param contactEntity
     */
    protected open fun doUnCheckOperate(contactEntity: ContactEntity) {

        // Matches by the string form of the id, and stops right after the removal, because
        // continuing to iterate an ArrayList after removing from it throws
        // ConcurrentModificationException.
        for (contacts in selectList) {
            if (contacts.id.toString().equals(contactEntity.id.toString(), ignoreCase = true)) {
                selectList.remove(contacts)
                break
            }
        }
    }

    /**
     * 组装右侧侧滑条的code
     */
    open fun assemblySideCode() {

        // Collects each distinct code from list in first-seen order, sorts them with
        // StringComparator, then puts the up-arrow first. For example, Z, A, #, A becomes Z, A, #
        // before sorting. The code!! call relies on updateUser always setting code.
        val array = ArrayList<String>()
        for (contacts in list) {
            if (!array.contains(contacts.code)) {
                array.add(contacts.code!!)
            }
        }
        array.sortWith(StringComparator())
        array.add(0, "\u2191")
        val arrays = array.toTypedArray()
        b.selectFriendBar.visibleOrGone(arrays.isNotEmpty())
        b.selectFriendBar.setDataResource(arrays)
    }

    //************************
    //********点击事件*********
    //************************

    protected open fun onClickSelectSure() {
        // Confirming returns the selection with RESULT_OK.
        goBack(Activity.RESULT_OK)
    }

    //********************
    //**********右侧字母条点击事件回调**********
    //********************
    override fun onSelectStr(index: Int, selectStr: String) {
        // Index 0 is always the up-arrow added in assemblySideCode, so it scrolls to the top; any
        // other letter jumps to the first row whose code matches it, ignoring case.
        if (index == 0) {
            b.rlvSelectList.scrollToPosition(0)
            return
        }
        val list = selectFriendAdapter.list
        for (i in list.indices) {
            if (selectStr.equals(list[i].code, ignoreCase = true)) {
                b.rlvSelectList.scrollToPosition(i)
                break
            }
        }
    }

    //************************
    //******设置底部按钮相关*****
    //************************
    open fun setSaveBtnText(selectNum: Int) {
        // The label shows the count only when something is picked; enabling follows the count
        // unless isCanEmptySelect is set.
        b.tvSelectSaveBtn.text =
            if (selectNum > 0) getString(R.string.sure_btn_text_format, selectNum) else
                getString(R.string.sure_btn_text)
        if (!isCanEmptySelect) {
            setBottomBtnEnable(selectNum > 0)
        }
    }

    open fun setBottomBtnEnable(enable: Boolean) {
        // Disabling only stops clicks and greys the text; the view stays enabled.
        b.tvSelectSaveBtn.isClickable = enable
        b.tvSelectSaveBtn.setTextColor(
            if (enable)
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            else
                ContextCompat.getColor(
                    this,
                    R.color.color_tv_6b6d6f
                )
        )
    }

    /**
     * 返回上个页面
     */
    protected open fun goBack(resultCode: Int) {
        // The caller receives the picks under "data" and the isShowAtAll flag, and the screen
        // finishes right after the result is set.
        val intent = Intent()
        intent.putExtra("data", selectList)
        intent.putExtra("isShowAtAll", isShowAtAll)
        setResult(resultCode, intent)
        finish()
    }
}
