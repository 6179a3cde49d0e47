package com.pelnono.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.room.RoomDatabase;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnono.stubserver.StubServers;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** Test helper: runs the program from its launcher the way the system would, following each started activity. */
public final class Launch {
    private Launch() {
    }

    /**
     * Starts the stand-in servers (once per JVM); call before Robolectric creates the application. The lists of their seed
     * file (accounts, applications, ...) are put back as the seed has them, the friendships made by {@link #friends} and the
     * packets kept for signed-out accounts taken out, as test classes before may have changed them.
     */
    public static StubServers servers() {
        try {
            StubServers servers = StubServers.start();
            File file = new File(System.getProperty("stubserver.store", "stubs/com/pelnono/stubserver/store.json"));
            JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            synchronized (servers.store) {
                // the first call of a test class finds the servers as if started anew (their IM address stays): what the classes
                // before sent them (friends they added, their residents, keys...) is gone; later calls of the class keep what it sent
                // (the class whose test or set-up runs: the outermost test class on the stack, as helpers of other test classes call this)
                String caller = StackWalker.getInstance().walk(frames -> frames.map(f -> f.getClassName().replaceAll("\\$.*", ""))
                        .filter(name -> name.startsWith("com.pelnono.") && name.endsWith("Test")).reduce((inner, outer) -> outer).orElse(""));
                if (!caller.isEmpty() && !caller.equals(resetFor)) {
                    resetFor = caller;
                    JsonObject root = ReflectionHelpers.getField(servers.store, "root");
                    for (String name : root.keySet()) {
                        if (!name.equals("imServers")) while (root.getAsJsonArray(name).size() > 0) root.getAsJsonArray(name).remove(0);
                    }
                }
                JsonArray relations = servers.store.list("relationships");
                for (int i = relations.size() - 1; i >= 0; i--) {
                    Object row = relations.get(i);
                    if (friendships.stream().anyMatch(made -> made == row)) relations.remove(i);
                }
                friendships.clear();
                // nor do packets wait for an account that the class before left signed out (its call would ring at the next sign-in)
                JsonArray waiting = servers.store.list("offline");
                while (waiting.size() > 0) waiting.remove(0);
                for (String name : seed.keySet()) {
                    JsonArray list = servers.store.list(name);
                    while (list.size() > 0) list.remove(0);
                    list.addAll(seed.getAsJsonArray(name));
                }
            }
            return servers;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The test class whose first call of servers() cleared the stand-in's store. */
    private static String resetFor;

    /** The friendships that a test class made (friends), taken out when the next class starts (servers): a friend's call kept for later would ring there. */
    private static final List<JsonObject> friendships = new ArrayList<>();

    /** a and b made friends on the stand-in before either signs in: each holds the other as a friend (RoleType 0), for the test class. */
    public static void friends(long a, long b) throws Exception {
        for (long[] pair : new long[][]{{a, b}, {b, a}}) {
            if (friendships.stream().anyMatch(made -> made.get("UserId").getAsLong() == pair[0] && made.get("FriendId").getAsLong() == pair[1])) continue;
            JsonObject row = new JsonObject();
            row.addProperty("UserId", pair[0]);
            row.addProperty("FriendId", pair[1]);
            row.addProperty("RoleType", 0);
            StubServers.start().store.add("relationships", row);
            friendships.add(row);
        }
    }

    /**
     * Opens the manifest's launcher activity and follows the activities it starts; the user has granted the manifest's permissions,
     * and the manifest's content providers have started, as the system starts them with the application (WorkManager's among them).
     */
    public static Activity launcher() {
        closeUserDatabases();
        Application app = ApplicationProvider.getApplicationContext();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            for (ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
            }
            // The router keeps the context of the first application it was set up with, once per JVM; a new process would give it this one.
            ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app);
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Intent main = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(open(main));
    }

    /**
     * Closes the per-user databases that the app keeps in statics (named for the user signed in when first opened; its sign-out
     * closes them): the tests share one JVM, and a new process would hold none. Call after each test that signed in, too.
     */
    public static void closeUserDatabases() {
        // nor the image loader that an app before started (a new process holds none): kept, it left the next app's pictures unloaded
        com.bumptech.glide.Glide.tearDown();
        // The socket client of the test before, whose app is gone (a new process holds none): it would answer for the next one's account.
        try {
            com.pelnono.im.netty.NettyTcpClient.Companion.disconnect();
        } catch (RuntimeException none) {
            // no client yet
        }
        // (that helper names the client built last, the new app's; the connected one is the one its queue was set up with)
        try {
            com.pelnono.im.queue.YhMessageManager.Companion.getInstance().getNettyTcpClient().disConnect();
        } catch (RuntimeException none) {
            // no client connected yet
        }
        // nor the screens of that app, which Robolectric never destroys: their onDestroy would end their event subscriptions,
        // which would take the next app's events (screens, their fragments, views and view models)
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.util.Map<Object, ?> subscribers = ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object s : new ArrayList<>(subscribers.keySet())) {
            if (s instanceof Activity || s instanceof androidx.fragment.app.Fragment || s instanceof View || s instanceof androidx.lifecycle.ViewModel) {
                bus.unregister(s);
            }
        }
        // and the bus's main-thread poster: the message it had sent when the last test ended went with that test's main looper
        // queue, and while it counts as sent, no event posted from another thread reaches a main-thread subscriber again
        android.os.Handler poster = ReflectionHelpers.getField(bus, "mainThreadPoster");
        synchronized (poster) {
            if (ReflectionHelpers.<Boolean>getField(poster, "handlerActive") && !poster.hasMessages(0)) poster.sendMessage(poster.obtainMessage());
        }
        // and their windows, which the next app's frames would lay out
        for (Activity a : new ArrayList<>(com.pelnono.base.common.AppManager.Companion.getInstance().getActivityList())) {
            try {
                a.getWindowManager().removeViewImmediate(a.getWindow().getDecorView());
            } catch (RuntimeException notShown) {
                // never attached, or already gone
            }
        }
        com.pelnono.base.common.AppManager.Companion.getInstance().getActivityList().clear();
        com.pelnono.base.common.AppManager.Companion.getInstance().setCurrentActivity(null);
        for (Class<?> db : new Class<?>[]{com.pelnono.imdb.db.ImDb.class, com.pelnono.imbase.db.ImDb.class, com.pelnono.user.db.UserRelationDb.class}) {
            RoomDatabase open = ReflectionHelpers.getStaticField(db, "instance");
            if (open != null) {
                // An open under way on another thread holds the helper while its onOpen waits for Room's close lock, which
                // close() takes before it waits for the helper: the open is let finish first, or the two wait on each other.
                try {
                    open.getOpenHelper().getWritableDatabase();
                } catch (RuntimeException gone) {
                    // the files of an earlier test's app: nothing is opening them
                }
                open.close();
            }
            ReflectionHelpers.setStaticField(db, "instance", null);
        }
        // and the chat list kept in memory (the app's sign-out clears it): the forward list looks up each chat's user, and
        // stops at an earlier test's user that the stand-in does not know
        ReflectionHelpers.setStaticField(com.pelnono.imbase.group.MessageListManager.class, "sInstance", null);
        // and the chat counted as open, which the never-destroyed chat screen of a test before left set: its messages would count no unread
        com.pelnono.imbase.SessionState.INSTANCE.setLastTime(-1L);
        com.pelnono.imbase.SessionState.INSTANCE.setIndex(-1);
        // and the users and groups kept in memory by their ids: the stand-in gives an id to another user or group in another
        // test class (account 47 is Vik in ChatFromStartTest, Sven in ContactJobsTest), whose old name the pages would show
        for (Object[] cache : new Object[][]{{com.pelnono.user.utils.UserCheckUtils.Companion.getInstance(), "cache"},
                {com.pelnono.user.relation.UserCache.UserCacheCompanion.getInstance(), "userCache"},
                {com.pelnono.imbase.group.GroupCache.Companion.getInstance(), "groupCache"},
                {com.pelnono.imbase.utils.GroupCheckUtils.Companion.getInstance(), "groupCache"}}) {
            ReflectionHelpers.<android.util.LruCache<?, ?>>getField(cache[0], (String) cache[1]).evictAll();
        }
        // and the sign-in authorizations that the app holds in memory, which a new process reads from its key-value store
        // (an account's own key bound in ContactJobsTest would be named on the next class's authorizations page)
        ReflectionHelpers.setField(com.pelnono.user.relation.AuthManager.Companion.getInstance(), "authList",
                ReflectionHelpers.getField(new com.pelnono.user.relation.AuthManager(), "authList"));
    }

