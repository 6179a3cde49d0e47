package com.pelnono.im.onvif

import android.content.Context
import com.pelnono.base.extensions.getStringTag
import com.pelnono.base.extensions.printMsg
import com.pelnono.im.onvif.bean.Device
import com.pelnono.im.onvif.util.XmlDecodeUtil
import java.io.IOException
import java.io.InputStream

class HikScanner(val context: Context,response: (ArrayList<Device>) -> Unit) :
    Scanner("239.255.255.250", 37020, response) {
    private val fileName = "probehk.xml"

    init {
        var inputStream: InputStream? = null
        try {
            inputStream = context.assets.open(fileName)
            // The buffer is sized from available() and filled with a single read, so the whole
            // asset is assumed to be available at once.
            val buff = ByteArray(inputStream.available())
            inputStream.read(buff)
            probe(buff)
        } catch (e: Exception) {
            e.printStackTrace()
            "init error ${e.message}".printMsg(getStringTag(), 5)
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                "init error ${e.message}".printMsg(getStringTag(), 5)
            }
        }
    }

    override fun onReceived(buf: ByteArray, size: Int) {
        // Only the first size bytes are decoded, so leftover data from earlier, longer packets in
        // buf is ignored.
        val msg = String(buf, 0, size)
        "onReceived => $msg".printMsg(getStringTag(), 4)
        val device = try {
            XmlDecodeUtil.getDeviceInfo(msg)
        } catch (e: Exception) {
            "onReceived error ${e.message}".printMsg(getStringTag(), 5)
            return
        }
        // Both a null and an empty IP address fail this check.
        if (device.ip?.isNotEmpty() == true) {
            devices.add(device)
        }
    }
}
