package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import com.pelnono.chat.Launch;
import com.pelnono.device.Stand;
import com.pelnono.imbase.ui.activity.personal.RoleContactsActivity;
import com.pelnono.imbase.ui.activity.personal.UserRoleManagerActivity;
import com.pelnono.user.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 32 on ChatApp: from the Mine menu's settings, the identities row opens the role manager (route /imbase/UserRoleManagerActivity). */
@RunWith(RobolectricTestRunner.class)
public class IdentitiesFromSettingsTest {
    @BeforeClass
    public static void start() {
        Launch.servers();
    }

    @After
    public void signOut() {
        Launch.closeUserDatabases();
    }

    @Test
    public void theSettingsIdentitiesRowOpensTheRolesAndARoleItsContacts() {
        SettingsActivity settings = (SettingsActivity) Mine.open(R.string.personal_more_set);
        Activity roles = Mine.tap(settings, settings.getB().idSettingsRole);
        assertEquals(UserRoleManagerActivity.class, roles.getClass());
        String strangers = roles.getString(com.pelnono.imbase.R.string.role_type_strange);
        Activity contacts = Stand.INSTANCE.tap(roles, strangers);
        assertEquals(RoleContactsActivity.class, contacts.getClass());
        Stand.INSTANCE.shows(contacts, strangers);
    }
}
