package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.pelnono.chat.Launch;
import com.pelnono.user.R;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layouts' rows on ChatApp: Ann signs in from the launcher and finds her way by the rows' labels. */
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

    /** Account security opened from the settings page: beside its back arrow stands the settings page's title alone, apart from its own title. */
    @Test
    public void backTextIsThePreviousPagesTitleApartFromThePageTitle() {
        Activity settings = Mine.open(R.string.personal_more_set);
        Launch.clickText(settings, settings.getString(R.string.settings_account_safety));
        Activity account = Launch.follow(settings);
        View bar = account.findViewById(com.pelnono.base.R.id.baseToolbar);
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1080, bar.getMeasuredHeight());
        TextView back = bar.findViewById(com.pelnono.base.R.id.head_sub_title);
        TextView title = bar.findViewById(com.pelnono.base.R.id.head_title);
        assertEquals(settings.getString(R.string.personal_more_set), back.getText().toString());
        assertEquals(account.getString(R.string.settings_account_safety), title.getText().toString());
        assertTrue(back.getRight() + ((View) back.getParent()).getLeft() <= title.getLeft() + title.getPaddingLeft());
    }
}
