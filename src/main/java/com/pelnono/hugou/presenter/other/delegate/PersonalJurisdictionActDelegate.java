/*
 * Builds the personal visibility-settings screen: five collapsible sections (basic info, contacts,
 * education, work, career), each filled with rows that show a label, a visibility text from
 * UserUpdateManager and, outside the first section, a count of the user's items. initWidget must
 * run first, because it binds the section views and loads the cached user info that the counts
 * read. initData then takes the visit-card configs and builds rows through setJurisdiction,
 * getConfig and getSize. It also stores the configs in visitCardConfigList for later click
 * handling, and renders each section with setDataContentView. Tapping a row opens an editor or
 * authority page, and setTabContentShow expands one section while collapsing the others.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.dto.CareerSkillModel;
import com.pelnono.hugou.model.dto.CareerUceModel;
import com.pelnono.hugou.model.dto.CareerUpeModel;
import com.pelnono.hugou.model.dto.CareerUrdModel;
import com.pelnono.hugou.model.entity.AddUserBusiness;
import com.pelnono.hugou.model.entity.AuthListBean;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.model.entity.PersonCommon;
import com.pelnono.hugou.model.entity.PersonalJurisdiction;
import com.pelnono.hugou.model.entity.UserAddresss;
import com.pelnono.hugou.model.entity.UserEducationsEntity;
import com.pelnono.hugou.model.entity.VisitCardConfig;
import com.pelnono.hugou.presenter.activity.PersonalAddressActivity;
import com.pelnono.hugou.presenter.activity.PersonalBusinessActivity;
import com.pelnono.hugou.presenter.activity.PersonalEmailActivity;
import com.pelnono.hugou.presenter.activity.PersonalHgIdActivity;
import com.pelnono.hugou.presenter.activity.PersonalJurisdictionActivity;
import com.pelnono.hugou.presenter.activity.PersonalPhonesActivity;
import com.pelnono.hugou.presenter.activity.PersonalSchoolActivity;
import com.pelnono.hugou.presenter.activity.TrendAuthorityActivity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.base.util.ViewAnimator;
import com.pelnono.user.relation.MiscUtils;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.UserUpdateManager;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.widget.IconFontTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：个人权限设置
 */
public class PersonalJurisdictionActDelegate extends BaseHeaderListDelegate {

    /**
     * Cached user profile read from preferences in initWidget; it is never null after that,
     * because an empty GetUserInfo replaces a missing entry.
     */
    private GetUserInfo userInfo;
    /**
     * Last config list passed to initData, overwritten on every setJurisdiction call; getConfigs
     * filters it when a row is clicked, so it is empty until initData has run.
     */
    private List<VisitCardConfig> visitCardConfigList = new ArrayList<>();
    /**
     * Config of the basic-info row most recently tapped, kept so the caller can read it back
     * through getConfigTip after the authority page returns.
     */
    private VisitCardConfig configTip;

