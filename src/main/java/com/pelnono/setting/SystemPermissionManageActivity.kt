/*
 * Lists the permission entries that apply on this device and opens the detail screen for those
 * that allow it. loadPermissions reads permission.json from assets and keeps an entry only if it
 * names no permissions or all of them are granted. In simple mode it also trims and locks some
 * entries, then fills the adapter and empty view. The bottom bar button opens the system
 * auto-start settings and sets needsReload, so onResume rebuilds the list once on return.
 */
package com.pelnono.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.hjq.permissions.XXPermissions
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJsonToList
import com.pelnono.base.extensions.getAssetsJson
import com.pelnono.base.extensions.startToAutoStartSetting
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.PermissionEntity
import com.pelnono.user.R
import com.pelnono.user.adapter.SystemPermissionManageAdapter
import com.pelnono.user.databinding.ActivitySystemPermissionManageBinding
import dagger.hilt.android.AndroidEntryPoint
import com.pelnono.base.BuildFlavor
import javax.inject.Inject

@AndroidEntryPoint
class SystemPermissionManageActivity : Hilt_SystemPermissionManageActivity<ActivitySystemPermissionManageBinding>() {

    @Inject
    lateinit var adapter: SystemPermissionManageAdapter
    /**
     * Set only by the bottom bar click and cleared in onResume, so the list reloads once after
     * each trip to system settings.
     */
    private var needsReload = false

    private fun loadPermissions() {
        val allList = App.instance.baseContext
            .getAssetsJson("permission.json")
            .fromJsonToList(PermissionEntity::class.java)
        val list = ArrayList<PermissionEntity>()
        // Returning from forEach skips just this entry, so an entry with a missing permission is
        // never shown. An entry with a null permissionName is always kept.
        allList.forEach { entity ->
            entity.permissionName?.let { name ->
                if (!XXPermissions.isHasPermission(this, *name)) return@forEach
            }
            list.add(entity)
        }
        if (BuildFlavor.SimpleModeChecker.isEnabled()) {
            // 简单模式：移除类型 8、9，类型 4 不可进入下一级
            for (i in list.size - 1 downTo 0) {
                when (list[i].type) {
                    9, 8 -> list.removeAt(i)
                    4 -> list[i].hasNext = false
                }
            }
        }
        // Shows the empty view when every entry was filtered out.
        b.baseEmptyView.setEmptyView(list.isEmpty())
        adapter.setData(list, false)
        // Only entries with hasNext true open the detail screen, so a null or false value makes
        // the row do nothing.
        adapter.setItemClickListener { _, item, _ ->
            if (item.hasNext == true) {
                SystemPermissionDetailActivity.startActivity(this, item)
            }
        }

    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuList = arrayListOf(
            BottomMenuEntity(
                R.string.iconfont_operation,
                R.string.go_to_system_setting
            )
        )
        bottomToolBar?.setBottomMenus(menuList)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setItemClickListener { _, _, _ ->
            needsReload = true
            // The flag is set before leaving, so the onResume that runs on return picks it up.
            startToAutoStartSetting(this)
        }
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, SystemPermissionManageActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_system_permission_manage
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.system_auth_manage)
        b.baseRecyclerView.init(adapter)
        loadPermissions()
    }

    override fun onResume() {
        super.onResume()
        // 从系统设置返回后重新加载
        if (needsReload) {
            needsReload = false
            // Reloading after the user comes back from system settings lets newly granted
            // permissions show their entries.
            loadPermissions()
        }
    }
}
