package com.pelnono.user.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.pelnono.chat.Launch;
import com.pelnono.user.R;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layouts' rows on ChatApp (issue 26): Ann signs in from the launcher and finds her way by the rows' labels. */
@RunWith(RobolectricTestRunner.class)
public class RowLabelsTest {
    @BeforeClass
    public static void start() {
        Launch.servers();
    }

    /** The settings page's rows show their labels; the one tapped by its label opens account security, whose rows do too. */
    @Test
    public void settingsAndAccountSecurityRowsAreFoundByTheirLabels() {
        Activity settings = Mine.open(R.string.personal_more_set);
        List<String> texts = Launch.texts(settings);
        assertTrue(texts.toString(), texts.contains(settings.getString(R.string.app_about)) && texts.contains(settings.getString(R.string.settings_logout)));
        Launch.clickText(settings, settings.getString(R.string.settings_account_safety));
        Activity account = Launch.follow(settings);
        assertTrue(account instanceof SettingAccountActivity);
        Launch.clickText(account, account.getString(R.string.change_account));
        assertTrue(Launch.follow(account) instanceof ChangeAccountActivity);
    }
}
