/*
 * Pairs numeric duration codes with string resource ids and works out an expiry timestamp from the
 * current time for each duration. getByType maps a code back to its constant and falls back to
 * WEEK. getValues resolves the resource ids to display strings in declaration order.
 */
package com.pelnono.basemoments.model.type;

import android.app.Activity;

import com.pelnono.basemoments.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public enum TimeType {
    WEEK(1, R.string.timetype_week),
    HALFYAER(2, R.string.timetype_halfyaer),
    FOREVER(3, R.string.timetype_forever);


    private int type;
    private int value;

    private TimeType(int type, int value) {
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
     * Unknown codes, for example 0 or 4, fall back to WEEK.
     */
    public static TimeType getByType(int type) {
        TimeType result = WEEK;
        for (TimeType timeType : TimeType.values()) {
            if (timeType.getType() == type) {
                result = timeType;
            }
        }
        return result;
    }


    public static List<String> getValues(Activity context) {
        List<String> list = new ArrayList<String>();
        for (TimeType authType : TimeType.values()) {
            list.add(context.getString(authType.getValue()));
        }
        return list;
    }

    public static Integer getValueByType(int type){
        return getByType(type).getValue();
    }

    /**
     * Adds the chosen span to the current time in the default time zone and returns epoch
     * milliseconds. Calendar is lenient by default, so an overflowing field rolls into the next
     * unit: month 10 (November) plus 6 gives 16, which becomes May of the next year.
     */
    public long getEffectiveTime() {

        Calendar newDate = Calendar.getInstance();
        newDate.setTime(new Date(System.currentTimeMillis()));

        switch (this.type) {

            case 2: {
                newDate.set(Calendar.MONTH, newDate.get(Calendar.MONTH) + 6);
            }
            break;
            case 3: {
                newDate.set(Calendar.YEAR, newDate.get(Calendar.YEAR) + 100);
            }
            break;
            // Type 1 and any other code add one week.
            default:{
                newDate.set(Calendar.WEEK_OF_YEAR, newDate.get(Calendar.WEEK_OF_YEAR) + 1);
            }
        }
        return newDate.getTimeInMillis();
    }
}
