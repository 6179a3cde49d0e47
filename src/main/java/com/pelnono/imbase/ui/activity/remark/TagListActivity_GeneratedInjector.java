/*
 * Declares the single call that injects a TagListActivity's dependencies.
 */
package com.pelnono.imbase.ui.activity.remark;

public interface TagListActivity_GeneratedInjector {
    void injectTagListActivity(TagListActivity tagListActivity);
}
