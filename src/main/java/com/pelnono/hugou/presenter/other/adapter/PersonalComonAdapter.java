/*
 * Renders numbered contact entries whose labels and value formatting depend on the type given at
 * construction. When the permission box is enabled, a tap records the row position and opens
 * TrendAuthorityActivity with auth options built from the entry's config. The caller reads
 * getClickIndex when the result comes back and resets it with setClickIndex.
 */
package com.pelnono.hugou.presenter.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.AuthListBean;
import com.pelnono.hugou.model.entity.PersonCommon;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.presenter.activity.TrendAuthorityActivity;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class PersonalComonAdapter extends CommonRecyclerAdapter<PersonCommon> {
    private Context context;
    private int type;//1、手机号码 2、邮箱 3、咕友ID


    public PersonalComonAdapter(Context context, int layoutId, int type, boolean isJurisdiction,//是否显示权限view
                                VisitCardConfig config) {
        super(context, layoutId);
        this.context = context;
        this.type = type;
        this.isJurisdiction = isJurisdiction;
        this.config = config;
    }

    private VisitCardConfig config;//权限

    private boolean isJurisdiction = false;//是否显示权限view
    /**
     * -1 means no row has opened the permission screen since the last reset.
     */
    private int clickIndex = -1;


    @Override
    protected void convert(RecyclerViewHolder holder, PersonCommon entity, final int position) {
        holder.setText(R.id.tv_label, getText(position));
        holder.setText(R.id.tv_value, getValue(entity));
        if (isJurisdiction) {
            holder.setVisible(R.id.ll_jurisdiction_box, true);
            holder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the activity starts, so the result handler can tell which
                    // row to update.
                    clickIndex = position;
                    List<AuthListBean> list = getAuthListBeans(entity);
                    // The context must be an RxAppCompatActivity, or this cast throws.
                    TrendAuthorityActivity.startActivityForResult((RxAppCompatActivity) context, list);
                }
            }, R.id.ll_jurisdiction_box);

            holder.setText(R.id.tv_jurisdiction, getConfigValue(entity));
        } else {
            holder.setVisible(R.id.ll_jurisdiction_box, false);
        }
    }


    /**
     * A data type of 201 maps to 0. Otherwise an entry without an email maps to 3, and one with an
     * email maps to 1. The result is passed with group 2.
     */
    private String getConfigValue(PersonCommon personCommon) {
        int visitCardDateType = personCommon.getConfig().getVisitCardDataType();
        int testType = visitCardDateType == 201 ? 0 : (TextUtils.isEmpty(personCommon.getEmail()) ? 3 : 1);
        return UserUpdateManager.getInstance().getAuthText(2, testType, personCommon.getConfig());
    }

    private List<AuthListBean> getAuthListBeans(PersonCommon personCommon) {
        int visitCardDateType = personCommon.getConfig().getVisitCardDataType();
        // Same three-way choice as getConfigValue, but with the codes 201, 202 and 203.
        int testType = visitCardDateType == 201 ? 201 : (TextUtils.isEmpty(personCommon.getEmail()) ? 202 : 203);
        return UserUpdateManager.getInstance().getAuthList(testType, personCommon.getConfig());
    }

    private String getValue(PersonCommon common) {
        String value = "";
        switch (type) {
            case 1:
                value = common.getNumber();

                // Groups a phone number as 3-4-rest. For example, 13812345678 becomes 138 1234
                // 5678: a space is inserted before the last character whenever the builder reaches
                // 4 or 9 characters.
                StringBuilder sb = new StringBuilder();
                String phone = value;
                if (TextUtils.isEmpty(phone)) {
                    return "";
                }
                for (int i = 0; i < phone.length(); i++) {
                    sb.append(phone.charAt(i));
                    if (sb.length() == 4 || sb.length() == 9) {
                        // No space is inserted when the character at that point is already a
                        // space.
                        if (sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                value = sb.toString();
                break;
            case 2:
                value = common.getEmail();
                break;

            case 3:
                value = common.getNumber();
                break;
            default:
                break;
        }
        return value;
    }

    private String getText(int position) {
        // Labels are numbered from 1. The type-3 label carries no number, and an unknown type
        // shows only the number.
        String text = (position + 1) + "";
        switch (type) {
            case 1:
                return context.getString(R.string.personal_phone) + text;
            case 2:
                return context.getString(R.string.personal_email) + text;
            case 3:
                return context.getString(R.string.hugouID);
            default:
                break;
        }
        return text;
    }

    public int getClickIndex() {
        return clickIndex;
    }

    /**
     * Resets the recorded row to -1 after the permission result has been handled.
     */
    public void setClickIndex() {
        clickIndex = -1;
    }
}
