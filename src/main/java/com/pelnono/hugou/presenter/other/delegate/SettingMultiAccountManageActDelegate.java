/*
 * Looks up the rows of the multi-account manage screen and exposes methods that show or hide rows
 * per entry point, plus getters and setters for two switches. setIsMyDeputy, setIsMyMain and
 * setIsBusiness each set only some rows and leave the rest as the layout or an earlier call left
 * them, so the visible set depends on which method ran last. Tapping the entrust row flips its
 * switch through setEntrust, which also keeps the relation row in step.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class SettingMultiAccountManageActDelegate extends BaseHeaderListDelegate {

    LinearLayout llItem1;
    LinearLayout llItem2;
    LinearLayout llItem3;
    LinearLayout llItem4;
    LinearLayout llBottomBtn;
    LinearLayout llItemBind;
    LinearLayout llItemRelieve;
    LinearLayout mLlItemContact;
    LinearLayout mLlItemBusinessContact;
    LinearLayout llMultiItemDel;
    LinearLayout llMultiItemTransfer;
    RelativeLayout rlMultiVagueEntrust;
    RelativeLayout rlMultiVagueMsg;
    Switch swMultiVagueEntrust;
    LinearLayout llItemRelation;
    TextView tvMultiRelationValue;
    Switch swMultiVagueMsg;


    @Override
    public void initWidget() {
        super.initWidget();
        llItem1 = (LinearLayout) get(R.id.ll_item_1);
        llItem2 = (LinearLayout) get(R.id.ll_item_2);
        llItem3 = (LinearLayout) get(R.id.ll_item_3);
        llItem4 = (LinearLayout) get(R.id.ll_item_4);
        llBottomBtn = (LinearLayout) get(R.id.ll_bottom_btn);
        llItemBind = (LinearLayout) get(R.id.ll_item_bind);
        llItemRelieve = (LinearLayout) get(R.id.ll_item_relieve);
        rlMultiVagueEntrust = (RelativeLayout) get(R.id.rl_multi_vague_entrust);
        rlMultiVagueMsg = (RelativeLayout) get(R.id.rl_multi_vague_msg);
        swMultiVagueEntrust = (Switch) get(R.id.sw_multi_vague_entrust);
        llItemRelation = (LinearLayout) get(R.id.ll_item_relation);
        swMultiVagueMsg = (Switch) get(R.id.sw_multi_vague_msg);
        llMultiItemDel = (LinearLayout) get(R.id.ll_multi_item_del);
        tvMultiRelationValue = (TextView) get(R.id.tv_multi_relation_value);
        mLlItemContact = (LinearLayout) get(R.id.ll_item_contact);
        mLlItemBusinessContact = (LinearLayout) get(R.id.ll_item_business_contact);
        llMultiItemTransfer = (LinearLayout) get(R.id.ll_multi_item_transfer);
        // The listener sits on the surrounding row rather than the switch. Routing through
        // setEntrust keeps the relation row's visibility matched to the new switch state. The
        // message row gets no such listener here.
        rlMultiVagueEntrust.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEntrust(!swMultiVagueEntrust.isChecked());
            }
        });
    }


    public void setRelationValue(String text) {
        tvMultiRelationValue.setText(text);
    }

    public void setEntrust(boolean isOpen) {
        swMultiVagueEntrust.setChecked(isOpen);
        // Invariant: the relation row is visible exactly while the entrust switch is checked, as
        // long as changes go through this method.
        llItemRelation.setVisibility(isOpen ? View.VISIBLE : View.GONE);
    }

    public void setAggregationMsg(boolean isOpen) {
        // Unlike setEntrust, this switch has no dependent row to update.
        swMultiVagueMsg.setChecked(isOpen);
    }

    /**
     * Reads the switch directly, so the value includes taps made since the last setEntrust call.
     */
    public boolean isEntrust() {
        return swMultiVagueEntrust.isChecked();
    }

    public boolean isAggregationMsg() {
        return swMultiVagueMsg.isChecked();
    }

    /**
     * 从我的副碟界面进来
     */
    public void setIsMyDeputy(boolean isDeputy){
        // The true branch only shows rows and hides nothing, so llItem3 and the bottom button keep
        // their earlier visibility. The false branch hides llItem1, llItem3, the bottom button,
        // and the delete and transfer rows.
        if(isDeputy){
            llItem1.setVisibility(View.VISIBLE);
            llMultiItemDel.setVisibility(View.VISIBLE);
            llMultiItemTransfer.setVisibility(View.VISIBLE);
        }else{
            llItem1.setVisibility(View.GONE);
            llItem3.setVisibility(View.GONE);
            llBottomBtn.setVisibility(View.GONE);
            llMultiItemDel.setVisibility(View.GONE);
            llMultiItemTransfer.setVisibility(View.GONE);
        }
    }

    /**
     * 从我的主碟界面进来
     */
    public void setIsMyMain(){
        // Shows llItem2, the bind row and the delete and transfer rows, and hides llItem1, the
        // relieve row and the bottom button. llItem3, llItem4 and both contact rows are left
        // untouched.
        llItem1.setVisibility(View.GONE);
        llItemRelieve.setVisibility(View.GONE);
        llItem2.setVisibility(View.VISIBLE);
        llItemBind.setVisibility(View.VISIBLE);
        llMultiItemDel.setVisibility(View.VISIBLE);
        llMultiItemTransfer.setVisibility(View.VISIBLE);
        llBottomBtn.setVisibility(View.GONE);
    }

    /**
     * 从业务通道进来
     */
    public void setIsBusiness(){
        // Swaps the contact row for the business contact row. The transfer row and llItem3 are not
        // touched, so they keep whatever state they already had.
        llItem1.setVisibility(View.GONE);
        llItemRelieve.setVisibility(View.VISIBLE);//解除业务关系
        llItem2.setVisibility(View.VISIBLE);
        llItemBind.setVisibility(View.GONE);
        llMultiItemDel.setVisibility(View.GONE);//彻底删除
        llBottomBtn.setVisibility(View.GONE);
        mLlItemContact.setVisibility(View.GONE);
        mLlItemBusinessContact.setVisibility(View.VISIBLE);
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_setting_multi_account_manage;
    }


}
