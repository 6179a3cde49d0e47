/*
 * Renders the first row of the silenced-members list as a switch for group-wide silence, showing
 * the group's cached keep-silence flag. Tapping the row sends the opposite of the switch's current
 * state to the server. Only when the server reports success are the shared group record, the local
 * database and the switch updated. Server rejections and call failures both end in a toast.
 */
package com.pelnono.hugou.presenter.other.adapter.itemview;

import android.view.View;
import android.widget.Switch;

import com.pelnono.http.entity.ServerStatus;
import com.pelnono.http.impl.api.GroupApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.db.dao.DbManager;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.thirdlib.recyclerview.base.ItemViewDelegate;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

/**
 * Describe：禁言成员Header
 */
public class DisableSendMsgHeaderView implements ItemViewDelegate<GroupTable.GroupUser> {


    /**
     * Shared by binding and the request callback; it is changed on success, so later binds show
     * the new flag.
     */
    private GroupTable groupTable;


    public DisableSendMsgHeaderView(List<GroupTable.GroupUser> datas,GroupTable groupTable){
        this.groupTable = groupTable;
    }


    @Override
    public void convert(RecyclerViewHolder holder, GroupTable.GroupUser groupUser, int position) {
        Switch swDisableSendMsg = holder.getView(R.id.sw_disableSendMsg);
        // Re-read on every bind, so the switch follows the cached record rather than any earlier
        // taps.
        swDisableSendMsg.setChecked(groupTable.isKeepSilence());

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch's state at click time is passed in, and the request asks for its
                // inverse: a checked switch leads to keepSilence(id, false).
                setAllDisableSendMsg(swDisableSendMsg.isChecked(),swDisableSendMsg);
            }
        },R.id.rl_disableSendMsg);

    }



    public void setAllDisableSendMsg(boolean isGaging,Switch swDisableSendMsg) {
        // isGaging is the switch's old state, so !isGaging is the requested new value for both the
        // call and the local update.
        GroupApi.getInstance().keepSilence(groupTable.getId(), !isGaging, new CommonCallback<ServerStatus>(){
            @Override
            public void onSuccess(ServerStatus serverStatus, String path) {
                // A reply that arrives but reports failure goes to onError, so its message is
                // shown the same way as a failed call.
                if (serverStatus.isSuccess()){
                    // The model is updated before it is saved, so the database gets the new flag,
                    // and the switch is set last to match.
                    groupTable.setKeepSilence(!isGaging);
                    DbManager.getInstance().saveOrUpdate(groupTable);
                    //更新开关
                    swDisableSendMsg.setChecked(!isGaging);
                }else{
                    onError(serverStatus.getMessage());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(message);
            }
        });
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_disable_send_msg_header;
    }

    @Override
    public boolean isForViewType(GroupTable.GroupUser item, int position) {
        // Only position 0 gets this view; the member rows match every later position.
        return position == 0;
    }
}
