/*
 * Declares the single call that injects a MessageGroupListActivity's dependencies.
 */
package com.pelnono.imbase.ui.activity.messagegroup;

public interface MessageGroupListActivity_GeneratedInjector {
    void injectMessageGroupListActivity(MessageGroupListActivity messageGroupListActivity);
}
