package com.pelnono.hugou.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.pelnono.hugou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoubleBackExitHandlerTest {

    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void aSecondBackWithinTwoSecondsGoesHomeAndALaterOneOnlyHintsAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleBackExitHandler handler = new DoubleBackExitHandler(activity);

        assertFalse(handler.onKeyDown(KeyEvent.KEYCODE_MENU, BACK));
        assertTrue(handler.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(activity.getString(R.string.other_twice_out), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(handler.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));

        ShadowToast.reset();
        assertTrue(handler.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(handler.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
