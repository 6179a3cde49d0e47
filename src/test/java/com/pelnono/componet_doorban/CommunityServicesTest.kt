package com.pelnono.componet_doorban

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.graphics.Bitmap
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.chat.Launch
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.annsHouse
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.choose
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openMenus
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openTile
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.returned
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.AddNoAccountFamilyActivity
import com.pelnono.componet_doorban.activity.CheckInPointListActivity
import com.pelnono.componet_doorban.activity.FamilyRecordFaceListActivity
import com.pelnono.componet_doorban.activity.FormulaListActivity
import com.pelnono.componet_doorban.activity.PropertyManagerActivity
import com.pelnono.componet_doorban.model.entity.ExpressionDto
import com.pelnono.componet_doorban.model.entity.FormulaEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.device.Stand
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.user.ui.CertificationFaceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/** Family faces, property fees and check-in points on the owner's and the property's view models, against the stand-in API. */
@RunWith(RobolectricTestRunner::class)
class CommunityServicesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    private lateinit var home: Activity

    private val zone = java.util.TimeZone.getDefault()

    @Before
    fun signedIn() {
        home = signIn()
    }

    @After
    fun zoneBack() = java.util.TimeZone.setDefault(zone)

    /** On her community's row of the workbench's list Ann opens her house's faces and adds a family member without an account: the name typed, then the face taken (a camera, a device on this machine); the faces list it. */
    @Test
    fun anOwnerAddsAFamilyMemberWithAFace() {
        annsHouse("62", "Fir Court")
        val communities = openTile("Community access", home)
        Launch.until { shown(communities.window.decorView, "Fir Court") != null }
        Launch.click(communities.findViewById<RecyclerView>(R.id.baseRecyclerView).getChildAt(0).findViewById(R.id.ll_family_face_record))
        val faces = Launch.follow(communities) as FamilyRecordFaceListActivity
        Launch.click(shown(faces.window.decorView, faces.getString(R.string.add_resident_visitors))!!)
        val add = Launch.follow(faces) as AddNoAccountFamilyActivity
        fun input(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { input(g.getChildAt(it)) } }
        input(add.b.residentName)!!.setText("Dee")
        Launch.click(shown(add.window.decorView, add.getString(R.string.enter_face_text))!!)
        // the face page opens (the face model is down); what its camera took, as it keeps it
        val face = shadowOf(App.instance).peekNextStartedActivity()
        assertEquals(CertificationFaceActivity::class.java.name, face.component!!.className)
        Launch.follow(add)
        val picture = ByteArrayOutputStream().also { Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        App.instance.mmkv.encode("face_data", Base64.encodeToString(picture.toByteArray(), Base64.DEFAULT))
        App.instance.mmkv.encode("face_data2", Base64.encodeToString(picture.toByteArray(), Base64.DEFAULT))
        App.instance.mmkv.encode("face_code", "f62")
        shadowOf(add).receiveResult(face, Activity.RESULT_OK, Intent().putExtra("face_result", 1))
        Launch.until { add.isFinishing }
        shadowOf(faces).receiveResult(add.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        Launch.until { shown(faces.window.decorView, "Dee") != null }
        assertEquals("f62", Launch.servers().store.find("residents", "familyName", "Dee")["faceFeature"].asString)
    }

    /** The property takes Ann out of one of her houses on its phone; the court's door drops her face and tells her phone so (IM system message 932), and her open community list no longer shows that court. */
    @Test
    fun anOwnerTakenOutOfHerHouseLeavesHerCommunityList() {
        annsHouse("62r", "Yew Court")
        Launch.servers().store.add("guards", JsonObject().apply { addProperty("id", "g62r"); addProperty("communityId", "c62r"); addProperty("entranceGuardName", "Yew gate") })
        // and her house in Ash Court
        Launch.servers().store.add("residents", JsonObject().apply {
            addProperty("id", "r62a"); addProperty("userId", 1); addProperty("communityId", "c62a"); addProperty("communityName", "Ash Court"); addProperty("houseNumId", "h62a"); addProperty("residentType", 1)
        })
        val communities = openTile("Community access", home)
        Launch.until { shown(communities.window.decorView, "Yew Court") != null && shown(communities.window.decorView, "Ash Court") != null }
        Launch.servers().store.add("sessions", JsonObject().apply { addProperty("key", "property-62"); addProperty("userId", 2) })
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${Launch.servers().apiPort}/deviceservice/ownerController/delete?ownerId=r62r")
            .header("Authorization", "Bearer property-62").post(RequestBody.create(null, ByteArray(0))).build()).execute().close()
        val rows = communities.findViewById<RecyclerView>(R.id.baseRecyclerView)
        Launch.until { rows.measure(800, 1600); rows.layout(0, 0, 800, 1600); shown(communities.window.decorView, "Yew Court") == null }
        assertTrue(shown(communities.window.decorView, "Ash Court") != null)
    }

    /**
     * A fee formula made for a community is listed under its charge standard, reached from the property's home; worked out
     * there for two of the community's houses (its rate of 12.5 a month, times 2, for each), it shows their fees summed.
     */
    @Test
    fun aFeeFormulaIsKeptForItsCommunity() {
        val property = PropertyViewModel()
        property.addCommunity(hashMapOf("communityName" to "Hazel Row"))
        Launch.until { property.getAddCommunityResult().value != null }
        val id = property.getAddCommunityResult().value!!.id
        Launch.servers().store.add("billVariables", JsonObject().apply {
            addProperty("id", "v69"); addProperty("communityId", id); addProperty("name", "Rate"); addProperty("unitDesc", "yuan/month")
            add("detail", JsonArray().apply { add(JsonObject().apply { addProperty("value", 12.5) }) })
        })
        property.addFormula(FormulaEntity().apply {
            communityId = id; title = "Water"
            expression = arrayListOf(ExpressionDto().apply { type = 1; this.id = "v69" }, ExpressionDto().apply { type = 0; this.id = "*" }, ExpressionDto().apply { type = 2; this.id = "2" })
        })
        Launch.until { property.addFormulaResult().value != null }
        for (house in listOf("Hazel 1", "Hazel 2")) {
            property.addHouseNum(hashMapOf("communityId" to id, "num" to house, "houseNumType" to 0))
            Launch.until { Launch.servers().store.find("houseNums", "num", house) != null }
        }

        val standard = openMenus(openCommunity(home, 0, "Hazel Row", PropertyManagerActivity::class.java), R.string.charge_standard_text)
        Launch.click(standard.findViewById(R.id.cell_first))
        val page = Launch.follow(standard)
        assertTrue(page is FormulaListActivity)
        Launch.until { shown(page.window.decorView, "Water") != null }
        val rows = page.findViewById<RecyclerView>(R.id.baseRecyclerView)
        Launch.click((0 until rows.childCount).map { rows.getChildAt(it) }.first { shown(it, "Water") != null }.findViewById(R.id.item_action))
        choose("计费公式计算")
        val houses = Launch.follow(page)
        for (house in listOf("Hazel 1", "Hazel 2")) {
            Launch.until { shown(houses.window.decorView, house) != null }
            Launch.click(shown(houses.window.decorView, house)!!)
        }
        Launch.click(shown(houses.window.decorView, houses.getString(R.string.save_choose_all_text))!!)
        returned(page, houses)
        // the system takes the closed picker down, which clears the houses it shares with the other pickers
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(houses); callActivityOnStop(houses); callActivityOnDestroy(houses) }
        Stand.shows(page, "计算结果：50.0 yuan/month")
    }

    /**
     * The property's home for check-ins, opened as the chat's check-in message opens it, lists a community's check-in
     * points; on a point's check-in devices the property picks the community's doors, which become its check-in methods; the
     * point's records list who checked in, each with their time, days and average, and a record opens its details, its times listed,
     * where the property adds, moves, deletes and recovers check-ins by hand; each page exports its check-ins as a table.
     */
    @Test
    fun aCheckInPointIsListedAndItsDoorsBecomeItsMethods() {
        // check-ins are picked no later than now, so the device's zone is one where it is past noon, whatever the hour of the run
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(12 - java.time.LocalTime.now(java.time.ZoneOffset.UTC).hour)))
        val property = PropertyViewModel()
        property.addCommunity(hashMapOf("communityName" to "Fern Hall"))
        Launch.until { property.getAddCommunityResult().value != null }
        val id = property.getAddCommunityResult().value!!.id!!
        property.addHouseNum(hashMapOf("communityId" to id, "num" to "Front desk", "houseNumType" to 100))
        Launch.until { property.getAddHouseNumData().value != null }
        for (door in listOf("North door", "South door")) Launch.servers().store.add("guards", JsonObject().apply {
            addProperty("id", "g71" + door[0]); addProperty("communityId", id); addProperty("entranceGuardName", door)
        })

        val points = openCommunity(home, 1000, "Fern Hall", CheckInPointListActivity::class.java)
        val point = Stand.tap(points, "Front desk")
        val methods = openMenus(point, R.string.check_in_device_manage_label_text)
        Stand.tap(methods, methods.getString(R.string.add_check_in_style_text))
        choose(methods.getString(R.string.doorban_check_in_device_text))
        val doors = Launch.follow(methods)
        Stand.tap(doors, "North door")
        Stand.tap(doors, "South door")
        Stand.tap(doors, doors.getString(R.string.sure_btn_text))
        returned(methods, doors)
        Stand.shows(methods, "North door")
        Stand.shows(methods, "South door")
        methods.onBackPressed()
        // today Dan opened the point's doors at nine and at half past five, Eve another of the community's doors
        val today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault())
        for ((who, door, at) in listOf(Triple("Dan Reyes", "g71N", today.plusHours(9)), Triple("Dan Reyes", "g71S", today.plusHours(17).plusMinutes(30)),
                Triple("Eve Park", "g71E", today.plusHours(9)))) Launch.servers().store.add("accessRecords", JsonObject().apply {
            addProperty("id", "r71" + who[0] + door); addProperty("communityId", id); addProperty("entranceGuardId", door); addProperty("ownerId", "o71" + who[0])
            addProperty("ownerName", who); addProperty("openTime", at.toInstant().toEpochMilli())
        })
        val records = openMenus(point, R.string.check_in_record_text)
        Launch.until { shown(records.window.decorView, "Dan Reyes") != null }
        assertNull(shown(records.window.decorView, "Eve Park"))
        Stand.shows(records, "打卡时长: 8:30\n打卡天数: 1\n平均每天打卡时长: 8:30")
        Launch.click(shown(records.window.decorView, "Dan Reyes")!!)
        val details = Launch.follow(records)
        assertTrue(details is com.pelnono.componet_doorban.activity.CheckInRecordDetailActivity)
        for (time in listOf("09:00", "17:30")) Stand.shows(details, time)

        // by hand the property adds Dan a check-in at five past midnight and moves it to ten past; the door's half past five,
        // deleted, reads as invalid and is recovered; the one added by hand, deleted, is gone
        fun row(time: String) = details.findViewById<RecyclerView>(R.id.baseRecyclerView).let { rows ->
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.item_title)?.text?.contains(time) == true }
        }
        fun pick(vararg wheels: Pair<Int, Int>) {
            val picker = ShadowDialog.getLatestDialog().window!!.decorView
            fun all(v: View): List<NumberPicker> = if (v is NumberPicker) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: listOf()
            // each wheel turned to its value, as a scroll of it ends (year, month, day, hour, minute, second)
            for ((wheel, value) in wheels) ReflectionHelpers.callInstanceMethod<Any>(all(picker)[wheel], "setValueInternal",
                ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, value), ReflectionHelpers.ClassParameter.from(Boolean::class.javaPrimitiveType, true))
            Launch.click(shown(picker, details.getString(com.pelnono.thirdlib.R.string.picker_submit))!!)
        }
        fun act(time: String, entry: Int) {
            Launch.until { row(time) != null }
            Launch.click(row(time)!!.findViewById(R.id.item_action))
            choose(details.getString(entry))
        }
        fun sure() = Launch.click(ShadowDialog.getLatestDialog().findViewById(com.pelnono.base.R.id.tv_dialog_confirm))
        Launch.click(shown(details.window.decorView, details.getString(R.string.add_new_check_in_time))!!)
        pick(3 to 0, 4 to 5)
        Stand.shows(details, "00:05")
        act("00:05", R.string.modify_time_text)
        pick(4 to 10)
        Stand.shows(details, "00:10 手动修改")
        act("17:30", R.string.delete)
        sure()
        Stand.shows(details, "打卡时间: 17:30")
        act("17:30", R.string.restore_clock_record_text)
        sure()
        Launch.until { Launch.texts(details).none { it.contains("打卡时间: 17:30") } && row("17:30") != null }
        act("00:10", R.string.delete)
        sure()
        Launch.until { row("00:10") == null }
        assertNull(Launch.servers().store.find("accessRecords", "isDevMade", 1))
        // the details' export offers a table of Dan's check-ins at the point, kept on the file server
        Launch.click(shown(details.window.decorView, details.getString(R.string.export_new_check_in_time))!!)
        var shared: Intent? = null
        Launch.until { generateSequence { shadowOf(App.instance).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { shared = it } != null }
        val detailTable = fetch(shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM).toString())
        assertTrue(detailTable.contains("North door") && detailTable.contains("South door") && !detailTable.contains("Eve Park"))
        details.onBackPressed()
        // the records' export downloads the point's table of the month
        Launch.click(shown(records.window.decorView, records.getString(R.string.export_report))!!)
        val downloads = shadowOf(records.getSystemService(DownloadManager::class.java))
        Launch.until { downloads.requestCount > 0 }
        val table = fetch(shadowOf(downloads.getRequest(downloads.requestCount - 1L)).uri.toString())
        assertTrue(table.contains("Dan Reyes") && !table.contains("Eve Park"))
    }

    /** The property renames a check-in point from its row's actions; the editor is titled for the edit and holds the old name. */
    @Test
    fun aCheckInPointIsRenamed() {
        val property = PropertyViewModel()
        property.addCommunity(hashMapOf("communityName" to "Birch Hall"))
        Launch.until { property.getAddCommunityResult().value != null }
        property.addHouseNum(hashMapOf("communityId" to property.getAddCommunityResult().value!!.id!!, "num" to "Side desk", "houseNumType" to 100))
        Launch.until { property.getAddHouseNumData().value != null }

        val points = openCommunity(home, 1000, "Birch Hall", CheckInPointListActivity::class.java)
        val rows = points.findViewById<RecyclerView>(R.id.baseRecyclerView)
        Launch.until { shown(points.window.decorView, "Side desk") != null }
        Launch.click((0 until rows.childCount).map { rows.getChildAt(it) }.first { shown(it, "Side desk") != null }.findViewById(R.id.item_action))
        val title = points.getString(R.string.update_format_text, "Side desk")
        choose(title)
        val editor = Launch.follow(points) as CommonEditTextActivity
        Stand.shows(editor, title)
        assertEquals("Side desk", editor.b.etCommonFolderName.text.toString())
        editor.b.etCommonFolderName.setText("Reception")
        Launch.click(editor.bottomToolBar!!.findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar))
        returned(points, editor)
        Stand.shows(points, "Reception")
    }

    private fun fetch(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body()!!.string() }
}
