/*
 * Pull-to-refresh header whose inner layout height follows the user's drag. onMove grows or
 * shrinks that height and switches between the normal and release-to-refresh states at
 * refreshHeight. release then either enters the refreshing state, holding the height at
 * refreshHeight, or animates the height back to 0. setState shows the arrow or the progress
 * indicator, rotates the arrow and sets the status text. The done state and the return to normal
 * are set by callers through setState.
 */
package com.pelnono.hugou.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.SimpleViewSwitcher;
import com.jcodecraeer.xrecyclerview.progressindicator.AVLoadingIndicatorView;
import com.pelnono.hugou.R;

public class ArrowRefreshHeader extends LinearLayout{
    /**
     * The numeric order of the states matters, because onMove and release compare them with <= and
     * <.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_RELEASE_TO_REFRESH = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;

    private ImageView arrowImage;
    private TextView lastRefreshText;

    private SimpleViewSwitcher progressSwitcher;

    private int state = STATE_NORMAL;
    private TextView statusText;
    private Animation rotateUpAnimation;
    private Animation rotateDownAnimation;
    private LinearLayout headerLayout;
    /**
     * Height measured at construction. It is the drag threshold for release-to-refresh and the
     * height held while refreshing.
     */
    private int refreshHeight;


    public ArrowRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public ArrowRefreshHeader(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent, then added below with height 0, so the header
        // starts collapsed.
        headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.recycler_header,null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,0,0,0);
        this.setLayoutParams(lp);
        this.setPadding(0, 0,0,0);
        addView(headerLayout,new LayoutParams(LayoutParams.MATCH_PARENT,0));
        // Bottom gravity keeps the header content pinned to the bottom edge as the visible height
        // grows.
        setGravity(Gravity.BOTTOM);
        // These lookups work only after addView, because findViewById searches this view's
        // children.
        arrowImage = (ImageView)findViewById(R.id.listview_header_arrow);
        statusText = (TextView)findViewById(R.id.refresh_status_textview);

        progressSwitcher =  (SimpleViewSwitcher)findViewById(R.id.listview_header_progressbar);
        AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(getContext());
        progressView.setIndicatorColor(0xffb5b5b5);
        progressView.setIndicatorId(22);
        progressSwitcher.setView(progressView);

        rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUpAnimation.setDuration(180);
        rotateUpAnimation.setFillAfter(true);
        rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDownAnimation.setDuration(180);
        rotateDownAnimation.setFillAfter(true);
        lastRefreshText = (TextView) findViewById(R.id.last_refresh_time);
        measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // refreshHeight comes from this measurement and serves as the release threshold in onMove
        // and release.
        refreshHeight = this.getMeasuredHeight();
    }

    /**
     * A style of -1 uses a platform spinner. Any other value is passed as the indicator id to
     * AVLoadingIndicatorView, and initView starts with id 22.
     */
    public void setProgressStyle(int style){
        // -1 selects the system progress bar
        if(style==-1){
            progressSwitcher.setView(new ProgressBar(this.getContext(), null, android.R.attr.progressBarStyle));
        }else {
            AVLoadingIndicatorView progressView = new AVLoadingIndicatorView(this.getContext());
            progressView.setIndicatorColor(0xffb5b5b5);
            progressView.setIndicatorId(style);
            progressSwitcher.setView(progressView);
        }
    }

    public void setArrowImageView(int resid){
        arrowImage.setImageResource(resid);
    }

    public void setState(int state){
        // Repeating the current state does nothing, so the arrow animation is not restarted on
        // every move event.
        if(state == this.state){
            return;
        }
        // Visibility depends only on the target state. Entering refreshing also animates the
        // height to refreshHeight, which is why release does not start a second animation in that
        // case.
        if (state == STATE_REFRESHING) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.INVISIBLE);
            progressSwitcher.setVisibility(View.VISIBLE);
            smoothScrollTo(refreshHeight);
        } else if(state == STATE_DONE) {
            arrowImage.setVisibility(View.INVISIBLE);
            progressSwitcher.setVisibility(View.INVISIBLE);
        }else{
            arrowImage.setVisibility(View.VISIBLE);
            progressSwitcher.setVisibility(View.INVISIBLE);
        }
        // Text and arrow animation depend on the previous state, which is still held in this.state
        // until the assignment at the end.
        switch(state){
            case STATE_NORMAL:
                // Dropping back below the threshold after release-to-refresh rotates the arrow
                // back down. Coming from refreshing, the arrow only has its animation cleared.
                if (this.state == STATE_RELEASE_TO_REFRESH) {
                    arrowImage.startAnimation(rotateDownAnimation);
                }
                if (this.state == STATE_REFRESHING) {
                    arrowImage.clearAnimation();
                }
                statusText.setText(R.string.listview_header_hint_normal);
                break;
            case STATE_RELEASE_TO_REFRESH:
                // Guarded so the up-rotation runs only on the first entry into release-to-refresh.
                if (this.state != STATE_RELEASE_TO_REFRESH) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(rotateUpAnimation);
                    statusText.setText(R.string.listview_header_hint_release);
                }
                break;
            case STATE_REFRESHING:
                statusText.setText(R.string.refreshing);
                break;
            case STATE_DONE:
                statusText.setText(R.string.refresh_done);
                break;
            default:
        }
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Negative heights are clamped to 0. The height is written to the inner headerLayout's params,
     * not to this view.
     */
    public void setVisibleHeight(int height) {
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        lp.height = height;
        headerLayout.setLayoutParams(lp);
    }

    public int getVisibleHeight() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        return lp.height;
    }

    /**
     * A positive delta pulls down. Input is ignored when the header is hidden and the drag goes
     * up. The state only changes while it is normal or release-to-refresh. For example, with
     * refreshHeight 100, a visible height of 80 and a delta of 30, the height becomes 110 and the
     * state switches to release-to-refresh.
     */
    public void onMove(float delta) {

        if(getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            if(state <= STATE_RELEASE_TO_REFRESH) {
                if(getVisibleHeight() > refreshHeight){
                    setState(STATE_RELEASE_TO_REFRESH);
                }else{
                    setState(STATE_NORMAL);
                }
            }
        }
    }

    /**
     * Returns true only when this call starts a refresh. For example, with a height of 150,
     * refreshHeight 100 and state release-to-refresh, setState enters refreshing and animates to
     * 100. If the header was already refreshing, it animates back to refreshHeight and returns
     * false. Otherwise it collapses to 0.
     */
    public boolean release() {
        boolean isOnRefresh = false;
        int height = getVisibleHeight();

        if (height > refreshHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
            isOnRefresh = true;
        }

        if(state == STATE_REFRESHING){
            height = refreshHeight;
            // When this call just entered refreshing, setState has already started the scroll to
            // refreshHeight, so it is not repeated here.
            if(!isOnRefresh){
                smoothScrollTo(height);
            }
        }

        if(state != STATE_REFRESHING){
            smoothScrollTo(0);
        }
        return isOnRefresh;
    }

    private void smoothScrollTo(int destHeight) {
        // Animates the inner height from its current value to destHeight over 300 ms, setting the
        // height on each animation frame.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }


}
