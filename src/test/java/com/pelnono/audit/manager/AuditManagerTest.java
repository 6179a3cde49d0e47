package com.pelnono.audit.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnono.audit.db.IllegalDb;
import com.pelnono.audit.db.table.IllegalTable;
import com.pelnono.chat.Launch;
import com.pelnono.chat.LoginSteps;
import com.pelnono.stubserver.StubServers;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.junit.BeforeClass;

/** An outgoing picture is checked by the native content model and the verdict reported. */
@RunWith(RobolectricTestRunner.class)
public class AuditManagerTest {
    private static StubServers servers;

    @BeforeClass
    public static void start() {
        servers = Launch.servers();
    }

    /** From the chat: a photo that Ann takes in her chat with Ben (the tool box's camera item) is checked by the content model as it is sent, and the verdict kept for that file. */
    @Test
    public void photoTakenInAChatIsCheckedAsItIsSent() throws Exception {
        android.app.Activity home = LoginSteps.signedInHome();
        com.pelnono.imbase.ui.activity.ChatActivity.Companion.startActivity(home, 2L, 2, "Ben", "");
        com.pelnono.imbase.ui.activity.ChatActivity chat = (com.pelnono.imbase.ui.activity.ChatActivity) Launch.follow(home);
        // the phone is online, and its file type table (which Robolectric leaves empty) knows a photo
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) chat.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities online = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), online);
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg");
        chat.chooseMenu(50);
        android.app.Activity camera = Launch.follow(chat);
        Launch.click(camera.findViewById(com.pelnono.media.R.id.iv_camera_btn));
        Launch.until(camera::isFinishing);
        java.util.List<?> shots = (java.util.List<?>) shadowOf(camera).getResultIntent().getSerializableExtra("data");
        String md5 = com.pelnono.base.extensions.FileExtensionKt.getFileMD5ToString(((com.pelnono.media.model.AlbumEntity) shots.get(0)).getSourcePath());
        shadowOf(chat).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        IllegalTable[] row = new IllegalTable[1];
        Launch.until(() -> (row[0] = storedNow(md5)) != null);
        assertEquals("1", row[0].getAuditResult());
    }

    @Test
    public void queuedPictureIsCheckedStoredAndReported() throws Exception {
        // Ann signed in from the launcher, as the program runs when it sends a picture.
        LoginSteps.signedInHome();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        IllegalTable item = new IllegalTable();
        item.md5 = "md5-photo-1";
        item.setLocalPath(file.getPath());
        item.setMimeType(AuditManager.Companion.getInstance().getAuditType("image/png"));

        stored(item.md5); // the database is open, as it is in the running app, before a file is queued
        AuditManager.Companion.getInstance().enqueue(item);
        JsonObject[] report = new JsonObject[1];
        Launch.until(() -> (report[0] = reported("md5-photo-1")) != null);
        assertEquals("1", report[0].get("level").getAsString());
        IllegalTable stored = stored("md5-photo-1");
        assertTrue(stored.isFinish());
        assertEquals("1", stored.getAuditResult());
    }

    @Test
    public void onlyPicturesAndVideosAreChecked() {
        AuditManager audit = AuditManager.Companion.getInstance();
        assertEquals(1, audit.getAuditType("video/mp4"));
        assertEquals(2, audit.getAuditType("image/jpeg"));
        assertFalse(audit.isAuditable("application/pdf"));
        assertFalse(audit.isAuditable(null));
    }

    private static IllegalTable stored(String md5) throws Exception {
        IllegalTable[] row = new IllegalTable[1];
        Thread t = new Thread(() -> row[0] = IllegalDb.provider.getInstance().getIllegalDao().findByMd5(md5));
        t.start();
        t.join();
        return row[0];
    }

    private static IllegalTable storedNow(String md5) {
        try {
            return stored(md5);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject reported(String md5) {
        for (JsonElement e : servers.store.list("auditReports")) {
            JsonObject o = e.getAsJsonObject();
            for (String k : o.keySet()) {
                if (k.equalsIgnoreCase("hash") && md5.equals(o.get(k).getAsString())) return o;
            }
        }
        return null;
    }
}
