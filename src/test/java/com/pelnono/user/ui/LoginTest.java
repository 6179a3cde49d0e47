package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.pelnono.chat.Launch;
import com.pelnono.chat.LoginSteps;
import com.pelnono.chat.ui.ChatBenchFragment;
import com.pelnono.chat.ui.ChatHomeTabActivity;
import com.pelnono.imbase.ui.activity.addressbook.FriendContactFragment;
import com.pelnono.imbase.ui.fragment.ChatLogFragment;
import com.pelnono.stubserver.StubServers;
import com.pelnono.thirdlib.tablayout.CommonTabLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in from the program's start, against the API stand-in's accounts. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13800000001";
    private static StubServers servers;

    @BeforeClass
    public static void start() {
        servers = Launch.servers();
    }

    @After
    public void signOut() {
        Launch.closeUserDatabases();
    }

    @Test
    public void passwordLoginOpensTheHomeTabsFromTheAppList() {
        Activity home = LoginSteps.withPassword(Launch.launcher(), PHONE, "ann-pass-1");
        assertTrue(home instanceof ChatHomeTabActivity);
        // Ann's home tabs are chats, workbench and contacts (the stand-in's data): each tab opens its page.
        CommonTabLayout tabs = ((ChatHomeTabActivity) home).getB().tabHomeMenus;
        Launch.until(() -> tabs.getTabCount() == 3);
        List<Class<?>> pages = new ArrayList<>();
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            Launch.click(tabs.getTabView(i));
            Fragment page = tabs.getmFragmentChangeManager().getmCurrentFrgment();
            assertTrue(page.requireView().isShown());
            pages.add(0, page.getClass());
        }
        assertEquals(Arrays.asList(ChatLogFragment.class, ChatBenchFragment.class, FriendContactFragment.class), pages);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheAppsMessage() {
        LoginActivity login = LoginSteps.toLoginPage(Launch.launcher(), PHONE);
        Activity after = LoginSteps.submit(login, "not-the-password");
        assertEquals(login, after);
        // the message stands under the page's tool bar, not beneath it
        android.widget.TextView message = Launch.shown(login, login.getString(com.pelnono.user.R.string.pwd_error_tip));
        android.view.View bar = login.findViewById(com.pelnono.base.R.id.baseToolbar);
        android.view.View window = login.getWindow().getDecorView();
        window.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 480, 800);
        int[] at = new int[2];
        int[] barAt = new int[2];
        message.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        assertTrue(bar.getHeight() > 0 && at[1] >= barAt[1] + bar.getHeight());
    }

    @Test
    public void smsCodeLoginUsesTheCodeTheServerSent() {
        LoginActivity login = LoginSteps.toLoginPage(Launch.launcher(), PHONE);
        Launch.click(login.getB().cbRegisterMode);
        Launch.click(login.getB().tvRegisterGetCode);
        JsonObject[] sent = new JsonObject[1];
        Launch.until(() -> (sent[0] = servers.store.find("smsCodes", "account", "+86 " + PHONE)) != null);
        Activity home = LoginSteps.submit(login, sent[0].get("code").getAsString());
        assertTrue(home instanceof ChatHomeTabActivity);
    }
}
