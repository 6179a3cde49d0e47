/*
 * Pull-down menu header whose loading view is the menu layout, with the slv_menu ScrollView taken
 * from it. Its sizes come from DensityUtils.getHeight on the context held by ActivityStack, so
 * that context has to exist when this view is built. The reset and arrived-at-list-height hooks
 * set active to true, and the other hooks are empty.
 */
package com.pelnono.hugou.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import com.yh.app_core.base.ActivityStack;
import com.pelnono.hugou.R;
import com.pelnono.hugou.utils.DensityUtils;

public class ExtendListHeader extends ExtendLayout {
    /**
     * Has no initializer, so the value set by onLoadingViewCreated during the super constructor is
     * kept.
     */
    ScrollView scrollView;
    /**
     * Runs after the ExtendLayout constructor, and is replaced on the first size change.
     */
    float contentSize = DensityUtils.getHeight(ActivityStack.getInstance().getContext(), false);
    float listSize = DensityUtils.getHeight(ActivityStack.getInstance().getContext(), false);

    boolean active = false;

    public ExtendListHeader(Context context) {
        super(context);
    }

    public ExtendListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the true flag; contentSize is half of it, so a result of 1920 gives 960.
        listSize = DensityUtils.getHeight(ActivityStack.getInstance().getContext(), true);
        contentSize = listSize / 2f;
    }

    @Override
    protected void onLoadingViewCreated(View loadingView) {
        // Found because initView has already added the inflated container to this layout.
        scrollView = (ScrollView) findViewById(R.id.slv_menu);
    }

    @Override
    protected View createLoadingView(Context context, AttributeSet attrs) {
        // Inflated with no parent, which drops the layout root's params; initView supplies
        // MATCH_PARENT params instead.
        View container = LayoutInflater.from(context).inflate(R.layout.activity_menu, null);
        return container;
    }

    @Override
    public int getContentSize() {
        return (int) contentSize;
    }

    @Override
    public int getListSize() {
        // Worked out again on every call using the false flag, not read from listSize.
        return DensityUtils.getHeight(ActivityStack.getInstance().getContext(), false);
    }

    @Override
    protected void onReset() {
        active = true;
    }

    @Override
    protected void onArrivedListHeight() {
        active = true;
    }

    @Override
    public void onProgress(int expandY) {
    }

    @Override
    protected void onBeyondListHeight() {
    }

    @Override
    protected void onStartShowList() {

    }
}
