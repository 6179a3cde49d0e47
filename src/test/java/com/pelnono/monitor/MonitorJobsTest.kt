package com.pelnono.monitor

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.device.R
import com.pelnono.device.Stand
import com.pelnono.chat.Launch
import com.pelnono.monitor.activity.LinkedNvrActivity
import com.pelnono.monitor.activity.PreviewUserListActivity
import com.pelnono.monitor.activity.SelectAssociateMonitoringActivity
import com.pelnono.base.ui.BaseActivity
import java.net.HttpURLConnection
import java.net.URL
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.params.AddMonitorParams
import com.pelnono.monitor.activity.ChooseLoginMonitorActivity
import com.pelnono.monitor.entity.MonitorLoginEntity
import com.pelnono.monitor.entity.MonitorUserBeanEntity
import com.pelnono.monitor.entity.params.VideoProcessParams
import com.pelnono.monitor.entity.params.VideoStorageParams
import com.pelnono.monitor.viewmodel.CommunityViewModel
import com.pelnono.monitor.activity.VideoProcessListActivity
import com.pelnono.monitor.viewmodel.VideoStorageViewModel
import com.pelnono.monitor.vm.LinkedNvrViewModel
import com.pelnono.user.model.auth.AppPermissionEntity
import com.pelnono.user.utils.DevicePermissionUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Camera jobs on ChatApp, Ann signed in from the launcher, against the API stand-in; the camera screens that open them are still left out (README). */
@RunWith(RobolectricTestRunner::class)
class MonitorJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }
    }

    private lateinit var home: android.app.Activity

    @Before
    fun signIn() {
        home = Stand.home()
    }

    /** On the video processing page a task is listed until it is stopped. */
    @Test
    fun videoTaskIsListedAndStopped() {
        VideoProcessListActivity.startActivity(home)
        val vm = (Launch.follow(home) as VideoProcessListActivity).viewModel
        Stand.next(vm.videoList, null)
        vm.addVideoProcess(VideoProcessParams().apply { beginTime = 1000L; endTime = 61000L })
        val task = Stand.next(vm.entity)
        vm.loadVideoProcesses()
        assertEquals(0, Stand.next(vm.videoList).single { it.id == task.id }.status)
        vm.stopVideoProcess(task.id)
        Stand.next(vm.stoppedId)
        vm.loadVideoProcesses()
        assertEquals(2, Stand.next(vm.videoList).single { it.id == task.id }.status)
    }

    /** The owner's added camera goes to the user whose QR code the owner confirmed. */
    @Test
    fun confirmedCodeHandsOverTheOwnersCameras() {
        Stand.signIn(2)
        val owner = CommunityViewModel()
        owner.addDoorMonitor(AddMonitorParams().apply { monitorName = "Gate NVR"; ip = "127.0.0.1"; port = "554" })
        Stand.next(owner.addMonitorResult)
        Stand.signIn(1)
        val linking = LinkedNvrViewModel()
        linking.startPolling()
        Stand.next(linking.qrBitmap)
        val key = Stand.servers.store.find("relationCodes", "ownerId", 1).get("key").asString
        Stand.signIn(2)
        owner.codeConfirm(key)
        Stand.next(owner.codeConfirmResult)
        Stand.signIn(1)
        // the screen polls the code every 5 s
        val answer = Stand.next(linking.codeListenerLiveData, tries = 900)
        linking.stopPolling()
        assertEquals(2, answer.status)
        assertEquals(2L, answer.userId)
        assertEquals("Gate NVR", answer.monitors!!.single().monitorName)
    }

    /** On the link page, once the owner confirmed its code, the camera picked among his is linked and listed among the user's cameras. */
    @Test
    fun pickedCameraOfTheConfirmedCodeIsLinked() {
        val store = Stand.servers.store
        Stand.signIn(2)
        val owner = CommunityViewModel()
        owner.addDoorMonitor(AddMonitorParams().apply { monitorName = "Porch NVR"; ip = "127.0.0.2"; port = "554" })
        Stand.next(owner.addMonitorResult)
        Stand.signIn(1)
        LinkedNvrActivity.startActivity(home as BaseActivity)
        Stand.next((Launch.follow(home) as LinkedNvrActivity).viewModel.qrBitmap, null)
        val code = store.list("relationCodes").map { it.asJsonObject }.last { it.get("ownerId").asLong == 1L && it.get("status").asInt == 0 }
        // Ben confirms it on his own phone: a request of his session
        store.add("sessions", JsonObject().apply { addProperty("key", "ben-phone-58"); addProperty("userId", 2) })
        val confirm = URL("http://127.0.0.1:${Stand.servers.apiPort}/deviceservice/monitor/relation/code/confirm/" + code.get("key").asString).openConnection() as HttpURLConnection
        confirm.requestMethod = "POST"
        confirm.setRequestProperty("Authorization", "Bearer ben-phone-58")
        assertEquals(200, confirm.responseCode)
        val app = shadowOf(home.application)
        Launch.until { app.peekNextStartedActivity()?.component?.className == SelectAssociateMonitoringActivity::class.java.name }
        val pick = Launch.follow(home)
        Stand.tap(pick, "Porch NVR")
        Stand.tap(pick, pick.getString(R.string.determine_the_associated_selected_monitor))
        idleUntil { store.list("monitorRelations").any { it.asJsonObject.get("ownerId").asLong == 1L && it.asJsonObject.get("relationUserId").asLong == 2L } }
        val mine = CommunityViewModel()
        mine.getDoorMonitors(null, null)
        assertTrue(Stand.next(mine.monitorList).any { it.monitorName == "Porch NVR" })
    }

    /** A clip kept from a recording is listed under its new name until it is deleted. */
    @Test
    fun keptClipIsRenamedAndDeleted() {
        val vm = VideoStorageViewModel()
        vm.addStorage(VideoStorageParams().apply { videoUserId = "u56"; beginTime = 1000L; endTime = 61000L })
        val clip = Stand.next(vm.storageEntity)
        vm.renameStorage(clip.id!!, "Front door")
        Stand.next(vm.renameResult)
        vm.loadStorages()
        assertEquals("Front door", Stand.next(vm.storageList).single { it.id == clip.id }.name)
        vm.deleteStorage(clip.id!!)
        Stand.next(vm.deletedId)
        vm.loadStorages()
        assertTrue(Stand.next(vm.storageList).none { it.id == clip.id })
    }

    /** On the camera-account page the account chosen signs in by the key its login issued, and the program starts again as it. */
    @Test
    fun chosenAccountIsSignedInByTheIssuedKey() {
        val store = Stand.servers.store
        store.add("accounts", JsonObject().apply { addProperty("userId", 60); addProperty("nickname", "Camera keeper") })
        store.add("monitorLoginKeys", JsonObject().apply { addProperty("key", "key60"); add("userIds", JsonArray().apply { add(60) }) })
        ChooseLoginMonitorActivity.startActivity(home, MonitorLoginEntity().apply {
            key = "key60"; users = arrayListOf(MonitorUserBeanEntity().apply { id = "60"; enterpriseName = "Camera keeper" })
        })
        Launch.click(Stand.find(Launch.follow(home).window.decorView, "Camera keeper")!!)
        idleUntil { App.instance.getUserInfo.id == 60L }
        assertEquals(60L, store.find("sessions", "key", App.instance.getUserInfo.key.removePrefix("Bearer ")).get("userId").asLong)
    }

    /** Who is watching: on the viewers' list the holder of the kick-out right takes another viewer off the camera, never himself. */
    @Test
    fun watcherIsKickedOffTheCamera() {
        DevicePermissionUtils.instance.setPermissions(arrayListOf(AppPermissionEntity().apply {
            userId = "1"; appPermissionScope = 0; appPermissionTypeList = arrayListOf(5106)
        }))
        val camera = MonitorEntity().apply { id = "cam55"; groupId = "g55"; previewUserList = arrayListOf(1L, 55L) }
        // the viewers' page, as the live grid's menu opens it
        PreviewUserListActivity.startActivity(home, camera)
        val rows = (Launch.follow(home) as PreviewUserListActivity).findViewById<RecyclerView>(R.id.recycle_view)
        fun kick(row: Int): View? = rows.getChildAt(row)?.findViewById(R.id.item_action_right)
        idleUntil { kick(1)?.hasOnClickListeners() == true }
        assertEquals(View.INVISIBLE, kick(0)!!.visibility)
        kick(1)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_dialog_confirm).performClick()
        fun kicked() = Stand.servers.store.list("cameraKickOuts").map { it.asJsonObject }.filter { it.get("deviceId").asString == "cam55" && it.get("kickOutUserId").asString == "55" }
        idleUntil { kicked().isNotEmpty() }
        assertEquals(1L, kicked().last().get("ownerId").asLong)
    }

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("no answer from the screen or the stand-in")
    }
}
