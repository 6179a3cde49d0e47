/*
 * Declares the single call that injects a UserSessionListActivity's dependencies.
 */
package com.pelnono.imbase.ui.activity.messagegroup;

public interface UserSessionListActivity_GeneratedInjector {
    void injectUserSessionListActivity(UserSessionListActivity userSessionListActivity);
}
