package com.pelnono.hugou.utils;

import com.pelnono.common.util.common.HanziToPinyin;

/** Pinyin of names, for sorting and indexing contact lists by first letter. */
public class PinyinUtils {

    /** The toneless pinyin of the text, lower case without spaces ("" for empty text). */
    public static String getPinyin(String text) {
        return HanziToPinyin.getInstance().getPinYin(text);
    }

    /** The first letter of the text's pinyin, or "" for empty text. */
    public static String getFirstLetter(String text) {
        String pinyin = getPinyin(text);
        return pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
    }
}
