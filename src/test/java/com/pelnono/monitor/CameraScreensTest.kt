package com.pelnono.monitor

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.adapter.MultiItemTypeAdapter
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.chat.Launch
import com.pelnono.device.R
import com.pelnono.device.Stand
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.media.Gallery
import com.pelnono.monitor.activity.AddByListLanActivity
import com.pelnono.monitor.activity.AddForAlgorithmCardActivity
import com.pelnono.monitor.activity.AddDeviceTypeActivity
import com.pelnono.monitor.activity.EditTracePeopleActivity
import com.pelnono.monitor.activity.FullScreenMonitorActivity
import com.pelnono.monitor.activity.FullScreenPlayBackActivity
import com.pelnono.monitor.activity.HistoryTrackingNewUiActivity
import com.pelnono.monitor.activity.MonitorRlvPageActivity
import com.pelnono.monitor.activity.PlayBackNewActivity
import com.pelnono.monitor.activity.PreviewUserListActivity
import com.pelnono.monitor.activity.SelectNvrChannelActivity
import com.pelnono.monitor.activity.TracePeoplePageListActivity
import com.pelnono.monitor.activity.VideoProcessAddActivity
import com.pelnono.monitor.activity.VideoStorageListActivity
import com.pelnono.monitor.activity.VideoTimeExportActivity
import com.pelnono.monitor.adapter.PlayBackListAdapter
import com.pelnono.monitor.entity.MonitorEntity
import java.io.File
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription

