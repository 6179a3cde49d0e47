/*
 * Chat input bar with a message field, a send button, and two toggles that swap the soft keyboard
 * for a bottom panel. The panel's ViewPager shows either emotion categories or the add-function
 * menu. Each toggle tap rebuilds the pager adapter through changeLayout and setFaceData, copying
 * the listener, callback, friend, chat-type, group and fire settings kept by the setters. While
 * the panel is open the window uses ADJUST_NOTHING, and going back to the keyboard restores
 * ADJUST_RESIZE. Keyboard heights reported by KeyboardUtils are saved to preferences and size the
 * pager. The context is cast to FragmentActivity, so the host must be one.
 */
package com.pelnono.hugou.presenter.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.MenuChooseCallback;
import com.pelnono.hugou.db.table.GroupTable;
import com.pelnono.hugou.presenter.chat.adapter.FaceCategroyAdapter;
import com.pelnono.hugou.presenter.chat.delegate.ChatActDelegateBase;
import com.pelnono.hugou.presenter.chat.listener.OnOperationListener;
import com.pelnono.imbase.widget.PagerSlidingTabStrip;
import com.pelnono.hugou.utils.KeyboardUtils;
import com.pelnono.hugou.utils.PreferenceUtils;
import com.pelnono.hugou.utils.ToastUtils;
import com.pelnono.hugou.widget.AtEditText;

import java.util.List;

/**
 * 聊天键盘
 * 显示 拍摄/相册/红包
 */
public class ChatKeyboard extends RelativeLayout implements TextWatcher, View.OnClickListener {

    public static final int LAYOUT_TYPE_HIDE = 0;//键盘面板 项目

    public static final int LAYOUT_TYPE_EMOTION = 1;//显示 表情面板
    public static final int LAYOUT_TYPE_ADD = 2;//显示 拍摄/相册/红包
    private ChatActDelegateBase.ClickEditText clickEditText;

    /**
     * Selects which panel content is built: LAYOUT_TYPE_EMOTION or LAYOUT_TYPE_ADD once a toggle
     * is tapped, starting at LAYOUT_TYPE_HIDE.
     */
    private int layoutType = LAYOUT_TYPE_HIDE;//面板类型

    private CheckBox mCbEmotion;//表情
    private CheckBox mCbAdd;//其他功能
    private AtEditText mEtMsg;//编辑框
    private TextView mIvSend;
    private ImageView mIvVioce;
    private RelativeLayout mRlEmotion;
    private ViewPager viewPager;//面板 表情包 拍摄/相册/红包
    private PagerSlidingTabStrip mFaceTabs;
    private List<String> mFaceData;
    private FaceCategroyAdapter adapter;
    private OnOperationListener onOperationListener;
    private View mVerLine;
    private MenuChooseCallback menuChooseCallback;
    private Context mContent;
    private boolean isFriend;
    private int chatType; //下级聊天类型
    private GroupTable groupTable;   //群聊信息
    private boolean isFireMsg;

    public ChatKeyboard(Context context) {
        super(context);
        initView(context);
    }

    public ChatKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        mContent = context;
        // The toolbox layout is added as a child here; its widgets are looked up later, in
        // onFinishInflate.
        View view = inflate(context, R.layout.layout_chat_tool_box_hugou, null);
        addView(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initWidget();
        initListener();
    }

