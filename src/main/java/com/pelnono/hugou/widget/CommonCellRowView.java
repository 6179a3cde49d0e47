/*
 * Builds a settings-style row by inflating a fixed layout into itself. The row shows an optional
 * icon, a label, an optional description, an optional required sign, and one of three right-side
 * styles: text, image or switch. Construction reads layout attributes into fields. bindViews then
 * looks up the children, bindData copies the fields onto them and bindListeners wires the switch
 * area; these run from onFinishInflate for XML views and directly in the code-only constructor.
 * The public setters act on the looked-up child views, so they work only after bindViews has run.
 * Tapping the switch area toggles the switch and reports the new state to an optional listener.
 */
package com.pelnono.hugou.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.thirdlib.recyclerview.utils.ImageDisplayUtil;

/**
 * - @Description:  标准行项目控件
 */
public class CommonCellRowView extends LinearLayout implements View.OnClickListener{
    /**
     * The numeric defaults here are in dp; parseAttributes converts them to pixels when an
     * attribute is absent, so rowHeight 55 at density 2 becomes 110 px.
     */
    private float rowHeight = 55; // 高度
    private int cellBackground = R.color.color_bg_232328; // 背景色
    private boolean logoVisible;  // icon是否可见
    private int logoResId; //icon 的资源id
    private String label; //label
    private float labelTextSize = 16; //label 字号大小
    /**
     * The colour defaults apply only when the attribute is absent; after parsing, the text sizes
     * hold pixels and are applied with COMPLEX_UNIT_PX.
     */
    private int labelColor = 0xccffffff; //label 字体颜色
    private boolean descVisible; //是否显示description
    private String desc; //description  描述
    private float descTextSize = 14; //description字号大小
    private int descColor = 0x80ffffff; // description字体颜色
    private boolean requiredVisible; // 必填项
    private int styleTextBackground; // 字符的背景样式
    private String styleTextDefault = ""; // 最右边文本 默认字符
    private int styleLogoResId; // 最右边logo图标
    private boolean switchChecked; // 最右侧开关按钮标识
    private boolean rightTextVisible = true; // 右侧箭头
    /**
     * Values 0, 1 and 2 match the cases in setShowStyleView; any other value leaves the three
     * right-side views as the layout declares them.
     */
    private int styleMode; // 最有样子模式, 0 默认; 1 右侧是一个图片; 2 右侧是一个switch开关

    private LinearLayout container;
    private ImageView logo;
    private TextView labelView;
    private TextView descView;
    private TextView requiredSign;
    private TextView styleText;
    private ImageView styleLogo; //右侧logo图标
    private Switch  switchView; //开关样式
    private RelativeLayout styleSwitchContainer;
    private TextView rightText; //有边箭头

    public CommonCellRowView(Context context) {
        super(context);
        // onFinishInflate is not called for a view created in code, so defaults are read and
        // child views are looked up here.
        addContentView(context);
        parseAttributes(context, null);
        bindViews();
        bindData();
        bindListeners();
    }

    public CommonCellRowView(Context context, @Nullable AttributeSet attrs) {
        // XML-inflated rows defer binding to onFinishInflate, which the inflater calls after this
        // view is fully inflated.
        super(context, attrs);
        addContentView(context);
        parseAttributes(context, attrs);
    }

    public CommonCellRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addContentView(context);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // With null attrs the TypedArray holds no values, so every read below returns its default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonCellRowView);

        rowHeight = a.getDimension(4, dpToPx(rowHeight));
        cellBackground = a.getResourceId(0, cellBackground);

        logoVisible = a.getBoolean(10, logoVisible);
        logoResId = a.getResourceId(8, logoResId);

        // getString returns null when the attribute is absent, so label, desc and styleTextDefault
        // may end up null. styleTextDefault's empty-string initializer is overwritten in that
        // case.
        label = a.getString(5);
        labelTextSize = a.getDimension(7, dpToPx(labelTextSize));
        labelColor = a.getColor(6, labelColor);

        desc = a.getString(1);
        descColor = a.getColor(2, descColor);
        descTextSize = a.getDimension(3, dpToPx(descTextSize));
        descVisible = a.getBoolean(9, descVisible);

        requiredVisible = a.getBoolean(11, requiredVisible);

        styleMode = a.getInt(17, styleMode);
        styleTextDefault = a.getString(16);
        styleTextBackground = a.getResourceId(15, styleTextBackground);
        styleLogoResId = a.getResourceId(13, styleLogoResId);
        switchChecked = a.getBoolean(14, switchChecked);
        rightTextVisible = a.getBoolean(12, rightTextVisible);

