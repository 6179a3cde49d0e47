/*
 * Wraps a single read-only Long id in one immutable object.
 */
package com.pelnono.imbase.kurento.payloads

class IdPayload(val id: Long)
