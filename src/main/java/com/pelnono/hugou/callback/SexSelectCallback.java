package com.pelnono.hugou.callback;

/**
 * Told the row picked in the sex picker: 0 female, 1 male, 2 kept secret.
 */
public interface SexSelectCallback {
    void callBack(int sex);
}