        a.recycle();
    }

    private void addContentView(Context context) {
        // With a null root the inflated layout's own layout_ attributes are not applied; addView
        // gives it this LinearLayout's default params.
        View mainView = View.inflate(context, R.layout.layout_common_cell_row_item,null);
        addView(mainView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        bindData();
        bindListeners();
    }

    private void bindViews() {
        container = (LinearLayout) findViewById(R.id.ll_common_cell_container);
        logo = (ImageView) findViewById(R.id.iv_common_cell_row_logo);
        labelView = (TextView) findViewById(R.id.tv_common_cell_row_label);
        descView = (TextView) findViewById(R.id.tv_common_cell_row_desc);
        requiredSign = (TextView) findViewById(R.id.tv_common_cell_required_sign);
        styleText = (TextView) findViewById(R.id.tv_common_cell_row_style_text);
        styleLogo = (ImageView) findViewById(R.id.iv_common_cell_row_style_logo);
        styleSwitchContainer = (RelativeLayout) findViewById(R.id.rl_common_cell_row_style_switch);
        switchView =  (Switch) findViewById(R.id.sw_cell_row_changer);
        rightText = (TextView) findViewById(R.id.ift_common_row_right);
    }

    @SuppressLint("ResourceAsColor")
    private void bindData() {
        // The cast requires the container to be a direct child of a RelativeLayout in the inflated
        // layout; rowHeight is already in pixels and is truncated to int.
        RelativeLayout.LayoutParams cp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        cp.height = (int) rowHeight;
        container.setLayoutParams(cp);

        container.setBackgroundResource(cellBackground);

        logo.setVisibility(logoVisible ? VISIBLE : GONE);
        // Visibility of the three right-side views is set before their contents are bound.
        setShowStyleView(styleMode);
        logo.setImageResource(logoResId);

        labelView.setText(label);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        labelView.setTextColor(labelColor);

        descView.setVisibility(descVisible ? VISIBLE : GONE);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);
        descView.setTextColor(descColor);
        descView.setText(desc);

        requiredSign.setVisibility(requiredVisible ? VISIBLE : GONE);
        styleText.setText(styleTextDefault);
        // The background resource is taken from the parsed attributes; when none was given the
        // field stays 0, and a resource id of 0 removes the background.
        styleText.setBackgroundResource(styleTextBackground);
        styleLogo.setImageResource(styleLogoResId);
        switchView.setChecked(switchChecked);
        rightText.setVisibility(rightTextVisible ? VISIBLE : GONE);

    }

    private void bindListeners() {
        styleSwitchContainer.setOnClickListener(this);
    }

    private void setShowStyleView(int styleMode) {
        switch (styleMode) {
            case 0:
                styleText.setVisibility(VISIBLE);
                styleLogo.setVisibility(GONE);
                styleSwitchContainer.setVisibility(GONE);
                break;
            case 1:
                styleText.setVisibility(GONE);
                styleLogo.setVisibility(VISIBLE);
                styleSwitchContainer.setVisibility(GONE);
                break;
            case 2:
                styleText.setVisibility(GONE);
                styleLogo.setVisibility(GONE);
                styleSwitchContainer.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * set style text background
     * @param resId
     */
    public void setStyleTextBackground(int resId) {
        styleText.setBackgroundResource(resId);
    }

    /**
     * item bg
     * @param resId
     */
    public void setCellItemBackground(int resId) {
        container.setBackgroundResource(resId);
    }

    /**
     * set label font size
     * @param resId
     */
    public void setLabelTextSize(@DimenRes int resId) {
        // The argument is a dimension resource, resolved to pixels and applied as a pixel size.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(resId));
    }

    /**
     * set item label text
     * @param text
     */
    public void setLabelText(String text) {
        labelView.setText(text);
    }

    /**
     * set item label text res
     * @param resId
     */
    public void setLabelText(@StringRes int resId) {
        labelView.setText(resId);
    }

    /**
     * set desc text
     * @param text
     */
    public void setDescText(String text) {
        descView.setText(text);
    }

    /**
     * set desc text
     * @param resId
     */
    public void setDescText(@StringRes int resId) {
        descView.setText(resId);
    }

    @Override
    public void onClick(View v) {
        if (v == styleSwitchContainer) {
            // Toggles first and then reports the new state. setSwitchCheck changes the state
            // without calling the listener.
            switchView.setChecked(!switchView.isChecked());
            if(listener != null) {
                listener.onChanged(this.switchView.isChecked());
            }
        }
    }

    /**
     * set select text
     * @param text 内容
     */
    public void setStyleText(String text) {
        // A null or empty argument falls back to the default text from the attributes.
        if (TextUtils.isEmpty(text))
            text = styleTextDefault;
        styleText.setText(text);
    }

    /**
     * dis play logo
     * @param url path
     */
    public void setStyleLogo(String url) {
        // Passes the url together with styleLogoResId from the attributes to the image helper.
        ImageDisplayUtil.displayImg(getContext(), url, styleLogo, styleLogoResId);
    }

    /**
     * 是否选中状态
     * @param isCheck
     */
    public void setSwitchCheck(boolean isCheck) {
        switchView.setChecked(isCheck);
    }

    /**
     * 传入点击监听器
     * @param listener
     */
    public void setSwitchChangeListener(SwitchChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stays null until setSwitchChangeListener is called; onClick checks for that.
     */
    private SwitchChangeListener listener;

    public interface SwitchChangeListener{
        void onChanged(boolean isCheck);
    }

    /**
     * 将dp转换为与之相等的px
     */
    private int dpToPx(float dp) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 55 dp at density 1.5 is
        // 82.5, which rounds to 83.
        return (int) (dp * scale + 0.5f);
    }
}
