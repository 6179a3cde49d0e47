/*
 * Text view whose text is drawn with an icon font loaded from the app's assets, so characters in
 * its text render as glyphs from that font.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Desc: 使用外联字体解决方案的IconFontTextView
 */
public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Only this constructor applies the font; the single-argument one keeps the default
        // typeface.
        applyIconFont(context);
    }

    /**
     * 从 assets 加载图标字体文件
     */
    private void applyIconFont(Context ctx) {
        Typeface fontType = Typeface.createFromAsset(ctx.getAssets(), "fonts/iconfont.ttf");
        setTypeface(fontType);
    }
}
