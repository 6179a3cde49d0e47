/*
 * Orders city entries by their sort letter, so sorting a list of CityItem with this comparator
 * groups entries alphabetically by that letter. CityItem is a serializable holder for a code, a
 * name, a sort letter and a sub-list of any element type.
 */
package com.pelnono.user.citysort;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class CityComparator implements Comparator<CityComparator.CityItem> {
    public static class CityItem<T> implements Serializable {
        private String Code;
        private String Name;
        private String sortLetter;
        private List<T> SubList;

        public String getCode() {
            return Code;
        }

        public String getName() {
            return Name;
        }

        public String getSortLetter() {
            return sortLetter;
        }

        public List<T> getSubList() {
            return SubList;
        }

        public void setCode(String code) {
            Code = code;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setSortLetter(String sortLetter) {
            this.sortLetter = sortLetter;
        }

        public void setSubList(List<T> subList) {
            SubList = subList;
        }
    }

    /**
     * 按排序字母比较
     */
    @Override
    public int compare(CityItem lhs, CityItem rhs) {
        // String.compareTo compares character by character and is case-sensitive. For example, "A"
        // against "B" gives a negative result, so "A" sorts first. A null sort letter on either
        // side throws NullPointerException.
        return lhs.getSortLetter().compareTo(rhs.getSortLetter());
    }
}
