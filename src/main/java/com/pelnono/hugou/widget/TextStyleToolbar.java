/*
 * Inflates a toolbar with two radio groups that drive four style objects from the com.chinalwb.are
 * library on a bound AREditText. One group picks a font color; the other picks one of superscript,
 * strikethrough or subscript. The constructor creates the styles, but they reach an editor only
 * through setEditText, which also applies a default color and watches typing. A format change
 * first turns off each checked format and then turns on at most one. getStylesList exposes the
 * same four style objects.
 */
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
import com.chinalwb.are.styles.ARE_ABS_Style;
import com.chinalwb.are.styles.ARE_Style_FontColor;
import com.chinalwb.are.styles.ARE_Style_Strikethrough;
import com.chinalwb.are.styles.ARE_Style_Subscript;
import com.chinalwb.are.styles.ARE_Style_Superscript;
import com.chinalwb.are.styles.IARE_Style;
import com.pelnono.hugou.R;

import java.util.ArrayList;

/**
 * 字体样式工具栏
 */
public class TextStyleToolbar extends LinearLayout {

    private RadioGroup colorGroup; // 字体颜色RadioGroup
    private RadioGroup formatGroup; // 格式RadioGroup
    private ARE_Style_Subscript downStyle;
    private ARE_Style_Superscript upStyle;
    private ARE_Style_Strikethrough midStyle;
    private ARE_Style_FontColor colorStyle; // 颜色样式

    private Activity activity;

    private AREditText editText;
    private ArrayList<IARE_Style> styles = new ArrayList<>();

    public TextStyleToolbar(Context context) {
        this(context, null);
    }

    public TextStyleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextStyleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity, or this cast throws; the styles are all built from it.
        activity = (Activity) context;
        initView();
    }

    private void initView() {
        // Inflating must come first because bindViews looks the groups up among the inflated
        // children and initStyles puts listeners on them.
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
        downStyle = new ARE_Style_Subscript(activity);
        upStyle = new ARE_Style_Superscript(activity);
        midStyle = new ARE_Style_Strikethrough(activity);
        colorStyle = new ARE_Style_FontColor(activity);

        styles.add(downStyle);
        styles.add(upStyle);
        styles.add(midStyle);
        styles.add(colorStyle);

        colorGroup.setOnCheckedChangeListener((group, checkedId) -> onColorChecked(group, checkedId));
        formatGroup.setOnCheckedChangeListener((group, checkedId) -> onFormatChecked(group, checkedId));
    }

    private void onColorChecked(RadioGroup group, int checkedId) {
        RadioButton btn = group.findViewById(checkedId);
        colorStyle.setChecked(btn.isChecked());
        // Any checked id other than the red button picks the color_white_80 color.
        int textColor = checkedId == R.id.rbtn_text_style_red ?
                ContextCompat.getColor(activity, R.color.color_tv_f74) :
                ContextCompat.getColor(activity, R.color.color_white_80);
        colorStyle.setColor(textColor);
        if (editText != null) {
            Editable editable = editText.getEditableText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            // A caret with no selection has start equal to end, so only a real range is recolored
            // at once; otherwise the color is just stored on the style.
            if (end > start) {
                colorStyle.applyStyle(editable, start, end);
            }
        }
    }

    private void onFormatChecked(RadioGroup group, int checkedId) {
        applyFormat(checkedId);
    }

    private void applyFormat(int checkedId) {
        // 先将所有样式取消
        if (downStyle.isChecked()) {
            applyStyle(downStyle, false);
        }
        if (upStyle.isChecked()) {
            applyStyle(upStyle, false);
        }
        if (midStyle.isChecked()) {
            applyStyle(midStyle, false);
        }

        // An id that matches none of the three buttons leaves every format off, as with the -1 a
        // RadioGroup reports when its check is cleared.
        if (checkedId == R.id.rbtn_text_style_up) {
            applyStyle(upStyle, true);
        } else if (checkedId == R.id.rbtn_text_style_mid) {
            applyStyle(midStyle, true);
        } else if (checkedId == R.id.rbtn_text_style_down) {
            applyStyle(downStyle, true);
        }
    }

    private void applyStyle(ARE_ABS_Style<?> style, boolean enabled) {
        // Turning a style on or off both act on the editor's current selection, which is read from
        // editText, so an editor must be bound first.
        style.setChecked(enabled);
        style.applyStyle(editText.getEditableText(), editText.getSelectionStart(), editText.getSelectionEnd());
    }

    /**
     * 绑定编辑器
     *
     * @param editText
     */
    public void setEditText(AREditText editText) {
        this.editText = editText;
        // Each call adds another TextWatcher to the given editor.
        bindEditor();
    }

    private void bindEditor() {
        // The styles get the editor even when it is null; the default color and the watcher are
        // set up only for a real editor.
        downStyle.setEditText(editText);
        upStyle.setEditText(editText);
        midStyle.setEditText(editText);
        colorStyle.setEditText(editText);
        if (editText != null) {
            colorStyle.setChecked(true);
            // Starts with color_white_80, the same color onColorChecked uses for every button
            // other than red.
            colorStyle.setColor(ContextCompat.getColor(activity, R.color.color_white_80));
            Editable editable = editText.getEditableText();
            int start = editText.getSelectionStart();
            int end = editText.getSelectionEnd();
            if (end > start) {
                colorStyle.applyStyle(editable, start, end);
            }

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // When the restore colour is not -1, it becomes the colour and is reset to -1,
                    // so this runs once per value. Only edits that add characters trigger it
                    // (count > before; typing one character gives before 0, count 1). Deletions
                    // and same-length replacements do not.
                    if (colorStyle.getRestoreColor() != -1) {
                        if (count > before) {
                            colorStyle.setColor(colorStyle.getRestoreColor());
                            colorStyle.setRestoreColor(-1);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    public ArrayList<IARE_Style> getStylesList() {
        // Returns the list itself rather than a copy, so changes a caller makes affect this
        // toolbar's list.
        return styles;
    }

    private int getLayoutId() {
        return R.layout.layout_textstyle_toolbar;
    }

}
