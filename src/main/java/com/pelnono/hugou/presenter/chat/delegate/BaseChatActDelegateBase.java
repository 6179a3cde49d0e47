/*
 * Base delegate for a chat screen: it binds the chat keyboard, header bar, unread counters and
 * action buttons from the layout, and registers itself with the keyboard as both operation
 * listener and menu callback. Emoji picks and backspace from the keyboard are written into the
 * message edit box. The message list can be jumped to its last item, or scrolled so that a chosen
 * item sits near the middle of the visible window and is highlighted for three seconds. The header
 * menu methods rebuild headEntities and notify the adapter. initWidget must run before the other
 * methods, because box and every view field stay null until it does.
 */
package com.pelnono.hugou.presenter.chat.delegate;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.MenuChooseCallback;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.model.entity.HeadEntity;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;
import com.pelnono.hugou.presenter.chat.listener.OnOperationListener;
import com.pelnono.hugou.presenter.chat.widget.ChatKeyboard;
import com.pelnono.hugou.widget.AtEditText;
import com.pelnono.imbase.widget.emotion.EmotionUtils;

public class BaseChatActDelegateBase extends BaseRecyclerRefreshListDelegate implements MenuChooseCallback, OnOperationListener {


    /**
     * Holds only what a subclass assigns; nothing in this class writes it.
     */
    protected  Activity mContext ;
    protected GetUserInfo userInfo;
    protected boolean flag = false;
    protected LinearLayout mRlBurn,mLlHeader;
    protected TextView mRlTrendsNotice,mRlVerify,mRlDddFriend,mTvUnReadNum,mTvAtUnreadNum;
    protected ChatKeyboard box;
    protected TextView mTvBtnSelectText;
    private TextView tvBtnNewMsg;
    private int childHeigt;
    private int changeDy;
    private View childAt;
    private int position;
    /**
     * Created when the delegate is constructed, so posted work runs on that thread's looper;
     * scrollToMiddle uses it to replace any pending centering run.
     */
    protected Handler handler=new Handler();
    private AtEditText mEtMsg;
    /**
     * Filled by scrollToMiddle with the window's visible frame and read by runnable to find the
     * vertical middle.
     */
    protected Rect rect=new Rect();
    /**
     * Centering pass for scrollToMiddle: it steps position back by one, jumps there, then after 20
     * ms measures the laid-out row and scrolls by its offset from the middle. For example, with a
     * 1600 px visible frame (h 800), a row at y 1200 with height 200 (childHeigt 100) and a 120 px
     * header, it scrolls by 1200 - 700 + 120 = 620.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int h = (rect.bottom-rect.top)/2;
            position-=1;
            recyclerView.scrollToPosition(position);
            // The short delay gives the layout manager time to lay out the row after
            // scrollToPosition, before findViewByPosition can return it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    childAt = recyclerView.getLayoutManager().findViewByPosition(position);
                    // Returns without highlighting or scrolling when the row is not laid out yet.
                    if (childAt == null) {
                        return;
                    }
                    changeDy = (int) childAt.getY();
                    //当前可见的item中间位置
                    childHeigt = childAt.getHeight() / 2;
                    childAt.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_white_10));
                    // Clears the highlight after 3000 ms; the view is captured so a later
                    // centering pass cannot change which row is restored.
                    new Handler().postDelayed(new SetBackGround(childAt), 3000);
                    recyclerView.scrollBy(0,changeDy-(h-childHeigt)+mLlHeader.getHeight());
                }
            },20);
        }
    };

    /**
     * Delayed task that resets the captured row to the transparent color.
     */
    private class SetBackGround implements Runnable{
        private View view = null;
        public SetBackGround(View view){
            this.view = view;
        }
        @Override
        public void run() {
           view.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.color_tran));
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        box = (ChatKeyboard)get(R.id.chat_tool_box);
        mEtMsg=box.getEditTextBox();
        mLlHeader=(LinearLayout)get(R.id.ic_head);
        mRlDddFriend=(TextView)get(R.id.tv_add_friend);
        mRlBurn=(LinearLayout) get(R.id.rl_burn);
        mRlVerify=(TextView)get(R.id.tv_verify);
        mRlTrendsNotice=(TextView)get(R.id.tv_trends_notice);
        mTvUnReadNum=(TextView)get(R.id.tv_unread_num);
        mTvAtUnreadNum=(TextView)get(R.id.tv_at_unread_num);
        mTvBtnSelectText=(TextView)get(R.id.tv_btn_select_text);
        tvBtnNewMsg=(TextView)get(R.id.tv_btn_new_msg);

