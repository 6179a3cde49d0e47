package com.pelnono.common.util.common;

import net.duguying.pinyin.Pinyin;

/** Spells Chinese text in toneless pinyin, for sorting and indexing by first letter. */
public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    private Pinyin pinyin;

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    /**
     * The pinyin of the text, lower case without spaces, such as "beijing"; characters without a
     * spelling stay as they are. Empty for empty or null text.
     */
    public synchronized String getPinYin(String text) {
        if (text == null || text.isEmpty()) return "";
        try {
            if (pinyin == null) pinyin = new Pinyin();
            String spelled = pinyin.translateNoMark(text);
            return spelled == null ? text : spelled.replace(" ", "").toLowerCase();
        } catch (Exception e) {
            return text;
        }
    }
}
