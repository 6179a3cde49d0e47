/*
 * Shows a role-settings screen: a vertical RecyclerView of expandable role groups, plus a header
 * holding two switches. initValue loads the relation entity for chatId through roomIoMain, maps
 * its roleType to a RoleConfig with AlertCache, and fills in the subtitles of children with id 20
 * or 21. It then passes groupInfos to the adapter and marks the group or child that matches the
 * role as current. The switches write into the same roleConfig field. groupInfos comes from
 * subclasses, and chatId has to be set before initValue runs.
 */
package com.pelnono.imbase.ui.activity.personal

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.Switch
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.RoleExpandableAdapter
import com.pelnono.imbase.databinding.ActivitySetRoleBinding
import com.pelnono.imbase.group.AlertCache
import com.pelnono.imbase.model.param.RoleConfig
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.yh.app_core.log.Logger

open class BaseRoleActivity : BaseBindActivity<ActivitySetRoleBinding>() {
    open var groupInfos = ArrayList<RoleExpandableAdapter.GroupInfo>()
    lateinit var adapter: RoleExpandableAdapter
    private var chatId: Long = 0 //当前聊天的对象id
    private var roleConfig: RoleConfig? = null

    //TOP
    lateinit var headView: View
    lateinit var swNoseeme: Switch
    lateinit var swNoseehe: Switch

    /**
     * Walks one group's children and gives those with id 20 or 21 a subtitle, the school name or
     * the business name from roleConfig. It stops after the second match and returns the match
     * count. For children with ids 5, 20 and 21 it returns 2, which tells searchEntity to stop.
     */
    private fun forChildInfo(groupInfo: RoleExpandableAdapter.GroupInfo): Int {
        var i = 0
        for (childInfo in groupInfo.childInfos) {
            if (childInfo.id != null && childInfo.id == 20) {
                i++
                childInfo.subTitle = roleConfig!!.schoolName
            } else if (childInfo.id != null && childInfo.id == 21) {
                i++
                childInfo.subTitle = roleConfig!!.businessName
            }
            if (i == 2) {
                break
            }
        }
        return i
    }

    private fun initEntity() {
        // The first lambda runs the Room query off the main thread, and the second gets its result
        // on the main thread.
        roomIoMain({
            return@roomIoMain UserRelationDb.instance().userRelation().queryEntity(chatId)!!
        }, {
            it?.let {
                // roleConfig stays null if AlertCache has no config for this roleType.
                roleConfig = AlertCache.getInstance().findRoleConfig(context, it.roleType)
                if (roleConfig != null) {
                    // Both ids lead to the same fill; other role ids keep their subtitles
                    // unchanged.
                    if (roleConfig?.roleId == 20) {
                        searchEntity() //学生
                    } else if (roleConfig!!.roleId == 21) {
                        searchEntity() //商家
                    }
                }
                // Runs even when roleConfig is null, so the list is still shown, just with nothing
                // selected.
                setDatas()
            }
        })
    }

    /**
     * 专门用来处理二级目录的数据
     *
     * @param groupInfo
     */
    private fun refreshChildInfo(groupInfo: RoleExpandableAdapter.GroupInfo) {
        // Only the first child whose id equals roleId is marked. Both it and its group get type 2,
        // and the group is expanded so that child is visible.
        for (childInfo in groupInfo.childInfos) {
            if (childInfo.id == roleConfig!!.roleId) {
                childInfo.type = 2
                groupInfo.type = 2
                groupInfo.isExpanded = true
                adapter.setCurrentGroup(groupInfo)
                adapter.setCurrentChild(childInfo)
                break
            }
        }
    }

    /**
     * 当聊天的角色是二级的时候
     */
    private fun searchEntity() {
        var childInfos: MutableList<RoleExpandableAdapter.ChildInfo?>
        // Groups without children are skipped. The loop stops at the first group holding both ids;
        // if they are spread over several groups, each group is visited.
        for (groupInfo in groupInfos) {
            childInfos = groupInfo.childInfos
            if (!childInfos.isEmpty()) {
                //子数据不为空
                if (forChildInfo(groupInfo) == 2) {
                    break
                }
            }
        }
    }

