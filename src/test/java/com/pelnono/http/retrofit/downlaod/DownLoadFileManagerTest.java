package com.pelnono.http.retrofit.downlaod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.pelnono.http.retrofit.listener.HttpDownOnNextListener;
import com.pelnono.stubserver.StubServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownLoadFileManagerTest {

    @Test
    public void downloadsAFileToItsSavePath() throws Exception {
        StubServers servers = StubServers.start();
        byte[] content = "moments attachment, resumable".getBytes(StandardCharsets.UTF_8);
        String id = servers.files.put("note.txt", content);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "down/note.txt");
        boolean[] done = {false};
        DownLoadFileTable table = new DownLoadFileTable();
        table.setId(1);
        table.setDownLoadFilePath("http://127.0.0.1:" + servers.filePort + "/files/" + id);
        table.setSavePath(target.getPath());
        table.setListener(new HttpDownOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
            }
        });

        DownLoadFileManager.getInstance().startDown(table);
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
        assertEquals(DownLoadState.FINISH, table.getState());
    }

    /**
     * A download paused and started again, as the file screen does with its own listener, reports its progress to that listener.
     * The pause waits for the first response, as a user's tap does: a pause before the request connects interrupts it mid-connect.
     */
    @Test
    public void aDownloadStartedAgainAfterAPauseReportsToItsNewListener() throws Exception {
        StubServers servers = StubServers.start();
        byte[] content = "group file, paused once".getBytes(StandardCharsets.UTF_8);
        String id = servers.files.put("paused.txt", content);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "down/paused.txt");
        DownLoadFileTable table = new DownLoadFileTable();
        table.setId(2);
        table.setDownLoadFilePath("http://127.0.0.1:" + servers.filePort + "/files/" + id);
        table.setSavePath(target.getPath());
        boolean[] done = {false};
        long[] reported = {-1};
        boolean[] started = {false};
        HttpDownOnNextListener<Object> first = new HttpDownOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                started[0] = true;
            }
        };
        table.setListener(first);
        DownLoadFileManager.getInstance().startDown(table);
        for (int i = 0; i < 500 && !started[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        DownLoadFileManager.getInstance().pauseDownLoad(table);

        table.setListener(new HttpDownOnNextListener<Object>() {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                reported[0] = readLength;
            }
        });
        DownLoadFileManager.getInstance().startDown(table);
        for (int i = 0; i < 500 && !done[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(content.length, reported[0]);
        assertArrayEquals(content, Files.readAllBytes(target.toPath()));
    }
}