        // Hook for subclasses; the base version does nothing.
        addTextChangedListener();

        // box 点击
        box.setOnOperationListener(this);
        box.setMenuChooseCallback(this);

    }

    public void addTextChangedListener(){
    }


    @Override
    protected int getRecyclerViewId() {
        return R.id.recycler_view;
    }


    @Override
    public int getRefreshViewId() {
        return R.id.refresh_view;
    }
    @Override
    public void send(String content) {
    }

    @Override
    public void selectedFunction(int funcType) {

    }


    /**
     * 删除键事件
     */
    public void delEmotion(){
        // Sends a DEL key-down to the edit box, so the deletion follows the edit text's own key
        // handling instead of trimming the string here.
        box.getEditTextBox().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }




    /**
     * 滚动到底部
     */
    public void smoothTo() {
        // Skipped when ObjectUtils.isEmpty reports the adapter empty; otherwise jumps without
        // animation to the last index, getItemCount() - 1.
        if (!ObjectUtils.isEmpty(recyclerView.getAdapter())){
            recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount()-1);

        }
        // The new-message button is hidden every time, even when no scroll happened.
        showNewMsgBtn(false);
    }
    /**
     * 添加表情文本
     *
     * @param emojiContent
     */
    protected void setEditTextContent(String emojiContent) {
        // Inserts emojiContent at the cursor, passes the whole text through
        // EmotionUtils.getEmotionContent, then puts the cursor after the insertion. For example,
        // text "ab" with the cursor at 1 and a 4-character key becomes "a" + key + "b" with the
        // cursor at 5.
        if (mEtMsg != null) {
            int start=mEtMsg.getSelectionStart();
            StringBuilder builder = new StringBuilder(mEtMsg.getText().toString());
            builder.insert(start, emojiContent);
            mEtMsg.setText(EmotionUtils.INSTANCE.getEmotionContent(getActivity(),mEtMsg,builder.toString()));
            mEtMsg.setSelection(start+emojiContent.length());
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_chat2;
    }

    @Override
    public void selectedEmoji(String emoji) {
        setEditTextContent(emoji);
    }

    @Override
    public void selectedBackSpace() {
        delEmotion();
    }

    @Override
    public void chooseMenu(int menuType) {
        Log.e("sgl","menuType==="+menuType);
    }



    public void scrollToMiddle(int pos) {
        this.position = pos;
        getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // Drops any centering run still pending, so quick repeated calls only run the last one, 50
        // ms after it.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,50);
    }

    public boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // True when visible extent plus scroll offset reaches the total range. For example, extent
        // 800 + offset 1200 >= range 2000 means the list is at its end.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    public void onTouchListener() {
        box.hideKeyboard(getActivity());
        box.hideLayout(false);
    }

    public void setEdieTextCursorVisible(boolean flag) {
        box.setEdieTextCursorVisible(flag);
    }

    public boolean ivSendEnable() {
        return box.ivSendEnable();
    }

    public void setClickEditText(ChatActDelegateBase.ClickEditText clickEditText) {
        box.setClickEditText(clickEditText);
    }

    /**
     * Only appends the more entry and does not notify the adapter; upHeadMenu clears the list
     * first and notifies afterwards.
     */
    public void showHeadMenu(){
        headEntities.add(new HeadEntity(R.string.title_more,R.string.iconfont_more));
    }

    public void hideMore(){
        headEntities.clear();
        adapter.notifyDataSetChanged();
    }

    public void showCloseSelectMenu() {
        headEntities.clear();
        headEntities.add(new HeadEntity(R.string.cancel,R.string.iconfont_cancel));
        adapter.notifyDataSetChanged();
    }

    public void upHeadMenu() {
        headEntities.clear();
        showHeadMenu();
        adapter.notifyDataSetChanged();
    }

    public void setSelectText(int select) {
        // Fills the btn_sure_select format string with the selected count.
        mTvBtnSelectText.setText(getActivity().getString(R.string.btn_sure_select,select));
    }

    public void showNewMsgBtn(boolean flag) {
        tvBtnNewMsg.setVisibility(flag?View.VISIBLE:View.GONE);
    }
}
