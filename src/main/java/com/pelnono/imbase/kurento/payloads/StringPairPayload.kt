/*
 * Holds two read-only, non-null strings, first and second, in one object.
 */
package com.pelnono.imbase.kurento.payloads

class StringPairPayload(val first: String, val second: String)
