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
import com.pelnono.setting.ComplaintAndFeedbackActivity;
import com.pelnono.stubserver.StubServers;
import com.pelnono.user.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings jobs on ChatApp: Ann signs in from the launcher and opens the Mine menu as the program does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private static StubServers servers;

    @BeforeClass
    public static void start() {
        servers = Launch.servers();
    }

    private static JsonObject ann() {
        return servers.store.find("accounts", "userId", 1);
    }

    /** Job 15: the settings row opens the settings page, whose complaint-and-feedback row lists my feedback from the server. */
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

    /** Job 15: the settings page's log-out row, once confirmed, ends my session on the server and signs me out here. */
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
    }

    /** Job 9: a nickname typed on the edit page is saved on the server and in my profile. */
    @Test
    public void editedNicknameIsSaved() {
        PersonalSimpleActivity page = (PersonalSimpleActivity) Mine.open(R.string.personal_my_avatar);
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

    /** Job 16: turning the voice alert off on the notification page is kept on the server. */
    @Test
    public void voiceAlertSwitchIsKeptOnTheServer() {
        SettingMessageActivity page = (SettingMessageActivity) Mine.open(R.string.personal_my_notification);
        page.getB().voiceRow.setSwitchCheck(true);
        page.getB().voiceRow.getMSwitch().setPressed(true);
        Launch.click(page.getB().voiceRow.getMSwitch());
        Launch.until(() -> ann().has("alertConfig") && ann().getAsJsonObject("alertConfig").has("VoiceAlert"));
        assertFalse(ann().getAsJsonObject("alertConfig").get("VoiceAlert").getAsBoolean());
        assertFalse(page.getB().voiceRow.getMSwitch().isChecked());
    }
}
