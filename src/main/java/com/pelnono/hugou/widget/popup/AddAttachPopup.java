package com.pelnono.hugou.widget.popup;

import android.app.Activity;
import android.content.Intent;

import com.pelnono.hugou.R;
import com.pelnono.hugou.callback.CallbackListener;
import com.pelnono.hugou.model.entity.BottomActionItemModel;
import com.pelnono.hugou.presenter.activity.VideoCameraActivity;
import com.pelnono.hugou.widget.dialog.BottomActionDialog;
import com.pelnono.thirdlib.pictureselector.PictureSelector;
import com.pelnono.thirdlib.pictureselector.config.PictureMimeType;

import java.util.Arrays;

/**
 * The mail's add-attachment choices from the bottom of the screen: a file, pictures or a recorded
 * video. Each opens its picker for the screen's result (request 7 a file, 188 pictures, 42 the
 * recorded videos' paths), then the listener is told the row chosen (0, 1 or 2).
 */
public class AddAttachPopup extends BottomActionDialog {

    public AddAttachPopup(Activity activity, CallbackListener listener) {
        super(activity, null, Arrays.asList(
                new BottomActionItemModel(activity.getString(R.string.chat_menu_common_file), 0),
                new BottomActionItemModel(activity.getString(R.string.chat_menu_common_album), 1),
                new BottomActionItemModel(activity.getString(R.string.video), 2)), position -> {
            if (position == 0) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, 7);
            } else if (position == 1) {
                PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).forResult(188);
            } else {
                VideoCameraActivity.startActivity(activity, 42);
            }
            listener.callBack(position);
        });
    }
}
