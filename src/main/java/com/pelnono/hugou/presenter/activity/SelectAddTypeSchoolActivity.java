/*
 * Offers four school levels and opens PersonalSchoolAddActivity with the chosen position as the
 * school type, then closes itself so the list is not returned to.
 */
package com.pelnono.hugou.presenter.activity;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.base.StringRecyclerDelegate;

import java.util.Arrays;

public class SelectAddTypeSchoolActivity extends BaseActivity<StringRecyclerDelegate> implements StringRecyclerDelegate.SelectItemAction {



    /**
     * Filled in initView; its order is the order of the type numbers 0 to 3 chosen in
     * onItemSelect.
     */
    String[] schoolTypeNames;

    @Override
    protected Class<StringRecyclerDelegate> getDelegateClass() {

        return StringRecyclerDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        // resources are only available once the activity is attached
        schoolTypeNames = new String[]{getString(R.string.school_primary), getString(R.string.school_junior), getString(R.string.school_senior), getString(R.string.school_univeisity)};
        if (viewDelegate != null){
            viewDelegate.showLeftAndTitle(R.string.select_add_school_title);
            viewDelegate.setData(Arrays.asList(schoolTypeNames));
            viewDelegate.setSelectItemAction(this);
        }
    }

    @Override
    public void onItemSelect(int position, String item) {
        // For example, position 2 gives type 2. A position outside 0..3 would keep type 0.
        int schoolType = 0;
        switch (position){
            case 0:
                schoolType = 0;
                break;
            case 1:
                schoolType = 1;
                break;
            case 2:
                schoolType = 2;
                break;
            case 3:
                schoolType = 3;
                break;
        }

        // The delegate's activity is used to start the add screen.
        PersonalSchoolAddActivity.startActivity(viewDelegate.getActivity(),schoolType);
        // Finishing right after the start takes this list off the back stack.
        finish();
    }
}
