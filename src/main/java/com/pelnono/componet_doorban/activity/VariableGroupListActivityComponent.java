package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for VariableGroupListActivity, implemented by the activity or fragment component. */
public interface VariableGroupListActivityComponent {
    void injectVariableGroupListActivity(VariableGroupListActivity instance);
}
