package com.pelnono.media

import android.app.Activity
import android.view.View
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.ui.CameraActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 74 on ChatApp: a photo is taken on the camera stand-in and handed back through the shared selection. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun start() {
            Launch.servers()
        }
    }

    @Test
    fun takePhoto() {
        val home = LoginSteps.signedInHome()
        SelectionConfig.create()
        CameraActivity.startActivity(home, type = CameraActivity.TYPE_ONLY_PHOTO)
        val camera = Launch.follow(home) as CameraActivity
        Launch.click(camera.findViewById<View>(R.id.iv_camera_btn))
        Launch.until { SelectionConfig.instance.selectAlbumList.isNotEmpty() }
        val photo = SelectionConfig.instance.selectAlbumList.single()
        assertTrue(File(photo.sourcePath).length() > 0)
        assertTrue(photo.width > 0 && photo.height > 0)
        Launch.until { camera.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(camera).resultCode)
    }
}
