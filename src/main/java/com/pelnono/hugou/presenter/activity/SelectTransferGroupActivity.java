/*
 * Lets the user pick one group member as the new group owner and then performs the transfer
 * through GroupManager. The candidate list arrives in the intent and is sorted for display; if it
 * is empty, initValue calls getGroupInfo instead. On save, the stored security password state
 * picks the route: state 0 offers to create a password first, returning through onActivityResult
 * with request code 22; state 2 transfers with an empty password; any other state asks for the
 * password in a dialog before transferring.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.listener.PasswordInputListener;
import com.pelnono.hugou.listener.ChoiceListener;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.utils.comparator.ContactComparator;
import com.pelnono.hugou.utils.GroupManager;
import com.pelnono.hugou.utils.SecurityDialogManager;
import com.pelnono.hugou.utils.PreferenceUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

//转让修改
public class SelectTransferGroupActivity extends BaseSelectFriendActivity {


    /**
     * On the receiving side groupId defaults to -1 when the extra is missing.
     */
    public static void startActivity(Activity context, List<ContactEntity> data, int code, long groupId) {
        Intent intent = new Intent(context, SelectTransferGroupActivity.class);
        intent.putExtra("data_list", (Serializable) data);
        intent.putExtra("groupId", groupId);
        context.startActivityForResult(intent, code);
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.showLeftAndTitle(R.string.choose_friends);
        setTitle(R.string.choose_friends);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // Forces single selection whatever limit the base class set, since only one member can
        // receive the group.
        max = 1;
        // An empty passed-in list makes the screen call getGroupInfo to load the members.
        if (intentList.isEmpty()) {
            getGroupInfo();
        }
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        intentList = (List<ContactEntity>) getIntent().getSerializableExtra("data_list");
        groupId = getIntent().getLongExtra("groupId", -1);
    }


    @Override
    protected void assemblyData() {
        super.assemblyData();
        list.addAll(intentList);
        // The sort runs before the adapter and side index are built, so both use the same order.
        Collections.sort(list, new ContactComparator());
        selectFriendAdapter.setDatas(list);
        assemblySideCode();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.save_btn) {
            if (!selectList.isEmpty()) {
                //转让时，选择人员跳转下一步（输入安全密码或创建安全密码）。对创建安全密码的进行操作；
                int securityType = PreferenceUtils.getSecurityPswState();
                if (securityType == 0) {
                    //弹窗引导设置安全密码
                    SecurityDialogManager.getInstance().showChoiceDialog(this, new ChoiceListener() {
                        @Override
                        public void callBack(int position) {
                            // Position 1 opens the password setup screen; position 0 skips setup
                            // and transfers with an empty password.
                            switch (position) {
                                case 1:
                                    Intent intent = new Intent(viewDelegate.getActivity(), SetSecurityPswActivity.class);
                                    startActivityForResult(intent, 22);
                                    break;
                                case 0:
                                    //忽略
                                    setTransfer("");
                                    break;
                            }
                        }
                    });
                } else if (securityType == 2) {
                    setTransfer("");
                } else {
                    //弹窗
                    getResult();
                }
            }
        } else if (v.getId() == R.id.head_back_rlly) {
            finish();
        }
    }

    //转让给选中的成员
    private void setTransfer(String password) {
        // Only the first selected contact is used, in line with max being 1.
        if (selectList.size() > 0) {
            GroupManager.getInstance().transferGroup(this, groupId, selectList.get(0), password);
        }
    }

    //获取弹窗密码
    private void getResult() {
        // The password typed in the dialog is passed unchanged to setTransfer.
        SecurityDialogManager.getInstance().showPswDialog(viewDelegate.getActivity(), new PasswordInputListener() {
            @Override
            public void callBack(String password) {
                setTransfer(password);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 22 matches the setup launch in onClick; after a password is created, the
        // user is asked to enter it for the transfer.
        if (resultCode == RESULT_OK && requestCode == 22) {
            getResult();
        }
    }



}
