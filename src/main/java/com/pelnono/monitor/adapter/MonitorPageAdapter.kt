/*
 * Renders a paged grid of monitor tiles. An empty channel shows an add button, and any other
 * channel shows a WebRTC renderer that is initialised with the shared EglBase and tagged with its
 * groupId. On every bind, the preview user list and the tick-out operator are copied from the
 * YHMonitors cache into the item, and avatars and nicknames are filled in by UserCheckUtils
 * callbacks. refreshItem and getViewByPosition work on rows that are already laid out. A row that
 * is off-screen is only flagged with isNotifyItemView, and onViewAttachedToWindow rebinds it later
 * and hands its renderer back to yhMonitors. mLinearLayoutManager must be assigned and the adapter
 * attached before those methods run.
 */
package com.pelnono.monitor.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.adapter.pagegrid.PagerGridLayoutManager
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.extensions.visibleOrInvisible
import com.pelnono.base.view.TouchView
import com.pelnono.device.R
import com.pelnono.device.model.YHMonitors
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.yhmonitor.view.YhSurfaceViewRenderer
import com.pelnono.user.utils.DevicePermissionUtils
import com.pelnono.user.utils.UserCheckUtils
import org.webrtc.EglBase
import monitorext.showOnlineNum

/**
 * When spanCount is 1 (one tile per page), the menu and the fullscreen button can show; with any
 * other value they stay invisible.
 */