    /**
     * 更新二级子目录数据
     *
     * @param groupInfo
     */
    private fun updateChildInfos(groupInfo: RoleExpandableAdapter.GroupInfo) {
        // Does the same subtitle fill as forChildInfo, but returns no count; updateAdapter calls
        // it for every group.
        val childInfos: MutableList<RoleExpandableAdapter.ChildInfo> = groupInfo.childInfos
        if (!childInfos.isEmpty()) {
            var i = 0
            for (childInfo in groupInfo.childInfos) {
                if (childInfo.id != null && childInfo.id == 20) {
                    i++
                    childInfo.subTitle = roleConfig!!.schoolName
                } else if (childInfo.id != null && childInfo.id == 21) {
                    i++
                    childInfo.subTitle = roleConfig!!.businessName
                }
                if (i == 2) {
                    break
                }
            }
        }
    }


    override fun bindEventListener() {
        super.bindEventListener()
        // One listener serves both switches and tells them apart by identity. initTop must have
        // run first, since both switches are lateinit.
        onCheckedChangeListener.setViews(swNoseeme, swNoseehe)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_role
    }

    override fun initValue() {
        super.initValue()
        initEntity()
    }

    override fun initView() {
        super.initView()
        adapter = RoleExpandableAdapter()
        val recyclerView = b.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        Logger.log("recyclerView.setPullRefreshEnabled()")
        recyclerView.adapter = adapter
        initTop()
    }

    /**
     * 头部TOP
     */
    fun initTop() {
        // Inflated with no parent, so the root's layout params from the XML are not applied here.
        headView = LayoutInflater.from(this).inflate(R.layout.head_set_role_layout, null)
        swNoseeme = headView.findViewById<View>(R.id.sw_noseeme) as Switch
        swNoseehe = headView.findViewById<View>(R.id.sw_noseehe) as Switch
    }


    fun setDatas() {
        adapter.setData(groupInfos)
        roleConfig?.let { refreshInitAdapterUi(it) }
    }

    /**
     * A group with children is handled by refreshChildInfo. A group without children becomes
     * current when its own id equals roleId, and the method then returns at once, so later groups
     * are not visited.
     */
    fun refreshInitAdapterUi(roleConfig: RoleConfig) {
        if (groupInfos.isNotEmpty()) {
            for (groupInfo in groupInfos) {
                var childInfos = groupInfo.childInfos
                if (!childInfos.isEmpty()) {
                    //二级目录数据
                    refreshChildInfo(groupInfo)
                } else {
                    if (groupInfo.id != null && groupInfo.id == roleConfig.roleId) {
                        groupInfo.type = 2
                        adapter.setCurrentGroup(groupInfo)
                        return
                    }
                }
            }
        }
        adapter.notifyDataSetChanged()
    }


    /**
     * Needs a non-null roleConfig. For role ids 20 and 21 it refills the subtitles in every group,
     * then rebinds through setDatas; any other id only rebinds.
     */
    open fun updateAdapter() {
        if (roleConfig!!.roleId == 21) {
            //商家
            for (groupInfo in groupInfos) {
                updateChildInfos(groupInfo)
            }
        } else if (roleConfig!!.roleId == 20) {
            for (groupInfo in groupInfos) {
                updateChildInfos(groupInfo)
            }
        }
        setDatas()
    }

    open fun setViewActionInterface(viewActionInterface: RoleExpandableAdapter.ViewActionInterface?) {
        adapter.setViewActionInterface(viewActionInterface)
    }

    /**
     * 关闭头部按钮事件
     */
    open fun closeHeadBottomUi() {
        // findViewById looks in the activity's layout and may return null, so the safe call just
        // skips a missing button.
        findViewById<Button>(R.id.btn_save)?.visibility = View.GONE
    }

    fun getChatId(): Long {
        return chatId
    }

    fun setChatId(chatId: Long) {
        this.chatId = chatId
    }

    fun getRoleConfig(): RoleConfig? {
        return roleConfig
    }

    fun setRoleConfig(roleConfig: RoleConfig?) {
        this.roleConfig = roleConfig
    }


    /**
     * Updates only the in-memory roleConfig, and a toggle does nothing while roleConfig is null.
     */
    private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView === swNoseeme) {
                if (roleConfig != null) {
                    roleConfig!!.isNoSeeMe = isChecked
                }
            } else if (buttonView === swNoseehe) {
                if (roleConfig != null) {
                    roleConfig!!.isNoSeeHe = isChecked
                }
            }
        }
}
