package com.pelnono.chat;

import android.app.Activity;
import java.io.File;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the stand-in servers, ChatApp from the manifest, the launcher; prints
 * the texts of the screen reached and writes target/start.png. With -Dstart.account and
 * -Dstart.password it then signs in on that screen and shows the page reached (target/home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @BeforeClass
    public static void servers() {
        Launch.servers();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Launch.launcher();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Launch.texts(screen)) System.out.println("  " + text);
        File png = new File("target/start.png");
        Launch.png(screen, png);
        System.out.println("Picture: " + png.getAbsolutePath());
        String account = System.getProperty("start.account");
        if (account != null) {
            Activity home = LoginSteps.withPassword(screen, account, System.getProperty("start.password", ""));
            System.out.println("Screen: " + home.getClass().getName());
            for (String text : Launch.texts(home)) System.out.println("  " + text);
            Launch.png(home, new File("target/home.png"));
        }
    }
}
