/*
 * Lets the user choose who can see a moment and hands that choice back to the screen that opened
 * it. The choice is one of three modes: a visible group made of picked contacts and fans, an
 * excluded-contacts list, or the mode tied to the trendsAuthType7 row. Incoming AuthListBean
 * entries are indexed by type in getIntentData and replayed into the lists and on-screen selection
 * in initView. Results from MomentsSelectUserActivity come back through onActivityResult and
 * replace those lists. On save, onclickTvRight rebuilds the type map through saveAuth and returns
 * it. setFans fills fans on a worker thread that also writes selectWhite and isAllFans.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.ActivityMomentsAuthorityBinding
import com.pelnono.basemoments.model.base.AuthListBean
import com.pelnono.imdb.db.ImDb
import com.pelnono.user.model.ContactEntity
import kotlin.concurrent.thread

class MomentsAuthorityActivity : BaseBindActivity<ActivityMomentsAuthorityBinding>() {

    /**
     * Beans keyed by AuthListBean.type. It stays null when the incoming list is empty, and
     * onclickTvRight builds a new map on every save.
     */
    private var authByType: HashMap<Int, AuthListBean>? = null

    /**
     * Mode chosen on screen. onclickTvRight only saves for 1, 6 and 7, so the initial 0 ends in
     * the error toast.
     */
    private var authType = 0

    /**
     * Contacts chosen with request 9916, plus restored type-2 ids that matched no loaded fan.
     */
    private val whiteList = ArrayList<ContactEntity>()

    /**
     * Fans checked for the visible group. On save they are added to whiteList unless isAllFans is
     * set.
     */
    private val selectWhite = ArrayList<ContactEntity>()

    private val blackList = ArrayList<ContactEntity>()

    /**
     * Assigned by setFans, which initView calls, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fans: ArrayList<ContactEntity>

    /**
     * When true, save writes a type-8 bean instead of listing fans. setFans and the 9918 result
     * both overwrite it.
     */
    private var isAllFans = true

    private val clickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                //设置为可见
                R.id.trends_auth_type1 -> {
                    // Tapping the row while its sub-panel is already showing does nothing.
                    if (View.GONE == b.trendsAuthType1Sub.visibility) {
                        selectAuthType(1)
                    }
                }

                //点击选择可见联系人
                R.id.trends_auth_type2 -> {
                    // The three picker request codes send results back into whiteList (9916),
                    // blackList (9917) and fans plus selectWhite (9918).
                    MomentsSelectUserActivity.startActivity(
                        this@MomentsAuthorityActivity,
                        null,
                        whiteList,
                        9916
                    )
                }

                R.id.trends_auth_type6_1 -> {
                    MomentsSelectUserActivity.startActivity(
                        this@MomentsAuthorityActivity,
                        null,
                        blackList,
                        9917
                    )
                }

                R.id.trends_auth_type6 -> {
                    selectAuthType(6)
                }

                R.id.trends_auth_type7 -> {
                    selectAuthType(7)
                }

                R.id.trends_auth_type8 -> {
                    MomentsSelectUserActivity.startActivity(
                        this@MomentsAuthorityActivity,
                        fans,
                        selectWhite,
                        9918
                    )
                }

                R.id.trends_auth_save -> {
                    onclickTvRight()
                }
            }
        }
    }

    /**
     * Clears all three row selections and hides both sub-panels before showing the one for type.
     * Any type other than 1 or 6 falls to else and selects the trendsAuthType7 row.
     */
    private fun selectAuthType(type: Int) {
        authType = type
        b.trendsAuthType6Check.isSelected = false
        b.trendsAuthType1.isSelected = false
        b.trendsAuthType7.isSelected = false
        gone(b.trendsAuthType61)
        gone(b.trendsAuthType1Sub)
        when (type) {
            1 -> {
                visible(b.trendsAuthType1Sub)
                b.trendsAuthType1.isSelected = true
            }

            6 -> {
                visible(b.trendsAuthType61)
                b.trendsAuthType6Check.isSelected = true
            }

            else -> {
                b.trendsAuthType7.isSelected = true
            }
        }
    }

    /**
     * 返回页面初始化指定权限
     */
    private fun restoreAuth(type: Int, bean: AuthListBean?) {
        when (type) {
            // Type 2 only fills lists and does not change the mode; initView has already selected
            // mode 1 for it.
            2 -> {
                restoreIncludedAuth(bean)
            }

            6 -> {
                selectAuthType(6)
                // Each stored id becomes a new ContactEntity marked checked, so the excluded
                // picker opens with it preselected.
                val includedIds = bean?.vals
                if (!includedIds.isNullOrEmpty()) {
                    includedIds.forEach { relationId ->
                        val entity = ContactEntity(relationId).apply {
                            isCheck = true
                        }
                        blackList.add(entity)
                    }
                }
                updateExcludedCount()
            }

            7 -> {
                selectAuthType(7)
            }

            8 -> {
                // Only the flag is set here; the label is written by updateFansCount.
                isAllFans = true
                updateFansCount()
            }
        }
    }

    /**
     * 回显部分可见权限
     */
    private fun restoreIncludedAuth(bean: AuthListBean?) {
        // Ids matching a fan already in fans go to selectWhite, and the others go to whiteList.
        // The split depends on how far setFans has got.
        val includedIds = bean?.vals
        if (!includedIds.isNullOrEmpty()) {
            includedIds.forEach { relationId ->
                val entity = ContactEntity(relationId)
                if (markCheckedFan(entity)) {
                    selectWhite.add(entity)
                } else {
                    whiteList.add(entity)
                }
            }
        }
        updateIncludedCount()
    }

    /**
     * 已选权限人数展示
     */
    private fun updateIncludedCount() {
        // With 3 contacts, auth_select_num is formatted with 3; with none, the label is hidden.
        if (whiteList.isEmpty()) {
            gone(b.trendsAuthSetlectusersSize)
        } else {
            b.trendsAuthSetlectusersSize.text =
                String.format(getString(R.string.auth_select_num), whiteList.size)
            visible(b.trendsAuthSetlectusersSize)
        }
    }

    //不可见用户数量展示
    private fun updateExcludedCount() {
        if (blackList.isEmpty()) {
            gone(b.trendsAuthSetlectunusersSize2)
        } else {
            b.trendsAuthSetlectunusersSize2.text =
                String.format(getString(R.string.auth_select_num), blackList.size)
            visible(b.trendsAuthSetlectunusersSize2)
        }
    }

    private fun updateFansCount() {
        // The all-fans text wins over the count, even though selectWhite is non-empty when setFans
        // marks every fan.
        if (isAllFans) {
            b.trendsAuthSetlectusersSize8.text = getString(R.string.all_fans)
            visible(b.trendsAuthSetlectusersSize8)
        } else if (selectWhite.isEmpty()) {
            gone(b.trendsAuthSetlectusersSize8)
        } else {
            b.trendsAuthSetlectusersSize8.text =
                String.format(getString(R.string.auth_select_num), selectWhite.size)
            visible(b.trendsAuthSetlectusersSize8)
        }
    }

    override fun bindEventListener() {
        // trendsAuthType61 is the view whose id the listener matches as trends_auth_type6_1.
        setViews(
            clickListener,
            *arrayOf(
                b.trendsAuthType1,
                b.trendsAuthType2,
                b.trendsAuthType8,
                b.trendsAuthType6,
                b.trendsAuthType61,
                b.trendsAuthType7,
                b.trendsAuthSave
            )
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun getIntentData() {
        // The caller must put a list under DATA, as startActivity does; a missing extra fails this
        // cast.
        val list = intent.getSerializableExtra(DATA) as ArrayList<AuthListBean>
        if (list.isEmpty()) {
            return
        }
        authByType = HashMap()
        for (bean in list) {
            // If two beans share a type, the later one replaces the earlier.
            authByType?.put(bean.type, bean)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_moments_authority
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.who_can_see))

        // Runs before restoring so fans is assigned by the time restoreIncludedAuth calls
        // markCheckedFan.
        setFans()
        val initAuths = authByType
        if (initAuths.isNullOrEmpty()) {
            return
        }
        // Each pass forces mode 1 and then lets restoreAuth switch it. Example: keys {6} show mode
        // 1 first, and restoreAuth then selects 6. Keys {2, 8} stay on mode 1 with both labels
        // filled. With mixed keys, HashMap order decides the final mode.
        for (authType in initAuths.keys) {
            val bean = initAuths[authType]
            this.authType = 1
            visible(b.trendsAuthType1Sub)
            gone(b.trendsAuthType61)
            if (initAuths.containsKey(2)) {
                selectAuthType(1)
            } else if (initAuths.containsKey(8)) {
                selectAuthType(1)
            }
            restoreAuth(authType, bean)
        }
        updateFansCount()
    }

    @Suppress("UNCHECKED_CAST")
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves every list as it was.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                9916 -> {
                    val selected =
                        data!!.getSerializableExtra("SELECTLIST") as ArrayList<ContactEntity>
                    // An empty selection keeps the old list, so a picker result can replace
                    // whiteList but not empty it.
                    if (selected.isNotEmpty()) {
                        whiteList.clear()
                        whiteList.addAll(selected)
                    }
                    updateIncludedCount()
                }

                9917 -> {
                    val selected =
                        data!!.getSerializableExtra("SELECTLIST") as ArrayList<ContactEntity>
                    if (selected.isNotEmpty()) {
                        blackList.clear()
                        blackList.addAll(selected)
                    }
                    updateExcludedCount()
                }

                9918 -> {
                    // isAllFans is updated even when selection is empty, but the label is only
                    // refreshed inside the non-empty branch.
                    isAllFans = data!!.getBooleanExtra("ISALL", false)
                    val dataList = data.getSerializableExtra("DATA") as ArrayList<ContactEntity>
                    if (dataList.isNotEmpty()) {
                        fans.clear()
                        fans.addAll(dataList)
                    }
                    val selected =
                        data.getSerializableExtra("SELECTLIST") as ArrayList<ContactEntity>?
                    if (selected!!.isNotEmpty()) {
                        selectWhite.clear()
                        selectWhite.addAll(selected)
                        updateFansCount()
                    }
                }
            }
        }
    }

    /**
     * Mode 1 example: not all fans, whiteList [a] and selectWhite [b, c] give one type-2 bean with
     * vals [a, b, c]. With all fans, a type-8 bean is saved, plus type 2 only if whiteList has
     * entries. Mode 6 saves even with an empty blackList.
     */
    fun onclickTvRight() {
        authByType = HashMap()
        when (authType) {
            1 -> {
                if (isAllFans) {
                    saveAuth(AuthListBean(8, null))
                } else {
                    whiteList.addAll(selectWhite)
                }
                if (whiteList.isNotEmpty()) {
                    saveAuth(AuthListBean(whiteList, 2))
                }
            }

            6 -> {
                saveAuth(AuthListBean(blackList, 6))
            }

            7 -> {
                saveAuth(AuthListBean(7))
            }
        }
        // An empty map means mode 1 had nothing chosen or no mode was picked, so the screen stays
        // open.
        if (authByType!!.isEmpty()) {
            ToastUtils.error(getString(R.string.select_visible_permission))
            return
        }
        val intent = Intent()
        intent.putExtra(DATA, ArrayList(authByType!!.values))
        intent.putExtra("type", authType)
        // The result is set before the activity is removed, so the caller receives it.
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    private fun saveAuth(bean: AuthListBean) {
        // vals is rebuilt from the ids in contactEntities. A bean with no entities ends with an
        // empty vals, and it replaces any bean of the same type.
        bean.vals = ArrayList()
        val entities = bean.contactEntities
        entities?.forEach { relation ->
            bean.vals?.add(relation.id)
        }
        authByType!![bean.type] = bean
    }

    /**
     * Stops at the first fan with the same id and sets its check. Other fans keep their previous
     * flag.
     */
    private fun markCheckedFan(item: ContactEntity): Boolean {
        if (fans.isEmpty()) {
            return false
        }
        for (fan in fans) {
            if (fan.id == item.id) {
                fan.isCheck = true
                return true
            }
        }
        return false
    }

    /**
     * 在子线程中加载粉丝列表
     */
    fun setFans() {
        // The list is assigned on the calling thread so fans is initialized at once; the worker
        // thread then appends to it.
        fans = ArrayList()
        thread {
            ImDb.instance().otherRelation().getFans().forEach { relation ->
                val entity = ContactEntity(relation.id)
                fans.add(entity)
            }
            // 未指定过可见用户，则默认全体粉丝可见
            isAllFans = whiteList.isEmpty() && selectWhite.isEmpty()
            if (isAllFans) {
                fans.forEach { item ->
                    item.isCheck = true
                }
                // Every fan is checked and copied into selectWhite, which the 9918 picker receives
                // as its current selection.
                selectWhite.addAll(fans)
            }
        }
    }

    companion object {

        /**
         * Opens with REQUESTCODE, and the caller reads DATA and "type" from the result intent.
         */
        fun startActivity(activity: Activity, beans: ArrayList<AuthListBean>) {
            val intent = Intent(activity, MomentsAuthorityActivity::class.java)
            intent.putExtra(DATA, beans)
            activity.startActivityForResult(intent, REQUESTCODE)
        }

        const val REQUESTCODE = 9914
        const val DATA = "data"
    }
}
