package com.pelnono.componet_doorban

import com.pelnono.chat.Launch
import com.google.gson.JsonObject
import com.pelnono.componet_doorban.CommunityFromStartTest.Companion.signIn
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 67, the owner's key case: each of the owner's houses has a door password and a QR code, and a refresh gives a new password. */
@RunWith(RobolectricTestRunner::class)
class KeyCaseTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            Launch.servers()
        }
    }

    @Test
    fun theKeyCaseShowsTheHousePasswordAndRenewsIt() {
        signIn()
        Launch.servers().store.add("communities", JsonObject().apply { addProperty("id", "c67"); addProperty("communityName", "Elm Court") })
        Launch.servers().store.add("houseNums", JsonObject().apply { addProperty("id", "h67"); addProperty("num", "3-201") })
        Launch.servers().store.add("residents", JsonObject().apply {
            addProperty("id", "r67"); addProperty("userId", 1); addProperty("communityId", "c67")
            addProperty("houseNumId", "h67"); addProperty("ownerName", "Ann")
        })

        val model = OwnerViewModel()
        model.loadPasswordCodes()
        Launch.until { model.passwordCodes.value != null }
        val key = model.passwordCodes.value!!.first { it.houseNumId == "h67" }
        assertEquals("Elm Court", key.communityName)
        assertEquals("3-201", key.fullNum)
        assertEquals("Ann", key.code!!.ownerName)

        model.updatePassword("c67", "h67")
        Launch.until { model.passwordEntity.value != null }
        assertEquals("h67", model.passwordEntity.value!!.houseNumId)
        assertNotEquals(key.passWord, model.passwordEntity.value!!.passWord)
    }
}
