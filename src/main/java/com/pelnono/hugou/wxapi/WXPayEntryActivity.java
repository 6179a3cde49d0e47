package com.pelnono.hugou.wxapi;

import com.pelnono.pay.wxapi.BaseWXPayEntryActivity;

/**
 * 微信支付回调Activity
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {
}
