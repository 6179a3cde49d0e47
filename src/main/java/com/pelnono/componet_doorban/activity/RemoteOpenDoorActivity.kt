/*
 * Lists the door guards of a community that the user can open remotely, and opens one when its
 * action is tapped. The launch extras give a community id and a scope type. getData uses the scope
 * type to ask CommunityViewModel for owner keys or community keys, and the observers in initValue
 * reduce either key list to its guards. Every list, including the plain guards list, goes through
 * setGuardViewFn, which sets the empty view, sorts by name and hands the result to the adapter.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.databinding.LayoutRecyclerviewBinding
import com.pelnono.base.extensions.init
import com.pelnono.base.view.EmptyView
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.RemoteOpenDoorAdapter
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.GuardKeyEntity
import com.pelnono.componet_doorban.model.entity.NvrAuthEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.user.utils.BindAuthUtils
import dagger.hilt.android.AndroidEntryPoint
import com.yh.app_core.log.Logger
import com.pelnono.base.BuildFlavor
import java.util.Locale
import javax.inject.Inject

/**
 * @description 远程开门
 */
@AndroidEntryPoint
class RemoteOpenDoorActivity : Hilt_RemoteOpenDoorActivity<LayoutRecyclerviewBinding, CommunityViewModel>() {

    @Inject
    lateinit var remoteOpenDoorAdapter: RemoteOpenDoorAdapter

    private var communityId: String? = null
    /**
     * Scope chosen at launch: 2 loads owner keys, 1 and 3 load community keys, and any other value
     * shows an empty list. Only 1 enables the remote preview click.
     */
    private var scopeType = 1
    private var recyclerView: RecyclerView? = null
    private var emptyView: EmptyView? = null

    companion object {
        /**
         * Stores remoteOpenRoleType under the scopeType extra that getIntentData reads back. A
         * null mId is put as is and later reaches the view model loaders as a null communityId.
         */
        fun startActivity(context: Context, mId: String?, remoteOpenRoleType: Int = 1) {
            val intent = Intent(context, RemoteOpenDoorActivity::class.java)
            intent.putExtra("extra_community_id", mId)
            intent.putExtra("scopeType", remoteOpenRoleType)
            context.startActivity(intent)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()

        // Tapping an item's action asks the view model to open that guard, identified by its
        // encodeId.
        remoteOpenDoorAdapter.setOnClickAction { item ->
            viewModel.remoteOpenGuard(item.encodeId)
        }
    }

    override fun getData() {
        super.getData()

        // Uses scopeType as getIntentData left it, or the default 1 (community keys) if it was
        // never set. Unknown values post an empty list to guards, whose observer then shows the
        // no-data state.
        when (scopeType) {
            2 -> {
                viewModel.loadOwnerKeys(communityId)
            }

            1, 3 -> {
                viewModel.loadCommunityKeys(communityId)
            }

            else ->
                viewModel.guards.value = arrayListOf()
        }
    }

    override fun getIntentData() {
        super.getIntentData()

        communityId = intent.getStringExtra("extra_community_id")
        // A missing extra falls back to 1, the community-key scope.
        scopeType = intent.getIntExtra("scopeType", 1)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recyclerview
    }

    override fun getVModel(): Class<CommunityViewModel> {
        return CommunityViewModel::class.java
    }

    override fun initValue() {
        super.initValue()

        // 我的场所门禁列表
        viewModel.guards.observe(this) { data ->
            setGuardViewFn(data)
        }

        // 居民\员工
        viewModel.communityKeys.observe(this) { data ->
            val tds = arrayListOf<GuardEntity>()
            // return@forEach acts as continue and drops keys whose entranceGuard is null. Three
            // keys with one null guard give two rows, and an all-null list shows the no-data
            // state.
            data.forEach { item ->
                tds.add(item.entranceGuard ?: return@forEach)
            }
            setGuardViewFn(tds)
        }

        // 业主
        viewModel.ownerKeys.observe(this) { data ->
            val tds = arrayListOf<GuardEntity>()
            // Same flattening as for community keys: keys without an entranceGuard are dropped.
            data.forEach { item ->
                tds.add(item.entranceGuard ?: return@forEach)
            }
            setGuardViewFn(tds)
        }

        // 远程预览
        if (App.instance.isDevelop()) {
            // Row clicks open the remote preview only in develop builds. In other builds no item
            // click listener is set here.
            remoteOpenDoorAdapter.setItemClickListener { _, item, _ ->
                openRemoteWatch(item)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.remote_open_door)

        recyclerView = findViewById(R.id.baseRecyclerView)
        emptyView = findViewById(R.id.baseEmptyView)
        // Hidden until the first list arrives, so the no-data state does not show while loading.
        emptyView?.setState(EmptyView.Status.DISMISS)
        recyclerView?.init(remoteOpenDoorAdapter)
    }

    private fun openRemoteWatch(item: GuardEntity) {
        // The preview applies only to scope type 1, and other scopes ignore the click. With simple
        // mode on, it builds an NvrAuthEntity from the user's key, the guard's encodeId and this
        // community id, and passes it to bindNvrAuth. Otherwise it only writes a log line.
        if (scopeType == 1) {
            if (BuildFlavor.SimpleModeChecker.isEnabled()) {
                val remoteWatchEntity = NvrAuthEntity()
                remoteWatchEntity.key = App.instance.getUserInfo.key
                remoteWatchEntity.entranceGuardEncodeId = item.encodeId
                remoteWatchEntity.communityId = communityId
                BindAuthUtils.getInstance().bindNvrAuth(this, 1, remoteWatchEntity)
            } else {
                Logger.logd("TAG_ZWT", "Router.startWatchRemoteAct(item.communityId, item.encodeId)")
            }
        }
    }

    private fun setGuardViewFn(data: ArrayList<GuardEntity>) {
        // An empty list shows the no-data state, and any entry hides the empty view.
        val emState =
            if (data.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS
        emptyView?.setState(emState)

        // sortBy sorts the passed list in place, so the caller's list is reordered too. Names are
        // lowercased with the default locale, and null names sort first: null, "Gate B", "gate a"
        // becomes null, "gate a", "Gate B".
        if (data.size > 1) {
            // 列表排序
            data.sortBy { item ->
                item.entranceGuardName?.lowercase(Locale.getDefault())
            }
        }
        remoteOpenDoorAdapter.setData(data)
    }
}
