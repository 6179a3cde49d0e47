/*
 * Shows a swipeable pager of videos or images with header actions, a "n/total" indicator, a menu
 * bar, an original-image button and a fire timer label. Playback always acts on the player found
 * in the pager's first child: playVideo stores it in videoPlay, and the pause, resume, restart,
 * release and path calls then use it. selectPosition stops a repeated onPageSelected for the same
 * page from restarting playback. onVieoRelease sets it back to -1 so the next selection plays
 * again. After setIsFire, pause and resume are ignored.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.ShowBigMediaViewPagerAdapter;
import com.pelnono.hugou.presenter.other.adapter.VideoViewPagerAdapter;
import com.pelnono.base.utils.TimeUtil;
import com.pelnono.hugou.widget.ShowBigMediaViewPager;
import com.pelnono.hugou.widget.video.LayoutVideoPlay;
import com.pelnono.hugou.widget.video.VideoAllCallBack;

//视频和图片查看delegate
public class VideoViewPagerActDelegate extends BaseHeaderListDelegate implements VideoAllCallBack {

    private ShowBigMediaViewPager viewpager;
    //记录当前选中的是谁
    private int selectPosition=-1;
    private LayoutVideoPlay videoPlay;
    private TextView mTvViewIndicator;
    /**
     * The total stored by showIndicator and read by upIndicator; it stays 0 until showIndicator
     * has run.
     */
    private int allCount;
    private RelativeLayout mRlPageMenuBar;
    private TextView mtvBtnOrigin;
    private LinearLayout mLlMediaMenuHistory;
    private TextView mTvFireTime;
    private boolean isFire;

    @Override
    public void initWidget() {
        super.initWidget();
        viewpager = get(R.id.vp_img_picker_viewPager);
        // The "idEdit" intent extra adds the edit and delete header entries, both with the delete
        // icon.
        boolean isEdit = getActivity().getIntent().getBooleanExtra("idEdit",false);
        get(R.id.head_bg).setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.bg_img_preview_head));
        if(isEdit){
            getHeadEntities().add(new HeadEntity(R.string.edit, R.string.iconfont_delete));
            getHeadEntities().add(new HeadEntity(R.string.delete, R.string.iconfont_delete));
        }
        mTvViewIndicator=get(R.id.tv_view_indicator);
        mRlPageMenuBar = get(R.id.rl_page_menu_bar);
        mtvBtnOrigin=get(R.id.tv_btn_origin);
        mTvFireTime=get(R.id.tv_fire_time);
        mLlMediaMenuHistory = get(R.id.ll_media_menu_history);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_video_viewpager;
    }

    public void setAdapter(VideoViewPagerAdapter adapter){
        viewpager.setAdapter(adapter);
    }
    //设置图片大图浏览的实例
    public void setOriginAdapter(ShowBigMediaViewPagerAdapter adapter){
        viewpager.setAdapter(adapter);
    }
    //当前指向到某个view
    public void setPlayPosition(int playPosition) {
        // Jumps without animation and records the page, so the matching onPageSelected returns
        // early instead of starting playback a second time.
        viewpager.setCurrentItem(playPosition,false);
        selectPosition=playPosition;
    }

    public ShowBigMediaViewPager getViewpager() {
        return viewpager;
    }

    public void onInitComplete() {
        playVideo();
    }

    public void onPageRelease(boolean isLiftSlide, int index) {
        // A left slide resets child 0 and any other slide resets child 1.
        releaseVideo(!isLiftSlide?1:0);
    }

    @Override
    public void onPageSelected(int position, boolean isBottom) {
        if(selectPosition==position){
            return;
        }
        playVideo();
        selectPosition=position;
    }
    //开始播放视频资源
    private void playVideo(){
        // Takes the player from child index 0 whatever the selected position is, so this depends
        // on the order in which the pager lays out its children.
        videoPlay = viewpager.getChildAt(0).findViewById(R.id.layout_video_play);
        videoPlay.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {
            // Remaining time is the duration minus the current position, cast to long, for example
            // 90 minus 30 gives 60 in the same unit, shown as mm:ss.
            videoPlay.setLastTime(TimeUtil.instance.getFormatTime((long)duration-currentPosition,"mm:ss"));
        });
        videoPlay.startPlayLogic();
    }
    //停止播放视频
    private void releaseVideo(int state){
        View childAt = viewpager.getChildAt(state);
        // The child at that index may not exist; when it does, its progress goes back to 0 and its
        // start button is hidden.
        if(childAt!=null) {
            LayoutVideoPlay lvPlay = childAt.findViewById(R.id.layout_video_play);
            lvPlay.setProgress(0);
            lvPlay.setStartBtnVisible(View.INVISIBLE);
        }
    }

    public void onVieoPasue() {
        if(videoPlay!=null&&!isFire){
            videoPlay.onVideoPause();
        }
    }

    public void onVideoResume() {
        if(videoPlay!=null&&!isFire){
            videoPlay.onVideoResume();
        }
    }

    public void onVideoResetAndStart() {
        // Restarts from the beginning by releasing the player, setting the progress to 0 and
        // starting it again.
        if(videoPlay!=null){
            videoPlay.release();
            videoPlay.setProgress(0);
            videoPlay.startPlayLogic();
        }
    }

    public void onVieoRelease() {
        if(videoPlay!=null){
            videoPlay.release();
        }
        // Resetting to -1 means the next onPageSelected, for any position, plays again.
        selectPosition=-1;
    }

    public String getCurPlayVideoPath() {
        // Returns the URL of the player that playVideo last stored.
        return videoPlay.getPlayUrl();
    }

    public int getCurrentItem() {
       return viewpager.getCurrentItem();
    }

    public void showIndicator(int currentIndex, int allCount) {
        this.allCount=allCount;
        mTvViewIndicator.setVisibility(View.VISIBLE);
        // Takes a zero-based index and shows it one-based, for example index 0 of 5 shows "1/5".
        upIndicator(currentIndex+1);
    }

    /**
     * Expects a one-based index and uses the total from the last showIndicator call.
     */
    public void upIndicator(int currentIndex) {
        StringBuilder builder = new StringBuilder();
        builder.append(currentIndex);
        builder.append("/");
        builder.append(allCount);
        mTvViewIndicator.setText(builder.toString());
    }

    public void showMenu(boolean isHistory) {
        mRlPageMenuBar.setVisibility(View.VISIBLE);
        mLlMediaMenuHistory.setVisibility(isHistory?View.VISIBLE:View.GONE);
    }

    public void showBtnOrigin(boolean isGif) {
        mtvBtnOrigin.setVisibility(isGif?View.VISIBLE:View.GONE);
        // The label goes back to the load-original text every time, even after setBtnOriginText
        // has changed it.
        mtvBtnOrigin.setText(R.string.load_the_artwork);
    }

    public void setBtnOriginText(String text) {
        mtvBtnOrigin.setText(text);
    }

    /**
     * Makes the fire timer label visible and sets its text; setFileTimeShowHide hides it again.
     */
    public void setFileTimeShow(String string) {
        mTvFireTime.setVisibility(View.VISIBLE);
        mTvFireTime.setText(string);
    }

    public void setFileTimeShowHide() {
        mTvFireTime.setVisibility(View.GONE);
    }

    /**
     * There is no call that turns fire mode off for this delegate.
     */
    public void setIsFire() {
        isFire=true;
    }
}
