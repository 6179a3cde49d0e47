package com.pelnono.thirdlib.pickerview.builder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelnono.thirdlib.pickerview.listener.OnOptionsSelectListener;
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** The settings a picker builder collects for its picker view. */
public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;
    public String title = "";
    public int titleSize = 18;
    /** Text size of the wheels in sp; 0 keeps the system's. */
    public int contentSize;
    public String cancelText;
    public String submitText;
    public int bgColor = 0xFFFFFFFF;
    public boolean cyclic;
    public boolean isDialog = true;
    public ViewGroup decorView;
    /** Year, month, day, hour, minute, second: whether each column shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public int option1;
    public int option2;
    public int option3;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
