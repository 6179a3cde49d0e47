/*
 * Wraps a single read-only Long user id in one object.
 */
package com.pelnono.imbase.kurento.payloads

class UserIdPayload(val userId: Long)
