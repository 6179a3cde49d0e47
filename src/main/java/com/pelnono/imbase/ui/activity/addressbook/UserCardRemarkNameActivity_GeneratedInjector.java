/*
 * Declares the single call that injects a UserCardRemarkNameActivity's dependencies.
 */
package com.pelnono.imbase.ui.activity.addressbook;

public interface UserCardRemarkNameActivity_GeneratedInjector {
    void injectUserCardRemarkNameActivity(UserCardRemarkNameActivity userCardRemarkNameActivity);
}