    /**
     * content1 to content5 are the five collapsible row containers; each row in them is inflated
     * by setDataContentView.
     */
    LinearLayout contents,content1,content2,content3,content4,content5;
    /**
     * Expand/collapse icons paired by number with content1 to content5 and animated together with
     * their section.
     */
    IconFontTextView iconTv1,iconTv2,iconTv3,iconTv4,iconTv5;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_jurisdiction;
    }

    @Override
    public void initWidget() {
        super.initWidget();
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

        // Falls back to an empty GetUserInfo so the size lookups in setJurisdiction, getSize and
        // getConfigs never dereference a null profile.
        userInfo = PreferenceUtils.getObject("user_data",
                "userInfo",
                GetUserInfo.class);
        if (userInfo == null) {
           userInfo = new GetUserInfo();
        }

        // Adds a preview action to the header entries held by the base delegate.
        headEntities.add(new HeadEntity(R.string.preview, R.string.iconfont_preview));
    }

    /**
     * Builds one row list per section and renders each into its container. Call it after
     * initWidget, because it uses the bound containers and userInfo; passing null configs is
     * tolerated by getConfig.
     */
    public void initData(List<VisitCardConfig> configs) {
        List<PersonalJurisdiction> datas_type1 = new ArrayList<>();
        List<PersonalJurisdiction> datas_type2 = new ArrayList<>();
        List<PersonalJurisdiction> datas_type3 = new ArrayList<>();
        List<PersonalJurisdiction> datas_type4 = new ArrayList<>();
        List<PersonalJurisdiction> datas_type5 = new ArrayList<>();

        // Row counts per section are fixed: four rows each for sections 1, 2, 3 and 5, and two for
        // section 4, matching the cases in setJurisdiction.
        for (int i = 0;i < 4;i++){
            PersonalJurisdiction jurisdiction = setJurisdiction(1,i,configs);
            if (jurisdiction != null) datas_type1.add(jurisdiction);
        }
        for (int i = 0;i < 4;i++){
            PersonalJurisdiction jurisdiction = setJurisdiction(2,i,configs);
            if (jurisdiction != null) datas_type2.add(jurisdiction);
        }
        for (int i = 0;i < 4;i++){
            PersonalJurisdiction jurisdiction = setJurisdiction(3,i,configs);
            if (jurisdiction != null) datas_type3.add(jurisdiction);
        }
        for (int i = 0;i < 2;i++){
            PersonalJurisdiction jurisdiction = setJurisdiction(4,i,configs);
            if (jurisdiction != null) datas_type4.add(jurisdiction);
        }
        for (int i = 0;i < 4;i++){
            PersonalJurisdiction jurisdiction = setJurisdiction(5,i,configs);
            if (jurisdiction != null) datas_type5.add(jurisdiction);
        }
        // Each call replaces the section's previous rows, so calling initData again with new
        // configs refreshes the screen instead of appending duplicates.
        setDataContentView(datas_type1,content1);
        setDataContentView(datas_type2,content2);
        setDataContentView(datas_type3,content3);
        setDataContentView(datas_type4,content4);
        setDataContentView(datas_type5,content5);
    }

    /**
     * Finds the config with the given visit-card data type and dataId. The loop does not stop at
     * the first hit, so with duplicates the last match wins. With no match, or null configs, a
     * fresh VisitCardConfig is used instead, so the result is never null. In both cases the data
     * type is set on the returned object, which mutates the caller's config when one was found.
     * Example: looking up (101, 2) in a list holding (101, 1) and (101, 2) returns the second
     * entry.
     */
    private VisitCardConfig getConfig(int type, int dataId, List<VisitCardConfig> configs) {
        VisitCardConfig visitCardConfig = new VisitCardConfig();
        if (configs == null) configs = new ArrayList<>();
        for (VisitCardConfig config : configs){
            if (config.getVisitCardDataType() == type
                    && config.getDataId() == dataId) {
                visitCardConfig = config;
            }
        }
        visitCardConfig.setVisitCardDataType(type);
        return visitCardConfig;
    }

    /**
     * Builds the row for section tag (1 to 5) and row index tap. It picks the config key for that
     * row, a count shown in brackets, a label string and a value text from UserUpdateManager. A
     * tag/tap pair without a case returns the default PersonalJurisdiction created below rather
     * than null.
     */
    private PersonalJurisdiction setJurisdiction(int tag,int tap,List<VisitCardConfig> configs) {
        // Every row build stores the full config list here, so row clicks handled later by
        // getConfigs see the list from the latest initData call.
        this.visitCardConfigList = configs;
        PersonalJurisdiction itemjurisdiction = new PersonalJurisdiction();

        int num = 0;
        String name = "";
        String value = "";
        VisitCardConfig visitCardConfig = null;
        // Basic-info rows use data type 101 with dataIds 1 to 4 (nickname, gender, birthday,
        // area); their count stays 0 and their value comes from getAuthText.
        if (tag == 1) {
            switch (tap) {
                case 0:
                    visitCardConfig = getConfig(101,1,configs);
                    if (visitCardConfig == null) {
                        visitCardConfig = new VisitCardConfig();
                        visitCardConfig.setDataId(1);
                        num = 0;
                    } else {
                        visitCardConfig.setDataId(1);
                        num = 0;
                    }
                    name = getActivity().getString(R.string.real_nick);
                    value = UserUpdateManager.getInstance().getAuthText(tag, tap, visitCardConfig);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 1:
                    visitCardConfig = getConfig(101,2,configs);
                    num = 0;
                    name = getActivity().getString(R.string.gender);
                    value = UserUpdateManager.getInstance().getAuthText(tag, tap, visitCardConfig);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 2:
                    visitCardConfig = getConfig(101,3,configs);
                    num = 0;
                    name = getActivity().getString(R.string.birthday);
                    value = UserUpdateManager.getInstance().getAuthText(tag, tap, visitCardConfig);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 3:
                    visitCardConfig = getConfig(101,4,configs);
                    num = 0;
                    name = getActivity().getString(R.string.area);
                    value = UserUpdateManager.getInstance().getAuthText(tag, tap, visitCardConfig);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
            }
        } else if (tag == 2) {
            switch (tap) {
                case 0:
                    visitCardConfig = getConfig(201,0,configs);
                    if (visitCardConfig.getPermissionps() != null) {
                        visitCardConfig.getPermissionps().size();
                    }
                    // A fixed count of 1 makes this row render with a "(1)" suffix in
                    // setDataContentView.
                    num = 1;
                    name = getActivity().getString(R.string.hugouID);
                    value = UserUpdateManager.getInstance().getAuthText(tag, tap, visitCardConfig);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 1:
                    visitCardConfig = getConfig(203,-1,configs);
                    // Count of saved emails. A null list counts as 0, which suppresses the
                    // bracketed suffix.
                    num = (userInfo.getUserEmails() == null ? 0 : userInfo.getUserEmails().size());
                    name = getActivity().getString(R.string.personal_email);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 203, -1, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 2:
                    visitCardConfig = getConfig(204,-1,configs);
                    num = (userInfo.getUserAddresss() == null ? 0 : userInfo.getUserAddresss().size());
                    name = getActivity().getString(R.string.contact_address);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 204, -1, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 3:
                    visitCardConfig = getConfig(202,-1,configs);
                    num = (userInfo.getUserMobiles() == null ? 0 : userInfo.getUserMobiles().size());
                    name = getActivity().getString(R.string.personal_phone);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 202, -1, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
            }
        } else if (tag == 3) {
            switch (tap) {
                case 0:
                    visitCardConfig = getConfig(301,0,configs);
                    num = getSize(301, 0);
                    name = getActivity().getString(R.string.school_primary);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 301, 0, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 1:
                    visitCardConfig = getConfig(301,1,configs);
                    num = getSize(301, 1);
                    name = getActivity().getString(R.string.school_junior);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 301, 1, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 2:
                    visitCardConfig = getConfig(301,2,configs);
                    num = getSize(301, 2);
                    name = getActivity().getString(R.string.school_senior);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 301, 2, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 3:
                    visitCardConfig = getConfig(301,3,configs);
                    num = getSize(301, 3);
                    name = getActivity().getString(R.string.school_univeisity);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 301, 3, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
            }
        } else if (tag == 4) {
            switch (tap) {
                case 0:
                    visitCardConfig = getConfig(302,0,configs);
                    num = getSize(302, 0);
                    name = getActivity().getString(R.string.business_working);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 302, 0, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 1:
                    visitCardConfig = getConfig(302,1,configs);
                    num = getSize(302, 1);
                    name = getActivity().getString(R.string.business_worked);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 302, 1, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
            }
        } else if (tag == 5) {
            switch (tap) {
                case 0:
                    visitCardConfig = getConfig(405,0,configs);
                    List<CareerSkillModel> careerSkillModels = ((PersonalJurisdictionActivity) getActivity()).getGetUserInfo().getUserSkillsLabels();
                    num = (careerSkillModels == null ? 0 : careerSkillModels.size());
                    name = getActivity().getString(R.string.career_skill_title);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 405, 405, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 1:
                    visitCardConfig = getConfig(402,1,configs);
                    List<CareerUpeModel> careerUpeModels = ((PersonalJurisdictionActivity) getActivity()).getGetUserInfo().getUserProjectExperiences();
                    num = (careerUpeModels == null ? 0 : careerUpeModels.size());
                    name = getActivity().getString(R.string.career_upe_title);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 402, 402, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 2:
                    visitCardConfig = getConfig(401,1,configs);
                    List<CareerUceModel> careerUceModels = ((PersonalJurisdictionActivity) getActivity()).getGetUserInfo().getUserCareerExpectations();
                    num = (careerUceModels == null ? 0 : careerUceModels.size());
                    name = getActivity().getString(R.string.career_uce_title);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 401, 401, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
                case 3:
                    visitCardConfig = getConfig(406,1,configs);
                    List<CareerUrdModel> careerUrdModels = ((PersonalJurisdictionActivity) getActivity()).getGetUserInfo().getRecommendeds();
                    num = (careerUrdModels == null ? 0 : careerUrdModels.size());
                    name = getActivity().getString(R.string.career_recomendation_title);
                    value = UserUpdateManager.getInstance().getConfigsValue(tag, tap, 406, 406, configs);
                    itemjurisdiction = new PersonalJurisdiction(tap, tag, name, value, num, visitCardConfig);
                    break;
            }
        }

        return itemjurisdiction;
    }

    /**
     * Counts the user's entries of one kind. For type 302 it splits businesses into workStatus 0
     * versus any other status; for 301 it splits educations into educationType 0, 1, 2 and
     * everything else. Any other type, or an empty or null list, gives 0.
     */
    private int getSize(int type,int tag) {
        int size1 = 0;
        int size2 = 0;
        int size3 = 0;
        int size4 = 0;

        if (type == 302) {
            List<AddUserBusiness> businesss = userInfo.getUserBusinesss();
            if (businesss == null || businesss.size() <= 0) {
                return 0;
            }
            // Example: statuses [0, 1, 1] give size1 = 1 and size2 = 2, so tag 0 returns 1 and any
            // other tag returns 2.
            for (AddUserBusiness temp : businesss) {
                if (temp.getWorkStatus() == 0) {
                    size1++;//在职(一)
                } else {
                    size2++;//离职(二)
                }
            }
            if (tag == 0) return size1;//在职(一)
            // Any tag other than 0 falls through to the second bucket.
            return size2;//离职(二)
        } else if (type == 301) {
            List<UserEducationsEntity> educations = userInfo.getUserEducations();
            if (educations == null || educations.size() <= 0) {
                return 0;
            }
            // Unknown education types land in the fourth bucket. Example: types [0, 3, 5] give
            // size1 = 1 and size4 = 2, so tag 3 returns 2.
            for (UserEducationsEntity temp : educations) {
                if (temp.getEducationType() == 0){
                    size1++;//小学(一)
                } else if (temp.getEducationType() == 1){
                    size2++;//初中(二)
                } else if (temp.getEducationType() == 2){
                    size3++;//高中(三)
                } else {
                    size4++;//大学(四)
                }
            }
            if (tag == 0) return size1;//小学(一)
            if (tag == 1) return size2;//初中(二)
            if (tag == 2) return size3;//高中(三)
            // Tags above 2 all return the fourth bucket.
            return size4;//大学(四)
        }
        return 0;
    }

    /**
     * 显示打开内容
     */
    public void setTabContentShow(int position) {
        // Positions are 1-based (1 to 5 map to content1 to content5); any other value changes
        // nothing. Because setOpen toggles, tapping the header of an already open section
        // collapses it, leaving every section closed.
        switch (position){
            case 1:
                setOpen(content1,iconTv1);
                setClose(content2,iconTv2);
                setClose(content3,iconTv3);
                setClose(content4,iconTv4);
                setClose(content5,iconTv5);
                break;
            case 2:
                setOpen(content2,iconTv2);
                setClose(content1,iconTv1);
                setClose(content3,iconTv3);
                setClose(content4,iconTv4);
                setClose(content5,iconTv5);
                break;
            case 3:
                setOpen(content3,iconTv3);
                setClose(content2,iconTv2);
                setClose(content1,iconTv1);
                setClose(content4,iconTv4);
                setClose(content5,iconTv5);
                break;
            case 4:
                setOpen(content4,iconTv4);
                setClose(content2,iconTv2);
                setClose(content3,iconTv3);
                setClose(content1,iconTv1);
                setClose(content5,iconTv5);
                break;
            case 5:
                setOpen(content5,iconTv5);
                setClose(content1,iconTv1);
                setClose(content2,iconTv2);
                setClose(content3,iconTv3);
                setClose(content4,iconTv4);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles one section. A collapsed section is measured first and that height is given to the
     * show animation together with the icon's expand animation. A section that is already showing
     * is hidden along with its icon.
     */
    private void setOpen(LinearLayout linearLayout,IconFontTextView tv) {
        if (linearLayout.getVisibility() == View.GONE) {
            ViewAnimator.getInstance().show(linearLayout, MiscUtils.Companion.getInstance().measureViewHeight(linearLayout));
            ViewAnimator.getInstance().expandIcon(tv);
        } else {
            ViewAnimator.getInstance().hide(linearLayout);
            ViewAnimator.getInstance().hide(tv);
        }
    }

    /**
     * Only animates sections that are currently showing, so collapsed ones are not hidden a second
     * time.
     */
    private void setClose(LinearLayout linearLayout,IconFontTextView tv) {
        if (linearLayout.getVisibility() != View.GONE) {
            ViewAnimator.getInstance().hide(linearLayout);
            ViewAnimator.getInstance().hide(tv);
        }
    }



    /**
     * Fills one section container with a row view per item and wires each row's click according to
     * which container it is.
     */
    public void setDataContentView(final List<PersonalJurisdiction> data, LinearLayout content){
        // An empty list returns before the clear below, so the container keeps whatever rows it
        // already had.
        if (data.size() < 1) return;

        LayoutInflater inflater =LayoutInflater.from(getActivity());
        if (content.getChildCount() > 0){
            // Clearing first makes repeated calls replace rows instead of stacking them.
            content.removeAllViews();
        }
        for (final PersonalJurisdiction info : data){
            // The basic-info section uses its own row layout; the other four share one.
            int layout = (content == content1 ? R.layout.item_personal_jurisdiction_base : R.layout.item_personal_jurisdiction_other);
            // The item is taken from the inflated root by its ll_item id. Because
            // View.findViewById matches the view itself first, itemLayout below is this same view
            // when the root carries that id.
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(layout,null).findViewById(R.id.ll_item);
            TextView tv_label = (TextView) linearLayout.findViewById(R.id.tv_label);
            TextView tv_value = (TextView) linearLayout.findViewById(R.id.tv_value);
            LinearLayout itemLayout = (LinearLayout)linearLayout.findViewById(R.id.ll_item);
            // Container identity, not the row data, decides the click behaviour, so each list must
            // be passed with its own container.
            if (content == content1){
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the tapped config before launching, so getConfigTip can return
                        // it once the authority page reports back.
                        configTip = info.getConfig();
                        List<AuthListBean> authLists = UserUpdateManager.getInstance().getAuthList(101, info.getConfig());
                        TrendAuthorityActivity.startActivityForResult(getActivity(), authLists);
                    }
                });
            } else if (content == content2){
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cases line up with the four rows setJurisdiction builds for the
                        // contacts section. The list editors receive getConfigs results filtered
                        // against the user's current items, while the id page receives the row's
                        // single config.
                        switch (info.getId()) {
                            case 0:
                                PersonalHgIdActivity.startActivity(getActivity(), 35, info.getConfig());
                                break;
                            case 1:
                                PersonalEmailActivity.startActivity(getActivity(), 35, getConfigs(203,-1));
                                break;
                            case 2:
                                PersonalAddressActivity.startActivity(getActivity(), 35, getConfigs(204,-1));
                                break;
                            case 3:
                                PersonalPhonesActivity.startActivity(getActivity(), 35, getConfigs(202,-1));
                                break;
                        }
                    }
                });
            } else if (content == content3){
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // One school page serves all four levels; the level index 0 to 3 and its
                        // filtered configs are passed through.
                        switch (info.getId()) {
                            case 0:
                                PersonalSchoolActivity.startActivity(getActivity(), 0, 35, getConfigs(301,0));
                                break;
                            case 1:
                                PersonalSchoolActivity.startActivity(getActivity(), 1, 35, getConfigs(301,1));
                                break;
                            case 2:
                                PersonalSchoolActivity.startActivity(getActivity(), 2, 35, getConfigs(301,2));
                                break;
                            case 3:
                                PersonalSchoolActivity.startActivity(getActivity(), 3, 35, getConfigs(301,3));
                                break;
                        }
                    }
                });
            } else if (content == content4){
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 0 opens the current-jobs list and index 1 the past-jobs list,
                        // matching the workStatus split in getSize.
                        switch (info.getId()) {
                            case 0:
                                PersonalBusinessActivity.startActivity(getActivity(), 0, 35, getConfigs(302,0));
                                break;
                            case 1:
                                PersonalBusinessActivity.startActivity(getActivity(), 1, 35, getConfigs(302,1));
                                break;
                        }
                    }
                });
            }

            String subName = info.getName();
            // A zero count gives no suffix; otherwise the count is wrapped in brackets. Example:
            // value "Public" and num 2 show "Public(2)".
            String subNum = (info.getNum()==0 ? "" : "(" + String.valueOf(info.getNum()) + ")");
            // Basic-info rows never show a count, whatever num holds.
            subNum = (content == content1 ? "" : subNum);
            String subValue = info.getValue();

            String subText = subValue + subNum;
            tv_label.setText(subName);
            tv_value.setText(subText);
            content.addView(linearLayout);
        }
    }

    /**
     * Returns the stored configs of the given data type whose dataId equals the id of one of the
     * user's current items of that kind. Emails, mobiles, businesses and educations compare getId;
     * addresses compare getLocationId. A config is added once for every item it matches, and an
     * unknown type gives an empty list.
     */
    private List<VisitCardConfig> getConfigs(int dataType,int dataId){
        List<VisitCardConfig> list = new ArrayList<>();

        // Before initData runs, visitCardConfigList is the initial empty list, so every lookup
        // returns empty.
        for (VisitCardConfig config : visitCardConfigList) {
            if (config.getVisitCardDataType() == dataType && dataType == 302) {
                List<AddUserBusiness> businessList = userInfo.getUserBusinesss();
                for (AddUserBusiness business : businessList){
                    if (business.getId() == config.getDataId()){
                        list.add(config);
                    }
                }
            } else if (config.getVisitCardDataType() == dataType && dataType == 301) {
                List<UserEducationsEntity> educationList = userInfo.getUserEducations();
                for (UserEducationsEntity educations : educationList){
                    if (educations.getId() == config.getDataId()){
                        list.add(config);
                    }
                }
            } else if (config.getVisitCardDataType() == dataType && dataType == 203) {
                List<PersonCommon> personCommonList = userInfo.getUserEmails();
                for (PersonCommon personCommon : personCommonList){
                    if (personCommon.getId() == config.getDataId()){
                        list.add(config);
                    }
                }
            } else if (config.getVisitCardDataType() == dataType && dataType == 202) {
                List<PersonCommon> personCommonList = userInfo.getUserMobiles();
                for (PersonCommon personCommon : personCommonList){
                    if (personCommon.getId() == config.getDataId()){
                        list.add(config);
                    }
                }
            } else if (config.getVisitCardDataType() == dataType && dataType == 204) {
                List<UserAddresss> userAddresssList = userInfo.getUserAddresss();
                for (UserAddresss userAddresss : userAddresssList){
                    if (userAddresss.getLocationId() == config.getDataId()){
                        list.add(config);
                    }
                }
            } else if (config.getVisitCardDataType() == dataType && dataType == 405
                    || config.getVisitCardDataType() == dataType && dataType == 402
                    || config.getVisitCardDataType() == dataType && dataType == 401
                    || config.getVisitCardDataType() == dataType && dataType == 406) {
                List<UserAddresss> userAddresssList = userInfo.getUserAddresss();
                for (UserAddresss userAddresss : userAddresssList){
                    if (userAddresss.getLocationId() == config.getDataId()){
                        list.add(config);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Holds null until a basic-info row has been tapped.
     */
    public VisitCardConfig getConfigTip() {
        return configTip;
    }

}