class MonitorPageAdapter(private var spanCount:Int,val yhMonitors: YHMonitors,private val eglBase: EglBase):
    BaseCommonAdapter<MonitorEntity>(R.layout.item_watch_view){
    /**
     * Assigned in onAttachedToRecyclerView, so getViewByPosition and refreshItem throw if they are
     * called before the adapter is attached.
     */
    private lateinit var mRecyclerView: RecyclerView
    /**
     * Read once at construction; loadTickOutUser uses it so the kick button never shows for the
     * signed-in user.
     */
    val myUserId=App.instance.getUserInfo.id
    /**
     * Never assigned in this class, so the owner must set it before getViewByPosition or
     * refreshItem are called, or the lateinit access throws.
     */
    lateinit var mLinearLayoutManager: PagerGridLayoutManager
    /**
     * Long click on the tile container and clicks on the fullscreen icon, the menu and the kick
     * button are registered with the base adapter.
     */
    init {
        addOnLongClickViewId(R.id.container)
        addClickViewId(R.id.iv_fullscreen)
        addClickViewId(R.id.rl_menu)
        addClickViewId(R.id.tv_tickOutUser)
    }

    private fun initSurfaceView(surfaceViewContainer:YhSurfaceViewRenderer,item: MonitorEntity){
        // The renderer is initialised only when it has never been tagged or reports that it is not
        // initialised. A recycled renderer that is already set up skips init, and the tag is
        // rewritten with the current groupId either way.
        if(surfaceViewContainer.getTag(R.id.surfaceViewContainer)==null||!surfaceViewContainer.isInit){
            surfaceViewContainer.init(eglBase)
        }
        surfaceViewContainer.setTag(R.id.surfaceViewContainer,item.groupId)
    }

    private fun loadTickOutUser(holder: ViewHolder,item:MonitorEntity,userId: Long){
        // The nickname goes into tv_num only when online-count mode is off, because in that mode
        // tv_num holds the viewer count. The two tags carry the nickname and the user id for the
        // kick button's click handler.
        UserCheckUtils.getInstance().fetchUserByLocal(userId){
            holder.getView<ImageView>(R.id.item_avatar).loadAvatar(it.Avatar)
            val idTvNum=holder.getView<TextView>(R.id.tv_num)
            if (!item.showOnlineNum()) {
                idTvNum.text=it.NickName
            }
            val idTvTickOutUser=holder.getView<TextView>(R.id.tv_tickOutUser)
            idTvTickOutUser.setTag(R.id.tv_num,it.NickName)
            idTvTickOutUser.setTag(R.id.tv_tickOutUser,userId)
            // Shown only outside online-count mode, for a user other than oneself, and when
            // permission 5106 is held for item.id.
            idTvTickOutUser.visibleOrGone(!item.showOnlineNum() &&userId!=myUserId&& DevicePermissionUtils.instance.hasPermission(5106,item.id))
        }
    }

    private fun bindFullscreenButton(holder: ViewHolder, item: MonitorEntity) {
        val idIvFullscreen = holder.getView<ImageView>(R.id.iv_fullscreen)
        // Raised above the video renderer so it stays visible and clickable over the surface.
        idIvFullscreen.bringToFront()
        idIvFullscreen.parent.requestDisallowInterceptTouchEvent(false)
        idIvFullscreen.visibleOrInvisible(
            spanCount == 1 && !item.channelEmpty()

        )
    }


    private fun bindMenu(holder: ViewHolder, item: MonitorEntity) {
        //4. 控制菜单显示/隐藏
        val rlMenu = holder.getView<RelativeLayout>(R.id.rl_menu)
        // Needs at least one preview user, a visible item and single-tile layout; invisible, not
        // gone, keeps the layout stable.
        rlMenu.visibleOrInvisible(item.previewUserList.isNotEmpty() && item.isVisible && spanCount == 1)
        rlMenu.bringToFront()
        //5. 控制全屏按钮显示/隐藏
        bindFullscreenButton(holder, item)
    }


    private fun bindBackground(item: MonitorEntity, holder: ViewHolder){
        val rlTouchView=  holder.getView<TouchView>(R.id.container)
        rlTouchView.apply {
            // A chosen tile gets the blue selection drawable; every other tile gets the plain dark
            // background again, since rows are recycled.
            if (item.isChoose) setBackgroundResource(R.drawable.bg_blue_transparent) else setBackgroundColor(
                ContextCompat.getColor(holder.context, R.color.color_1a1a1e))
        }
    }


    private fun bindItemContent(item: MonitorEntity, holder: ViewHolder) {
        val isAddButtonVisible = item.channelEmpty()
        val current = yhMonitors.getCurrent(item.groupId)
        val cachedEntity = current?.getMonitorEntity()//从缓存中获取
        val idTvNum=holder.getView<TextView>(R.id.tv_num)//预览人数或用户昵称
        // The cache always wins. Without a cached entry the list resets to empty and the operator
        // to 0, so stale values never survive a rebind.
        item.previewUserList = cachedEntity?.previewUserList?: arrayListOf()
        item.tickOutOperator = cachedEntity?.tickOutOperator?:0
        bindBackground(item,holder)
        if (item.showOnlineNum() ) {//预览赋值使用内存中的数据
            // For example, with 3 cached preview users, online_num is formatted with 3.
            idTvNum.text= holder.context.getString(R.string.online_num,item.previewUserList.size)

        }
        // True only for a channel that is present, in online-count mode, with errorType 4.
        val dataErrorType=!isAddButtonVisible&&item.showOnlineNum()&& item.errorType==4

        // Hidden first so that a recycled row never keeps a previous row's kick button;
        // loadTickOutUser may show it again.
        holder.getView<TextView>(R.id.tv_tickOutUser).visibleOrGone(false)
        // Priority order: the user who kicked takes first place, then the first preview user when
        // dataErrorType holds, and otherwise only the first preview user's avatar is loaded, with
        // no kick button.
        if(item.tickOutOperator!=0L){
            loadTickOutUser(holder,item,item.tickOutOperator)
        }else if(dataErrorType&&item.previewUserList.isNotEmpty()){
            loadTickOutUser(holder,item,item.previewUserList[0])
        }else if(item.previewUserList.isNotEmpty()){
            UserCheckUtils.getInstance().fetchUserByLocal(item.previewUserList[0]){
                holder.getView<ImageView>(R.id.item_avatar).loadAvatar(it.Avatar)
            }
        }
        bindMenu(holder, item)
    }



    override fun bindViewHolder(holder: ViewHolder, item: MonitorEntity, position: Int) {
        // The row is being bound now, so any pending deferred refresh is cleared.
        item.isNotifyItemView=false
        val surfaceViewContainer=holder.getView<TouchView>(R.id.container)
        // setIntercept(false) is called on every bind, so a recycled tile starts with it reset.
        surfaceViewContainer.setIntercept(false)
        val idSurfaceView=holder.getView<YhSurfaceViewRenderer>(R.id.surfaceViewContainer)//监控
        //1. 控制播放区域显示
        val idIvAdd=holder.getView<ImageView>(R.id.iv_add)//加号按钮
        val isAddButtonVisible = item.channelEmpty()
        idIvAdd.visibleOrGone(isAddButtonVisible)
        idSurfaceView.visibleOrGone(!isAddButtonVisible)
        // Empty channels have no renderer to prepare; the add button stands in their place.
        if(!isAddButtonVisible){
            printSUGlMsg("===monitor==init ===${item.channelBody?.channelName},tag==${idSurfaceView.getTag(R.id.surfaceViewContainer)},isInt===${idSurfaceView.isInit}")
            initSurfaceView(idSurfaceView,item)
        }
        bindItemContent(item, holder)
    }



    /**
     * Returns the initialised renderer for a position that is laid out. It returns null when the
     * position is out of range or the layout manager has no view for it.
     */
    fun getViewByPosition(notifyPosition:Int):YhSurfaceViewRenderer?{
        printSUGlMsg("===monitor==getViewByPosition===$notifyPosition")
        if(notifyPosition<0||notifyPosition>mDataList.size-1){
            printSUGlMsg("===monitor==getViewByPosition$notifyPosition is null ")
            return null
        }
        val itemView=mLinearLayoutManager.findViewByPosition(notifyPosition)
        if(itemView!=null){
            val childViewHolder=mRecyclerView.getChildViewHolder(itemView)
            if(childViewHolder!=null){
                childViewHolder as ViewHolder
                val idSurfaceView=childViewHolder.getView<YhSurfaceViewRenderer>(R.id.surfaceViewContainer)
                val item=mDataList[notifyPosition]
                initSurfaceView(idSurfaceView,item)
                return idSurfaceView
            }
        }
        printSUGlMsg("===monitor==getViewByPosition$notifyPosition is null ")
        return null

    }


    /**
     * A laid-out row is rebound at once. Otherwise the item is flagged, and onViewAttachedToWindow
     * rebinds it when it appears. Out-of-range positions are ignored.
     */
    fun refreshItem(notifyPosition: Int,isNeedBindView:Boolean =false){
        if(notifyPosition<0||notifyPosition>mDataList.size-1){
            return
        }
        val itemView=mLinearLayoutManager.findViewByPosition(notifyPosition)
        if(itemView!=null){

            val childViewHolder=mRecyclerView.getChildViewHolder(itemView)

            if(childViewHolder!=null){
                val item=mDataList[notifyPosition]
                childViewHolder as ViewHolder
                bindViewHolder(childViewHolder,item,notifyPosition)
                // With isNeedBindView set, the stream is attached to the renderer through
                // yhMonitors.bindView, but only for a non-empty channel.
                if(isNeedBindView&&!item.channelEmpty()){
                    val idSurfaceView=childViewHolder.getView<YhSurfaceViewRenderer>(R.id.surfaceViewContainer)
                    yhMonitors.bindView(item,idSurfaceView)
                }
            }else{
                // Deferred: the next attach of this row performs the rebind.
                mDataList[notifyPosition].isNotifyItemView=true
            }
        }else{
            mDataList[notifyPosition].isNotifyItemView=true
        }

    }
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.mRecyclerView=recyclerView
    }
    /**
     * On attach, a pending flagged rebind is carried out, and then the renderer is handed to
     * yhMonitors when it already has a current entry for the group.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lastPosition=mDataList.size-1
        // Guards against the no-position value of -1 and against positions that are stale after
        // the list shrank.
        if(holder.bindingAdapterPosition<0||holder.bindingAdapterPosition>lastPosition)return
        val item=mDataList[holder.bindingAdapterPosition]
        //如果需要更新
        if(item.isNotifyItemView){
            item.isNotifyItemView=false
            bindViewHolder(holder,item,holder.bindingAdapterPosition)
        }
        // Only a non-empty channel whose groupId has a current entry in yhMonitors has its
        // renderer passed to removeOldAndAddNew.
        if(!item.channelEmpty()){
            val idSurfaceView=holder.getView<YhSurfaceViewRenderer>(R.id.surfaceViewContainer)//监控
            val current=yhMonitors.getCurrent(item.groupId)
            if(current!=null){
                printSUGlMsg("===monitor==position===${holder.bindingAdapterPosition},,,removeOldAndAddNew")
                yhMonitors.removeOldAndAddNew(item, idSurfaceView)
            }

        }
    }


}
