/*
 * Wraps a single read-only, non-null String name in one object.
 */
package com.pelnono.imbase.kurento.payloads

class NamePayload(val name: String)
