/*
 * Orders CityBean entries by their sort-letter strings, so sorting a list with it places entries
 * with equal sort letters next to each other. CityBean is a serializable holder of a code, a name,
 * a sort letter and an optional sub-list of any element type.
 */
package com.pelnono.common.util.pinyin;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * 类说明：城市按照首字母排序
 */
public class PinYinCityComparator implements Comparator<PinYinCityComparator.CityBean> {

    @Override
    public int compare(CityBean o1, CityBean o2) {
        // Both sort letters must be non-null. String.compareTo compares UTF-16 values and is
        // case-sensitive, so "B" sorts before "a", and "a" against "b" gives a negative result.
        String py1 = o1.getSortLetter();
        String py2 = o2.getSortLetter();

        //对目前两个字符串进行比较,按首字母从a-z顺序排序
        return py1.compareTo(py2);
    }

    /**
     * Filled through the no-arg constructor and setters. SubList stays null until it is set.
     */
    public static class CityBean<T> implements Serializable {
        private String Code; //1
        private String Name;  //北京市
        private String sortLetter;  //b
        private List<T> SubList;

        public CityBean() {
        }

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
}
