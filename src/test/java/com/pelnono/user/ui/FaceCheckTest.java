package com.pelnono.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.pelnono.base.App;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 13 on the bare base application until ChatApp starts in the tests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = UserTestApp.class)
public class FaceCheckTest {

    /** Job 13: a live face passes the front and blink checks, is kept with the real-name data and opens the confirm screen. */
    @Test
    public void liveFaceIsKeptAndConfirmed() {
        UserTestApp.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CertificationFaceActivity.class).putExtra("from", 1001);
        CertificationFaceActivity activity = Robolectric.buildActivity(CertificationFaceActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaceConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(App.getInstance().getMmkv().decodeString("certificationData").contains("face-code"));
    }
}
