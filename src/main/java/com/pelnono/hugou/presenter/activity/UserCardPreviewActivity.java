/*
 * Shows a preview of a user card split into five tabs. It is launched with a PreviewUserParam, a
 * title and a view-mode flag in the Intent, and uses the GetUserInfo injected in setupComponent.
 * initView fills the header from the injected user, and getData requests module 1 straight away.
 * Modules 2 to 4 are fetched through getModuleData only when their tab is first clicked. Each
 * successful response goes to the matching UserCardActDelegate setter, and the isLoaded flags
 * record which modules have already arrived.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelnono.http.entity.CommonEntityList;
import com.pelnono.http.impl.api.UserApi;
import com.pelnono.http.impl.base.CommonCallback;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.PreviewUserParam;
import com.pelnono.hugou.model.entity.UserCardBaseInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.UserCardActDelegate;
import com.pelnono.hugou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 名片预览Activity
 */
public class UserCardPreviewActivity extends BaseActivity<UserCardActDelegate> {
    /**
     * startActivity writes these extra keys and getIntentData reads them by the same names, so
     * both must change together.
     */
    public static final String PARAM = "param";
    public static final String TITLE = "title";
    public static final String ISUSERVIEW = "isUserView";

    /**
     * Request body shared by every getModuleData call; each call overwrites its visit card module
     * before sending, so it holds the type of the latest request.
     */
    private PreviewUserParam param;
    private String title;
    private boolean isUserView;

    // 各标签页数据是否已加载
    boolean isLoaded2 = false;
    boolean isLoaded3 = false;
    boolean isLoaded4 = false;
    /**
     * Filled by UserCardPreviewActivity_MembersInjector through the inject call in setupComponent;
     * initView dereferences it, so injection must have run before initView.
     */
    GetUserInfo getUserInfo;

    @Override
    protected Class<UserCardActDelegate> getDelegateClass() {
        return UserCardActDelegate.class;
    }

