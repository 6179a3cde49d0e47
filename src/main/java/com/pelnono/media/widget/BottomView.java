/*
 * Bottom bar that inflates one of two CameraScroller layouts and moves the highlighted tab one
 * step left or right. init must run first, because it sets mCameraScroller, isFromChat and mode,
 * which the move and hide methods rely on. mode is the index of the selected child in the
 * scroller. Each move starts a scroll animation over the average width of two neighbouring
 * children, swaps their colours and updates mode.
 */
package com.pelnono.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelnono.media.R;

/**
 * 底部模块（包含视频的拍摄和拍照）
 */

public class BottomView extends LinearLayout{

    /**
     * Null until init inflates a layout and looks it up.
     */
    protected CameraScroller mCameraScroller;
    // 当前选中的按钮下标
    protected int mode = 1;
    /**
     * Set by init. When true, mode ranges 0 to 1; otherwise it ranges 1 to 2.
     */
    protected boolean isFromChat;

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public int getMode(){
        return mode;
    }

    public void hideVideo() {
        findViewById(R.id.tv_video).setVisibility(GONE);
    }

    public void hidePhoto() {
        findViewById(R.id.tv_photo).setVisibility(GONE);
    }

    public void hideCameraScroller() {
        mCameraScroller.setVisibility(GONE);
    }

    /**
     * 初始化UI
     * replyStatus为1或2时使用默认布局，否则视为从聊天页进入并使用另一布局
     */
    public void init(int replyStatus){
        // 1 and 2 pick the default layout. Any other value counts as coming from chat.
        if(replyStatus == 1 || replyStatus == 2) {
            LayoutInflater.from(this.getContext()).inflate(R.layout.camera_scroller_layout,
                    BottomView.this, true);
            isFromChat = false;
        } else {
            isFromChat = true;
            LayoutInflater.from(this.getContext()).inflate(R.layout.camera_scroller_layout2,
                    BottomView.this, true);

        }
        // The scroller gets the same index, so its onLayout centres the child at replyStatus.
        mCameraScroller = (CameraScroller) findViewById(R.id.camera_scroller);
        mCameraScroller.setMode(replyStatus);
        mode = replyStatus;
    }

    /**
     * 向左移动
     */
    public void moveLeft(){
        // 已在最左边时不再滑动；
        // 不是从聊天页进入时，下标为1也不能再向左移
        if (mode == 0) {
            // Blocks moving below index 0, which is only reachable from chat.
            return;
        } else if (mode == 1 && isFromChat == false) {
            return;
        }

        // Example: mode 2 with child widths 100 and 140. leftIndex becomes 1 and rightIndex 2, so
        // dx = 120. The view scrolls by -120 over the duration, child 2 is dimmed and child 1
        // brightened, and mode becomes 1.
        CameraScroller cameraScoller = mCameraScroller;
        // 目前所在的子元素下标
        cameraScoller.setLeftIndex(mode - 1);
        cameraScoller.setRightIndex(mode - 0);
        // 求两个子元素宽度的平均值
        int dx = Math.round((cameraScoller.getChildAt(cameraScoller.getLeftIndex()).getWidth() +
                cameraScoller.getChildAt(cameraScoller.getRightIndex()).getWidth()) / 2f);
        // A negative dx lowers scrollX, which slides the content right so that the left neighbour
        // reaches the centre.
        cameraScoller.getmScroller().startScroll(cameraScoller.getScrollX(), 0,
                -dx, 0, cameraScoller.getDuration());
        // Arguments are swapped because scrollToNext dims its first index and brightens its
        // second: here the old tab is dimmed and the new left one lit.
        cameraScoller.scrollToNext(cameraScoller.getRightIndex(),cameraScoller.getLeftIndex());
        mode = (mode - 1);
        cameraScoller.invalidate();
    }

    /**
     * 向右移动
     */
    public void moveRight(){
        // 已在最右边时不再滑动；
        // 从聊天页进入时，下标为1也不能再向右移
        if (mode == 2) {
            // Index 2 is the right end. From chat, index 1 is already the end.
            return;
        } else if (mode == 1 && isFromChat == true) {
            return;
        }

        CameraScroller cameraScoller = mCameraScroller;
        // 目前所在的子元素下标
        cameraScoller.setLeftIndex(mode + 0);
        cameraScoller.setRightIndex(mode + 1);
        // 求两个子元素宽度的平均值
        int dx = Math.round((cameraScoller.getChildAt(cameraScoller.getLeftIndex()).getWidth() +
                cameraScoller.getChildAt(cameraScoller.getRightIndex()).getWidth()) / 2f);

        // A positive dx raises scrollX by the average of the two widths, bringing the right
        // neighbour to the centre.
        cameraScoller.getmScroller().startScroll(cameraScoller.getScrollX(), 0,
                dx, 0, cameraScoller.getDuration());
        cameraScoller.scrollToNext(cameraScoller.getLeftIndex(), cameraScoller.getRightIndex());
        mode = (mode + 1);
        cameraScoller.invalidate();
    }

    /**
     * Changes only this view's index; the scroller's mode and scroll position stay as they are.
     */
    public void setMode(int mCameraCaptureState) {
        mode = mCameraCaptureState;
    }
}
