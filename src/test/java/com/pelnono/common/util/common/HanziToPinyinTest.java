package com.pelnono.common.util.common;

import static org.junit.Assert.assertEquals;

import com.pelnono.common.util.pinyin.PinYinCityComparator;
import com.pelnono.common.util.pinyin.PinYinCityComparator.CityBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Region and city pickers file names under the first letter of their pinyin, in a-z order. */
public class HanziToPinyinTest {
    @Test
    public void namesSortByTheFirstLetterOfTheirPinyin() {
        assertEquals("beijing", HanziToPinyin.getInstance().getPinYin("北京"));
        List<CityBean> cities = new ArrayList<>();
        for (String name : Arrays.asList("上海", "广州", "北京")) {
            CityBean city = new CityBean();
            city.setName(name);
            city.setSortLetter(HanziToPinyin.getInstance().getPinYin(name).substring(0, 1).toUpperCase());
            cities.add(city);
        }
        Collections.sort(cities, new PinYinCityComparator());
        assertEquals("北京", cities.get(0).getName());
        assertEquals("广州", cities.get(1).getName());
        assertEquals("上海", cities.get(2).getName());
    }
}
