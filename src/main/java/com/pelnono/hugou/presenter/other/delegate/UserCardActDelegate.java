/*
 * Drives the user-card screen: the header menu, five collapsible info sections, the avatar and
 * name header, and the bottom action buttons. The host passes each section a list of
 * UserCardBaseInfo through a setDataContentNView method. That method rebuilds the section's rows
 * and then calls setTabContentShow, which toggles that section and collapses the other four.
 * Section 1 also stores name, avatar, location, signature and blur fields in shared fields, which
 * refreshInfo, updateUserInfo and isVague read afterwards. Call setUserId before setBtnText or
 * setDataContent1View, because the status lookup and the database write use the userId field,
 * which starts at -1.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.ResultCallback;
import com.pelnono.hugou.db.dao.CommonUserDao;
import com.pelnono.hugou.db.table.CommonUserTable;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.entity.UserCardBaseInfo;
import com.pelnono.hugou.model.enumconstants.RoleType;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.RemarkManager;
import com.pelnono.hugou.utils.DensityUtils;
import com.pelnono.base.util.ViewAnimator;
import com.pelnono.user.relation.MiscUtils;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.hugou.utils.UserInfoCache;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DateConvertUtil;
import com.pelnono.hugou.widget.IconFontTextView;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCardActDelegate extends BaseHeaderListDelegate {
    LinearLayout contents;
    LinearLayout content1;
    LinearLayout content2;
    LinearLayout content3;
    LinearLayout content4;
    LinearLayout content5;
    IconFontTextView iconTv1;
    IconFontTextView iconTv2;
    IconFontTextView iconTv3;
    IconFontTextView iconTv4;
    IconFontTextView iconTv5;
    TextView tvBtnText;
    TextView tvUserName;
    ImageView imgAvatar;
    TextView tvRemark;
    ImageView ivStar;
    ImageView ivIntimate;
    LinearLayout llBottom;
    LinearLayout llBtn;
    LinearLayout llBtnBlack;
    IconFontTextView mIconFontInfo;
    TextView mTvTime;
    ImageView ivStatus;
    /**
     * Filled by setDataContent1View from fields 12 and 13 and empty until then; refreshInfo still
     * receives these after every non-empty section 1 load.
     */
    String userName = "";
    String userAvatar = "";
    String realName = "";
    String country = "";
    String province = "";
    String city = "";
    String district = "";
    String signature = "";
    /**
     * Set by setBtnText and used there to choose the button text.
     */
    boolean isFriend = false;
    /**
     * True only when section 1 carries field 14 with exactly the text "True"; "true" or "TRUE"
     * leave it false.
     */
    boolean isVague = false;
    boolean isPreview = false;
    /**
     * Stays -1 until field 2 is parsed; getSexText maps any value other than 0 or 1, including -1,
     * to the unset text.
     */
    int sex = -1;

    @Override
    public void initWidget() {
        super.initWidget();
        // Every view is looked up once here, and every other method assumes initWidget has run;
        // before that these fields are null.
        contents = get(R.id.ll_contents);
        content1 = get(R.id.ll_item_content_1);
        content2 = get(R.id.ll_item_content_2);
        content3 = get(R.id.ll_item_content_3);
        content4 = get(R.id.ll_item_content_4);
        content5 = get(R.id.ll_item_content_5);

        iconTv1 = get(R.id.iconTv_1);
        iconTv2 = get(R.id.iconTv_2);
        iconTv3 = get(R.id.iconTv_3);
        iconTv4 = get(R.id.iconTv_4);
        iconTv5 = get(R.id.iconTv_5);

        tvBtnText = get(R.id.tv_btn_text);
        tvUserName = get(R.id.tv_userName);
        imgAvatar = get(R.id.img_avatar);
        tvRemark = get(R.id.tv_remark);
        ivStar = get(R.id.iv_star);
        ivIntimate = get(R.id.iv_intimate);
        llBottom = get(R.id.ll_bottom);
        llBtn = get(R.id.ll_btn);
        llBtnBlack = get(R.id.ll_btn_black);
        mIconFontInfo = get(R.id.iconFont_info);
        mTvTime = get(R.id.tv_time);
        ivStatus = get(R.id.iv_status);
    }

    /**
     * Looks up the cached user for the userId field through a callback. The status icon is shown
     * only when the stored status equals -99 and hidden for any other status. A null user leaves
     * the icon as it was.
     */
    private void setUserStatus() {
        UserInfoCache.getInstance().loadCommonUser(userId, new ResultCallback<CommonUserTable>() {
            @Override
            public void callBack(CommonUserTable user) {
                if (user != null) {
                    ivStatus.setVisibility(user.getStatus() == -99 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Appends the trailing more entry; initHeadList calls it last, so it sits after the remark and
     * role entries.
     */
    public void assemblyHeadList() {
        headEntities.add(new HeadEntity(R.string.title_more, R.string.iconfont_more));
    }

    /**
     * Rebuilds the header menu from scratch. roleType 999 leaves it empty and skips the adapter
     * refresh. Otherwise the order is remark, then the role entry (only when hide is true or
     * roleType is 7), then more. Example: hide=false and roleType=7 gives remark, the label from
     * getRoleText(7), then more; hide=false and roleType=3 gives remark and more.
     */
    public void initHeadList(boolean hide, int roleType) {
        hideHeadList();
        if (roleType != 999) {
            headEntities.add(new HeadEntity(R.string.user_card_remark, R.string.iconfont_note));
            if (hide || roleType == 7) {
                headEntities.add(new HeadEntity(getRoleText(roleType), R.string.authority));
            }
            assemblyHeadList();
            adapter.notifyDataSetChanged();
        }
    }

    public void hideHeadList() {
        headEntities.clear();
    }

    /**
     * Compares the id against RoleType values in order and returns the first match's label. An id
     * that matches none, such as 999, falls back to the my-friend label.
     */
    private int getRoleText(int roleId) {
        if (roleId == RoleType.FRIENDS_OF_FRIENDS.getType()) {
            return R.string.role_type_friends_friend;
        } else if (roleId == RoleType.GROUPS.getType()) {
            return R.string.role_type_group;
        } else if (roleId == RoleType.SCHOOL.getType()) {
            return R.string.role_type_school;
        } else if (roleId == RoleType.BUSINESS.getType()) {
            return R.string.role_type_business;
        } else if (roleId == RoleType.Stranger.getType()) {
            return R.string.role_type_strange;
        } else if (roleId == RoleType.HIDE.getType()) {
            return R.string.role_type_hold;
        } else if (roleId == RoleType.BLACKLIST.getType()) {
            return R.string.role_type_black;
        } else {
            return R.string.role_type_my_friend;
        }
    }

    /**
     * Positions 1 to 5 toggle the matching section and collapse the other four; any other position
     * changes nothing. Because setOpen toggles, two calls with the same position expand that
     * section and then collapse it.
     */
    public void setTabContentShow(int position) {
        switch (position) {
            case 1://基本信息展开
                setOpen(content1, iconTv1);
                setClose(content2, iconTv2);
                setClose(content3, iconTv3);
                setClose(content4, iconTv4);
                setClose(content5, iconTv5);
                break;
            case 2://地址信息
                setOpen(content2, iconTv2);
                setClose(content1, iconTv1);
                setClose(content3, iconTv3);
                setClose(content4, iconTv4);
                setClose(content5, iconTv5);
                break;
            case 3://学校
                setOpen(content3, iconTv3);
                setClose(content2, iconTv2);
                setClose(content1, iconTv1);
                setClose(content4, iconTv4);
                setClose(content5, iconTv5);
                break;
            case 4://自定义
                setOpen(content4, iconTv4);
                setClose(content2, iconTv2);
                setClose(content3, iconTv3);
                setClose(content1, iconTv1);
                setClose(content5, iconTv5);
                break;
            case 5://自定义
                setOpen(content5, iconTv5);
                setClose(content2, iconTv2);
                setClose(content3, iconTv3);
                setClose(content1, iconTv1);
                setClose(content4, iconTv4);
                break;

            default:
                break;
        }

    }

    /**
     * Works as a toggle. A GONE section is animated open and its icon expanded. A section that is
     * VISIBLE or INVISIBLE is animated shut instead, and its icon is hidden.
     */
    private void setOpen(LinearLayout layout, IconFontTextView iconTv) {
        if (layout.getVisibility() == View.GONE) {
            // The target height comes from measuring the layout, because a GONE view has not been
            // laid out.
            ViewAnimator.getInstance().show(layout, MiscUtils.Companion.getInstance().measureViewHeight(layout));
            ViewAnimator.getInstance().expandIcon(iconTv);
        } else {
            ViewAnimator.getInstance().hide(layout);
            ViewAnimator.getInstance().hide(iconTv);
        }
    }

    /**
     * Acts only when the section is not GONE, so closing a section that is already closed runs no
     * animation.
     */
    private void setClose(LinearLayout layout, IconFontTextView iconTv) {
        if (layout.getVisibility() != View.GONE) {
            ViewAnimator.getInstance().hide(layout);
            ViewAnimator.getInstance().hide(iconTv);
        }
    }

    /**
     * Set this before setDataContent1View, which reads it to decide whether to write the name and
     * avatar back to the database.
     */
    public void setIsPreview(boolean isPreview) {
        this.isPreview = isPreview;
    }

    /**
     * Rebuilds section 1. An empty list returns at once, leaving the old rows, the header and the
     * tab state as they were. Fields 4, 5, 7, 8, 12, 13, 14 and 15 are stored or consumed without
     * a row. A row is added for fields 1, 2 and 3, for field 6 when a country came earlier, and
     * for any unlisted field with its own label and value.
     */
    public void setDataContent1View(List<UserCardBaseInfo> contentViews) {
        if (contentViews.size() < 1) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (content1.getChildCount() > 0) {
            content1.removeAllViews();
        }

        // Set once a country field is seen; the city field builds the combined location row only
        // if country came earlier in the same list.
        boolean isCountry = false;
        for (UserCardBaseInfo contentView : contentViews) {

            View view = inflater.inflate(R.layout.item_user_card_base, null);
            LinearLayout ll = view.findViewById(R.id.ll_item);
            TextView tvLabel = ll.findViewById(R.id.tv_label);
            TextView tvValue = ll.findViewById(R.id.tv_value);

            long field = contentView.getField();
            String label = contentView.getName();
            String value = contentView.getValue();
            if (field == 1) {//真实姓名
                realName = value;
            } else if (field == 2) {//性别
                // A non-numeric sex value throws NumberFormatException out of this method, so the
                // remaining items are not processed.
                sex = Integer.parseInt(value);
                value = getSexText(sex);
            } else if (field == 3) {//生日
                if (!TextUtils.isEmpty(value)) {
                    // The stored value is parsed as a long and formatted as yyyy-MM-dd. That
                    // string is formatted again through the String overload, and a space and the
                    // weekday from DateConvertUtil are appended.
                    String birthday = TimeManager.getInstance().formatTime(Long.parseLong(value), "yyyy-MM-dd");
                    String date = TimeManager.getInstance().formatTime(birthday, "yyyy-MM-dd");
                    value = date + " " + DateConvertUtil.getWeekday(date);
                } else {
                    value = getActivity().getString(R.string.value_empty);
                }
            } else if (field == 4) {//国家
                country = value;
                isCountry = true;
                continue;
            } else if (field == 5) {//省份
                province = value;
                continue;
            } else if (field == 6) {//城市
                city = value;
                if (isCountry) {
                    label = getActivity().getString(R.string.corner);
                    // The label is replaced with the corner text. Example: country A, province P
                    // and city C give "A P C"; an empty province gives "A C"; an empty country
                    // gives the empty-value text whatever the other two hold. District is not
                    // included.
                    value = TextUtils.isEmpty(country) ? getActivity().getString(R.string.value_empty) : country + " " + (TextUtils.isEmpty(province) ? "" : province + " ") + city;
                } else {
                    // Without an earlier country field, the city is kept in the field but gets no
                    // row.
                    continue;
                }

            } else if (field == 7) {
                district = value;
                continue;
            } else if (field == 8) {//签名
                signature = value;
                if (TextUtils.isEmpty(signature)) {
                    getActivity().getString(R.string.value_empty);
                }
                continue;
            } else if (field == 12) {
                userName = value;
                continue;
            } else if (field == 13) {
                userAvatar = value;
                continue;
            } else if (field == 14) {
                isVague = "True".equals(value);
                continue;
            } else if (field == 15) {

                // Field 15 is consumed without being stored.
                continue;
            }
            tvLabel.setText(label);
            tvValue.setText(value);
            content1.addView(ll);
        }
        // The header is refreshed from userName and userAvatar as they stand after the loop. A
        // list without fields 12 and 13 therefore shows values from an earlier call, or empty
        // strings.
        refreshInfo(userName, userAvatar);
        // Toggles section 1, so if it was already expanded this call collapses it.
        setTabContentShow(1);

        if (!isPreview) {
            updateUserInfo();
        }

    }

    /**
     * Copies the stored name and avatar onto the local database row for userId. If no row exists,
     * for example while userId is still -1, nothing is written.
     */
    private void updateUserInfo() {
        CommonUserTable commonUser = CommonUserDao.getInstance().getQueryById(CommonUserTable.class, userId);
        if (commonUser == null) {
            return;
        }
        commonUser.setNickName(userName);
        commonUser.setAvatar(userAvatar);
        CommonUserDao.getInstance().saveOrUpdate(commonUser);
    }

    /**
     * Rebuilds section 2. Type 204 items use the address layout, and their value is JSON whose
     * Name, Point, Mobile and Address keys fill four views. optString gives an empty string for a
     * missing key. Other items show the raw value in the base layout. An empty list returns early,
     * as in section 1.
     */
    public void setDataContent2View(List<UserCardBaseInfo> contentViews) {
        if (contentViews.size() < 1) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (content2.getChildCount() > 0) {
            content2.removeAllViews();
        }
        for (UserCardBaseInfo contentView : contentViews) {
            LinearLayout ll;
            View view;
            if (contentView.getVisitCardDataType() == 204) {//地址
                view = inflater.inflate(R.layout.item_user_card_address, null);
                ll = view.findViewById(R.id.ll_item);

            } else {
                view = inflater.inflate(R.layout.item_user_card_base, null);
                ll = view.findViewById(R.id.ll_item);
            }
            TextView tvLabel = ll.findViewById(R.id.tv_label);

            String label = contentView.getName();
            String value = contentView.getValue();
            try {
                if (contentView.getVisitCardDataType() == 204) {
                    // An empty type 204 value still adds the row, with the address views left as
                    // inflated.
                    if (!TextUtils.isEmpty(value)) {
                        JSONObject jsonObject = new JSONObject(value);
                        TextView tvName = ll.findViewById(R.id.tv_name);
                        TextView tvTitle = ll.findViewById(R.id.tv_title);
                        TextView tvPhone = ll.findViewById(R.id.tv_phone);
                        TextView tvAddress = ll.findViewById(R.id.tv_address);
                        String name = jsonObject.optString("Name");
                        String point = jsonObject.optString("Point");
                        String mobile = jsonObject.optString("Mobile");
                        String address = jsonObject.optString("Address");
                        tvName.setText(name);
                        tvTitle.setText(point);
                        tvPhone.setText(mobile);
                        tvAddress.setText(address);
                    }
                } else {
                    TextView tvValue = ll.findViewById(R.id.tv_value);
                    tvValue.setText(value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON drops only this item, and the loop goes on with the next one.
                continue;
            }
            tvLabel.setText(label);
            content2.addView(ll);
        }
        setTabContentShow(2);

    }

    private String getSexText(int sex) {
        if (sex == 0) {
            return getActivity().getString(R.string.sex_0);
        } else if (sex == 1) {
            return getActivity().getString(R.string.sex_1);
        } else {
            return getActivity().getString(R.string.value_set_empty);
        }

    }

    /**
     * Rebuilds section 4 from name and value pairs. Unlike sections 1 and 2 there is no empty-list
     * guard, so an empty list clears the section and still toggles it.
     */
    public void setDataContent4View(List<UserCardBaseInfo> contentViews) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (content4.getChildCount() > 0) {
            content4.removeAllViews();
        }
        for (UserCardBaseInfo contentView : contentViews) {
            View view = inflater.inflate(R.layout.item_expandable_lv1, null);
            // The layout params are set here because inflating with a null parent drops the root's
            // own params; each row's fixed height is 44dp converted to pixels.
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getActivity(), 44f)));
            TextView tvTitle = view.findViewById(R.id.sub_title);
            TextView tvValue = view.findViewById(R.id.sub_value);
            tvTitle.setText(contentView.getName());
            tvValue.setText(contentView.getValue());
            content4.addView(view);
        }
        setTabContentShow(4);


    }

    /**
     * Rebuilds section 3, and the label is always the item name. Type 301 shows SchoolName
     * followed by the education type name in brackets, and type 302 shows Name followed by
     * Position in brackets. Other types and empty values leave the value view as inflated. There
     * is no empty-list guard, as in section 4.
     */
    public void setDataContent3View(List<UserCardBaseInfo> contentViews) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        if (content3.getChildCount() > 0) {
            content3.removeAllViews();
        }
        for (UserCardBaseInfo contentView : contentViews) {
            View view = inflater.inflate(R.layout.item_user_card_base, null);
            LinearLayout ll = view.findViewById(R.id.ll_item);
            TextView tvMajor = ll.findViewById(R.id.tv_label);
            TextView tvIdentity = ll.findViewById(R.id.tv_value);
            String label = contentView.getName();
            tvMajor.setText(label);

            String value = contentView.getValue();
            try {
                if (contentView.getVisitCardDataType() == 301) {
                    if (!TextUtils.isEmpty(value)) {
                        JSONObject jsonObject = new JSONObject(value);
                        // optInt gives 0 when EducationType is missing, so that 0 is what goes to
                        // getEducationTypeName.
                        tvIdentity.setText(jsonObject.optString("SchoolName")
                                + " (" + UserUpdateManager.getInstance().getEducationTypeName(jsonObject.optInt("EducationType")) + ")");
                    }
                } else if (contentView.getVisitCardDataType() == 302) {
                    if (!TextUtils.isEmpty(value)) {
                        JSONObject jsonObject = new JSONObject(value);
                        tvIdentity.setText(jsonObject.optString("Name")
                                + " (" + jsonObject.optString("Position") + ")");
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON skips the row entirely, label included.
                continue;
            }

            content3.addView(ll);
        }
        setTabContentShow(3);
    }

    /**
     * Sets the button text by relationship. A friend gets send message, a non-friend group member
     * gets add friend, and anyone else gets invite. llBtn is always shown here, so call
     * setBlack(true) after this to hide it for a blocked user. The star uses the userId argument,
     * while setUserStatus uses the userId field.
     */
    public void setBtnText(boolean friend, long userId, boolean isGroupMember) {
        isFriend = friend;
        ivStar.setVisibility(RemarkManager.getInstance().isStarred(userId) ? View.VISIBLE : View.GONE);
        setAddBtnShow(true);
        tvBtnText.setText(isFriend ? R.string.btn_sent_message : isGroupMember ? R.string.btn_contact_addfriend : R.string.btn_contact_invite_friend);
        setUserStatus();
    }

    public String getUserName() {
        return userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * Starts at -1; set through setUserId and read by setUserStatus and updateUserInfo.
     */
    private long userId = -1;

    /**
     * Fills the header from the cached user when the callback delivers one, and otherwise from the
     * passed avatar and nickname. When isUser is false, a fixed placeholder drawable replaces the
     * avatar, but the name still comes from the cache or the argument. The remark falls back to
     * the no-remark text when it is empty.
     */
    public void setInit(long userIdLong, String user_avatar, String nick_name, boolean isUser) {
        UserInfoCache.getInstance().loadCommonUser(userIdLong, new ResultCallback<CommonUserTable>() {
            @Override
            public void callBack(CommonUserTable user) {
                if (isUser) {
                    ImageDisplayUtil.displayRoundUserAvatar(getActivity(), user != null ? user.getAvatar() : user_avatar, imgAvatar);
                } else {
                    ImageDisplayUtil.displayResource(getActivity(), imgAvatar, R.drawable.icon_addressbook_user);
                }
                tvUserName.setText(user != null ? user.getNickName() : nick_name);
                String remark = RemarkManager.getInstance().getRemark(userIdLong);
                tvRemark.setText(TextUtils.isEmpty(remark) ? getActivity().getString(R.string.no_remark) : remark);
            }
        });
    }

    /**
     * setDataContent1View also calls this, replacing whatever setInit displayed.
     */
    public void refreshInfo(String nickName, String avatar) {
        //用户头像
        ImageDisplayUtil.displayRoundUserAvatar(getActivity(), avatar, imgAvatar);
        tvUserName.setText(nickName);
    }

    public void setStarShow(boolean star) {
        ivStar.setVisibility(star ? View.VISIBLE : View.GONE);
    }


    /**
     * Hides or shows both the info icon and the sections container; setContentShow changes only
     * the container.
     */
    public void setContentHide(boolean hide) {
        mIconFontInfo.setVisibility(hide ? View.GONE : View.VISIBLE);
        contents.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void setContentShow() {
        contents.setVisibility(View.VISIBLE);
    }

    /**
     * Blocking hides the add or message button; unblocking does not show it again, which takes
     * setBtnText or setAddBtnShow.
     */
    public void setBlack(boolean isBlack) {
        llBtnBlack.setVisibility(isBlack ? View.VISIBLE : View.GONE);
        if (isBlack) {
            setAddBtnShow(false);
        }
    }

    public void setAddBtnShow(boolean add) {
        llBtn.setVisibility(add ? View.VISIBLE : View.GONE);
    }

    public void setBtnShow(boolean show) {
        llBottom.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_user_card;
    }

    private List<UserCardBaseInfo> skills;
    private List<UserCardBaseInfo> upes;
    private List<UserCardBaseInfo> uces;
    private List<UserCardBaseInfo> recoments;

    public List<UserCardBaseInfo> getSkills() {
        return skills;
    }

    public void setSkills(List<UserCardBaseInfo> skills) {
        this.skills = skills;
    }

    public List<UserCardBaseInfo> getUpes() {
        return upes;
    }

    public void setUpes(List<UserCardBaseInfo> upes) {
        this.upes = upes;
    }

    public List<UserCardBaseInfo> getUces() {
        return uces;
    }

    public void setUces(List<UserCardBaseInfo> uces) {
        this.uces = uces;
    }

    public List<UserCardBaseInfo> getRecoments() {
        return recoments;
    }

    public void setRecoments(List<UserCardBaseInfo> recoments) {
        this.recoments = recoments;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    public boolean isVague() {
        return isVague;
    }


    /**
     * time is passed as the format argument of the countdown string, and the view is made visible
     * each time.
     */
    public void setTimeDown(long time) {
        mTvTime.setVisibility(View.VISIBLE);
        mTvTime.setText(getActivity().getString(R.string.fire_time_down, time));
    }

    public void hideTimeDown() {
        mTvTime.setVisibility(View.GONE);
    }


    /**
     * The setInit callback also writes tvRemark, so whichever of the two runs last decides the
     * text.
     */
    public void setSystem() {
        tvRemark.setText(R.string.hugou_team_account);
    }

}
