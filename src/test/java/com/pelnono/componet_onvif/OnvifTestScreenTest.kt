package com.pelnono.componet_onvif

import android.os.Looper
import android.widget.Button
import com.pelnono.componet_onvif.activity.TestActivity
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The ONVIF test screen asks the stand-in camera (onvif.host) for its information and profiles. */
@RunWith(RobolectricTestRunner::class)
class OnvifTestScreenTest {
    companion object {
        /** Before the application starts, so that its server settings point at the stand-ins. */
        @JvmStatic
        @BeforeClass
        fun servers() {
            StubServers.start()
        }
    }

    private fun probe(password: String): String {
        val camera = StubServers.start().store.find("onvifCameras", "user", "admin")
        camera.addProperty("password", password)
        ShadowLog.clear()
        Robolectric.buildActivity(TestActivity::class.java).setup().get()
            .findViewById<Button>(R.id.btn_getImageSettings).performClick()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowLog.getLogsForTag("sgl").lastOrNull { it.msg.startsWith("成功") || it.msg.startsWith("失败") }?.let { return it.msg }
            Thread.sleep(10)
        }
        throw AssertionError("the test screen reported nothing")
    }

    @Test
    fun cameraAnswersTheTestScreen() = assertEquals("成功", probe("YOUR_PASSWORD"))

    @Test
    fun wrongPasswordIsRefusedByTheCamera() = assertEquals("失败false ResponseCodeError : 401", probe("other"))
}
