package com.pelnono.base.network

/** Kind of network: AUTO (in [NetworkListener]) stands for any; NONE is no connection. */
enum class NetType {
    AUTO, WIFI, CMNET, CMWAP, NONE
}
