package com.pelnono.componet_transfer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import com.pelnono.base.AppConfig
import com.pelnono.base.ServerEnv
import com.pelnono.base.model.UploadFileEntity
import com.pelnono.componet_transfer.down.manager.DownLoadFileManager
import com.pelnono.componet_transfer.down.manager.downloadFile
import com.pelnono.componet_transfer.listener.CommonCallback
import com.pelnono.componet_transfer.model.FileEntity
import com.pelnono.componet_transfer.transfer.TransferInfo
import com.pelnono.componet_transfer.tus.manager.UploadFileManager
import com.pelnono.componet_transfer.upload.impl.FileUploadRequest
import com.pelnono.componet_transfer.upload.impl.FileUploadTask
import com.pelnono.componet_transfer.upload.impl.SharedPrefsUrlStore
import com.pelnono.componet_transfer.upload.impl.Tls12Connection
import com.pelnono.componet_transfer.utils.FileForSystemUtils
import com.pelnono.stubserver.StubServers
import com.pelnono.base.model.EditTextFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.pelnono.base.util.PermissionGroups
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.pelnono.chat.Launch
import com.pelnono.chat.LoginSteps
import org.junit.Before
import org.robolectric.shadows.ShadowLooper
import android.Manifest
import android.content.Intent
import com.pelnono.base.ui.CommonEditTextActivity
import java.io.File
import java.net.URL

/**
 * File transfer on ChatApp, signed in: files go up to the file server in resumable (tus) requests and come
 * back down.
 */
@RunWith(RobolectricTestRunner::class)
class TransferTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Before
    fun signIn() {
        LoginSteps.signedInHome()
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun file(name: String, size: Int) =
        File(app.filesDir, name).apply { writeBytes(ByteArray(size) { (it * 7 % 251).toByte() }) }

    /** Runs the upload check and waits for its answer: the file id, or the error text. */
    private fun upload(entity: FileEntity): Pair<String?, String?> {
        var outcome: Pair<String?, String?>? = null
        UploadFileManager.instance.checkFile(entity, object : CommonCallback<UploadFileEntity> {
            override fun onError(error: String?) {
                outcome = null to (error ?: "")
            }

            override fun onSuccess(result: UploadFileEntity, method: String?) {
                outcome = result.id to null
            }
        })
        waitFor { outcome != null }
        return outcome ?: (null to "no answer")
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun entity(file: File) = FileForSystemUtils.getInstance().getFileEntityForPath(file.path)!!

    @Test
    fun uploadThenDownload() {
        val file = file("note.bin", 20000)
        val (id, error) = upload(entity(file))
        assertEquals(null, error)
        assertArrayEquals(file.readBytes(), StubServers.start().files.upload(id!!).bytes())

        // The same content again is known by its hash: the check answers with the stored id.
        assertEquals(id, upload(entity(file)).first)

        var back: File? = null
        GlobalScope.launch(Dispatchers.Unconfined) {
            back = DownLoadFileManager.instance.downloadFile(ServerEnv.getMediaUrl() + id, app.cacheDir.path, "back.bin")
        }
        waitFor { back != null }
        assertArrayEquals(file.readBytes(), back!!.readBytes())

        // Without storage permission the download does not start, and the call ends with an error.
        shadowOf(app).denyPermissions(*PermissionGroups.storagePermissions)
        var failed: Throwable? = null
        GlobalScope.launch(Dispatchers.Unconfined) {
            try {
                DownLoadFileManager.instance.downloadFile(ServerEnv.getMediaUrl() + id, app.cacheDir.path, "again.bin")
            } catch (e: SecurityException) {
                failed = e
            }
        }
        waitFor { failed != null }
        assertTrue(failed != null)
    }

    @Test
    fun interruptedUploadGoesOnFromTheServersOffset() {
        val file = file("big.bin", 30000)
        val entity = entity(file)
        // An earlier run sent the first 10000 bytes and stopped.
        val transport = Tls12Connection()
        transport.setUrl(URL(AppConfig.getServerUrl() + "files/"))
        transport.setUrlStore(SharedPrefsUrlStore(app.getSharedPreferences("tus_upload", 0)))
        val earlier = transport.createUploader(FileUploadRequest(entity))
        earlier.setChunkSize(1000)
        earlier.setRequestPayloadSize(10000)
        repeat(10) { earlier.uploadChunk() }
        val partial = StubServers.start().files.upload(earlier.uploadId)
        assertEquals(10000, partial.bytes().size)

        val (id, _) = upload(entity)
        assertEquals(earlier.uploadId, id)
        assertArrayEquals(file.readBytes(), partial.bytes())
    }

    @Test
    fun emptyFileIsRefusedBeforeAnyRequest() {
        assertEquals(null to "文件大小0，暂不支持", upload(entity(file("empty.bin", 0))))
    }

    @Test
    fun speedIsShownInWholeUnits() {
        val task = FileUploadTask(FileEntity(), Tls12Connection(), TransferInfo(), null)
        assertEquals("0 B/s", task.formatSpeed(-5))
        assertEquals("1023 B/s", task.formatSpeed(1023))
        assertEquals("1 KB/s", task.formatSpeed(1536))
        assertEquals("2 MB/s", task.formatSpeed(2 * 1024 * 1024 + 5))
        assertEquals("", task.formatSpeed(1024L * 1024 * 1024))
    }
}
