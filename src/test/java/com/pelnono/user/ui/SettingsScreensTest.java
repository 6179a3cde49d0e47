package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cmic.sso.sdk.activity.IDAuthActivity;
import com.google.gson.JsonObject;
import com.pelnono.base.App;
import com.pelnono.imbase.ui.activity.personal.SettingMessageActivity;
import com.pelnono.imbase.ui.activity.personal.SettingPrivacyAddWayActivity;
import com.pelnono.setting.ComplaintAndFeedbackActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UserTestApp.class)
public class SettingsScreensTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Job 15: the settings route opens the settings page, whose complaint-and-feedback row lists my feedback from the server. */
    @Test
    public void settingsRouteListsMyFeedback() {
        UserTestApp.signIn();
        JsonObject mine = new JsonObject();
        mine.addProperty("userId", 1);
        mine.addProperty("FeedbackContent", "the map is slow");
        UserTestApp.servers.store.add("feedbacks", mine);
        ARouter.getInstance().build("/user/SettingsActivity").navigation();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        settings.getB().llNotice.performClick();
        Intent opened = next();
        assertEquals(ComplaintAndFeedbackActivity.class.getName(), opened.getComponent().getClassName());
        ComplaintAndFeedbackActivity page = Robolectric.buildActivity(ComplaintAndFeedbackActivity.class, opened).setup().get();
        RecyclerView list = page.findViewById(com.pelnono.user.R.id.baseRecyclerView);
        UserTestApp.until(() -> list.getAdapter().getItemCount() == 1);
    }

    /** Job 9: a nickname typed on the edit page is saved on the server and in my profile. */
    @Test
    public void editedNicknameIsSaved() {
        UserTestApp.signIn();
        PersonalSimpleActivity activity = Robolectric.buildActivity(PersonalSimpleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.getB().llNickname.performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("extra_content", "Annie"));
        activity.findViewById(com.pelnono.base.R.id.baseBottomToolBar).findViewById(com.pelnono.base.R.id.btn_bottom_tool_bar).performClick();
        UserTestApp.until(activity::isFinishing);
        assertEquals("Annie", UserTestApp.servers.store.find("accounts", "userId", 1).get("nickname").getAsString());
        assertEquals("Annie", App.getInstance().getGetUserInfo().getNickName());
    }

    /** Job 16: turning the voice alert off is kept on the server. */
    @Test
    public void voiceAlertSwitchIsKeptOnTheServer() {
        UserTestApp.signIn();
        SettingMessageActivity activity = Robolectric.buildActivity(SettingMessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.getB().voiceRow.setSwitchCheck(true);
        activity.getB().voiceRow.getMSwitch().setPressed(true);
        activity.getB().voiceRow.getMSwitch().performClick();
        JsonObject ann = UserTestApp.servers.store.find("accounts", "userId", 1);
        UserTestApp.until(() -> ann.has("alertConfig") && ann.getAsJsonObject("alertConfig").has("VoiceAlert"));
        assertFalse(ann.getAsJsonObject("alertConfig").get("VoiceAlert").getAsBoolean());
        assertFalse(activity.getB().voiceRow.getMSwitch().isChecked());
    }

    /** Job 17: letting strangers reach me is kept on the server. */
    @Test
    public void strangerSwitchIsKeptOnTheServer() {
        UserTestApp.signIn();
        SettingPrivacyAddWayActivity activity = Robolectric.buildActivity(SettingPrivacyAddWayActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        activity.getB().swReceive.setChecked(false);
        activity.getB().swReceive.performClick();
        JsonObject ann = UserTestApp.servers.store.find("accounts", "userId", 1);
        UserTestApp.until(() -> ann.has("alertConfig") && ann.getAsJsonObject("alertConfig").has("ReceiveStranger"));
        assertTrue(ann.getAsJsonObject("alertConfig").get("ReceiveStranger").getAsBoolean());
    }

    /** Job 5: leaving the carrier's quick-login page falls back to the account page with the carrier's failure message. */
    @Test
    public void cancelledQuickLoginFallsBackToAccountLogin() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        QuickLoginActivity quick = Robolectric.buildActivity(QuickLoginActivity.class).setup().get();
        Intent auth = next();
        assertEquals(IDAuthActivity.class.getName(), auth.getComponent().getClassName());
        IDAuthActivity page = Robolectric.buildActivity(IDAuthActivity.class, auth).setup().get();
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        UserTestApp.until(quick::isFinishing);
        Intent back = next();
        assertEquals(CheckUserActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(quick.getString(com.pelnono.user.R.string.cmcc_sdk_login_auth_failed), back.getStringExtra(CheckUserActivity.Companion.getTOAST()));
    }
}
