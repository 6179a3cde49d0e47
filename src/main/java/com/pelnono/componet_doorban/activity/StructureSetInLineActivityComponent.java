package com.pelnono.componet_doorban.activity;

/** Hilt's injector interface for StructureSetInLineActivity, implemented by the activity or fragment component. */
public interface StructureSetInLineActivityComponent {
    void injectStructureSetInLineActivity(StructureSetInLineActivity instance);
}
