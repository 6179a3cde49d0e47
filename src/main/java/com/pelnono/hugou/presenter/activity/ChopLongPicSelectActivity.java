/*
 * Opens a single-image album picker and passes the chosen image path on to the long-picture editor
 * screen.
 */
package com.pelnono.hugou.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.ActivityUtils;
import com.pelnono.hugou.R;
import com.pelnono.hugou.albumpicker.config.AlbumConfig;
import com.pelnono.hugou.albumpicker.picker.AlbumPickerLauncher;
import com.pelnono.hugou.albumpicker.entity.MediaItem;
import com.pelnono.thirdlib.longpictureeditor.activity.ImgActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 长图chop隐藏操作入口界面
 */
public class ChopLongPicSelectActivity extends Activity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_longpictureeditor_main);
        ((Button)findViewById(R.id.btnOpen)).setOnClickListener(this);
    }

    /**
     * Started through ActivityUtils, so the caller does not supply a context.
     */
    public static void startActivity(){
        ActivityUtils.startActivity(ChopLongPicSelectActivity.class);
    }

    @Override
    public void onClick(View v) {
        selectPic();
    }

    private void selectPic() {
        // Opens the picker for one item of type 1 with the camera hidden; request code 188 is the
        // one onActivityResult checks.
        AlbumPickerLauncher.with(this)
                .type(1)
                .maxCount(1)
                .showCamera(false)
                .start(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode==188) {
                // The selection is read from the AlbumConfig singleton rather than from the
                // returned intent.
                List<MediaItem> folders = AlbumConfig.getInstance().getSelectedItems();
                startActivity(folders);
            }
        }
    }

    private void startActivity(List<MediaItem> folders) {
        // The editor receives the paths as a string list under "selectList".
        Intent intent = new Intent(this,ImgActivity.class);
        intent.putStringArrayListExtra("selectList",getImgPathList(folders));
        startActivity(intent);
    }

    /**
     * Builds one path per item, preferring the edited path when it is non-empty. Example: an item
     * with path a.jpg and edited path b.jpg yields b.jpg.
     */
    private ArrayList<String> getImgPathList(List<MediaItem> folders) {
        ArrayList<String> ImgPaths=new ArrayList<>();
        String str;
        for (MediaItem folder : folders) {
            str=folder.getPath();
            if (!TextUtils.isEmpty(folder.getEditedPath())){
                str=folder.getEditedPath();
            }
            ImgPaths.add(str);
        }
        return ImgPaths;
    }
}
