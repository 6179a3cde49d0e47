package com.pelnono.chat.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelnono.base.ui.ContainerActivity;
import com.pelnono.chat.Launch;
import com.pelnono.chat.LoginSteps;
import com.pelnono.chat.R;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Open a workbench app from its tile, after logging in from the program's start. */
@RunWith(RobolectricTestRunner.class)
// texts take their real widths, as some tests read where they lie
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ChatBenchFragmentTest {

    @BeforeClass
    public static void start() {
        Launch.servers();
    }

    @After
    public void signOut() {
        Launch.closeUserDatabases();
    }

    @Test
    public void contactsTileOpensTheContactsPage() {
        Activity home = LoginSteps.withPassword(Launch.launcher(), "13800000001", "ann-pass-1");
        Launch.until(() -> Launch.texts(home).contains("Workbench"));
        Launch.click(findText(home.getWindow().getDecorView(), "Workbench"));
        // Each tab's fragment has its own list under the same id: the workbench's is the one in its fragment.
        RecyclerView tiles = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatBenchFragment) tiles = f.requireView().findViewById(R.id.baseRecyclerView);
        }
        RecyclerView list = tiles;
        Launch.until(() -> findText(list, "Contacts") != null);
        // the tile's action word shows on one line ("Sett / ings" in a fixed width)
        TextView action = findText(list, "Contacts").findViewById(R.id.item_action_right);
        Launch.onScreen(action);
        assertEquals(1, action.getLineCount());
        Launch.click(findText(list, "Contacts"));
        Activity contacts = Launch.follow(home);
        assertEquals(ContainerActivity.class, contacts.getClass());
        // under one tool bar, the contacts page's own: the window shows none, nor does the page that holds it
        assertNull(((ContainerActivity) contacts).getSupportActionBar());
        assertEquals(1, toolbars(contacts.getWindow().getDecorView()));
    }

    /** The contacts page, turned (made anew with its state, as a rotation does), shows its page once. */
    @Test
    public void turnedContactsPageShowsItsPageOnce() {
        Activity home = LoginSteps.withPassword(Launch.launcher(), "13800000001", "ann-pass-1");
        Launch.until(() -> Launch.texts(home).contains("Workbench"));
        Launch.click(findText(home.getWindow().getDecorView(), "Workbench"));
        RecyclerView tiles = null;
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatBenchFragment) tiles = f.requireView().findViewById(R.id.baseRecyclerView);
        }
        RecyclerView list = tiles;
        Launch.until(() -> findText(list, "Contacts") != null);
        Launch.click(findText(list, "Contacts"));
        Activity contacts = Launch.follow(home);
        contacts.recreate();
        Launch.until(() -> com.pelnono.base.common.AppManager.Companion.getInstance().getTopActivity() != contacts);
        Activity turned = com.pelnono.base.common.AppManager.Companion.getInstance().getTopActivity();
        assertEquals(ContainerActivity.class, turned.getClass());
        assertEquals(1, toolbars(turned.getWindow().getDecorView()));
    }

    /** How many tool bars the view shows. */
    private static int toolbars(View view) {
        if (!view.isShown()) return 0;
        if (view instanceof com.pelnono.base.view.ToolbarLayout) return 1;
        int n = 0;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            n += toolbars(((android.view.ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    /** The clickable view that shows the text: the text view itself or its row. */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
