package com.pelnono.hugou.utils.comparator;

import android.text.TextUtils;

import com.pelnono.hugou.model.entity.ContactEntity;
import com.pelnono.hugou.utils.PinyinUtils;

import java.util.Comparator;

/**
 * Orders a contact list as its side index reads: administrators (role 2) first, then by index code
 * ("$" first, "☆" before letters, "#" last), then by the pinyin of the names.
 */
public class ContactComparator implements Comparator<ContactEntity> {

    @Override
    public int compare(ContactEntity first, ContactEntity second) {
        if (first.getRole() == 2 && second.getRole() != 2) {
            return -1;
        } else if (second.getRole() == 2 && first.getRole() != 2) {
            return 1;
        }
        String code1 = first.getCode();
        String code2 = second.getCode();
        if (TextUtils.equals(code1, code2)) {
            return comparePinyinNames(first, second);
        } else if ("$".equals(code1)) {
            return -1;
        } else if ("\u2606".equals(code1) || "#".equals(code2)) {
            return "$".equals(code2) ? 1 : -1;
        } else if ("#".equals(code1) || "\u2606".equals(code2)) {
            return 1;
        }
        return code1.compareTo(code2);
    }

    private int comparePinyinNames(ContactEntity c1, ContactEntity c2) {
        if (TextUtils.isEmpty(c1.getName())) {
            return TextUtils.isEmpty(c2.getName()) ? 0 : 1;
        } else if (TextUtils.isEmpty(c2.getName())) {
            return -1;
        }
        return PinyinUtils.getPinyin(c1.getName()).toUpperCase().compareTo(PinyinUtils.getPinyin(c2.getName()).toUpperCase());
    }
}