    public static void startActivity(Context context, PreviewUserParam param, String title, boolean isUserView) {
        Intent intent = new Intent(context, UserCardPreviewActivity.class);
        intent.putExtra(PARAM, param);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISUSERVIEW, isUserView);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        param = (PreviewUserParam) getIntent().getSerializableExtra(PARAM);
        title = getIntent().getStringExtra(TITLE);
        isUserView = getIntent().getBooleanExtra(ISUSERVIEW, true);
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // When isUserView is true, the set_vision string is appended to the passed title;
        // otherwise the title is shown unchanged.
        viewDelegate.showLeftAndTitle(title + (isUserView? getString(R.string.set_vision):""));
        viewDelegate.setInit(getUserInfo.getId(),getUserInfo.getNickName() , getUserInfo.getAvatar(), true);
        viewDelegate.setContentShow();
        viewDelegate.setBtnShow(false);
    }

    @Override
    protected void getData() {
        super.getData();
        // Switches the delegate to preview mode, then loads module 1 at once because tab 1 has no
        // lazy-load flag.
        viewDelegate.setIsPreview(true);
        getModuleData(1);
    }

    /**
     * Fetches one card module (1 to 4) and routes the result to the delegate by type. The isLoaded
     * flags are set only on a successful response, so a failed request leaves the tab unloaded and
     * the next click on it requests again.
     */
    private void getModuleData(final int type){
        param.setVisitCardModule(type);
        UserApi.getInstance().previewUserVisitCard(param, new CommonCallback<CommonEntityList<UserCardBaseInfo>>() {
            @Override
            public void onSuccess(CommonEntityList<UserCardBaseInfo> commonEntityList, String message) {
                // A delivered response can still carry a failed result; that case is passed to
                // onError so the server message is toasted the same way as a transport error.
                if (commonEntityList.isSuccess()){
                    switch (type){
                        case 1:
                            List<UserCardBaseInfo> datas = commonEntityList.getData();
                            viewDelegate.setDataContent1View(datas);
                            break;
                        case 2:
                            List<UserCardBaseInfo> datas2 = commonEntityList.getData();
                            isLoaded2 = true;
                            viewDelegate.setDataContent2View(datas2);
                            break;
                        case 3:
                            List<UserCardBaseInfo> datas3 = commonEntityList.getData();
                            isLoaded3 = true;
                            viewDelegate.setDataContent3View(datas3);
                            break;
                        case 4:
                            List<UserCardBaseInfo> datas4 = commonEntityList.getData();
                            isLoaded4 = true;
                            // The four delegate lists are replaced with empty ones before filling,
                            // so the counts below reflect only this response.
                            viewDelegate.setSkills(new ArrayList<>());
                            viewDelegate.setUpes(new ArrayList<>());
                            viewDelegate.setUces(new ArrayList<>());
                            viewDelegate.setRecoments(new ArrayList<>());

                            // Each item is bucketed by visitCardDataType; items with any code
                            // other than 405, 402, 401 or 406 are dropped.
                            for (int i = 0; i < datas4.size(); i++) {
                                UserCardBaseInfo table = datas4.get(i);
                                if (table.getVisitCardDataType() == 405) {//技能
                                    viewDelegate.getSkills().add(table);
                                } else if (table.getVisitCardDataType() == 402) {//成果

                                    viewDelegate.getUpes().add(table);
                                } else if (table.getVisitCardDataType() == 401) {//经历

                                    viewDelegate.getUces().add(table);
                                } else if (table.getVisitCardDataType() == 406) {//推荐语

                                    viewDelegate.getRecoments().add(table);
                                }
                            }

                            // Builds one summary row per bucket from ids 0 to 3, the localized
                            // title, the bucket size as text, its position and its type code. For
                            // example, three 405 items and one 401 item give the counts "3", "0",
                            // "1", "0".
                            List<UserCardBaseInfo> tableList = new ArrayList<>();
                            tableList.add(new UserCardBaseInfo(0L, viewDelegate.getActivity().getString(R.string.career_skill_title), "" + viewDelegate.getSkills().size(), 0, 405));
                            tableList.add(new UserCardBaseInfo(1L, viewDelegate.getActivity().getString(R.string.career_upe_title), "" + viewDelegate.getUpes().size(), 1, 402));
                            tableList.add(new UserCardBaseInfo(2L, viewDelegate.getActivity().getString(R.string.career_uce_title), "" + viewDelegate.getUces().size(), 2, 401));
                            tableList.add(new UserCardBaseInfo(3L, viewDelegate.getActivity().getString(R.string.career_recomendation_title), "" + viewDelegate.getRecoments().size(), 3, 406));
                            viewDelegate.setDataContent4View(tableList);
                            break;
                    }
                }else{
                    onError(commonEntityList.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showError(error);
            }

        });
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        // ll_btn, iv_head_right and ll_btn_black are registered but have no case in onClick below,
        // so they get only what super.onClick does.
        viewDelegate.setOnClickListener(this, R.id.ll_item_tab_1, R.id.ll_item_tab_2,
                R.id.ll_item_tab_3, R.id.ll_item_tab_4, R.id.ll_item_tab_5, R.id.ll_btn, R.id.iv_head_right, R.id.ll_btn_black);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Tabs 1 and 5 only switch content. Tabs 2 to 4 send a request while their flag is
            // false and switch directly once it is true.
            case R.id.ll_item_tab_1:
                viewDelegate.setTabContentShow(1);
                break;
            case R.id.ll_item_tab_2:
                if (!isLoaded2){
                    getModuleData(2);
                }else{
                    viewDelegate.setTabContentShow(2);
                }
                break;
            case R.id.ll_item_tab_3:
                if (!isLoaded3){
                    getModuleData(3);
                }else{
                    viewDelegate.setTabContentShow(3);
                }
                break;
            case R.id.ll_item_tab_4:
                if (!isLoaded4){
                    getModuleData(4);
                }else{
                    viewDelegate.setTabContentShow(4);
                }
                break;
            case R.id.ll_item_tab_5:
                viewDelegate.setTabContentShow(5);
                break;
        }
    }
}
