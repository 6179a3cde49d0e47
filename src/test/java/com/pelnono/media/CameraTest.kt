package com.pelnono.media

import android.Manifest
import android.app.Activity
import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.ui.CameraActivity
import com.pelnono.base.ui.CommonEditTextActivityTest
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Job 74: a photo is taken on the camera stand-in and handed back through the shared selection.
 * ChatApp cannot start in this branch yet, so the bare base application runs the camera.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonEditTextActivityTest.BaseTestApp::class)
class CameraTest {

    @Test
    fun takePhoto() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        SelectionConfig.create()
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        CameraActivity.startActivity(host, type = CameraActivity.TYPE_ONLY_PHOTO)
        val started = shadowOf(host as Activity).nextStartedActivityForResult
        assertEquals(CameraActivity.REQUESTCODE, started.requestCode)

        val camera = Robolectric.buildActivity(CameraActivity::class.java, started.intent).setup().get()
        camera.findViewById<View>(R.id.iv_camera_btn).performClick()
        val end = System.currentTimeMillis() + 10000
        while (SelectionConfig.instance.selectAlbumList.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        val photo = SelectionConfig.instance.selectAlbumList.single()
        assertTrue(File(photo.sourcePath).length() > 0)
        assertTrue(photo.width > 0 && photo.height > 0)
        assertTrue(camera.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
    }
}
