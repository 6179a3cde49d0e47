/*
 * A data class, so two events are equal when their nullable community ids match.
 */
package com.pelnono.monitor.entity.event

data class SwitchCommunityEvent(val communityId: String?)
