/*
 * Process-wide singleton that wraps the default NFC adapter, fetched lazily through
 * AdapterProvider on first use. An activity calls enableDispatch when resumed and disableDispatch
 * when paused. The intent it then receives goes to handleIntent, which reports the tag id and
 * returns a card-type code. Both dispatch calls do nothing when NFC is missing or switched off.
 */
package com.pelnono.device.nfc.util

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.MifareClassic
import android.nfc.tech.NfcA
import com.yh.app_core.log.Logger

class NfcManager {

    companion object {
        val instance: NfcManager = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = NfcManager()
    }

    private val logTag = "NfcManager"
    private val key = "KEY_PLACEHOLDER"
    private val passphrase = "PASSPHRASE_PLACEHOLDER"

    private val adapter: NfcAdapter? by lazy(AdapterProvider)

    private var lastResult = -1

    fun isNfcSupported(): Boolean = adapter != null

    fun isNfcEnabled(): Boolean = (isNfcSupported() && adapter!!.isEnabled)

    fun disableDispatch(activity: Activity) {
        if (isNfcEnabled()) {
            try {
                adapter?.disableForegroundDispatch(activity)
            } catch (e: IllegalStateException) {
                Logger.log(
                    logTag,
                    "Error: Could not disable the NFC foregrounddispatch system. The activity was not in foreground."
                )
            }
        }
    }

    fun enableDispatch(activity: Activity) {
        if (isNfcEnabled()) {
            // Targets the same activity class with SINGLE_TOP so a discovered tag returns to the
            // running instance rather than starting a new one.
            val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val pending = PendingIntent.getActivity(activity, 0, intent, 0)
            try {
                // With no intent filters and a single tech list, only tags exposing NfcA are
                // dispatched to the activity.
                adapter?.enableForegroundDispatch(
                    activity,
                    pending,
                    null,
                    arrayOf(arrayOf(NfcA::class.java.name))
                )
            } catch (e: IllegalStateException) {
                Logger.log(
                    logTag,
                    "Error: Could not enable the NFC foreground dispatch system. The activity was not in foreground."
                )
            }
        }
    }

    /**
     * Returns -3 when the intent carries no tag. Otherwise the hex id goes to onResponse before
     * the type is detected, so the callback also fires for cards that come back as -2.
     */
    fun handleIntent(intent: Intent?, onResponse: (String) -> Unit): Int {
        if (intent == null) return -4//-4意图过滤
        if (NfcAdapter.ACTION_TECH_DISCOVERED == intent.action) {
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
                ?: return -3
            onResponse.invoke(NfcUtils.instance.toHexString(tag.id))
            return detectCardType(tag)
        }
        return -4
    }

    // 0: MifareClassic, -1: NfcA tag with SAK bit 3 set and bit 1 clear, -2: not supported
    private fun detectCardType(tag: Tag): Int {
        val techList = tag.techList
        val isMifareClassic = techList.toList().contains(MifareClassic::class.java.name)
        var type = 0
        if (isMifareClassic) {
            try {
                MifareClassic.get(tag)
            } catch (e: java.lang.RuntimeException) {
                return -2
            }
            Logger.log(logTag, "-------mifareClassic")
        } else {
            val nfcA = NfcA.get(tag)
            val sak = nfcA.sak
            val sakByte = sak.toByte()
            // Example: SAK 0x08 has bit 3 set and bit 1 clear, giving -1; SAK 0x20 has bit 3
            // clear, giving -2.
            type = if ((sakByte.toInt() shr 1 and 1) == 1 || (sakByte.toInt() shr 3 and 1) != 1) {
                -2
            } else {
                sakByte.toInt() shr 4 and 1
                -1
            }
        }
        return type
    }

}
