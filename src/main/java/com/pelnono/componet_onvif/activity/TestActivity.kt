/*
 * Test screen whose button starts a DeviceAddTask for one ONVIF device. It builds the device
 * record and the device service URL from a configured host, then logs whether adding succeeded.
 */
package com.pelnono.componet_onvif.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.pelnono.componet_onvif.R
import com.yh.app_core.log.Logger
import com.pelnono.componet_onvif.bean.DeviceEntity2
import com.pelnono.componet_onvif.task.DeviceAddTask

class TestActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)

        val btn = findViewById<Button>(R.id.btn_getImageSettings)
        btn.setOnClickListener {
            testDevice(it)
        }
    }

    private fun testDevice(v: View?) {
        // The test camera's address is a setting (onvif.host), 192.168.101.101 on the LAN by default.
        val host = System.getProperty("onvif.host", "192.168.101.101")
        val devInfo = DeviceEntity2(host,"admin","YOUR_PASSWORD")
        devInfo.serviceUrl = "http://$host/onvif/device_service"

        // On failure this logs the success flag and the task's message under the tag "sgl".
        val logCallback : (success:Boolean, device:DeviceEntity2, msg:String) -> Unit = { success, device, msg ->
            if (success) {
                Logger.log("sgl","成功")
            } else {
                Logger.log("sgl","失败$success $msg")
            }
        }
        // The task receives the activity and reports its outcome through logCallback.
        val task = DeviceAddTask(devInfo,this,logCallback)
        task.start()
    }
}
