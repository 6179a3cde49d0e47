package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.pelnono.base.App;
import com.pelnono.chat.Launch;
import com.pelnono.chat.LoginSteps;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13 on ChatApp: Ann signed in from the launcher opens the real-name face check as the program opens it. */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {

    @BeforeClass
    public static void servers() {
        Launch.servers();
    }

    /** Job 13: a live face passes the front and blink checks, is kept with the real-name data and opens the confirm screen. */
    @Test
    public void liveFaceIsKeptAndConfirmed() {
        Activity home = LoginSteps.signedInHome();
        CertificationFaceActivity.Companion.startActivity(home, 1001);
        Intent face = shadowOf(home).getNextStartedActivity();
        CertificationFaceActivity activity = org.robolectric.Robolectric.buildActivity(CertificationFaceActivity.class, face).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(App.getInstance().getMmkv().decodeString("certificationData").contains("face-code"));
    }
}