/** The camera screens on ChatApp: Ben taps his camera on the devices tab and goes on from the live grid it opens. */
@RunWith(RobolectricTestRunner::class)
class CameraScreensTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            Launch.servers()
        }
    }

    /** Ben's camera in his group on the stand-in, then his devices tab (or his [home] page open); a tap on the camera opens the live grid. */
    private fun grid(open: Activity? = null): MonitorRlvPageActivity {
        val store = Stand.servers.store
        val group = group()
        if (store.find("devices", "id", "d55") == null) {
            store.add("devices", JsonObject().apply {
                addProperty("id", "d55"); addProperty("ownerId", 2); addProperty("groupId", group); addProperty("deviceId", "cam55")
                addProperty("name", "Porch camera"); addProperty("streamMediaPeerId", 55); addProperty("streamMediaDevId", "dev55")
                addProperty("typeParentValue", 3); addProperty("active", true)
            })
        }
        val home = open ?: Stand.ben()
        Stand.tab(home, "Devices")
        Launch.until { row(home, "d55") != null }
        Launch.click(row(home, "d55")!!.findViewById(R.id.frameLayout))
        return Launch.follow(home) as MonitorRlvPageActivity
    }

    /** The shown row of Ben's devices tab that holds his device [id] (other devices of the run may be in the group). */
    private fun row(home: Activity, id: String): View? {
        fun find(v: View): View? {
            if (v is RecyclerView && v.isShown) (v.adapter as? MultiItemTypeAdapter<*>)?.let { a ->
                (0 until v.childCount).map { v.getChildAt(it) }
                    .firstOrNull { (a.mDatas.getOrNull(v.getChildAdapterPosition(it)) as? DeviceEntity)?.id == id }?.let { return it }
            }
            return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        }
        return find(home.window.decorView)
    }

    /** Ben's first group, the one his tab shows (other tests of the run may have made it). */
    private fun group(): String {
        val store = Stand.servers.store
        return store.list("deviceGroups").map { it.asJsonObject }.firstOrNull { it.get("ownerId").asLong == 2L }?.get("id")?.asString
            ?: "g55".also {
                store.add("deviceGroups", JsonObject().apply {
                    addProperty("id", it); addProperty("ownerId", 2); addProperty("name", "My devices"); addProperty("belongPk", "2"); addProperty("belongType", 2)
                })
            }
    }

    /** The grid's "more" menu item, then the action [name] of the sheet it opens. */
    private fun more(grid: MonitorRlvPageActivity, name: String) = pick(Stand.tap(grid, "More"), name)

    /** The action [name] of the sheet that the tap before opened over [page] (waited for: an earlier sheet may still be the latest). */
    private fun pick(page: Activity, name: String): Activity {
        fun action() = shadowOf(page.application).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.let { Stand.find(it, name) }
        Launch.until { action() != null }
        Launch.click(action()!!)
        return Launch.follow(page)
    }

    /** The tapped camera is a cell of the grid, where Ben, who may kick no one out, is offered no kick-out; the cell's full-screen button shows it full screen. */
    @Test
    fun tappedCameraIsWatchedOnTheGridAndFullScreen() {
        val grid = grid()
        val cell = grid.dataList.indexOfFirst { it.groupId == "cam55" }
        val list = grid.findViewById<RecyclerView>(R.id.rlv_monitor_list)
        Launch.until { list.findViewHolderForAdapterPosition(cell) != null }
        assertTrue(grid.getString(R.string.tick_out_confirm) !in Launch.texts(grid))
        Launch.click(list.findViewHolderForAdapterPosition(cell)!!.itemView.findViewById<View>(R.id.iv_fullscreen))
        val full = Launch.follow(grid) as FullScreenMonitorActivity
        assertEquals("cam55", full.selectItem!!.groupId)
    }

    /** The grid, left for the playback and then closed, opens again and a third time from the camera's row. */
    @Test
    fun gridOpensAgainOnceClosed() {
        var grid = grid()
        repeat(2) {
            Launch.back(more(grid, "Playback"))
            Launch.back(grid)
            grid = grid(com.pelnono.base.common.AppManager.instance().topActivity)
        }
    }

    /** Who is watching: while Ben plays his camera back, Ann, a viewer with the kick-out right, takes him off it on her phone; his camera's picture says who did (IM system message 1106). */
    @Test
    fun pictureSaysWhoTookBenOffTheCamera() {
        // the page watches the camera once the camera's answer and candidates came (the stand-in's messages to Ben)
        fun candidates() = Stand.servers.store.list("messages").count { it.asJsonObject["to"].asLong == 2L && it.asJsonObject["body"].asJsonObject["ct"]?.asInt == 8018 }
        val before = candidates()
        val play = more(grid(), "Playback")
        Launch.until { candidates() > before }
        Stand.servers.store.add("sessions", JsonObject().apply { addProperty("key", "ann-phone-55"); addProperty("userId", 1) })
        val kick = URL("http://127.0.0.1:${Stand.servers.apiPort}/deviceservice/monitor/user/kickOut").openConnection() as HttpURLConnection
        kick.requestMethod = "POST"
        kick.doOutput = true
        kick.setRequestProperty("Authorization", "Bearer ann-phone-55")
        kick.setRequestProperty("Content-Type", "application/json")
        kick.outputStream.use { it.write("{\"deviceId\": \"cam55\", \"kickOutUserId\": \"2\"}".toByteArray()) }
        assertEquals(200, kick.responseCode)
        Stand.shows(play, play.getString(R.string.stop_preview_monitor, "Ann"))
    }

    /** Ann's phone watches Ben's camera: a connection of the WebRTC stand-in, offered on her session, that the camera answers (to her: IM 8017, 8018). */
    private fun annWatches(): PeerConnection {
        val store = Stand.servers.store
        store.add("sessions", JsonObject().apply { addProperty("key", "ann-phone-55w"); addProperty("userId", 1) })
        fun toAnn(type: Int) = store.list("messages").map { it.asJsonObject }.lastOrNull { it["to"].asLong == 1L && it["body"].asJsonObject["ct"]?.asInt == type }
        val before = toAnn(8018)
        var offer: SessionDescription? = null
        fun <T> quiet(type: Class<T>) = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a -> if (m.name == "onCreateSuccess") offer = a[0] as SessionDescription; null })
        val phone = PeerConnectionFactory.builder().createPeerConnectionFactory().createPeerConnection(PeerConnection.RTCConfiguration(listOf()), quiet(PeerConnection.Observer::class.java))
        phone.createDataChannel("viewer", DataChannel.Init())
        phone.createOffer(quiet(SdpObserver::class.java), MediaConstraints())
        phone.setLocalDescription(quiet(SdpObserver::class.java), offer!!)
        val sdp = URL("http://127.0.0.1:${Stand.servers.apiPort}/yihuawebrtc/webcam/sdp").openConnection() as HttpURLConnection
        sdp.requestMethod = "POST"
        sdp.doOutput = true
        sdp.setRequestProperty("Authorization", "Bearer ann-phone-55w")
        sdp.setRequestProperty("Content-Type", "application/json")
        sdp.outputStream.use { it.write(JsonObject().apply { addProperty("groupId", "cam55"); addProperty("sdp", offer!!.description); addProperty("isOffer", true); addProperty("type", 1) }.toString().toByteArray()) }
        assertEquals(200, sdp.responseCode)
        Launch.until { toAnn(8018) != before }
        phone.setRemoteDescription(quiet(SdpObserver::class.java), SessionDescription(SessionDescription.Type.ANSWER, toAnn(8017)!!["body"].asJsonObject["content"].asJsonObject["sdp"].asString))
        phone.addIceCandidate(IceCandidate("0", 0, toAnn(8018)!!["body"].asJsonObject["content"].asJsonObject["candidates"].asJsonArray[0].asJsonObject["candidate"].asString))
        return phone
    }

    /** Who is watching: Ben's camera, watched on his one-column grid and on Ann's phone, says "2 watching"; its menu lists both, and the list follows when Ann stops. */
    @Test
    fun gridSaysWhoIsWatching() {
        val grid = grid()
        val cell = grid.dataList.indexOfFirst { it.groupId == "cam55" }
        val list = grid.findViewById<RecyclerView>(R.id.rlv_monitor_list)
        Launch.until { list.findViewHolderForAdapterPosition(cell) != null }
        val ann = annWatches()
        Launch.click(list.findViewHolderForAdapterPosition(cell)!!.itemView) // the cell selected: its menu shows
        fun menu() = list.findViewHolderForAdapterPosition(cell)!!.itemView.findViewById<View>(R.id.rl_menu)
        Launch.until { menu().isShown && menu().findViewById<TextView>(R.id.tv_num).text.toString() == "2 watching" }
        Launch.click(menu())
        val viewers = Launch.follow(grid) as PreviewUserListActivity
        Launch.until { Launch.texts(viewers).containsAll(listOf("Ann", "Ben")) }
        ann.close()
        Launch.until { "Ann" !in Launch.texts(viewers) }
        assertTrue(Launch.texts(viewers).contains("Ben"))
    }

    /** The grid's playback action lists the day's recordings that the selected camera keeps, plays the first from its start, and goes on full screen. */
    @Test
    fun selectedCameraIsPlayedBack() {
        val utc = SimpleDateFormat("yyyy-MM-dd HH-mm-ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val day = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0) }
        val start = utc.format(day.time).also { day.add(Calendar.MINUTE, 10) }
        Stand.servers.store.add("cameraRecords", JsonObject().apply { addProperty("groupId", "cam55"); addProperty("s", start); addProperty("e", utc.format(day.time)) })
        val play = more(grid(), "Playback") as PlayBackNewActivity
        // its calendar names the weekdays in the app's language
        assertTrue(Launch.texts(play).containsAll(listOf("Sun", "Mon", "Sat")))
        val rows = play.findViewById<RecyclerView>(R.id.rlv_list)
        Launch.until { rows.adapter?.itemCount == 1 }
        val recording = (rows.adapter as PlayBackListAdapter).list.single()
        assertEquals("08:00:00", recording.startTimeShow)
        assertEquals("10'0''", recording.duration)
        Launch.until { Stand.servers.store.find("cameraCommands", "c", start)?.get("groupId")?.asString == "cam55" }
        Launch.click(play.findViewById(R.id.back_image))
        assertEquals("cam55", (Launch.follow(play) as FullScreenPlayBackActivity).intent.getParcelableExtra<MonitorEntity>("data")!!.groupId)
    }

    /** From the devices tab's add menu Ben adds his own camera that the LAN search finds: activated under his group's code, it joins the group. */
    @Test
    fun ownCameraFoundOnTheLanJoinsTheGroup() {
        val store = Stand.servers.store
        store.add("lanDevices", JsonObject().apply {
            addProperty("ipAddr", "127.0.0.57"); addProperty("manufacturer", "Stand-in"); addProperty("model", "VE-IPC-57"); addProperty("serialNo", "SN57"); addProperty("type", 0)
        })
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true) // the add page searches for Bluetooth devices too
        val home = Stand.ben()
        Stand.tab(home, "Devices")
        val add = pick(Stand.tap(home, home.getString(R.string.iconfont_jiaohao)), home.getString(R.string.add_device_text))
        val types = Stand.tap(add, "Own camera") as AddDeviceTypeActivity
        Launch.click(types.findViewById(R.id.list_lan_row))
        val found = Launch.follow(types) as AddByListLanActivity
        Stand.shows(found, "SN57")
        Launch.until { store.find("addCodes", "typeId", "t3005") != null && found.yhViewModel.codeResult.value != null }
        Launch.click(found.b.equipListView.getChildAt(0))
        Launch.until { store.find("devices", "code", "SN57") != null }
        // the camera's joining is told to Ben's phone (IM system message 945)
        Launch.until { Launch.texts(com.pelnono.base.common.AppManager.instance().topActivity!!).contains(found.getString(R.string.add_device_success_tip)) }
        val camera = store.find("devices", "code", "SN57")
        assertEquals(3005, camera.get("typeValue").asInt)
        assertEquals(store.find("addCodes", "typeId", "t3005").get("groupId"), camera.get("groupId"))
    }

    /** The algorithm card's configuration, from its tile's menu, binds it to the channel of Ben's NVR picked on the channel page. */
    @Test
    fun cardIsBoundToThePickedNvrChannel() {
        val store = Stand.servers.store
        val group = group()
        store.add("devices", JsonObject().apply {
            addProperty("id", "d58"); addProperty("ownerId", 2); addProperty("groupId", group); addProperty("name", "AI card 58"); addProperty("code", "card58")
            addProperty("typeValue", 6002); addProperty("typeParentValue", 6); addProperty("active", true)
        })
        store.add("devices", JsonObject().apply {
            addProperty("id", "n58"); addProperty("ownerId", 2); addProperty("groupId", "g58"); addProperty("name", "Yard NVR"); addProperty("code", "nvr58")
            addProperty("typeValue", 3007); addProperty("typeParentValue", 3); addProperty("protocolType", 1); addProperty("active", true)
            add("channelEntranceGuards", JsonArray().apply { add(JsonObject().apply { addProperty("channel", 1); addProperty("channelName", "Yard gate"); addProperty("channelId", "ch58") }) })
        })
        val home = Stand.ben()
        Stand.tab(home, "Devices")
        Launch.until { row(home, "d58") != null }
        Launch.click(row(home, "d58")!!.findViewById(R.id.rl_device_title))
        val card = pick(home, home.getString(R.string.modify_the_configuration)) as AddForAlgorithmCardActivity
        Launch.click(card.b.bindChannelRow)
        // the page gets its own copy of the card's device, as a device's intents are parcelled
        val request = shadowOf(card.application).nextStartedActivity
        val copy = Parcel.obtain().run { writeParcelable(request, 0); setDataPosition(0); readParcelable<Intent>(Intent::class.java.classLoader)!!.also { recycle() } }
        val channels = Robolectric.buildActivity(SelectNvrChannelActivity::class.java, copy).setup().get()
        Stand.shows(channels, "【国标】Yard NVR(nvr58)")
        Launch.click(Stand.find(channels.window.decorView, "【国标】Yard NVR(nvr58)")!!.findViewById(R.id.iv)) // opens the NVR's channels
        Stand.tap(channels, "Yard gate")
        Stand.tap(channels, channels.getString(R.string.sure_btn_text))
        shadowOf(card).receiveResult(request, shadowOf(channels).resultCode, shadowOf(channels).resultIntent)
        Stand.tap(card, card.getString(R.string.btn_save))
        Launch.until { store.find("devices", "id", "d58").has("channelBind") }
        assertEquals("ch58", store.find("devices", "id", "d58").getAsJsonObject("channelBind").get("channelId").asString)
    }

    /** From the trace list's video cache, a kept clip's tracked times are exported; the table the stand-in made is downloaded and opened. */
    @Test
    fun keptClipsTimesAreExported() {
        Stand.servers.store.add("videoStorages", JsonObject().apply {
            addProperty("id", "vs56"); addProperty("ownerId", 2); addProperty("name", "Gate clip"); addProperty("beginTime", 1000); addProperty("endTime", 61000)
            add("gaitUserTimeVos", JsonArray().apply { add(JsonObject().apply { addProperty("beginTime", 5000); addProperty("endTime", 9000) }) })
        })
        val trace = more(grid(), "Trace people")
        val clips = pick(Stand.tap(trace, trace.getString(R.string.iconfont_jiaohao)), trace.getString(R.string.video_cache_title)) as VideoStorageListActivity
        val export = Stand.tap(clips, "Gate clip") as VideoTimeExportActivity
        Stand.tap(export, export.getString(R.string.video_time_export))
        val app = shadowOf(export.application)
        Launch.until { app.peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val table = File(AgreementUrlProvider.getFilesSrc() + "/file/" + app.nextStartedActivity.getStringExtra(Intent.EXTRA_TITLE))
        assertEquals("beginTime\tendTime\n5000\t9000\n", table.readText())
    }

    /** For a new video task, the row of Ben's NVR tapped on the channel page picks all its channels, which the task's channel row then names. */
    @Test
    fun nvrRowPicksAllItsChannelsForAVideoTask() {
        Stand.servers.store.add("devices", JsonObject().apply {
            addProperty("id", "n59"); addProperty("ownerId", 2); addProperty("groupId", "g59"); addProperty("name", "Back NVR"); addProperty("code", "nvr59")
            addProperty("typeValue", 3007); addProperty("typeParentValue", 3); addProperty("protocolType", 1); addProperty("active", true)
            add("channelEntranceGuards", JsonArray().apply {
                add(JsonObject().apply { addProperty("channel", 1); addProperty("channelName", "Side gate"); addProperty("channelId", "ch59a") })
                add(JsonObject().apply { addProperty("channel", 2); addProperty("channelName", "Back gate"); addProperty("channelId", "ch59b") })
            })
        })
        val trace = more(grid(), "Trace people")
        val tasks = pick(Stand.tap(trace, trace.getString(R.string.iconfont_jiaohao)), trace.getString(R.string.video_process_title))
        val task = Stand.tap(tasks, tasks.getString(R.string.add_process_record_text)) as VideoProcessAddActivity
        Launch.click(task.b.selectChannelRow)
        val request = shadowOf(task.application).nextStartedActivity
        val channels = Robolectric.buildActivity(SelectNvrChannelActivity::class.java, request).setup().get()
        Stand.tap(channels, "【国标】Back NVR(nvr59)")
        Stand.tap(channels, channels.getString(R.string.sure_btn_text))
        shadowOf(task).receiveResult(request, shadowOf(channels).resultCode, shadowOf(channels).resultIntent)
        Stand.shows(task, "Side gate、Back gate")
    }

    /** The grid's trace action opens the list of the people Ben traces, where one is deleted from its row's menu. */
    @Test
    fun tracedPeopleAreListedFromTheGrid() {
        val store = Stand.servers.store
        store.add("gaitUsers", JsonObject().apply { addProperty("id", "gu59"); addProperty("ownerId", 2); addProperty("name", "Visitor in red") })
        store.add("gaitUsers", JsonObject().apply { addProperty("id", "gu59b"); addProperty("ownerId", 2); addProperty("name", "Visitor in black") })
        val trace = more(grid(), "Trace people") as TracePeoplePageListActivity
        Stand.shows(trace, "Visitor in red")
        pick(Stand.tap(trace, "Visitor in black"), trace.getString(R.string.delete))
        Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        Launch.until { "Visitor in black" !in Launch.texts(trace) }
        assertEquals(null, store.find("gaitUsers", "id", "gu59b"))
    }

    /** Two people picked on the trace list (a long press, then a tap) are merged from the bar's Merge: the stand-in keeps one with both people's pictures and times, and the list shows it. */
    @Test
    fun pickedPeopleAreMergedFromTheBar() {
        val store = Stand.servers.store
        for ((id, name) in listOf("gu59c" to "Man in a cap", "gu59d" to "Man with a dog")) {
            store.add("gaitUsers", JsonObject().apply {
                addProperty("id", id); addProperty("ownerId", 2); addProperty("name", name)
                add("faceParam", JsonObject().apply { add("fileIdList", JsonArray().apply { add("face-$id") }) })
            })
            store.add("gaitUserTimes", JsonObject().apply { addProperty("id", "t$id"); addProperty("userId", id); addProperty("deviceId", "d55"); addProperty("beginTime", 1000); addProperty("endTime", 2000) })
        }
        val trace = more(grid(), "Trace people") as TracePeoplePageListActivity
        Stand.shows(trace, "Man with a dog")
        Stand.find(trace.window.decorView, "Man in a cap")!!.performLongClick()
        Stand.tap(trace, "Man with a dog")
        Stand.tap(trace, trace.getString(R.string.trace_merge_hint))
        Launch.click(Stand.find(ShadowDialog.getLatestDialog().window!!.decorView, trace.getString(R.string.trace_merge_hint))!!)
        Launch.until { listOf("Man in a cap", "Man with a dog").count { it in Launch.texts(trace) } == 1 }
        Stand.shows(trace, trace.getString(R.string.upload_img_to_find)) // multi-select has ended
        val kept = listOf("gu59c", "gu59d").mapNotNull { store.find("gaitUsers", "id", it) }.single()
        assertEquals(listOf("face-gu59c", "face-gu59d"), kept["faceParam"].asJsonObject["fileIdList"].asJsonArray.map { it.asString }.sorted())
        assertEquals(listOf(kept["id"].asString, kept["id"].asString), listOf("tgu59c", "tgu59d").map { store.find("gaitUserTimes", "id", it)["userId"].asString })
    }

    /** The tracking page of Ben's traced person [name] ([id]), seen by his porch camera from each begin to end of [times] (0: it sees the person still), opened from the grid's trace list. */
    private fun tracking(id: String, name: String, vararg times: Pair<Long, Long>): HistoryTrackingNewUiActivity {
        Stand.servers.store.add("gaitUsers", JsonObject().apply { addProperty("id", id); addProperty("ownerId", 2); addProperty("name", name) })
        val trace = more(grid(), "Trace people") as TracePeoplePageListActivity
        for ((begin, end) in times) Stand.servers.store.add("gaitUserTimes", JsonObject().apply {
            addProperty("id", "t$id$begin"); addProperty("userId", id); addProperty("deviceId", "d55"); addProperty("beginTime", begin); addProperty("endTime", end)
        })
        val tracking = pick(Stand.tap(trace, name), trace.getString(R.string.people_trace)) as HistoryTrackingNewUiActivity
        shadowOf(tracking.application).grantPermissions(android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        return tracking
    }

    /**
     * A traced person's tracking page opens on the first day the person was seen and lists when, by start and length;
     * another day of the week tapped in the calendar lists that day's, and the calendar marks the first day.
     */
    @Test
    fun trackingPageListsWhenThePersonWasSeen() {
        // the Sunday and the Saturday of a past week within one month
        val sunday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7); set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY); set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0) }
        if (sunday.get(Calendar.MONTH) != (sunday.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 6) }.get(Calendar.MONTH)) sunday.add(Calendar.DAY_OF_MONTH, -7)
        val saturday = (sunday.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 6); set(Calendar.HOUR_OF_DAY, 18); set(Calendar.MINUTE, 0) }.timeInMillis
        val tracking = tracking("gu59h", "Woman in green", sunday.timeInMillis to sunday.timeInMillis + 125_000, saturday to saturday + 60_000)
        fun shows(vararg texts: String) = Launch.until { Launch.texts(tracking).containsAll(texts.toList()) }
        shows("09:30:00", "2'5''")
        val days = tracking.b.yhCalendarView.calendarView
        Launch.click(Stand.find(days, (sunday.get(Calendar.DAY_OF_MONTH) + 6).toString())!!)
        shows("18:00:00", "1'0''")
        val marked = tracking.getAttrColor(R.styleable.app_color_attrs_platformWorkColor)
        Launch.until { (Stand.find(days, sunday.get(Calendar.DAY_OF_MONTH).toString()) as? android.widget.TextView)?.currentTextColor == marked }
    }

    /** On a traced person's tracking page, tracking in real time asks the stand-in to report the person, and the camera that sees the person (IM system message 1105) becomes a cell of the page. */
    @Test
    fun cameraThatSeesATracedPersonJoinsTheTrackingPage() {
        val tracking = tracking("gu59t", "Man in grey", System.currentTimeMillis() - 60_000 to 0L)
        // the menu is filled anew as the page loads: its Live trace entry is tapped once it shows
        fun live() = Stand.find(tracking.b.rlvMonitorMenu, tracking.getString(R.string.real_time_trace))
        Launch.until { live() != null }
        Launch.click(live()!!)
        val cells = tracking.b.rlvMonitorList
        Launch.until { cells.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
    }

    /** A picture picked from the album goes up to the file server and opens the search for that face, which lists the traced person kept with that picture. */
    @Test
    fun pictureFromTheAlbumSearchesTracedPeople() {
        val trace = more(grid(), "Trace people") as TracePeoplePageListActivity
        val photo = Gallery.photo(trace.filesDir, "face59.jpg")
        val kept = Stand.servers.files.put("face59.jpg", photo.readBytes())
        Stand.servers.store.add("gaitUsers", JsonObject().apply {
            addProperty("id", "gu59f"); addProperty("ownerId", 2); addProperty("name", "Woman in yellow")
            add("faceParam", JsonObject().apply { add("fileIdList", JsonArray().apply { add(kept) }) })
        })
        Launch.click(Stand.find(trace.bottomToolBar!!, trace.getString(R.string.upload_img_to_find))!!)
        Gallery.pick(trace, photo, trace.getString(R.string.select_from_album_device))
        val app = shadowOf(trace.application)
        Launch.until { app.peekNextStartedActivity()?.hasExtra("img_url") == true }
        val started = app.nextStartedActivity
        val search = JsonParser.parseString(started.getStringExtra("img_url")).asJsonObject
        val id = search["faceParam"].asJsonObject["fileIdList"].asJsonArray[0].asString
        assertArrayEquals(photo.readBytes(), Stand.servers.files.upload(id).bytes())
        Stand.shows(Robolectric.buildActivity(TracePeoplePageListActivity::class.java, started).setup().get(), "Woman in yellow")
    }

    /** A person added to the trace list with a picture picked from the album is kept with that picture, and edited later. */
    @Test
    fun personAddedWithAnAlbumPictureIsKept() {
        val trace = more(grid(), "Trace people") as TracePeoplePageListActivity
        Launch.click(Stand.find(trace.toolbar!!, trace.getString(R.string.iconfont_jiaohao))!!)
        val edit = pick(trace, trace.getString(R.string.add_trace_people_title)) as EditTracePeopleActivity
        val photo = Gallery.photo(edit.filesDir, "person59.jpg")
        edit.b.nameRow.setEditText("Man in blue")
        // the Image row, far down the form, is scrolled to on the 320×470 screen: it shows whole there, and is tapped
        val image = edit.b.imageRow
        Launch.onScreen(image)
        image.requestRectangleOnScreen(android.graphics.Rect(0, 0, image.width, image.height), true)
        val seen = android.graphics.Rect()
        assertTrue("$seen", image.isShown && image.getGlobalVisibleRect(seen) && image.height > 0 && seen.height() == image.height)
        Launch.click(image)
        Gallery.pick(edit, photo)
        Launch.until { edit.loadingDialog?.isShowing == false }
        Launch.click(Stand.find(edit.bottomToolBar!!, edit.getString(R.string.sure_btn_text))!!)
        Launch.until { edit.isFinishing }
        val kept = Stand.servers.store.find("gaitUsers", "name", "Man in blue")
        val id = kept["faceParam"].asJsonObject["fileIdList"].asJsonArray[0].asString
        assertArrayEquals(photo.readBytes(), Stand.servers.files.upload(id).bytes())
        // edited from its row's menu on the trace list, the person is kept under the new name
        shadowOf(trace).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        val again = pick(Stand.tap(trace, "Man in blue"), "编辑人员") as EditTracePeopleActivity
        again.b.nameRow.setEditText("Man in navy")
        Launch.click(Stand.find(again.bottomToolBar!!, again.getString(R.string.sure_btn_text))!!)
        Launch.until { again.isFinishing }
        assertEquals("Man in navy", Stand.servers.store.find("gaitUsers", "id", kept["id"].asString)["name"].asString)
    }

    /** A traced person kept with an age shows that age on the edit page opened from the row's menu on the trace list. */
    @Test
    fun tracedPersonsAgeShowsWhenEdited() {
        Stand.servers.store.add("gaitUsers", JsonObject().apply { addProperty("id", "gu59a"); addProperty("ownerId", 2); addProperty("name", "Man in red"); addProperty("age", 41) })
        val trace = more(grid(), "Trace people") as TracePeoplePageListActivity
        val edit = pick(Stand.tap(trace, "Man in red"), "编辑人员") as EditTracePeopleActivity
        assertTrue(Launch.texts(edit).contains("41"))
    }
}
