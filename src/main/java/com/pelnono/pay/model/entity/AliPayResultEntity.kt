/*
 * Picks the resultStatus, result and memo entries out of the string map the Alipay SDK returns;
 * any other key is ignored, and a missing key leaves its field null.
 */
package com.pelnono.pay.model.entity

import android.text.TextUtils

/**
 * 支付宝支付返回数据
 */
class AliPayResultEntity(rawResult: Map<String, String>) {

    var resultStatus: String? = null

    var result: String? = null

    var memo: String? = null

    /**
     * Keys are compared exactly, so a key with different casing is not picked up.
     */
    init {
        for (key in rawResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult[key]
            }
        }
    }

}
