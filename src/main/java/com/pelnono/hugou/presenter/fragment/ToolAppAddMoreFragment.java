/*
 * Fragment that reuses the hot-apps delegate for its view. It has no initView, so it loads no list
 * data of its own.
 */
package com.pelnono.hugou.presenter.fragment;

import com.pelnono.hugou.presenter.base.BaseFragment;
import com.pelnono.hugou.presenter.other.delegate.ToolAppAddHotFragDelegate;

public class ToolAppAddMoreFragment extends BaseFragment<ToolAppAddHotFragDelegate> {

    @Override
    protected Class<ToolAppAddHotFragDelegate> getDelegateClass() {
        return ToolAppAddHotFragDelegate.class;
    }
}
