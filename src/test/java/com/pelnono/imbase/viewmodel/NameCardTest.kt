package com.pelnono.imbase.viewmodel

import android.os.Looper
import com.google.gson.JsonObject
import com.pelnono.base.App
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.stubserver.StubServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 36: a business name card is added, renamed and deleted, and the list shows each change only
 * to its owner. It runs on ChatApp.
 */
@RunWith(RobolectricTestRunner::class)
class NameCardTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun servers() {
            StubServers.start()
        }
    }

    private fun signIn(user: Long) {
        val key = "name-card-$user"
        StubServers.start().store.apply {
            if (find("sessions", "key", key) == null) {
                add("sessions", JsonObject().apply { addProperty("key", key); addProperty("userId", user) })
                add("accounts", JsonObject().apply { addProperty("userId", user) })
            }
        }
        App.instance.getUserInfo.key = key
        App.instance.getUserInfo.id = user
    }

    private fun <T> await(read: () -> T?): T? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    private fun cards(): List<NameCardModel> {
        val vm = NameCardViewModel().apply { loadNameCards() }
        return await { vm.nameCards.value }!!
    }

    @Test
    fun aCardIsAddedRenamedAndDeletedForItsOwnerOnly() {
        signIn(9341L)
        val vm = NameCardViewModel()
        vm.addNameCard(NameCardModel().apply { name = "Work" })
        val id = await { vm.addedId.value }!!
        assertEquals("Work", cards().single { it.id == id }.name)

        signIn(9342L)
        assertTrue(cards().none { it.id == id })

        signIn(9341L)
        vm.modifyNameCard(NameCardModel().apply { this.id = id; name = "Office" })
        await { vm.modifyResult.value }
        assertEquals("Office", cards().single { it.id == id }.name)
        vm.deleteNameCard(id)
        await { vm.deletedId.value }
        assertTrue(cards().none { it.id == id })
    }
}
