package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.pelnono.base.App;
import com.pelnono.chat.Launch;
import com.pelnono.imbase.ui.activity.personal.SettingMessageActivity;
import com.pelnono.imbase.ui.activity.personal.SettingPrivacyAddWayActivity;
import com.pelnono.imbase.utils.MsgLogUtils;
import com.pelnono.chat.LoginSteps;
import org.robolectric.util.ReflectionHelpers;
import com.pelnono.setting.ComplaintAndFeedbackActivity;
import com.pelnono.stubserver.StubServers;
import com.pelnono.user.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings jobs on ChatApp: Ann signs in from the launcher and opens the Mine menu as the program does. */
@RunWith(RobolectricTestRunner.class)
// texts take their real widths, as some tests read where they lie
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SettingsScreensTest {
    private static StubServers servers;

    @BeforeClass
    public static void start() {
        servers = Launch.servers();
    }

    private static JsonObject ann() {
        return servers.store.find("accounts", "userId", 1);
    }

    /** The settings row opens the settings page, whose complaint-and-feedback row lists my feedback from the server. */
    @Test
    public void settingsListMyFeedback() {
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", 1);
        mine.addProperty("FeedbackContent", "the map is slow");
        servers.store.add("feedbacks", mine);
        SettingsActivity settings = (SettingsActivity) Mine.open(R.string.personal_more_set);
        Launch.click(settings.getB().llNotice);
        Activity page = Launch.follow(settings);
        assertTrue(page instanceof ComplaintAndFeedbackActivity);
        RecyclerView list = page.findViewById(R.id.baseRecyclerView);
        Launch.until(() -> list.getAdapter().getItemCount() == 1);
    }

    /** The settings page's log-out row, once confirmed, ends my session on the server and signs me out here. */
    @Test
    public void logOutEndsMySessionOnTheServer() {
        SettingsActivity settings = (SettingsActivity) Mine.open(R.string.personal_more_set);
        String key = App.getInstance().getGetUserInfo().getKey().replace("Bearer ", "");
        assertTrue(servers.store.find("sessions", "key", key) != null);
        Launch.click(settings.getB().llLoginOut);
        Launch.click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(com.pelnono.base.R.id.dialog_pop_confirm));
        Launch.until(() -> servers.store.find("sessions", "key", key) == null);
        assertEquals(0, App.getInstance().getGetUserInfo().getId());
        assertTrue(settings.isFinishing());
        // the contacts page (the route a log-out opens) shows no one's contacts; once it is left, the app's start opens the account check
        com.pelnono.imbase.ui.activity.addressbook.FriendContactActivity contacts = (com.pelnono.imbase.ui.activity.addressbook.FriendContactActivity) Launch.follow(settings);
        assertEquals(java.util.Collections.singletonList(contacts), com.pelnono.base.common.AppManager.Companion.getInstance().getActivityList());
        Launch.until(() -> Launch.texts(contacts).contains(contacts.getString(com.pelnono.imbase.R.string.addressbook_friend_num, "0")));
        // its tool bar's three entries lie over neither its back text nor its title, which shows whole
        android.widget.TextView title = contacts.findViewById(com.pelnono.base.R.id.head_title);
        android.graphics.Rect back = Launch.onScreen(contacts.findViewById(com.pelnono.base.R.id.head_sub_title)), entries = Launch.onScreen(contacts.findViewById(com.pelnono.base.R.id.head_right_list));
        assertFalse(android.graphics.Rect.intersects(back, entries) || android.graphics.Rect.intersects(Launch.onScreen(title), entries) || android.graphics.Rect.intersects(back, Launch.onScreen(title)));
        assertEquals(0, title.getLayout().getEllipsisCount(0));
        contacts.onBackPressed();
        assertTrue(contacts.isFinishing());
        assertTrue(Launch.launcher() instanceof CheckUserActivity);
    }

    /**
     * Friends after sign-outs: Ann signs out, Ben signs in and out, and Ann signs in again, in one process (the app started
     * anew from the launcher): her contacts list her friend Ben, and not herself, as Ben's friend.
     */
    @Test
    public void friendsAfterAnotherAccountsSignInAreOnesOwn() throws Exception {
        Launch.friends(1, 2);
        Activity out = signOut(signInAgain(signOut(LoginSteps.signedInHome()), "13800000002", "ben-pass-2"));
        Activity home = signInAgain(out, "13800000001", "ann-pass-1");
        // the tab bar may be laid anew once the server's tab list arrives: the contacts tab is tapped until its list shows Ben
        Launch.until(() -> Launch.texts(home).contains("Ben") || tab(home, home.getString(com.pelnono.hugou.R.string.contact)));
        assertTrue(Launch.texts(home).toString(), Launch.texts(home).contains(home.getString(com.pelnono.imbase.R.string.addressbook_friend_num, "1")));
    }

    /** Taps the home page's tab [name]; false, as the page it opens may show later. */
    private static boolean tab(Activity home, String name) {
        com.pelnono.device.Stand.INSTANCE.tab(home, name);
        return false;
    }

    /** The settings page's log-out row on the signed-in [home] page, confirmed: the page that a log-out opens, once signed out. */
    public static Activity signOut(Activity home) {
        SettingsActivity settings = (SettingsActivity) Mine.open(home, R.string.personal_more_set);
        Launch.click(settings.getB().llLoginOut);
        Launch.click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(com.pelnono.base.R.id.dialog_pop_confirm));
        Launch.until(() -> App.getInstance().getGetUserInfo().getId() == 0);
        return Launch.follow(settings);
    }

    /** From [page], the app started anew from its launcher in the same process, and the account [phone] signed in on the account check. */
    public static Activity signInAgain(Activity page, String phone, String password) {
        page.startActivity(page.getPackageManager().getLaunchIntentForPackage(page.getPackageName()));
        return LoginSteps.withPassword(Launch.follow(page), phone, password);
    }

    /** The font size row's extra-large size restarts the pages, whose text is then larger. */
    @Test
    public void extraLargeFontSizeEnlargesTheText() {
        SettingsActivity settings = (SettingsActivity) Mine.open(R.string.personal_more_set);
        String label = settings.getString(R.string.font_size);
        float before = findText(settings.getB().llFontSize, label).getTextSize();
        Launch.click(settings.getB().llFontSize);
        Activity home = Mine.tapInPopup(settings, settings.getString(R.string.testsize_super));
        assertTrue(home instanceof com.pelnono.chat.ui.ChatHomeTabActivity);
        SettingsActivity again = (SettingsActivity) Mine.open(home, R.string.personal_more_set);
        assertTrue(findText(again.getB().llFontSize, label).getTextSize() >= before * 1.4f);
    }

    /** Simplified Chinese, chosen on the language row, shows the home tabs and the settings page in Chinese; English brings English back. */
    @Test
    public void chosenLanguageShowsThePagesInIt() {
        SettingsActivity settings = (SettingsActivity) Mine.open(R.string.personal_more_set);
        Launch.click(settings.getB().idChangeLanguage);
        Activity home = Mine.tapInPopup(settings, settings.getString(R.string.simplified_chinese));
        assertTrue(Launch.texts(home).toString(), Launch.texts(home).containsAll(java.util.Arrays.asList("工作台", "聊天", "联系人")));
        SettingsActivity chinese = (SettingsActivity) Mine.open(home, R.string.personal_more_set);
        assertTrue(Launch.texts(chinese).toString(), Launch.texts(chinese).containsAll(java.util.Arrays.asList("设置", "语言", "字体大小", "退出登录")));
        Launch.click(chinese.getB().idChangeLanguage);
        Activity english = Mine.tapInPopup(chinese, "English");
        assertTrue(Launch.texts(english).toString(), Launch.texts(english).containsAll(java.util.Arrays.asList("Workbench", "Chat", "Contact")));
        SettingsActivity again = (SettingsActivity) Mine.open(english, R.string.personal_more_set);
        assertTrue(Launch.texts(again).toString(), Launch.texts(again).containsAll(java.util.Arrays.asList("Settings", "Language", "Font size", "Sign out")));
    }

    /** A nickname typed on the edit page, sized to the keyboard whose height the account check page stored, is saved on the server and in my profile. */
    @Test
    public void editedNicknameIsSaved() {
        PersonalSimpleActivity page = (PersonalSimpleActivity) Mine.open(R.string.personal_my_avatar);
        App.getInstance().getMmkv().encode("keyboard_heigth", 200);
        Activity edit = Mine.tap(page, page.getB().llNickname);
        ((android.widget.EditText) edit.findViewById(com.pelnono.base.R.id.et_common_folder_name)).setText("Annie");
        Launch.click(edit.findViewById(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar));
        Launch.until(edit::isFinishing);
        shadowOf(page).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Launch.click(page.findViewById(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar));
        Launch.until(page::isFinishing);
        assertEquals("Annie", ann().get("nickname").getAsString());
        assertEquals("Annie", App.getInstance().getGetUserInfo().getNickName());
    }

    /** The notification page opens with the alerts the server keeps (a new account's voice alert on); turning it off is kept on the server. */
    @Test
    public void voiceAlertSwitchIsKeptOnTheServer() {
        Activity home = newProcessSignedIn();
        SettingMessageActivity page = (SettingMessageActivity) Mine.open(home, R.string.personal_my_notification);
        assertTrue(page.getB().voiceRow.getMSwitch().isChecked());
        page.getB().voiceRow.getMSwitch().setPressed(true);
        Launch.click(page.getB().voiceRow.getMSwitch());
        Launch.until(() -> ann().has("alertConfig") && ann().getAsJsonObject("alertConfig").has("VoiceAlert"));
        assertFalse(ann().getAsJsonObject("alertConfig").get("VoiceAlert").getAsBoolean());
        assertFalse(page.getB().voiceRow.getMSwitch().isChecked());
        // the chat settings and the call screen read the same value
        Launch.until(() -> !com.pelnono.imbase.group.MessageListManager.Companion.getInstance().getAlertConfig().getVoiceAlert());
    }

    /** Ann signs in anew in a new process, which holds no alert settings until her sign-in's task has fetched them. */
    private static Activity newProcessSignedIn() {
        MsgLogUtils.Companion.instance().setAlertConfig(null);
        Activity home = Mine.signedInAnew();
        Launch.until(() -> MsgLogUtils.Companion.instance().getAlertConfig() != null
                && com.pelnono.imbase.group.MessageListManager.Companion.getInstance().getAlertConfig() != null);
        return home;
    }

    /** The add-way page opens with the ways the server keeps (a new account can be added by phone); turning one off is kept on the server. */
    @Test
    public void addWaySwitchIsKeptOnTheServer() {
        Activity home = newProcessSignedIn();
        home.startActivity(new android.content.Intent(home, SettingPrivacyAddWayActivity.class));
        SettingPrivacyAddWayActivity page = (SettingPrivacyAddWayActivity) Launch.follow(home);
        assertTrue(page.getB().swPhone.isChecked());
        Launch.click(page.getB().swPhone);
        Launch.until(() -> ann().has("addWays") && ann().getAsJsonObject("addWays").has("1"));
        assertFalse(ann().getAsJsonObject("addWays").get("1").getAsBoolean());
        assertFalse(page.getB().swPhone.isChecked());
    }

    /** On my own detail page a birthday picked a year back and a region picked from the region lists are saved on the server. */
    @Test
    public void birthdayAndRegionAreSaved() {
        Activity home = LoginSteps.signedInHome();
        UserDetailActivity.Companion.startActivity(home, App.getInstance().getGetUserInfo().getId());
        UserDetailActivity detail = (UserDetailActivity) Launch.follow(home);

        PersonalBirthDayActivity birthday = (PersonalBirthDayActivity) Mine.tap(detail, detail.getB().llBirthday);
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        assertTrue(birthday.getB().birthText.getText().toString().matches(year + "-\\d\\d-\\d\\d \\w+"));
        Launch.click(birthday.getB().birthdayContainer);
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker years = find(picker.getWindow().getDecorView(), android.widget.NumberPicker.class);
        // the year wheel turned one year back, as a scroll of it ends
        ReflectionHelpers.callInstanceMethod(years, "setValueInternal", ReflectionHelpers.ClassParameter.from(int.class, year - 1),
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        Launch.click(find(picker.getWindow().getDecorView(), birthday.getString(com.pelnono.thirdlib.R.string.picker_submit)));
        assertTrue(birthday.getB().birthText.getText().toString().startsWith((year - 1) + "-"));
        Launch.click(birthday.getB().confirmButton);
        back(birthday, detail);
        Launch.until(() -> ann().has("birthday"));
        java.util.Calendar saved = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        saved.setTimeInMillis(ann().get("birthday").getAsLong());
        assertEquals(year - 1, saved.get(java.util.Calendar.YEAR));

        Activity countries = Mine.tap(detail, detail.getB().llCorner);
        Activity states = tapRow(countries, "China");
        Activity cities = tapRow(states, "Guangdong");
        tapRow(cities, "Shenzhen");
        Launch.click(cities.findViewById(R.id.tv_update_address));
        back(cities, states);
        back(states, countries);
        back(countries, detail);
        Launch.until(() -> ann().has("city"));
        assertEquals("China Guangdong Shenzhen", ann().get("nation").getAsString() + " " + ann().get("province").getAsString() + " " + ann().get("city").getAsString());
    }

    /** A phone number added on the phones page (opened by its own starter) is kept on the server and listed there, and deleted from its row. */
    @Test
    public void addedPhoneNumberIsKeptAndListed() {
        Activity home = LoginSteps.signedInHome();
        Launch.until(() -> App.getInstance().getMmkv().containsKey("getUserWholeInfo"));
        com.pelnono.imbase.ui.activity.personal.PersonalPhonesActivity.Companion.startActivity(home);
        com.pelnono.imbase.ui.activity.personal.PersonalPhonesActivity phones = (com.pelnono.imbase.ui.activity.personal.PersonalPhonesActivity) Launch.follow(home);
        com.pelnono.imbase.ui.activity.personal.PersonalCommonAddActivity add =
                (com.pelnono.imbase.ui.activity.personal.PersonalCommonAddActivity) Mine.tap(phones, phones.getB().llBtnAdd);
        add.getB().etValue.setText("13900000123");
        Launch.click(add.getB().llBtnSave);
        Launch.until(add::isFinishing);
        back(add, phones);
        assertEquals(1, servers.store.find("userMobiles", "Number", "13900000123").get("userId").getAsLong());
        RecyclerView list = phones.getB().rcyList;
        Launch.until(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return Launch.texts(phones).stream().anyMatch(text -> text.replace(" ", "").equals("13900000123"));
        });
        // its row's delete, confirmed, takes it off the server and the page
        String shown = Launch.texts(phones).stream().filter(text -> text.replace(" ", "").equals("13900000123")).findFirst().get();
        Launch.click(find(list, shown));
        Mine.tapInPopup(phones, phones.getString(R.string.delete));
        Launch.click(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(com.pelnono.base.R.id.dialog_pop_confirm));
        Launch.until(() -> Launch.texts(phones).stream().noneMatch(text -> text.replace(" ", "").equals("13900000123")));
        assertEquals(null, servers.store.find("userMobiles", "Number", "13900000123"));
    }

    /** The page's result handed back to the page that opened it, as the system does when it finishes. */
    private static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Launch.idle();
    }

    /** Taps the row of the region list (laid out as on the screen) that shows this name; returns the page it opens, if any. */
    private static Activity tapRow(Activity page, String name) {
        RecyclerView list = page.findViewById(R.id.city_recycler_recycler);
        Launch.until(() -> {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            android.view.View row = find(list, name);
            return row != null && row.performClick();
        });
        return Launch.follow(page);
    }

    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The clickable view that shows this text (the text or its row). */
    private static android.view.View find(android.view.View view, String text) {
        android.view.View v = findText(view, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof android.view.View) v = (android.view.View) v.getParent();
        return v;
    }

    private static android.widget.TextView findText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return (android.widget.TextView) view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = findText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
