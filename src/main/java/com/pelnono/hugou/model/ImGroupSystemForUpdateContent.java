/*
 * Holds one changed group property as a pair of strings, a key and its new value.
 */
package com.pelnono.hugou.model;

/**
 * 群信息修改
 */
public class ImGroupSystemForUpdateContent {
    private String Key;
    private String Value;

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
