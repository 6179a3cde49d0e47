/*
 * Declares the single call that injects a RemarkPicListActivity's dependencies.
 */
package com.pelnono.imbase.ui.activity.remark;

public interface RemarkPicListActivity_GeneratedInjector {
    void injectRemarkPicListActivity(RemarkPicListActivity remarkPicListActivity);
}
