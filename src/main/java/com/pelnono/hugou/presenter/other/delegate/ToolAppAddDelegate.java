/*
 * Builds a two-tab screen whose tabs switch fragments inside the fl_tool_app_content container.
 * initWidget rebuilds the tab entries and the fragment list from the title array. It hands both to
 * the tab layout along with the activity's fragment manager and opens the first tab.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.app.Fragment;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.model.TabEntity;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.presenter.fragment.ToolAppAddHotFragment;
import com.pelnono.thirdlib.tablayout.CommonTabLayout;
import com.pelnono.thirdlib.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class ToolAppAddDelegate extends BaseHeaderDelegate {

    private CommonTabLayout tabLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] mTitles = { "热门应用", "更多应用" };
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    GetUserInfo userInfo;

    @Override
    public void initWidget() {
        super.initWidget();
        // Clearing first keeps a repeated initWidget from appending a second set of entries. The
        // fragment list below is replaced outright for the same reason.
        if(mTabEntities.size()>0){
            mTabEntities.clear();
        }
        tabLayout = get(R.id.ctl_tool_app_tab);
        fragments = new ArrayList<>();
        fragments.add(new ToolAppAddHotFragment());
        // Each of the two tabs gets its own ToolAppAddHotFragment instance. This keeps one
        // fragment per title in mTitles, paired with the tab entries by position.
        fragments.add(new ToolAppAddHotFragment());
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        tabLayout.setTabData(mTabEntities,getActivity().getSupportFragmentManager(), R.id.fl_tool_app_content, fragments);
        tabLayout.setCurrentTab(0);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_tool_app_add;
    }
}
