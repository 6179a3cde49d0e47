/*
 * Shows a live RTMP stream inside a FrameLayout, either publishing camera capture as host or
 * playing a remote stream as guest. The constructor builds a SurfaceViewRenderer, hands its render
 * pointer to the one kit it creates, and starts streaming at once. Kit callbacks come back through
 * the two helper interfaces and are mostly logged. The camera and media control methods forward to
 * the host kit. onDestory stops and clears whichever kit exists and then releases the view.
 */
package org.dorradex;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.pelnono.thirdlib.R;

import org.dorradex.core.AnyRTMP;
import org.dorradex.core.RTMPGuestHelper;
import org.dorradex.core.RTMPGuestKit;
import org.dorradex.core.RTMPHosterHelper;
import org.dorradex.core.RTMPHosterKit;
import org.webrtc.Logging;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;

public class DorraDexView extends FrameLayout implements RTMPGuestHelper,RTMPHosterHelper {

    private RTMPGuestKit mGuest = null;
    private RTMPHosterKit mHoster = null;
    private SurfaceViewRenderer mRenderView = null;

    private String url;
    private Context mContext;
    /**
     * Fixed at construction; decides whether mHoster or mGuest is created, and gates every control
     * method.
     */
    private boolean isHost = false;

    public DorraDexView(@NonNull Context context, String url, boolean isHost) {
        super(context);
        this.mContext = context;
        this.url = url;
        this.isHost = isHost;
        // Streaming begins during construction, so the url must be ready before the view is built.
        init();
    }

    private void init() {
        //创建SVIEW
        mRenderView = new SurfaceViewRenderer(mContext);
        // The renderer is set up with the shared EGL context from AnyRTMP before its render
        // pointer is handed to either kit.
        mRenderView.init(AnyRTMP.Inst().Egl().getEglBaseContext(), null);
        VideoRenderer renderer = new VideoRenderer(mRenderView);
        // Only one kit is created, so after init exactly one of mHoster and mGuest is non-null.
        if (isHost) {
            mHoster = new RTMPHosterKit(mContext, this);
            //关联SVIEW
            mHoster.SetVideoCapturer(renderer.GetRenderPointer(), true);
            mHoster.StartRtmpStream(url);
        } else {
            mGuest = new RTMPGuestKit(mContext, this);
            mGuest.StartRtmpPlay(url,renderer.GetRenderPointer());
        }
        addView(mRenderView);
    }

    /**
     * Each field is nulled after cleanup, so a second call does nothing; the render view is
     * released only after the kits have stopped.
     */
    public void onDestory(){
        if(mGuest!=null){
            mGuest.StopRtmpPlay();
            mGuest.Clear();
            mGuest=null;
        }
        if(mHoster!=null){
            mHoster.StopRtmpStream();
            mHoster.Clear();
            mHoster=null;
        }
        if(mRenderView!=null){
            mRenderView.release();
            mRenderView=null;
        }


    }



    @Override
    public void OnRtmplayerOK() {

    }

    @Override
    public void OnRtmplayerStatus(int cacheTime, int bitrate) {
        // The resource string is filled with two integers, cache time first, then bitrate.
        Logging.e("OnRtmplayerStatus", String.format(mContext.getString(R.string.str_rtmp_pull_status),cacheTime,bitrate));
    }

    @Override
    public void OnRtmplayerCache(int closecode) {
        Logging.e("OnRtmplayerCache", closecode+"");
    }

    @Override
    public void OnRtmplayerClosed(int code) {
        Logging.e("OnRtmplayerClosed", code+"—播放失败");
    }

    @Override
    public void OnRtmpStreamOK() {
        Logging.e("OnRtmplayerClosed", "—播放成功");
    }

    @Override
    public void OnRtmpStreamReconnecting(int closecode) {

    }

    @Override
    public void OnRtmpStreamStatus(int cacheTime, int bitrate) {
        Logging.e("OnRtmpStreamStatus", String.format(mContext.getString(R.string.str_rtmp_status),cacheTime,bitrate));
    }

    @Override
    public void OnRtmpStreamFailed(int code) {
        Logging.e("OnRtmpStreamClosed", "推流失败—"+code);
    }

    @Override
    public void OnRtmpStreamClosed() {
        Logging.e("OnRtmpStreamClosed", "关闭推流");
    }

    /**
     * Only the host kit drives a camera; on a guest view this and the calls below do nothing.
     */
    public void swichCamera(){
        if(isHost) {
            mHoster.SwitchCamera();
        }

    }

    public void changeCaptureFormat(int width, int height, int framerate){
        if(isHost){
            mHoster.changeCaptureFormat(width, height, framerate);
        }
    }

    public void setVideoEnable(boolean enable){
        if(isHost){
            mHoster.SetVideoEnable(enable);
        }
    }

    public void setAudioEnable(boolean enable){
        if(isHost){
            mHoster.SetAudioEnable(enable);
        }
    }

    public boolean isHost(){
        return  isHost;
    }

}
