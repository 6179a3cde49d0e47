/*
 * Network kinds a method can be tagged with; AUTO is the default.
 */
package com.pelnono.hugou.network;

public enum NetType {
    AUTO, WIFI, CMNET, CMWAP, NONE
}
