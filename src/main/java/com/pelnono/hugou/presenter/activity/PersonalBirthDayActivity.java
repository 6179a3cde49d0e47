/*
 * Lets the user view and pick a birthday, then returns the chosen date to the calling activity. A
 * caller passes a millisecond value through startActivityForResult, and getIntentData stores it.
 * initValue turns it into a Calendar for the delegate's birthday text, and a picker selection
 * replaces that Calendar. The save button returns the delegate's date as a formatted string under
 * the "time" extra with RESULT_OK.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.yh.app_core.log.Logger;
import com.yh.app_core.utils.ClickUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.model.entity.GetUserInfo;
import com.pelnono.hugou.presenter.base.BaseActivity;
import com.pelnono.hugou.presenter.other.delegate.BirthDayActDelegate;
import com.pelnono.hugou.utils.TimeManager;
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder;
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PersonalBirthDayActivity extends BaseActivity<BirthDayActDelegate> {
    /**
     * The caller sees this request code again in onActivityResult when the screen finishes.
     */
    public static final int CHOOSE_REQUEST = 10002;
    private static final String STR_DATE = "strDate";
    /**
     * Both are filled from the STR_DATE extra in getIntentData. Zero means no birthday is known,
     * and zero is also the default when the extra is absent.
     */
    private static long oldStrDate, strDate;

    GetUserInfo userInfo;

    /**
     * Passing 0 as date opens the screen with no preset birthday, because initValue skips the
     * display step for zero.
     */
    public static void startActivityForResult(Activity activity, long date) {
        Bundle bundle = new Bundle();
        bundle.putLong(STR_DATE, date);
        ActivityUtils.startActivityForResult(bundle, activity, PersonalBirthDayActivity.class, CHOOSE_REQUEST);
    }

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected Class<BirthDayActDelegate> getDelegateClass() {
        return BirthDayActDelegate.class;
    }

    @Override
    protected void initView() {
        super.initView();
        viewDelegate.setBackText(preTitle);
        viewDelegate.showLeftAndTitle(R.string.birthday);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        oldStrDate = getIntent().getLongExtra(STR_DATE, 0);
        strDate = getIntent().getLongExtra(STR_DATE, 0);
    }

    @Override
    protected void initValue() {
        super.initValue();
        // TimeManager formats the long, and the result is parsed back with a UTC pattern, so the
        // formatted string must match yyyy-MM-dd'T'HH:mm:ss. Any other shape throws
        // ParseException, which is only logged and leaves the birthday text unset.
        if (strDate != 0) {
            String date = TimeManager.getInstance().formatTime(strDate);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                Date date1 = format.parse(date);
                Calendar c = Calendar.getInstance();
                c.setTime(date1);
                viewDelegate.setBirthDayText(c);
            } catch (ParseException e) {
                Logger.error(e.getMessage());
            }
        }
    }

    @Override
    protected void bindEvenListener() {
        super.bindEvenListener();
        viewDelegate.setOnClickListener(this, R.id.btn_birthday_save, R.id.ll_birthday_container);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks that ClickUtils.isValidClick rejects are dropped before any branch runs.
        if (!ClickUtils.isValidClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_birthday_container:
                showPickMonthView();
                break;
            case R.id.btn_birthday_save:
                Intent data = new Intent();
                Log.e("kai", "time======" + viewDelegate.getFormatDate("yyyy-MM-dd'T'HH:mm:ss"));
                // The result is a string, not a long, so the caller must parse the same
                // yyyy-MM-dd'T'HH:mm:ss pattern.
                data.putExtra("time", viewDelegate.getFormatDate("yyyy-MM-dd'T'HH:mm:ss"));
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    public void showPickMonthView() {
        // The picker opens on the delegate's current Calendar and enables only the first three of
        // its six columns. A selection only updates the shown date; nothing is returned until save
        // is pressed.
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar c = Calendar.getInstance();
                c.setTime(date);
                viewDelegate.setBirthDayText(c);
            }
        }).setTitleText(getString(R.string.action_select))
                .setTitleSize(20)
                .setDate(viewDelegate.getCalendar())
                .setType(new boolean[]{true, true, true, false, false, false}).build()
                .show();
    }
}
