package com.pelnono.hugou.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnono.hugou.base.EventBusManager;
import com.pelnono.hugou.db.manager.DbManager3;
import com.pelnono.hugou.model.entity.VideoInfo;
import com.pelnono.hugou.utils.FileCache;
import com.pelnono.hugou.widget.popup.VideoEditMorePopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoEditRulesTest {

    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theTrimFrameMovesTheNearerBorderWithoutCrossingAndReportsTheEndOfAScroll() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThumbnailView view = new ThumbnailView(activity, null);
        view.layout(0, 0, 300, 40);
        List<String> told = new ArrayList<>();
        view.setOnScrollBorderListener(new ThumbnailView.ScrollBorderListener() {
            @Override
            public void onScrollBorder(float startInterval, float endInterval) {
                told.add(startInterval + "-" + endInterval);
            }

            @Override
            public void onScrollStateChange() {
                told.add("end");
            }
        });
        view.setInterval(0.1f, 0.9f);
        touch(view, MotionEvent.ACTION_DOWN, 60);
        touch(view, MotionEvent.ACTION_MOVE, 90);
        touch(view, MotionEvent.ACTION_UP, 90);
        // The right border is nearer at 250 and stops at the left one when dragged past it.
        touch(view, MotionEvent.ACTION_DOWN, 250);
        touch(view, MotionEvent.ACTION_MOVE, 30);
        touch(view, MotionEvent.ACTION_UP, 30);
        assertArrayEquals(new String[]{"90.0-270.0", "end", "90.0-90.0", "end"}, told.toArray());
    }

    /** What the screens subscribed to the clip's edits are told. */
    public static class Operates {
        final List<Integer> operates = new ArrayList<>();

        @Subscribe
        public void onEvent(EventBusManager.UpdateVideoPath event) {
            operates.add(event.getOperate());
        }
    }

    @Test
    public void theMoreMenuResetsAnEditedClipToItsUntouchedCopy() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File clip = new File(activity.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), "edited".getBytes(StandardCharsets.UTF_8));
        File copy = new File(FileCache.getCachePath(clip.getPath()));
        Files.write(copy.toPath(), "untouched".getBytes(StandardCharsets.UTF_8));
        VideoInfo info = new VideoInfo();
        info.setFileName("clip.mp4");
        info.setVolume(0);
        DbManager3.getInstance().saveOrUpdate(info);
        Operates subscriber = new Operates();
        EventBus.getDefault().register(subscriber);
        List<Boolean> paused = new ArrayList<>();
        VideoEditMorePopup popup = new VideoEditMorePopup(activity);
        popup.setListener(() -> paused.add(true));
        popup.setPath(clip.getPath());
        popup.show(activity.getWindow().getDecorView());
        LinearLayout rows = (LinearLayout) popup.getContentView();
        // Sound on (the clip is muted), reset, delete, cancel.
        assertEquals(4, rows.getChildCount());
        assertEquals("Sound on", ((TextView) rows.getChildAt(0)).getText().toString());
        rows.getChildAt(1).performClick();
        // The confirm dialog's buttons: cancel, then reset.
        ViewGroup dialog = (ViewGroup) Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup buttons = (ViewGroup) dialog.getChildAt(dialog.getChildCount() - 1);
        buttons.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(subscriber);
        assertEquals(1, paused.size());
        assertEquals("untouched", new String(Files.readAllBytes(clip.toPath()), StandardCharsets.UTF_8));
        assertFalse(copy.exists());
        assertNull(DbManager3.getInstance().getQueryById(VideoInfo.class, "clip.mp4"));
        assertEquals(java.util.Collections.singletonList(54), subscriber.operates);
    }
}
