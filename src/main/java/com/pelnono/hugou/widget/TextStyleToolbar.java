package com.pelnono.hugou.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.ac;
import com.chinalwb.are.styles.c_2;
import com.chinalwb.are.styles.i;
import com.chinalwb.are.styles.u;
import com.chinalwb.are.styles.x;
import com.chinalwb.are.styles.y;
import com.pelnono.hugou.R;

import java.util.ArrayList;

/**
 * 字体样式工具栏
 */
public class TextStyleToolbar extends LinearLayout {

    private RadioGroup colorGroup; // 字体颜色RadioGroup
    private RadioGroup formatGroup; // 格式RadioGroup
    private x downStyle;
    private y upStyle;
    private u midStyle;
    private i colorStyle; // 颜色样式

    private Activity activity;

    private AREditText editText;
    /**
     * Holds the four styles in the order down, up, mid, color; getStylesList returns this same
     * list.
     */
    private ArrayList<ac> styles = new ArrayList<>();

    public TextStyleToolbar(Context context) {
        this(context, null);
    }

    public TextStyleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStyleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be created with an Activity context; any other context fails this cast.
        activity = (Activity) context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(activity).inflate(getLayoutId(), this, true);
        setOrientation(VERTICAL);
        bindViews();
        initStyles();
    }

    private void bindViews() {
        colorGroup = findViewById(R.id.rg_text_style_color);
        formatGroup = findViewById(R.id.rg_text_style_format);
    }

    private void initStyles() {
        downStyle = new x(activity);
        upStyle = new y(activity);
        midStyle = new u(activity);
        colorStyle = new i(activity);

        styles.add(downStyle);
        styles.add(upStyle);
        styles.add(midStyle);
        styles.add(colorStyle);

        colorGroup.setOnCheckedChangeListener((group, checkedId) -> onColorChecked(group, checkedId));
        formatGroup.setOnCheckedChangeListener((group, checkedId) -> onFormatChecked(group, checkedId));
    }

    private void onColorChecked(RadioGroup group, int checkedId) {
        RadioButton btn = group.findViewById(checkedId);
        colorStyle.a(btn.isChecked());
        // Only the red button picks the first color; any other checked id falls back to the white
        // one.
        int textColor = checkedId == R.id.rbtn_text_style_red ?
                ContextCompat.getColor(activity, R.color.color_tv_f74) :
                ContextCompat.getColor(activity, R.color.color_white_80);
        colorStyle.d(textColor);
        if (editText != null) {
            Editable editable = editText.getEditableText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // Existing text is restyled only for a non-empty selection; with no editor bound, only
            // the calls on colorStyle above run.
            if (end > start) {
                colorStyle.a(editable, start, end);
            }
        }
    }

    private void onFormatChecked(RadioGroup group, int checkedId) {
        applyFormat(checkedId);
    }

    private void applyFormat(int checkedId) {
        // 先将所有样式取消
        if (downStyle.b()) {
            applyStyle(downStyle, false);
        }
        if (upStyle.b()) {
            applyStyle(upStyle, false);
        }
        if (midStyle.b()) {
            applyStyle(midStyle, false);
        }

        // At most one format is turned back on; an id matching none of the three leaves all three
        // off.
        if (checkedId == R.id.rbtn_text_style_up) {
            applyStyle(upStyle, true);
        } else if (checkedId == R.id.rbtn_text_style_mid) {
            applyStyle(midStyle, true);
        } else if (checkedId == R.id.rbtn_text_style_down) {
            applyStyle(downStyle, true);
        }
    }

    private void applyStyle(c_2 style, boolean enabled) {
        style.a(enabled);
        // Reads editText without a null check, so setEditText must be called before any format
        // button is checked.
        style.a(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
    }

    /**
     * 绑定编辑器
     *
     * @param editText
     */
    public void setEditText(AREditText editText) {
        this.editText = editText;
        bindEditor();
    }

    private void bindEditor() {
        // Runs even for null, passing null to each style; everything after the check is skipped
        // then.
        downStyle.a(editText);
        upStyle.a(editText);
        midStyle.a(editText);
        colorStyle.a(editText);
        if (editText != null) {
            colorStyle.a(true);
            colorStyle.d(ContextCompat.getColor(activity, R.color.color_white_80));
            Editable editable = editText.getEditableText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            if (end > start) {
                colorStyle.a(editable, start, end);
            }

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When colorStyle.e() is not -1, its value goes to d() and e is reset to -1,
                    // so this runs once per value. Only edits that add characters trigger it
                    // (count > before; typing one character gives before 0, count 1). Deletions
                    // and same-length replacements do not.
                    if (colorStyle.e() != -1) {
                        if (count > before) {
                            colorStyle.d(colorStyle.e());
                            colorStyle.e(-1);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    public ArrayList<ac> getStylesList() {
        return styles;
    }

    private int getLayoutId() {
        return R.layout.layout_textstyle_toolbar;
    }

}
