/*
 * Empty marker type: it has no fields, so only its class carries meaning.
 */
package com.pelnono.base.model.event

class OnBackEvent
