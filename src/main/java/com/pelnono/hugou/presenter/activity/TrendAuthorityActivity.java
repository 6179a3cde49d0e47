/*
 * Edits a post's visibility permissions as a list of AuthListBean keyed by type. The caller starts
 * it with request code 904, and getIntentData indexes the passed beans by type into beanMap.
 * initView replays that saved state by calling the same onClick and onActivityResult paths a user
 * would trigger. The user picks one mode, stored in type: 1 with sub-options 2 to 5, or 6, or 7.
 * Sub-options open selector screens whose results (905, 906, 907, 912) fill the contact lists and
 * tick their boxes. Save rebuilds beanMap from the ticked boxes and returns it with the mode.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AuthListBean;
import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.TrendAuthorityActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrendAuthorityActivity extends BaseActivity<TrendAuthorityActDelegate> {
    /**
     * Holds at most one bean per type because the type is the key. It is filled from the intent on
     * entry and cleared and rebuilt on save.
     */
    private Map<Integer, AuthListBean> beanMap = new HashMap<>();
    //当前可见权限类型
    private int type;
    //指定好友
    private List<ContactEntity> selectUsers;
    //指定分组
    private List<ContactEntity> selectGroups;
    //不给谁看
    private List<ContactEntity> unSelectUsers;
    //选择对谁可见
    private List<ContactEntity> unSelectUsers2;

    @Override
    protected Class<TrendAuthorityActDelegate> getDelegateClass() {
        return TrendAuthorityActDelegate.class;
    }

    /**
     * The caller must handle request code 904 in its own onActivityResult. A null list only omits
     * the extra, so the screen opens with nothing restored. The cast needs a Serializable list
     * implementation such as ArrayList.
     */
    public static void startActivityForResult(RxAppCompatActivity activity, List<AuthListBean> authListBeans) {
        Intent intent = new Intent(activity, TrendAuthorityActivity.class);
        if (authListBeans != null)
            intent.putExtra("data", (Serializable) authListBeans);
        activity.startActivityForResult(intent, 904);
    }

    @Override
    protected void getIntentData() {
        List<AuthListBean> authListBeans = (List<AuthListBean>) getIntent().getSerializableExtra("data");
        // With the extra absent or empty, beanMap keeps its empty initial map, and initView later
        // returns before replaying anything.
        if (authListBeans == null || authListBeans.isEmpty())
            return;
        beanMap = new HashMap<>();
        for (int i = 0; i < authListBeans.size(); i++) {
            AuthListBean authListBean = authListBeans.get(i);
            // A later bean with a type already present replaces the earlier one.
            beanMap.put(authListBean.getType(), authListBean);
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this,
                R.id.trends_auth_type1,
                R.id.trends_auth_type2,
                R.id.trends_auth_type2_box,
                R.id.trends_auth_type3,
                R.id.trends_auth_type4,
                R.id.trends_auth_type4_box,
                R.id.trends_auth_type5,
                R.id.trends_auth_type5_box,
                R.id.trends_auth_type6,
                R.id.trends_auth_type6_1,
                R.id.trends_auth_type6_1box,
                R.id.trends_auth_type7,
                R.id.trends_auth_save);
    }

    @Override
    protected void initView() {
        super.initView();
        // One Intent is shared by every pass of the loop below. Its "data" extra is overwritten
        // with the current bean's contacts, so each simulated selector result carries that type's
        // list.
        Intent data = new Intent();
        if (beanMap == null || beanMap.isEmpty())
            return;
        // Example: saved beans of types 2 and 5 select mode 1 and its sub panel. A simulated 905
        // result then restores the chosen friends and ticks box 2. A simulated 907 result restores
        // the excluded list, shows its count and ticks box 5.
        for (int type : beanMap.keySet()) {
            if (beanMap.get(type) != null)
                data.putExtra("data", (Serializable) beanMap.get(type).getContactEntities());
            // Each pass first defaults to mode 1 with its sub panel shown. Types 6 and 7 then
            // switch the mode through initView(int) in the switch below.
            this.type = 1;
            viewDelegate.get(R.id.trends_auth_type1_sub).setVisibility(View.VISIBLE);
            viewDelegate.get(R.id.trends_auth_type6_1).setVisibility(View.GONE);
            // initView(1) also unticks the mode 6 and 7 boxes and ticks mode 1's box.
            if (beanMap.containsKey(2) || beanMap.containsKey(3) || beanMap.containsKey(4) || beanMap.containsKey(5))
                initView(1);

            switch (type) {
                case 2:
                    // A synthetic RESULT_OK with no isAll extra makes the 905 branch take the list
                    // from "data", exactly as a real selector return would.
                    onActivityResult(905, RESULT_OK, data);
                    break;
                case 3:
                    // Reuses the tap handler, which flips the current state of the type 3 box.
                    onClick(viewDelegate.get(R.id.trends_auth_type3));
                    break;
                case 4:
                    // With a non-null getVal the saved groups are restored as if the selector had
                    // returned them. Otherwise the group selector is opened.
                    if (beanMap.get(type).getVal() != null)
                        onActivityResult(906, RESULT_OK, data);
                    else
                        onClick(viewDelegate.get(R.id.trends_auth_type4));
                    break;
                case 5:
                    onActivityResult(907, RESULT_OK, data);
                    break;
                case 6:
                    // Switches to mode 6, showing its sub row, before its contact list is restored
                    // through request 912.
                    initView(6);
                    onActivityResult(912, RESULT_OK, data);
                    break;
                case 7:
                    initView(7);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //保存
            case R.id.trends_auth_save:
                onclickTvRight();
                break;
            case R.id.trends_auth_type1:
                // Tapping mode 1 while its sub panel is already visible does nothing.
                if (View.GONE == viewDelegate.get(R.id.trends_auth_type1_sub).getVisibility())
                    initView(1);
                break;

            case R.id.trends_auth_type2:
                //指定好友
                SelectContactsActivity.startActivity(this, selectUsers, 100, selectUsers == null, true, 905);
                break;
            case R.id.trends_auth_type2_box:
                // Only a non-null empty list reopens the selector. A null list (set after an isAll
                // result) or a non-empty list just toggles the box.
                if (selectUsers != null && selectUsers.isEmpty()) { //指定好友
                    SelectContactsActivity.startActivity(this, selectUsers, 100, false, true, 905);
                } else {
                    viewDelegate.get(R.id.trends_auth_type2_box).setSelected(!viewDelegate.get(R.id.trends_auth_type2_box).isSelected());
                }
                break;
            case R.id.trends_auth_type3:
                // The stranger option has no list, so its box simply toggles.
                boolean selected = !viewDelegate.get(R.id.trends_auth_type3_box).isSelected();
                viewDelegate.get(R.id.trends_auth_type3_box).setSelected(selected);
                break;
            case R.id.trends_auth_type4:
                //设置指定分组
                SelectGroupActivity.startActivity(this, 906, 100, selectGroups, "selectGroups", 8);
                break;
            case R.id.trends_auth_type4_box:
                // With no groups chosen, the box cannot be ticked directly. The selector opens
                // instead, and its 906 result sets the box.
                if (selectGroups == null || selectGroups.isEmpty()) {
                    //设置指定分组
                    SelectGroupActivity.startActivity(this, 906, 100, selectGroups, "selectGroups", 8);
                } else {
                    viewDelegate.get(R.id.trends_auth_type4_box).setSelected(!viewDelegate.get(R.id.trends_auth_type4_box).isSelected());
                }
                break;
            case R.id.trends_auth_type5:
                //不对谁可见
                SelectContactsActivity.startActivity(this, unSelectUsers, 100, false, false, 907);
                break;
            case R.id.trends_auth_type5_box:
                // The same rule as box 4: an empty exclusion list sends the user to the selector,
                // whose 907 result sets the box.
                if (unSelectUsers == null || unSelectUsers.isEmpty()) {
                    //不对谁可见
                    SelectContactsActivity.startActivity(this, unSelectUsers, 100, false, false, 907);
                } else {
                    viewDelegate.get(R.id.trends_auth_type5_box).setSelected(!viewDelegate.get(R.id.trends_auth_type5_box).isSelected());
                }
                break;
            case R.id.trends_auth_type6:
                initView(6);
                break;
            case R.id.trends_auth_type6_1:
                //选择对谁可见
                SelectContactsActivity.startActivity(this, unSelectUsers2, 100, false, false, 912);
                break;
            case R.id.trends_auth_type6_1box:
                // Mirrors box 5 for mode 6's list, which returns on request 912.
                if (unSelectUsers2 == null || unSelectUsers2.isEmpty()) {
                    //选择对谁可见
                    SelectContactsActivity.startActivity(this, unSelectUsers2, 100, false, false, 912);
                } else {
                    viewDelegate.get(R.id.trends_auth_type6_1box).setSelected(!viewDelegate.get(R.id.trends_auth_type6_1box).isSelected());
                }
                break;
            case R.id.trends_auth_type7:
                initView(7);
                break;
        }
    }

    @Override
    protected void onclickTvRight() {
        super.onclickTvRight();
        // Rebuilding from scratch means beans from a mode the user left never survive the save.
        beanMap.clear();
        switch (type) {
            case 1:
                // In mode 1 each ticked sub box adds one bean. The type 2 list is null after an
                // isAll result.
                if (viewDelegate.get(R.id.trends_auth_type2_box).isSelected()) {//指定好友
                    addAuth(new AuthListBean<>(2, selectUsers));
                }
                if (viewDelegate.get(R.id.trends_auth_type3_box).isSelected()) {//陌生人可见
                    addAuth(new AuthListBean<>(3));
                }
                if (viewDelegate.get(R.id.trends_auth_type4_box).isSelected()) {//指定分组
                    addAuth(new AuthListBean<>(4, selectGroups));
                }
                if (viewDelegate.get(R.id.trends_auth_type5_box).isSelected()) {//不对谁可见
                    addAuth(new AuthListBean<>(5, unSelectUsers));
                }
                break;
            case 6:
                // Mode 6 always yields exactly one type 6 bean, carrying the list only when its
                // sub box is ticked.
                if (viewDelegate.get(R.id.trends_auth_type6_1box).isSelected()) {//选择对谁可见
                    addAuth(new AuthListBean<>(6, unSelectUsers2));
                } else {
                    addAuth(new AuthListBean<>(6));
                }
                break;
            case 7:
                addAuth(new AuthListBean<>(7));
                break;
        }
        // Saving is rejected with nothing chosen or with only the exclusion entry. Example: mode 1
        // with only box 5 ticked leaves {5}, so the toast is shown and the screen stays open.
        if (beanMap.isEmpty() || (beanMap.size() == 1 && beanMap.containsKey(5))) {//不对谁可见
            ToastUtils.showToast("请选择可见权限");
            return;
        }
        // Type 3 is accepted only together with type 2.
        if (beanMap.containsKey(3) && !beanMap.containsKey(2)) {
            ToastUtils.showToast("请勾选“指定好友”");
            return;
        }
        Intent intent = new Intent();
        // ArrayList keeps the extra Serializable. The order of the beans follows the HashMap's
        // iteration order, not the order of the checkboxes.
        intent.putExtra("data", new ArrayList<>(beanMap.values()));
        intent.putExtra("type", type);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Clears all three mode boxes and hides both sub panels, then selects exactly one mode. A
     * value of 1 shows the type 1 sub panel, 6 shows the type 6_1 row, and any other value is
     * treated as mode 7. It stores the mode in type, which onclickTvRight switches on. Sub-option
     * boxes and lists are left as they are.
     */
    private void initView(int type) {
        this.type = type;
        viewDelegate.get(R.id.trends_auth_type1_box).setSelected(false);
        viewDelegate.get(R.id.trends_auth_type6_box).setSelected(false);
        viewDelegate.get(R.id.trends_auth_type7_box).setSelected(false);
        viewDelegate.get(R.id.trends_auth_type6_1).setVisibility(View.GONE);
        viewDelegate.get(R.id.trends_auth_type1_sub).setVisibility(View.GONE);
        if (1 == type) {   //全部好友
            viewDelegate.get(R.id.trends_auth_type1_sub).setVisibility(View.VISIBLE);
            viewDelegate.get(R.id.trends_auth_type1_box).setSelected(true);
        } else if (type == 6) {   //选择对谁可见
            viewDelegate.get(R.id.trends_auth_type6_1).setVisibility(View.VISIBLE);
            viewDelegate.get(R.id.trends_auth_type6_box).setSelected(true);
        } else      //仅自己可见
            viewDelegate.get(R.id.trends_auth_type7_box).setSelected(true);
        viewDelegate.setBackText(preTitle);
    }


    private void addAuth(AuthListBean authListBean) {
        // The type is the key, so adding a second bean of the same type replaces the first.
        beanMap.put(authListBean.getType(), authListBean);
    }

    /**
     * startActivityForResult()回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled selector changes nothing. This method is also called directly from initView
        // with synthetic results.
        if (RESULT_OK != resultCode) return;
        boolean noSelected;
        switch (requestCode) {
            case 905://选择指定好友
                // isAll means every friend. selectUsers becomes null, which updateType2Type1 shows
                // as the all-friends label and onclickTvRight puts into the type 2 bean as a null
                // list.
                boolean isAll = data.getBooleanExtra("isAll", false);
                if (!isAll)
                    selectUsers = (List<ContactEntity>) data.getSerializableExtra("data");
                else
                    selectUsers = null;
                updateType2Type1(isAll);
                break;
            case 906://选择指定分组
                selectGroups = (List<ContactEntity>) data.getSerializableExtra("data");
                // An absent or empty result hides the count and unticks box 4, then returns before
                // any text is set. Example: 3 groups give the visible label "已选3个" and a ticked
                // box.
                noSelected = selectGroups == null || selectGroups.isEmpty();
                viewDelegate.get(R.id.trends_auth_setlectgroup_size).setVisibility(noSelected ? View.GONE : View.VISIBLE);
                viewDelegate.get(R.id.trends_auth_type4_box).setSelected(!noSelected);
                if (noSelected)
                    return;
                ((TextView) viewDelegate.get(R.id.trends_auth_setlectgroup_size)).setText(String.format("已选%d个", selectGroups.size()));
                break;
            case 907://选择不给谁看
                unSelectUsers = (List<ContactEntity>) data.getSerializableExtra("data");
                // Same pattern as 906. Example: 2 people give "已选2人" and tick box 5, while an
                // empty list hides the count and unticks it.
                noSelected = unSelectUsers == null || unSelectUsers.isEmpty();
                viewDelegate.get(R.id.trends_auth_setlectunusers_size).setVisibility(noSelected ? View.GONE : View.VISIBLE);
                viewDelegate.get(R.id.trends_auth_type5_box).setSelected(!noSelected);
                if (noSelected)
                    return;
                ((TextView) viewDelegate.get(R.id.trends_auth_setlectunusers_size)).setText(String.format("已选%d人", unSelectUsers.size()));
                break;
            case 912://选择对谁看
                unSelectUsers2 = (List<ContactEntity>) data.getSerializableExtra("data");
                // Same pattern for mode 6's list, driving its own count label and box.
                noSelected = unSelectUsers2 == null || unSelectUsers2.isEmpty();
                viewDelegate.get(R.id.trends_auth_setlectunusers_size2).setVisibility(noSelected ? View.GONE : View.VISIBLE);
                viewDelegate.get(R.id.trends_auth_type6_1box).setSelected(!noSelected);
                if (noSelected)
                    return;
                ((TextView) viewDelegate.get(R.id.trends_auth_setlectunusers_size2)).setText(String.format("已选%d人", unSelectUsers2.size()));
                break;
        }

    }

    /**
     * Takes one of three paths. An empty chosen list clears and hides the count and unticks box 2.
     * A non-empty list shows "已选N人" and ticks it. isAll, or a null list, shows the all-friends
     * label and ticks it.
     */
    private void updateType2Type1(boolean isAll) {
        if (selectUsers != null && !isAll) {
            if (selectUsers.isEmpty()) {//未选择好友
                ((TextView) viewDelegate.get(R.id.trends_auth_setlectusers_size)).setText("");
                viewDelegate.get(R.id.trends_auth_type2_box).setSelected(false);
                viewDelegate.get(R.id.trends_auth_setlectusers_size).setVisibility(View.GONE);
            } else {
                ((TextView) viewDelegate.get(R.id.trends_auth_setlectusers_size)).setText(String.format("已选%d人", selectUsers.size()));
                viewDelegate.get(R.id.trends_auth_setlectusers_size).setVisibility(View.VISIBLE);
                viewDelegate.get(R.id.trends_auth_type2_box).setSelected(true);
            }
        } else {
            ((TextView) viewDelegate.get(R.id.trends_auth_setlectusers_size)).setText("全部好友");
            viewDelegate.get(R.id.trends_auth_setlectusers_size).setVisibility(View.VISIBLE);
            viewDelegate.get(R.id.trends_auth_type2_box).setSelected(true);
        }
    }
}
