// Stands in for the doodle editor library's settings (cn.hzw.doodle, not served): whether drawing is optimised, and the hook that may take over the library's dialogs (none is set).
package cn.hzw.doodle;

import android.app.Activity;

public class DoodleParams {

    /** The dialogs that a hook may take over. */
    public enum b_2 {
        CLEAR_ALL
    }

    /** Takes over a dialog: true when it handled it. */
    public interface Interceptor {
        boolean a(Activity activity, cn.hzw.doodle.a.a_2 doodle, b_2 dialog);
    }

    /** Whether the doodle draws only what changed; the stand-in draws everything each time. */
    public boolean n = true;

    /** The hook over the dialogs: none in the stand-in, so the callers' own dialogs show. */
    public static Interceptor a() {
        return null;
    }
}
