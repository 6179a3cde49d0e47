package com.pelnono.componet_doorban

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.chat.Launch
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.annsHouse
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openCommunity
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openMenus
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.openTile
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.shown
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.componet_doorban.activity.CheckInPointListActivity
import com.pelnono.componet_doorban.activity.FamilyRecordFaceListActivity
import com.pelnono.componet_doorban.activity.FormulaListActivity
import com.pelnono.componet_doorban.activity.PropertyManagerActivity
import com.pelnono.componet_doorban.model.entity.CheckPointMethodEntity
import com.pelnono.componet_doorban.model.entity.FormulaEntity
import com.pelnono.componet_doorban.model.param.NoAccountFamilyParam
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 62, 69 and 71 on the owner's and the property's view models, against the stand-in API. */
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

    @Before
    fun signedIn() {
        home = signIn()
    }

    /** Job 62: Ann adds a family member without an account by face; her community's row on the workbench's list opens her house's faces, which show them. */
    @Test
    fun anOwnerAddsAFamilyMemberWithAFace() {
        annsHouse("62", "Fir Court")
        val owner = OwnerViewModel()
        owner.addNoAccountFamily(NoAccountFamilyParam().apply { familyName = "Dee"; ownerId = "r62"; imageId = "face62"; faceFeature = "f62" })
        Launch.until { owner.addedResident.value != null }

        val communities = openTile("Community access", home)
        Launch.until { shown(communities.window.decorView, "Fir Court") != null }
        Launch.click(communities.findViewById<RecyclerView>(R.id.baseRecyclerView).getChildAt(0).findViewById(R.id.ll_family_face_record))
        val faces = Launch.follow(communities)
        assertTrue(faces is FamilyRecordFaceListActivity)
        Launch.until { shown(faces.window.decorView, "Dee") != null }
    }

    /** Job 69: a fee formula made for a community is listed under its charge standard, reached from the property's home. */
    @Test
    fun aFeeFormulaIsKeptForItsCommunity() {
        val property = PropertyViewModel()
        property.addCommunity(hashMapOf("communityName" to "Hazel Row"))
        Launch.until { property.getAddCommunityResult().value != null }
        property.addFormula(FormulaEntity().apply { communityId = property.getAddCommunityResult().value!!.id; title = "Water" })
        Launch.until { property.addFormulaResult().value != null }

        val standard = openMenus(openCommunity(home, 0, "Hazel Row", PropertyManagerActivity::class.java), R.string.charge_standard_text)
        Launch.click(standard.findViewById(R.id.cell_first))
        val page = Launch.follow(standard)
        assertTrue(page is FormulaListActivity)
        Launch.until { shown(page.window.decorView, "Water") != null }
    }

    /** Job 71: the property's home for check-ins, opened as the chat's check-in message opens it, lists a community's check-in points; the doors related to a point become its check-in methods. */
    @Test
    fun aCheckInPointIsListedAndItsDoorsBecomeItsMethods() {
        val property = PropertyViewModel()
        property.addCommunity(hashMapOf("communityName" to "Fern Hall"))
        Launch.until { property.getAddCommunityResult().value != null }
        val id = property.getAddCommunityResult().value!!.id!!
        property.addHouseNum(hashMapOf("communityId" to id, "num" to "Front desk", "houseNumType" to 100))
        Launch.until { property.getAddHouseNumData().value != null }

        val points = openCommunity(home, 1000, "Fern Hall", CheckInPointListActivity::class.java)
        Launch.until { shown(points.window.decorView, "Front desk") != null }

        val point = property.getAddHouseNumData().value!!.id
        property.addCheckPointMethod(CheckPointMethodEntity().apply {
            communityId = id; houseNumId = point; relateIds.addAll(listOf("g71a", "g71b"))
        })
        Launch.until { property.addCheckPointMethodLiveData().value != null }
        property.getCheckPointMethodList(id, point)
        Launch.until { property.checkPointMethodListLiveData().value != null }
        assertEquals(listOf("g71a", "g71b"), property.checkPointMethodListLiveData().value!!.map { it.relateId })
    }
}