    private void initWidget() {
        mIvVioce = findViewById(R.id.toolbox_iv_vioce);
        mEtMsg = findViewById(R.id.toolbox_et_msg);
        mVerLine = findViewById(R.id.v_line);
        mCbEmotion = findViewById(R.id.toolbox_cb_emotion);
        mCbAdd = findViewById(R.id.toolbox_cb_add);
        mIvSend = findViewById(R.id.iv_chat_send);
        mRlEmotion = findViewById(R.id.toolbox_rl_face);
        viewPager = findViewById(R.id.toolbox_vp_face);
        mFaceTabs = findViewById(R.id.toolbox_tabs);

        // A saved height of 0 means none was recorded yet, so the pager keeps its layout height.
        int keyboardHeight = PreferenceUtils.getPreferences("app_data").getInt("keyboard_heigth", 0); //获取键盘高度
        if (keyboardHeight > 0) {
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = keyboardHeight;
            viewPager.setLayoutParams(layoutParams);
        }

        // This first adapter is not attached to the pager; setFaceData does that, and changeLayout
        // replaces the adapter on every toggle tap. It must exist before setOnOperationListener or
        // updateIsFireMsg is called.
        adapter = new FaceCategroyAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), LAYOUT_TYPE_EMOTION);
        //默认为表情包
        mEtMsg.requestFocus();
        // The field takes focus with its cursor hidden. The cursor returns when the keyboard is
        // brought up or the emotion panel opens.
        setEdieTextCursorVisible(false);

        mEtMsg.addTextChangedListener(this);

        KeyboardUtils.setKeyboardListener((Activity) mContent, new KeyboardUtils.KeyboardListener() {
            @Override
            public void keyBoardShow(int oldheight) {
                // Every keyboard show records its height, but the panel collapses only when the
                // show came from a tap that set clickEdit.
                onKeyboardStateChanged(oldheight);
                if (clickEdit) {
                    hideLayout(true);
                    clickEdit = false;
                }
            }

            @Override
            public void keyBoardHide(int height) {
                // Clearing the flag here means a later keyboard show not caused by a tap leaves
                // the panel as it is.
                clickEdit = false;
            }
        });
    }


    public void initListener() {
        mCbAdd.setOnClickListener(getFunctionBtnListener(LAYOUT_TYPE_ADD));
        mCbEmotion.setOnClickListener(getFunctionBtnListener(LAYOUT_TYPE_EMOTION));
        mEtMsg.setOnClickListener(v -> showKeyBoard(v));
        mIvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mIvSend) {
            if (onOperationListener != null) {
                String content = mEtMsg.getText().toString();
                // Empty text sends nothing. Text over 500 characters is refused with a toast and
                // stays in the field, so 500 passes and 501 does not. The field is cleared only
                // after send.
                if (content.length() < 1) {
                    return;
                }
                if (content.length() > 500) {
                    ToastUtils.showToast(R.string.error_max_length_tip);
                    return;
                }
                onOperationListener.send(content);
                mEtMsg.setText("");
            }
        }
    }

    private OnClickListener getFunctionBtnListener(final int type) {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the toggle of the panel already open goes back to the keyboard, and any
                // other tap opens or switches the panel. For example, with the emotion panel open,
                // tapping add sets layoutType to 2, unchecks emotion and checks add.
                if (isShowEmotion() && type == layoutType) {//已经显示并点击同一个：显示键盘
                    showKeyBoard(mContent);
                    showKeyBoard(view);
                } else {
                    ((Activity) mContent).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    hideKeyboard(mContent);
                    changeLayout(type);
                    mRlEmotion.setVisibility(VISIBLE);
                    // The zero delay posts clickEditText.click to run after this click handler
                    // returns.
                    view.postDelayed(() -> {
                        if (clickEditText != null) {
                            clickEditText.click();
                        }
                    }, 0);
                    mCbEmotion.setChecked(layoutType == LAYOUT_TYPE_EMOTION);
                    mCbAdd.setChecked(layoutType == LAYOUT_TYPE_ADD);
                    // The cursor is shown for the emotion panel and hidden for the add panel.
                    setEdieTextCursorVisible(layoutType == LAYOUT_TYPE_EMOTION);
                }
            }
        };
    }

    /**
     * Set when a tap requests the keyboard; the keyboard listener reads it and clears it.
     */
    private boolean clickEdit; //点击编辑框

    private void showKeyBoard(View view) {
        clickEdit = true;
        // Does not open the keyboard itself. After 250 ms it shows the cursor, hides the panel and
        // restores ADJUST_RESIZE, so the panel stays visible while the keyboard opens.
        view.postDelayed(() -> {
            setEdieTextCursorVisible(true);
            mRlEmotion.setVisibility(GONE);
            ((Activity) mContent).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }, 250);
    }


    /**
     * 设置编辑框光标是否可见
     *
     * @param withRemove
     */
    public void setEdieTextCursorVisible(boolean withRemove) {
        mEtMsg.setCursorVisible(withRemove);
    }

    private void changeLayout(int type) {
        layoutType = type;
        // Each type gets a new adapter carrying the settings stored so far, so
        // setMenuChooseCallback, updateIsFriend, setChatType and setGroupTable take effect at the
        // next toggle tap.
        adapter = new FaceCategroyAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), layoutType);
        adapter.setOnOperationListener(onOperationListener);
        adapter.setMenuChooseCallback(menuChooseCallback);
        adapter.setFriend(isFriend);
        adapter.setChatType(chatType);
        adapter.setGroupTable(groupTable);
        adapter.updateIsFireMsg(isFireMsg);
        setFaceData(mFaceData);
    }

    public void setFaceData(List<String> mFaceData) {
        this.mFaceData = mFaceData;
        adapter.refresh(mFaceData);
        viewPager.setAdapter(adapter);
        mFaceTabs.setViewPager(viewPager);
        // Tabs are hidden for the add panel. For emotions they show only when a category exists:
        // an empty list gives 0 + 1 = 1, below 2, so hidden; one category gives 2, so shown.
        if (layoutType == LAYOUT_TYPE_ADD) {
            mFaceTabs.setVisibility(GONE);
        } else {
            if (mFaceData.size() + 1 < 2) {
                mFaceTabs.setVisibility(View.GONE);
            } else {
                mFaceTabs.setVisibility(VISIBLE);
            }
        }
    }


    /**
     * 隐藏软件盘
     *
     * @param mContext
     */
    public void hideKeyboard(Context mContext) {
        Activity act = ((Activity) mContext);
        if (act != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only when the input method is active and a view in the activity has focus,
            // because the focused view's window token is needed.
            if (imm.isActive() && act.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
            }
        }

    }

    public void showKeyBoard(Context mContext) {
        Activity act = ((Activity) mContext);
        if (act != null) {
            InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the focused view's window token, then toggleSoftInput flips the soft keyboard's
            // visibility.
            imm.showSoftInputFromInputMethod(act.getCurrentFocus().getWindowToken(), 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    //是否显示菜单或输入法、菜单
    public boolean isShowEmotion() {
        // True whenever the panel is visible, whichever content it holds.
        return mRlEmotion.getVisibility() == VISIBLE;
    }

    //隐藏面板布局
    public void hideLayout(boolean isShow) {
        mRlEmotion.setVisibility(GONE);
        if (mCbEmotion.isChecked()) {
            mCbEmotion.setChecked(false);
        }
        if (mCbAdd.isChecked()) {
            mCbAdd.setChecked(false);
        }
        mEtMsg.requestFocus();
        mEtMsg.findFocus();
        ((Activity) mContent).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (isShow) {
            if (clickEditText != null) {
                clickEditText.click();
            }
        }
    }


    public AtEditText getEditTextBox() {
        return mEtMsg;
    }

    public CheckBox getAddBox() {
        return mCbAdd;
    }

    public TextView getSendBox() {
        return mIvSend;
    }

    public ImageView getmIvVioce() {
        return mIvVioce;
    }

    public CheckBox getEmotionBox() {
        return mCbEmotion;
    }

    public View getPopSpace() {
        return mVerLine;
    }

    //设置监听
    public void setOnOperationListener(OnOperationListener onOperationListener) {
        this.onOperationListener = onOperationListener;
        // Passed to the current adapter at once, and stored for adapters built later.
        adapter.setOnOperationListener(onOperationListener);
    }

    public void setMenuChooseCallback(MenuChooseCallback menuChooseCallback) {
        // Only stored; it reaches an adapter at the next changeLayout.
        this.menuChooseCallback = menuChooseCallback;

    }

    //键盘高度
    private void onKeyboardStateChanged(int oldheight) {
        // Every reported height is saved, but the pager only grows. With a 600 px pager, an 800 px
        // keyboard sets 800; a later 700 leaves 800 while 700 is stored for the next inflation.
        PreferenceUtils.getPreferences("app_data").edit().putInt("keyboard_heigth", oldheight).apply(); //保存键盘高度
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        if (oldheight > layoutParams.height) {
            layoutParams.height = oldheight;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    public void setClickEditText(ChatActDelegateBase.ClickEditText chatKeyboard) {
        clickEditText = chatKeyboard;
    }

    public void updateIsFireMsg(boolean update) {
        isFireMsg = update;
        // Unlike the friend, chat-type and group setters, this updates the current adapter
        // immediately.
        adapter.updateIsFireMsg(update);
    }

    public void updateIsFriend(boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public void setGroupTable(GroupTable groupTable) {
        this.groupTable = groupTable;
    }

    public boolean ivSendEnable() {
        return mIvSend.isEnabled();
    }

    public void disabled(boolean logOut){
        // true disables the toggles, field and send button and swaps in the disabled field
        // background; false restores both.
        if(logOut){
            mCbEmotion.setEnabled(false);
            mCbAdd.setEnabled(false);
            mEtMsg.setEnabled(false);
            mEtMsg.setBackground(ContextCompat.getDrawable(mContent,R.drawable.corners_chat_edit_disabled));
            mIvSend.setEnabled(false);
        }else{
            mCbEmotion.setEnabled(true);
            mCbAdd.setEnabled(true);
            mEtMsg.setEnabled(true);
            mIvSend.setEnabled(true);
            mEtMsg.setBackground(ContextCompat.getDrawable(mContent,R.drawable.corners_chat_edit));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Send and add are shown alternately: any text shows send and hides add, and an empty
        // field does the reverse.
        if (s.length() > 0) {
            mCbAdd.setVisibility(GONE);
            mIvSend.setVisibility(VISIBLE);
        } else {
            mCbAdd.setVisibility(VISIBLE);
            mIvSend.setVisibility(GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
