/*
 * Holds no data; the event's type alone is the signal.
 */
package com.pelnono.im.model;

public class GetImOfflineMessageEvent {

}
