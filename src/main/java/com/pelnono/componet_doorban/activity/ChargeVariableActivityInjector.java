package com.pelnono.componet_doorban.activity;

import com.pelnono.componet_doorban.adapter.ChargeAmountAdapter;
import com.pelnono.componet_doorban.adapter.ChargeMonthChangeAdapter;
import com.pelnono.componet_doorban.adapter.PeriodTimeChargeAdapter;
import com.pelnono.componet_doorban.adapter.TimeStepChargeAdapter;

/** Sets the members that Hilt injects into the classes it serves. */
public final class ChargeVariableActivityInjector {
    public static void injectPeriodTimeChargeAdapter(ChargeVariableActivity instance, PeriodTimeChargeAdapter value) {
        instance.setPeriodTimeChargeAdapter(value);
    }

    public static void injectTimeStepChargeAdapter(ChargeVariableActivity instance, TimeStepChargeAdapter value) {
        instance.setTimeStepAdapter(value);
    }

    public static void injectChargeAmountAdapter(ChargeVariableActivity instance, ChargeAmountAdapter value) {
        instance.setAmountAdapter(value);
    }

    public static void injectChargeMonthChangeAdapter(ChargeVariableActivity instance, ChargeMonthChangeAdapter value) {
        instance.setMonthChangeAdapter(value);
    }
}
