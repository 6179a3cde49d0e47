/*
 * Maps the numeric visibility codes 1, 6 and 7 to string resource ids and back, and treats any
 * unknown code as ONLYFRIEND.
 */
package com.pelnono.basemoments.model.type;

import com.pelnono.basemoments.R;

import java.util.ArrayList;
import java.util.List;

public enum AuthType {


    ONLYFRIEND(1, R.string.trend_auth_1),
    ALL(6, R.string.trend_auth_6),
    ONLYMYSELF(7, R.string.trend_auth_7);


    private int type;
    private int value;

    private AuthType(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans every constant and keeps the last match, which is the only match while codes stay
     * distinct; an unlisted code such as 3 returns ONLYFRIEND.
     */
    public static AuthType getByType(int type) {
        AuthType result = ONLYFRIEND;
        for (AuthType authType : AuthType.values()) {
            if (authType.getType() == type) {
                result = authType;
            }
        }
        return result;
    }

    /**
     * Resource ids come out in declaration order, so index 0 is ONLYFRIEND's text and index 2 is
     * ONLYMYSELF's.
     */
    public static List<Integer> getValues(){
        List<Integer> list = new ArrayList<Integer>();
        for (AuthType authType : AuthType.values()) {
            list.add(authType.getValue());
        }
        return list;
    }
    public static int getValueByType(int type){
        return getByType(type).getValue();
    }
}
