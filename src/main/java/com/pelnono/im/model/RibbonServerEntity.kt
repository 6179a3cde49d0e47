package com.pelnono.im.model

//负载对象
class RibbonServerEntity {

    var flow: Int = 0//连接流水号
    var host: String? = null//ip的地址
    var total: Int = 0 //负载的总数
}
