package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.App;
import com.pelnono.chat.Launch;
import com.pelnono.device.Stand;
import com.pelnono.imbase.ui.activity.addressbook.UserCardActivity;
import com.pelnono.imbase.ui.activity.personal.PersonalBusinessActivity;
import com.pelnono.imbase.ui.activity.personal.PersonalBusinessAddActivity;
import com.pelnono.imbase.ui.activity.personal.PersonalSchoolActivity;
import com.pelnono.imbase.ui.activity.personal.PersonalSchoolAddActivity;
import com.pelnono.imbase.ui.activity.personal.PersonalSchoolSearchActivity;
import com.pelnono.imbase.ui.activity.personal.RoleContactsActivity;
import com.pelnono.imbase.ui.activity.personal.UserRoleManagerActivity;
import com.pelnono.user.R;
import com.pelnono.user.model.entity.GetUserInfoEntity;
import com.pelnono.user.model.entity.UserEducationsEntity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Identities on ChatApp: from the Mine menu's settings, the identities row opens the role manager (route /imbase/UserRoleManagerActivity), whose roles and identities open their contacts. */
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

    /** A person of the phone's contacts who has an account, found from a role's contacts page (its finish button), opens their card. */
    @Test
    public void aPhoneContactFoundFromARoleOpensTheirCard() {
        Stand.INSTANCE.account(46, "Rhea");
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        SettingsActivity settings = (SettingsActivity) Mine.open(R.string.personal_more_set);
        Activity roles = Mine.tap(settings, settings.getB().idSettingsRole);
        Activity contacts = Stand.INSTANCE.tap(roles, roles.getString(com.pelnono.imbase.R.string.role_type_strange));
        Activity search = Stand.INSTANCE.tap(contacts, contacts.getString(com.pelnono.imbase.R.string.finish));
        // the search lists Ann's contacts first: she scrolls down to Rhea's row
        RecyclerView list = search.findViewById(com.pelnono.base.R.id.baseRecyclerView);
        Launch.until(() -> Stand.INSTANCE.find(search.getWindow().getDecorView(), "Rhea") != null || scrolled(list));
        Activity card = Stand.INSTANCE.tap(search, "Rhea");
        assertEquals(UserCardActivity.class, card.getClass());
        Stand.INSTANCE.shows(card, "Rhea");
    }

    /** Scrolls the list a screen part down; false, as the row looked for is not shown yet. */
    private static boolean scrolled(RecyclerView list) {
        list.scrollBy(0, 300);
        return false;
    }

    /** The phone's contacts (Robolectric has none): Rhea and Dora, by their numbers. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Rhea", "138 0000 0046"});
            cursor.addRow(new Object[]{"Dora", "138-0000-0041"});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A business identity, edited from its row's Edit on the business list, is kept by the server under its id with the name typed in. */
    @Test
    public void aBusinessEditedFromItsRowKeepsTheNewName() {
        com.pelnono.stubserver.Store store = Launch.servers().store;
        store.add("businesses", com.google.gson.JsonParser.parseString("{\"id\": 32001, \"userId\": 1, \"name\": \"Quayside Traders\", \"workStatus\": 1,"
                + " \"userBusinessExperiences\": [{\"position\": \"Clerk\", \"startTime\": 1500000000000, \"endTime\": 1600000000000}]}").getAsJsonObject());
        App.getInstance().getMmkv().encode("getUserWholeInfo", new GetUserInfoEntity());
        Activity home = Mine.signedInAnew();
        Launch.until(() -> {
            GetUserInfoEntity info = App.getInstance().getMmkv().decodeParcelable("getUserWholeInfo", GetUserInfoEntity.class);
            return info != null && info.getUserBusinesss().stream().anyMatch(business -> business.getId() == 32001L);
        });
        PersonalBusinessActivity.Companion.startActivity(home, 1);
        Activity businesses = Stand.INSTANCE.tap(Launch.follow(home), "Quayside Traders");
        PersonalBusinessAddActivity edit = (PersonalBusinessAddActivity) Mine.tapInPopup(businesses, businesses.getString(com.pelnono.imbase.R.string.edit));
        edit.getB().businessNameEdit.setText("Quayside Traders Ltd");
        Launch.click(edit.getB().llBtnSave);
        Launch.until(edit::isFinishing);
        assertEquals("Quayside Traders Ltd", store.find("businesses", "id", "32001").get("name").getAsString());
    }

    /**
     * A school identity: the school list (the page the profile's school rows open) adds one found by name in the server's schools,
     * with its class and months; it is kept by the server, so a new sign-in's profile still holds it.
     */
    @Test
    public void aSchoolFoundByNameIsAddedAndKept() {
        Activity home = Mine.signedInAnew();
        PersonalSchoolActivity.Companion.startActivity(home, 2);
        PersonalSchoolActivity schools = (PersonalSchoolActivity) Launch.follow(home);
        Launch.click(schools.getB().llBtnAdd);
        PersonalSchoolAddActivity add = (PersonalSchoolAddActivity) Launch.follow(schools);
        Launch.click(add.getB().llSchool);
        Activity search = Launch.follow(add);
        assertEquals(PersonalSchoolSearchActivity.class, search.getClass());
        EditText name = search.findViewById(com.pelnono.imbase.R.id.edit_search);
        name.setText("riverton");
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stand.INSTANCE.tap(search, "Riverton Senior High School");
        shadowOf(add).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        add.getB().editClass.setText("Class 3");
        for (android.view.View month : new android.view.View[]{add.getB().llStartTime, add.getB().llEndTime}) {
            Launch.click(month);
            Dialog picker = ShadowDialog.getLatestDialog();
            Launch.click(Stand.INSTANCE.find(picker.getWindow().getDecorView(), add.getString(com.pelnono.thirdlib.R.string.picker_submit)));
        }
        Launch.click(add.getB().llBtnSave);
        Launch.until(add::isFinishing);
        shadowOf(schools).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        Stand.INSTANCE.shows(schools, "Riverton Senior High School");

        App.getInstance().getMmkv().encode("getUserWholeInfo", new GetUserInfoEntity());
        Mine.signedInAnew();
        Launch.until(() -> {
            GetUserInfoEntity info = App.getInstance().getMmkv().decodeParcelable("getUserWholeInfo", GetUserInfoEntity.class);
            for (UserEducationsEntity school : info == null ? new java.util.ArrayList<UserEducationsEntity>() : info.getUserEducations()) {
                if ("Riverton Senior High School".equals(school.getSchoolName()) && "Class 3".equals(school.getAttendClass())) return true;
            }
            return false;
        });
        // a school's auxiliary user ids and card config go through a parcel with it, as into the key-value store
        UserEducationsEntity school = new UserEducationsEntity();
        school.getAuxiliaryUserIds().add(7L);
        school.setConfig(new com.pelnono.user.model.entity.VisitCardConfig());
        school.getConfig().setDataId(9L);
        android.os.Parcel parcel = android.os.Parcel.obtain();
        school.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        UserEducationsEntity back = UserEducationsEntity.CREATOR.createFromParcel(parcel);
        assertEquals(java.util.Arrays.asList(7L), back.getAuxiliaryUserIds());
        assertEquals(9L, back.getConfig().getDataId());
    }
}
