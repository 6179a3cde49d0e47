/*
 * Returns the default NFC adapter from the app context, or null without NFC hardware.
 */
package com.pelnono.device.nfc.util

import android.nfc.NfcAdapter
import com.pelnono.base.App

internal object AdapterProvider : () -> NfcAdapter? {
    override fun invoke(): NfcAdapter? {
        return NfcAdapter.getDefaultAdapter(App.instance.baseContext)
    }
}
