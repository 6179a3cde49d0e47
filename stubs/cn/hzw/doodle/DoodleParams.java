// Stands in for the doodle editor library's settings (cn.hzw.doodle, not served): whether drawing is optimised, and the hook that may take over the library's dialogs (none is set).
package cn.hzw.doodle;

import android.app.Activity;

import cn.hzw.doodle.core.IDoodle;

public class DoodleParams {

    /** The dialogs that a hook may take over. */
    public enum DialogType {
        CLEAR_ALL
    }

    /** Takes over a dialog: true when it handled it. */
    public interface DialogInterceptor {
        boolean onShow(Activity activity, IDoodle doodle, DialogType dialog);
    }

    /** Whether the doodle draws only what changed; the stand-in draws everything each time. */
    public boolean mOptimizeDrawing = true;

    /** The hook over the dialogs: none in the stand-in, so the callers' own dialogs show. */
    public static DialogInterceptor getDialogInterceptor() {
        return null;
    }
}