    /** Opens every activity started so far, in order; returns the last one (or current when none). */
    public static Activity follow(Activity current) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            current = open(next);
        }
        return current;
    }

    private static Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (network answers come back through it), at most 15 s. */
    public static void until(BooleanSupplier condition) {
        // Counted in real sleeps: the app's clock is Robolectric's and stands still between idles.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > 750) throw new AssertionError("timed out");
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view as a user would: apart in time from the tap before (the app ignores taps closer than 300 ms of the real clock). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        try {
            Thread.sleep(310);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        idle();
    }

    /** The back key on the page: it closes, paused, stopped and destroyed as the system takes it down. */
    public static void back(Activity page) {
        page.onBackPressed();
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(page);
        system.callActivityOnStop(page);
        system.callActivityOnDestroy(page);
        idle();
    }

    /** Taps the shown text on the activity as a user would: the clickable view that holds it (the text or its row). */
    public static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName());
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** The shown text view on the activity that shows the text (null when none does). */
    public static TextView shown(Activity activity, String text) {
        return (TextView) find(activity.getWindow().getDecorView(), text);
    }

    /**
     * How far the text's colour stands out from what is behind it, the backgrounds of solid colour (or solid shapes) of the view and its parents
     * laid over the window's white: the contrast ratio of their luminances, from 1 (none) to 21 (black on white).
     */
    public static double contrast(TextView text) {
        List<Integer> layers = new ArrayList<>();
        for (View v = text; v != null && (layers.isEmpty() || Color.alpha(layers.get(layers.size() - 1)) < 255);
             v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) layers.add(((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor());
            else if (v.getBackground() instanceof android.graphics.drawable.GradientDrawable && ((android.graphics.drawable.GradientDrawable) v.getBackground()).getColor() != null) {
                layers.add(((android.graphics.drawable.GradientDrawable) v.getBackground()).getColor().getDefaultColor());
            }
        }
        int bg = Color.WHITE;
        for (int i = layers.size() - 1; i >= 0; i--) bg = over(layers.get(i), bg);
        double l1 = Color.luminance(over(text.getCurrentTextColor(), bg)) + 0.05, l2 = Color.luminance(bg) + 0.05;
        return Math.max(l1, l2) / Math.min(l1, l2);
    }

    /** The colour c laid over the opaque colour under it. */
    private static int over(int c, int under) {
        float a = Color.alpha(c) / 255f;
        return Color.rgb(Math.round(Color.red(c) * a + Color.red(under) * (1 - a)), Math.round(Color.green(c) * a + Color.green(under) * (1 - a)),
                Math.round(Color.blue(c) * a + Color.blue(under) * (1 - a)));
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Where the view lies on the screen, once its window is laid out (as its next frame would, when a change waits for one). */
    public static android.graphics.Rect onScreen(View view) {
        idle();
        View root = view.getRootView();
        if (root.isLayoutRequested() || view.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The texts a user sees on the activity: shown text views, and the hints of empty fields. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            if (t.getText().length() > 0) out.add(t.getText().toString());
            else if (t instanceof EditText && t.getHint() != null) out.add(t.getHint().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void png(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
