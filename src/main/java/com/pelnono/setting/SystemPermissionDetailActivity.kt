/*
 * Shows the function switches of one permission entry sent from the list screen. getData reads the
 * PermissionEntity from the intent, fills the header and view model, drops some functions in
 * simple mode and gives the list to the injected adapter. Each switch toggle is saved in MMKV and
 * its row is redrawn.
 */
package com.pelnono.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelnono.adapter.SystemPermissionDetailAdapter
import com.pelnono.base.App
import com.pelnono.base.extensions.init
import com.pelnono.base.model.FunctionEntity
import com.pelnono.base.model.PermissionEntity
import com.pelnono.setting.viewmodel.SystemPermissionDetailViewModel
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivitySystemPermissionDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import com.pelnono.base.BuildFlavor
import javax.inject.Inject
import keys.KeyProvider

@AndroidEntryPoint
class SystemPermissionDetailActivity :
    Hilt_SystemPermissionDetailActivity<ActivitySystemPermissionDetailBinding>() {
    @Inject
    lateinit var adapter: SystemPermissionDetailAdapter

    /**
     * getData writes title and subTitle here, and initView attaches it to the binding.
     */
    val systemPermissionDetailViewModel = SystemPermissionDetailViewModel()

    companion object {
        const val EXTRA_CONFIG = ""
        // Stores the entry under EXTRA_CONFIG, the same key getData reads back.
        fun startActivity(
            context: Context,
            permissionEntity: PermissionEntity
        ) {
            val intent =
                Intent(context, SystemPermissionDetailActivity::class.java)
            intent.putExtra(
                EXTRA_CONFIG,
                permissionEntity
            )
            context.startActivity(intent)
        }
    }

    override fun getData() {
        super.getData()
        val permissionEntity =
            intent.getParcelableExtra<PermissionEntity>(EXTRA_CONFIG)
        // Without the extra there is nothing to show, so the screen closes before the adapter is
        // touched.
        if (permissionEntity == null) {
            finish()
            return
        }
        setHeadTitle(permissionEntity.name)
        systemPermissionDetailViewModel.title.set(permissionEntity.title)
        systemPermissionDetailViewModel.subTitle.set(permissionEntity.subTitle)
        adapter.permissionsEntity = permissionEntity
        // A null function list becomes an empty one, so the adapter still gets data.
        val list: ArrayList<FunctionEntity> =
            (permissionEntity.functions ?: ArrayList<FunctionEntity>()) as ArrayList<FunctionEntity>
        // 简单模式下移除类型 100、102、103 的功能项
        if (BuildFlavor.SimpleModeChecker.isEnabled()) {
            // Walking from the end means removeAt never shifts an index not yet visited, so types
            // [100, 5, 102] leave [5].
            for (i in list.size - 1 downTo 0) {
                if (list[i].type == 100 || list[i].type == 102 || list[i].type == 103
                ) {
                    list.removeAt(i)
                }
            }
        }
        adapter.setData(list, false)
        // Saves the new state under a key built from the entry type and the function type, then
        // redraws only the changed row.
        adapter.onSwitchChangResponse = { item, isChecked, position ->
            App.instance.mmkv.putBoolean(
                KeyProvider.permissionKey(
                    permissionEntity.type,
                    item.type
                ), isChecked
            )
            adapter.notifyItemChanged(position)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_system_permission_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        b.lifecycleOwner = this
        b.viewModel = systemPermissionDetailViewModel
        b.baseRecyclerView.init(adapter)
    }
}
