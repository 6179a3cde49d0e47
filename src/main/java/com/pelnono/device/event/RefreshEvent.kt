/*
 * Marker class with no fields, so only its type carries meaning.
 */
package com.pelnono.device.event

class RefreshEvent {
}
