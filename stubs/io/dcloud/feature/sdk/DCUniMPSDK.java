// Stand-in for the DCloud uni-app mini-program runtime: keeps installed packages and opens the host page of a mini app; it runs no mini-app code.
package io.dcloud.feature.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private Context context;
    private boolean initialize;
    private final List<String> events = new ArrayList<>();

    public interface IDCUniMPPreInitCallback {
        void onInitFinished(boolean isSuccess);
    }

    public interface ICallBack {
        Object onCallBack(int code, Object pArgs);
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return initialize;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUniMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        initialize = true;
        callback.onInitFinished(true);
    }

    /** Opens the host page with the app id and its arguments as extras. */
    public void startApp(Activity activity, String appId, Class<?> activityClass, JSONObject arguments) {
        startApp(activity, appId, activityClass, null, arguments);
    }

    public void startApp(Activity activity, String appId, Class<?> activityClass, String redirectPath, JSONObject arguments) {
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("appid", appId);
        intent.putExtra("redirectPath", redirectPath);
        intent.putExtra("arguments", arguments == null ? null : arguments.toString());
        activity.startActivity(intent);
    }

    /** Events sent to the running mini app; none runs here, so they are only kept. */
    public boolean sendUniMPEvent(String event, Object data) {
        events.add(event + ":" + data);
        return false;
    }

    /** Unpacks a downloaded .wgt package (a zip) into the run folder of the app id; code 1 on success, -1 otherwise. */
    public void releaseWgtToRunPathFromePath(String appId, String wgtPath, ICallBack callBack) {
        File root = new File(context.getFilesDir(), "unimp/" + appId);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(wgtPath))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                File out = new File(root, e.getName());
                if (!out.getCanonicalPath().startsWith(root.getCanonicalPath())) continue;
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                copy(zip, new FileOutputStream(out));
            }
            callBack.onCallBack(1, root.getAbsolutePath());
        } catch (Exception e) {
            callBack.onCallBack(-1, e.getMessage());
        }
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        try (OutputStream o = out) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        }
    }
}
