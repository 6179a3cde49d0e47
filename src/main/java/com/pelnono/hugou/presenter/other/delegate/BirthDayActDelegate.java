/*
 * Holds the date chosen on the birthday screen. initValue starts the calendar field at
 * TimeManager's current time. setBirthDayText shows a date with its constellation and stores it
 * unless the date falls after now. The getters hand the stored date back as a formatted string or
 * as the calendar itself.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.util.Log;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.base.util.ConstellationUtils;
import com.pelnono.hugou.utils.TimeManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class BirthDayActDelegate extends BaseHeaderListDelegate {
    private TextView mTvBirthDay;

    /**
     * This calendar is shared by initValue, setBirthDayText, getFormatDate and getCalendar.
     */
    Calendar calendar= Calendar.getInstance();

    @Override
    public void initWidget() {
        super.initWidget();
        mTvBirthDay = get(R.id.tv_birth_text);
    }

    @Override
    public void initValue() {
        super.initValue();
        calendar.setTimeInMillis(TimeManager.getInstance().currentTime());
        setBirthDayText(calendar);
    }

    public void setBirthDayText(Calendar birthDayCalendar) {
        int year = birthDayCalendar.get(Calendar.YEAR);//年
        int month = birthDayCalendar.get(Calendar.MONTH) + 1;//月
        int day = birthDayCalendar.get(Calendar.DAY_OF_MONTH);//日

        Calendar cur = Calendar.getInstance();
        // Sets midnight of the given day in the default zone; milliseconds are not cleared.
        cur.set(year, month - 1, day, 0, 0, 0);
        long curTime = TimeManager.getInstance().currentTime();

        Log.e("dou","cur=="+cur.getTimeInMillis());
        Log.d("dou","serverTime="+curTime);

        // A day after now is rejected, leaving both the label and the stored calendar unchanged;
        // today passes because its midnight is not later than now.
        if (cur.getTimeInMillis() > curTime) {
            //如果生日晚于今天，则不修改
            return;
        }
        // Copies only year, month and day, so the stored calendar keeps its earlier time of day.
        calendar.set(year, month - 1, day);
        // The month here is 1-based and unpadded, so 5 March 1990 is passed as "1990-3-5".
        String dateStr = ConstellationUtils.INSTANCE.getConstellation(year + "-" + month + "-" + day);
        String formatStr = getActivity().getString(R.string.year_month_day_format);
        // Formats the caller's calendar, not the stored one, with the localized pattern, then
        // appends the constellation in parentheses.
        String text = TimeManager.getInstance().formatTime(birthDayCalendar.getTimeInMillis(), formatStr) + "(" + dateStr + ")";
        mTvBirthDay.setText(text);
    }

    public String getFormatDate(String pattern){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        // Formatted in the calendar's own zone, so the date matches the local one.
        simpleDateFormat.setTimeZone(calendar.getTimeZone());
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Returns the live field, so any change the caller makes alters the stored date.
     */
    public Calendar getCalendar(){
        return calendar;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_birth;
    }
}
