/*
 * Hosts CommunityKeyCaseFragment as a single page with a toolbar and the door QR title.
 */
package com.pelnono.componet_doorban.activity

import android.os.Bundle
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.fragment.CommunityKeyCaseFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * @des #我的钥匙盒 #单页面
 */
@AndroidEntryPoint
class CommunityKeyCaseActivity : Hilt_CommunityKeyCaseActivity() {

    override fun getIntentData() {
        // Instead of reading the intent, this sets the hosted fragment and passes it
        // extra_is_show_bottom as true.
        setFragmentClass(CommunityKeyCaseFragment::class.java)
        val bundle = Bundle()
        bundle.putBoolean("extra_is_show_bottom", true)
        setFragmentArguments(bundle)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.door_ban_qr_text)
    }

    override fun showToolbar(): Boolean {
        return true
    }

}
