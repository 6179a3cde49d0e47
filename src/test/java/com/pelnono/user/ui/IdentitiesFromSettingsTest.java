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

/** Job 32 on ChatApp: from the Mine menu's settings, the identities row opens the role manager (route /imbase/UserRoleManagerActivity), whose roles and identities open their contacts. */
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
    public void theSettingsIdentitiesRowOpensTheRolesAndARoleOrAnIdentityItsContacts() {
        SettingsActivity settings = (SettingsActivity) Mine.open(R.string.personal_more_set);
        Activity roles = Mine.tap(settings, settings.getB().idSettingsRole);
        assertEquals(UserRoleManagerActivity.class, roles.getClass());
        String strangers = roles.getString(com.pelnono.imbase.R.string.role_type_strange);
        Activity contacts = Stand.INSTANCE.tap(roles, strangers);
        assertEquals(RoleContactsActivity.class, contacts.getClass());
        Stand.INSTANCE.shows(contacts, strangers);
        // a group with identities under it opens them, and one of them its contacts
        Stand.INSTANCE.tap(roles, roles.getString(com.pelnono.imbase.R.string.role_info_enterprise));
        String business = roles.getString(com.pelnono.imbase.R.string.role_type_business);
        Activity businessContacts = Stand.INSTANCE.tap(roles, business);
        assertEquals(RoleContactsActivity.class, businessContacts.getClass());
        Stand.INSTANCE.shows(businessContacts, business);
    }
}
