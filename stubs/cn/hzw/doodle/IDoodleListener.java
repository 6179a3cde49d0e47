// Stands in for the doodle editor library's listener (cn.hzw.doodle, not served): told when the doodle has its size and shows the image, and given the drawn image on save.
package cn.hzw.doodle;

import android.graphics.Bitmap;

import cn.hzw.doodle.core.IDoodle;

public interface IDoodleListener {

    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);

    void onReady(IDoodle doodle);
}
