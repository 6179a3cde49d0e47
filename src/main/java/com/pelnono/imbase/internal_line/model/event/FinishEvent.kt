/*
 * Carries no data; receiving an instance of this type is the whole signal.
 */
package com.pelnono.imbase.internal_line.model.event

class FinishEvent
