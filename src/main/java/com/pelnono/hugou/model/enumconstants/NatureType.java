/*
 * Job nature options, each pairing an int type with a Chinese display label; the static lookups
 * convert between type, label and constant, and fall back to FULLTIME when nothing matches.
 */
package com.pelnono.hugou.model.enumconstants;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 :职位性质 实体类
 */

public enum  NatureType {

    FULLTIME(1,"全职"),
    PARTIME(2,"兼职"),
    EPIBOLY(3,"外包");

    private String value;
    private int type;

    NatureType(){

    }

    NatureType(int type, String value){
        this.type = type;
        this.value = value;
    }

    public String getValue(){
        return value;
    }

    public int getType() {
        return type;
    }

    /**
     * Labels come out in declaration order (full-time, part-time, outsourced), so a list index
     * plus one equals the type.
     */
    public static List<String> getValues(){
        List<String> values = new ArrayList<>();
        for (NatureType o : NatureType.values()) {
            values.add(o.getValue());
        }
        return values;
    }

    /**
     * 根据类型值，返回类型的枚举实例，找不到时返回全职。
     *
     * @param type 类型值
     */
    public static NatureType getByType(int type) {
        // The loop does not stop at a match; since the types are unique the result is the same,
        // and an unknown type such as 9 yields FULLTIME.
        NatureType result = FULLTIME;
        for (NatureType req : values()) {
            if (req.getType() == type) {
                result = req;
            }
        }
        return result;
    }

    /**
     * 根据类型值，返回类型的文字
     *
     * @param type 类型值
     */
    public static String getValueByType(int type) {
        return getByType(type).getValue();
    }

    /**
     * 根据文字，返回类型的值，找不到时返回全职的值
     *
     * @param value 类型文字
     */
    public static int getByValue(String value) {
        // The label is compared exactly; a null or unknown label returns 1, FULLTIME's type.
        NatureType result = FULLTIME;
        for (NatureType req : values()) {
            if (req.value.equals(value)) {
                result = req;
            }
        }
        return result.getType();
    }
}
