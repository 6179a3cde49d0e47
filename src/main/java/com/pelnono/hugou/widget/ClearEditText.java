/*
 * Adds a clear icon to an app-compat EditText, shown in the right compound-drawable slot while
 * there is text and tapped to empty the field. The view registers itself as its own focus listener
 * and text watcher. Gaining focus shows the icon only if text exists, losing focus hides it, and
 * each text change toggles it by length. onTouchEvent hit-tests ACTION_UP against the icon area
 * and clears the text. A View holds one focus listener, so calling setOnFocusChangeListener from
 * outside replaces the focus handling.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelnono.hugou.R;

/**
 * - @Description:  变成可以清除的编辑框
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener{
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attributeSet) {
        // Passing editTextStyle keeps the platform EditText styling for views inflated from XML.
        this(context, attributeSet, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }

    /**
     * 初始化相关事件
     */
    private void initView() {
        clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_input_clear);
        // setCompoundDrawables draws with the bounds already set on the drawable, so they are set
        // to the intrinsic size here and in setDrawable.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIcon(false);

        setOnFocusChangeListener(this); //为组件设置焦点监听事件.
        addTextChangedListener(this);   //为组件添加文本改变事件监听
    }

    /**
     * 动态设置右侧有效图片
     * @param DrawableId
     */
    public void setDrawable(Drawable DrawableId) {
        // Replaces only the stored icon; the slot keeps the old drawable until the icon is next
        // toggled.
        clearDrawable = DrawableId;
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
    }

    /**
     * 动态设置左侧有效图片
     * @param drawableId
     */
    public void setLeftDrawable(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Keeps the top, right and bottom drawables and swaps only the left one.
        this.setCompoundDrawables(drawable, getCompoundDrawables()[1], getCompoundDrawables()[2], getCompoundDrawables()[3]);
    }

    /**
     * 动态显示清除的有效图标
     * @param visible
     */
    private void setClearIcon(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        // Re-reads the other three slots so only the right one changes; null removes the icon.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 实现 OnFocusChangeListener 监听 View 的焦点变化事件
     * @param v
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIcon(getText().length() > 0);   //焦点获取时判断是否有值
        } else {
            setClearIcon(false);                    //失去焦点隐藏清除图标
        }
    }

    /**
     * 实现 TextWatcher 接口内文本改变事件
     * @param s
     * @param start
     * @param before
     * @param count
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Overrides TextView's own onTextChanged and also serves as the TextWatcher callback, so
        // it runs twice per change. It ignores focus, so a setText while unfocused also shows the
        // icon.
        super.onTextChanged(s, start, before, count);
        setClearIcon(s.length() > 0);
    }

    /**
     * 实现 TextWatcher 接口内文本改变之前事件
     * @param s
     * @param start
     * @param count
     * @param after
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    /**
     * 实现 TextWatcher 接口内文本改变之后事件
     * @param s
     */
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any right drawable enables the hit test, and it runs only on ACTION_UP.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The tap must fall strictly inside the icon column at the right padding edge and
                // the vertically centred band of its height. Width 600, paddingRight 20 and a 48
                // px icon accept x between 532 and 580. Height 100 accepts y between 26 and 74.
                boolean touchable = ((event.getX() > (getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()))
                        && (event.getX() < ((getWidth() - getPaddingRight())))) ? true : false;
                boolean touchHeight =
                        ((event.getY() > ((getHeight() - clearDrawable.getIntrinsicHeight()) / 2)) &&
                                event.getY() < ((getHeight() + clearDrawable.getIntrinsicHeight()) / 2)) ? true : false;

                if (touchable && touchHeight) {
                    this.setText("");
                }
            }
        }
        // The event still goes to the superclass, so cursor placement and focus behave normally.
        return super.onTouchEvent(event);
    }
}
