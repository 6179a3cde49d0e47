/*
 * Shows the MediaInfoBean pages of a MediaInfo full screen in a ViewPager, with a page indicator,
 * a save and history menu, and a button that fetches a page's origin image. getIntentData reads
 * the extras, initView derives the position, the isFire mode and the button state, and initValue
 * then builds the adapter from those values. Origin loading runs through messages to a main-looper
 * Handler: 0 checks the Glide cache or starts a download, 1 loads the origin into the adapter, 2
 * shows progress, and 3 and 4 hide and show the button. With isFire set, screenshots are
 * disallowed, long press is ignored, and a countdown or EventBus events close the screen.
 */
package com.pelnono.hugou.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.request.transition.Transition;
import com.chinalwb.are.glidesupport.GlideApp;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yh.app_core.utils.ClickUtils;
import com.yh.app_core.log.Logger;
import com.pelnono.hugou.R;
import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.callback.VideoPausable;
import com.pelnono.hugou.callback.MenuChooseCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.MediaInfo;
import com.pelnono.imbase.model.entity.MediaInfoBean;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.adapter.ShowBigMediaViewPagerAdapter;
import com.pelnono.hugou.presenter.other.delegate.VideoViewPagerActDelegate;
import com.pelnono.hugou.utils.AppContextHolder;
import com.pelnono.hugou.utils.DownloadManager;
import com.pelnono.hugou.widget.popup.ChatPopupMenu;
import com.pelnono.thirdlib.bigimageviewpager.glide.FileTarget;
import com.pelnono.thirdlib.bigimageviewpager.glide.ImageLoader;
import com.pelnono.thirdlib.bigimageviewpager.glide.sunfusheng.progress.OnProgressListener;
import com.pelnono.thirdlib.bigimageviewpager.glide.sunfusheng.progress.ProgressManager;
import com.pelnono.base.extensions.ImageViewExtensionsKt;
import com.pelnono.imbase.group.QrCodeHandler;
import com.pelnono.media.cachekey.UserCacheKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowBigMediaActivity extends BaseActivity<VideoViewPagerActDelegate>
        implements Handler.Callback, View.OnLongClickListener, VideoPausable {

    private boolean isShowHistory;
    private MediaInfo mediaInfo;
    /**
     * Index of the visible page. It starts at mediaInfo.getIndex() and follows onPageSelected, and
     * handleMessage compares it with a URL's index to drop results for pages the user has left.
     */
    private int currentPosition;
    /**
     * Comes from the same getMediaInfoBeans() call as mediaInfoBeans; getRealIndexWithPath
     * searches this list.
     */
    private List<MediaInfoBean> imageInfoList;
    private ShowBigMediaViewPagerAdapter pagerAdapter;
    /**
     * Replaced by mediaInfo's list in initView, so the empty list only lasts until then.
     */
    private ArrayList<MediaInfoBean> mediaInfoBeans = new ArrayList<>();

    @Inject
    GetUserInfo userInfo;

    private boolean isPlay;
    /**
     * Countdown length in seconds for isFire pages; the timer multiplies it by 1000.
     */
    private long timerTime;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<VideoViewPagerActDelegate> getDelegateClass() {
        return VideoViewPagerActDelegate.class;
    }

    /**
     * Every extra is read back under the same key in getIntentData; a missing "data" extra gives
     * an empty MediaInfo.
     */
    public static void startActivity(Context context, MediaInfo mediaInfo, boolean isPlay, long timerTime, boolean isShowHistory) {
        Intent intent = new Intent(context, ShowBigMediaActivity.class);
        intent.putExtra("data", mediaInfo);
        intent.putExtra("isPlay", isPlay);
        intent.putExtra("timer_time", timerTime);
        intent.putExtra("is_show_history", isShowHistory);
        context.startActivity(intent);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        isPlay = getIntent().getBooleanExtra("isPlay", false);
        timerTime = getIntent().getLongExtra("timer_time", 0);
        isShowHistory = getIntent().getBooleanExtra("is_show_history", false);
        mediaInfo = (MediaInfo) getIntent().getSerializableExtra("data");
        if (mediaInfo == null) {
            mediaInfo = new MediaInfo();
        }
        imageInfoList = mediaInfo.getMediaInfoBeans();
    }

    @Override
    public void registeredEventBus() {
        super.registeredEventBus();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before the window gets its content, so the
        // full-screen setup comes before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // Created after super.onCreate, so nothing may post to handlerHolder until onCreate has
        // returned.
        handlerHolder = new Handler(Looper.getMainLooper(), this);
    }
    /**
     * Copied from mediaInfo in initView and read by initValue, onLongClick and setFinish.
     */
    private boolean isFire;

    /**
     * Only created for isFire pages whose type is not 2, so it can be null in onDestroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void initView() {
        super.initView();

        currentPosition = mediaInfo.getIndex();
        isFire = mediaInfo.isFire();
        final List<String> urlList = new ArrayList<>();
        mediaInfoBeans = mediaInfo.getMediaInfoBeans();
        if (mediaInfoBeans != null && !mediaInfoBeans.isEmpty()) {
            for (MediaInfoBean mediaInfoBean : mediaInfoBeans) {
                // The origin URL is used only if the bean is marked origin and its file is already
                // in the Glide cache; otherwise the thumbnail URL is used. Only the list's size is
                // read below, for the indicator.
                if (mediaInfoBean.isOrigin() && checkCache(mediaInfoBean.getOriginUrl(), true)) {
                    urlList.add(mediaInfoBean.getOriginUrl());
                } else {
                    urlList.add(mediaInfoBean.getThumbUrl());
                }
            }
        }

        setTitle(R.string.preview);
        viewDelegate.showLeftAndTitle(R.string.preview);
        viewDelegate.setBackText(preTitle);

        if (isFire) {
            viewDelegate.setIsFire();
            // Re-enabled in onFinish when the countdown ends.
            AppContextHolder.getInstance().setScreenshotAllowed(viewDelegate.getActivity(), false);
            // Type-2 pages get a fixed label and no countdown.
            if (mediaInfoBeans.get(currentPosition).getType() == 2) {
                viewDelegate.setFileTimeShow(getString(R.string.file_video));
            } else {
                // A one-element array lets the anonymous timer change the count, since captured
                // locals must be effectively final. Example: timerTime 5 gives a 5000 ms timer
                // that ticks every 1000 ms, and each tick lowers the label by one until onFinish
                // closes the screen.
                long showTime[] = new long[]{timerTime};
                viewDelegate.setFileTimeShow(getString(R.string.recall_by_second, showTime[0]));
                countDownTimer = new CountDownTimer(timerTime * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        showTime[0]--;
                        viewDelegate.setFileTimeShow(getString(R.string.recall_by_second,showTime[0]));
                    }

                    @Override
                    public void onFinish() {
                        showTime[0] = 0l;
                        AppContextHolder.getInstance().setScreenshotAllowed(viewDelegate.getActivity(), true);
                        ShowBigMediaActivity.this.finish();
                    }
                };
                countDownTimer.start();
            }
        } else {
            viewDelegate.showMenu(isShowHistory);
            viewDelegate.showIndicator(currentPosition, urlList.size());
            viewDelegate.setFileTimeShowHide();
            MediaInfoBean mediaInfoBean = mediaInfoBeans.get(currentPosition);
            // The button is hidden for the user's own sends and for type 2. Otherwise it shows
            // only when the bean is origin and its origin file is not cached yet. Example: a
            // received origin image with no cache gives true; once downloaded, false.
            viewDelegate.showBtnOrigin(mediaInfoBean.isMySend() || mediaInfoBean.getType() == 2 ? false : mediaInfoBean.isOrigin() && !checkCache(mediaInfoBean.getOriginUrl(), mediaInfoBean.isOrigin()));
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();

        viewDelegate.setOnClickListener(this, R.id.ll_media_menu_save, R.id.ll_media_menu_history, R.id.tv_btn_origin);

        viewDelegate.getViewpager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Stops playback in the adapter on every scroll callback, before any page change.
                pagerAdapter.setStop();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // The indicator is 1-based: page 0 shows as 1.
                viewDelegate.upIndicator(position + 1);
                MediaInfoBean mediaInfoBean = mediaInfoBeans.get(currentPosition);
                // Same rule as in initView, re-evaluated for the newly selected page.
                viewDelegate.showBtnOrigin(mediaInfoBean.isMySend() || mediaInfoBean.getType() == 2 ? false : mediaInfoBean.isOrigin() && !checkCache(mediaInfoBean.getOriginUrl(), mediaInfoBean.isOrigin()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.log(state+"");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (!ClickUtils.isValidClick(v)) return;
        switch (v.getId()) {
            case R.id.tv_btn_origin:
                // Posted instead of called directly, so the cache check and download start run in
                // handleMessage on the main looper.
                handlerHolder.sendEmptyMessage(0);
                break;
            case R.id.ll_media_menu_history:
                pagerAdapter.setStop();
                MyPhotoAlbumActivity.startActivity(viewDelegate.getActivity(), mediaInfo);
                break;
            case R.id.ll_media_menu_save:
                saveMedia();
                break;
        }
    }

    private void saveMedia() {
        // The (int)(long) cast returns currentPosition unchanged.
        final MediaInfoBean mediaInfoBean = mediaInfoBeans.get((int) (long) currentPosition);
        PermissionUtils.FullCallback fullCallback = new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                saveImage(mediaInfoBean);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                DownloadManager.getInstance().onPermissionDenied(viewDelegate.getActivity());
            }
        };

        // Saving happens only in onGranted; a denial is passed to DownloadManager.
        PermissionUtils
                .permission("android.permission-group.STORAGE")
                .callback(fullCallback)
                .request();
    }

    /**
     * Always downloads the origin URL, even when only the thumbnail is on screen.
     */
    final void saveImage(MediaInfoBean mediaInfoBean) {
        String currentPhotoUrl = mediaInfoBean.getOriginUrl();
        ImageViewExtensionsKt.downloadPicture(getApplicationContext(), currentPhotoUrl);
    }

    @Override
    protected void initValue() {
        super.initValue();

        // Uses currentPosition, isFire and mediaInfoBeans, so initView must already have run.
        pagerAdapter = new ShowBigMediaViewPagerAdapter(this, mediaInfoBeans, isPlay,isFire,this);
        viewDelegate.setOriginAdapter(pagerAdapter);
        viewDelegate.setPlayPosition(currentPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewDelegate.onVideoResetAndStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewDelegate.onVieoPasue();
    }

    @Override
    protected void onDestroy() {
        // Video is released before super.onDestroy; the countdown is cancelled after it.
        viewDelegate.onVieoRelease();
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void pauseVideo() {

        viewDelegate.onVieoPasue();
    }

    @Override
    public boolean onLongClick(View v) {
        if (isFire) {
            // Returning false leaves the long press unconsumed and no menu is shown.
            return false;
        }
        MediaInfoBean photoItemBean = mediaInfoBeans.get(currentPosition);
        // Prefers the cached origin file's path, then the cached thumbnail's. With neither, the
        // menu gets an empty path.
        File thumbFile = ImageLoader.getGlideCacheFile(viewDelegate.getActivity(), photoItemBean.getThumbUrl(), false);
        File originFile = ImageLoader.getGlideCacheFile(viewDelegate.getActivity(), photoItemBean.getOriginUrl(), true);
        String imgUrl = "";
        if (originFile != null) {
            imgUrl = originFile.getAbsolutePath();
        } else if (thumbFile != null) {
            imgUrl = thumbFile.getAbsolutePath();
        }
        final String finalImgUrl = imgUrl;
        ChatPopupMenu chatPopupMenu = new ChatPopupMenu(viewDelegate.getActivity(), imgUrl, new MenuChooseCallback() {
            @Override
            public void chooseMenu(int id) {
                switch (id) {
                    case 11:
                        // Saves the bean's origin URL, the same as the save menu item.
                        viewDelegate.getActivity().runOnUiThread(() ->
                                ShowBigMediaActivity.this.saveImage(photoItemBean));
                        break;
                    case 12:
                        // Decodes a QR code from the cached file path, and passes any result to
                        // the group QR handler.
                        AppContextHolder.getInstance().parseQrCode(finalImgUrl, url -> {
                            QrCodeHandler.Factory.getInstance().handleScanResult(viewDelegate.getActivity(), url);
                        });
                        break;
                    case 2:
                        // The event carrying the path is posted before ChooseFriendsActivity
                        // opens.
                        EventBusManager.GetImageUrlEvent event = new EventBusManager.GetImageUrlEvent();
                        event.setUrl(finalImgUrl);
                        EventBus.getDefault().post(event);
                        ChooseFriendsActivity.startActivity(viewDelegate.getActivity(), 9, 20, finalImgUrl);
                        break;
                    default:
                        break;
                }
            }
        });
        chatPopupMenu.show(v);
        return true;
    }

    /**
     * Both subscribers close the screen only when isFire is set; otherwise the event is only
     * logged or ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.PhoneStateEvent event) throws Exception {
        Logger.log(event.isInCall() + "");
        setFinish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusManager.ChangeAppRunEvent event) throws Exception {
        setFinish();
    }

    private void setFinish() {
        if (isFire) {
            finish();
        }
    }
    /**
     * True when ImageLoader finds a Glide cache file for the URL under the given origin flag.
     */
    private boolean checkCache(String originUrl, boolean isOrigin) {
        File cacheFile = ImageLoader.getGlideCacheFile(viewDelegate.getActivity(), originUrl, isOrigin);
        return cacheFile != null ? true : false;
    }

    private Handler handlerHolder;
    /**
     * Last percentage posted as a type-2 message. Starting at -1 lets a first report of 0 through,
     * and onResourceReady reads it to decide whether to post completion.
     */
    private int lastProgress = -1;

    private void loadOriginImage(String originUrl) {
        GlideApp.with(viewDelegate.getActivity())
                .downloadOnly()
                .load(new UserCacheKey(originUrl))
                .into(new FileTarget() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        super.onResourceReady(resource, transition);
                        // Completion is posted only while the last reported progress is below 100.
                        // Example: a last report of 100 skips it here.
                        if (lastProgress < 100) {
                            loadComplete(originUrl);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed download posts 4 and shows the origin button again.
                        visible();
                    }
                });

        // Progress is keyed by the origin URL. Repeated equal percentages are dropped, and each
        // new value is posted as message 2 with the URL and percentage.
        ProgressManager.addListener(originUrl, new OnProgressListener() {
            @Override
            public void onProgress(String url, boolean isComplete, int percentage, long bytesRead, long totalBytes) {
                if (isComplete) {
                    loadComplete(url);
                } else {
                    if (percentage == lastProgress) {
                        return;
                    }
                    lastProgress = percentage;
                    Message msg = handlerHolder.obtainMessage();
                    Bundle b = new Bundle();
                    b.putString("url", url);
                    b.putInt("progress", percentage);
                    msg.what = 2;
                    msg.obj = b;
                    handlerHolder.sendMessage(msg);
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message 0 needs currentPosition to index mediaInfoBeans.
        if (msg.what == 0) {
            String originUrl = mediaInfoBeans.get(currentPosition).getOriginUrl();
            boolean hasOriginCache = checkCache(originUrl, true);
            // A cached origin skips the download and goes straight to message 1.
            if (hasOriginCache) {
                Message message = handlerHolder.obtainMessage();
                Bundle b = new Bundle();
                b.putString("url", originUrl);
                message.what = 1;
                message.obj = b;
                handlerHolder.sendMessage(message);
            } else {
                loadOriginImage(originUrl);
            }
        } else if (msg.what == 1) {
            // Posts 3, so the button is hidden on a later pass of the looper.
            gone();
            Bundle data = (Bundle) msg.obj;
            String url = data.getString("url");
            // Loads only if the URL still belongs to the visible page. getRealIndexWithPath
            // returns 0 for an unknown URL, so such a result counts as page 0.
            if (currentPosition == getRealIndexWithPath(url)) {
                pagerAdapter.loadOrigin(imageInfoList.get(currentPosition));
            }
        } else if (msg.what == 2) {
            Bundle data = (Bundle) msg.obj;
            int progress = data.getInt("progress");
            String url = data.getString("url");
            if (currentPosition == getRealIndexWithPath(url)) {
                // Example: progress 42 gives the text "42 %".
                String txt = String.format("%s %%", String.valueOf(progress));
                viewDelegate.setBtnOriginText(txt);
            }
        } else if (msg.what == 3) {
            viewDelegate.showBtnOrigin(false);
        } else if (msg.what == 4) {
            viewDelegate.showBtnOrigin(true);
        }
        // Every message is treated as handled, including codes other than 0 to 4.
        return true;
    }

    /**
     * Used by both the download target and the progress listener, so a URL can be loaded more than
     * once.
     */
    public void loadComplete(String url) {
        Message msg = handlerHolder.obtainMessage();
        Bundle b = new Bundle();
        b.putString("url", url);
        msg.what = 1;
        msg.obj = b;
        handlerHolder.sendMessage(msg);
    }

    private void gone() {
        handlerHolder.sendEmptyMessage(3);
    }

    private void visible() {
        handlerHolder.sendEmptyMessage(4);
    }

    /**
     * Compares origin URLs without regard to case and returns the first match, or 0 when none
     * matches.
     */
    private int getRealIndexWithPath(String imgUrl) {
        for (int index = 0; index < imageInfoList.size(); index++) {
            String path = imageInfoList.get(index).getOriginUrl();
            if (imgUrl.equalsIgnoreCase(path)) {
                return index;
            }
        }
        return 0;
    }
}
