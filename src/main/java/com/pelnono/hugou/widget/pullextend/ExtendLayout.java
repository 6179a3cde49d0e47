/*
 * Abstract FrameLayout that, when constructed, adds a loading view from the subclass filling its
 * whole area. It also tracks the current and previous PullExtend.ExtendState. setState calls
 * onStateChanged only on a real change, and that maps four states to overridable hooks whose
 * default bodies are empty. Subclasses give the sizes through getContentSize and getListSize.
 */
package com.pelnono.hugou.widget.pullextend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ExtendLayout extends FrameLayout implements PullExtend {

    //状态
    private PullExtend.ExtendState state = PullExtend.ExtendState.NONE;
    /**
     * Holds the state that came before the last real change.
     */
    private PullExtend.ExtendState preState = PullExtend.ExtendState.NONE;

    public ExtendLayout(Context context) {
        this(context, null);
    }

    public ExtendLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called from the constructor, so subclass overrides run before the subclass's own field
        // initializers have run.
        initView(context, attrs);
    }

    protected void initView(Context context, AttributeSet attrs) {
        View loadingView = createLoadingView(context, attrs);
        if (loadingView == null) {
            // A subclass has to return a view, or construction fails.
            throw new NullPointerException("Loading view can not be null.");
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(loadingView, params);
        onLoadingViewCreated(loadingView);
    }

    public void setState(final PullExtend.ExtendState state) {
        // Setting the same state again is ignored and calls no hook.
        if (this.state != state) {
            preState = this.state;
            this.state = state;
            // For example, going from NONE to RESET records NONE as preState and calls onReset.
            onStateChanged(state, preState);
        }
    }

    public PullExtend.ExtendState getState() {
        return this.state;
    }

    protected PullExtend.ExtendState getPreState() {
        return this.preState;
    }

    protected void onStateChanged(final PullExtend.ExtendState state, final PullExtend.ExtendState preState) {
        switch (state) {
            case RESET:
                onReset();
                break;
            case beyondListHeight:
                onBeyondListHeight();
                break;
            case startShowList:
                onStartShowList();
                break;
            case arrivedListHeight:
                onArrivedListHeight();
                break;
            // Any state not named here, such as NONE, calls no hook.
            default:
                break;
        }
    }

    /**
     * 状态重置时回调
     */
    protected void onReset() {
    }

    /**
     * Empty by default; a subclass can override it to react to the pull distance.
     */
    public void onProgress(int expandY) {

    }

    protected void onLoadingViewCreated(View loadingView) {
    }

    /**
     * Called during construction, before the subclass's fields are initialised.
     */
    protected abstract View createLoadingView(Context context, AttributeSet attrs);

    //下拉超过菜单高度时
    protected void onBeyondListHeight() {
    }

    //下拉后开始显示菜单
    protected void onStartShowList() {
    }

    //下拉后菜单全部显示
    protected void onArrivedListHeight() {
    }

    public abstract int getContentSize();

    public abstract int getListSize();
}
