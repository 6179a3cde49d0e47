// Stands in for the doodle editor library's text dialog (cn.hzw.doodle, not served): an input box with OK and Cancel; OK hands on its button with the typed text as the button's tag.
package cn.hzw.doodle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class b_2 {

    public static Dialog a(Activity activity, String text, View.OnClickListener onOk, View.OnClickListener onCancel) {
        Dialog dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(activity);
        if (text != null) {
            input.setText(text);
            input.setSelection(text.length());
        }
        box.addView(input);
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            if (onCancel != null) {
                onCancel.onClick(v);
            }
        });
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            v.setTag(input.getText().toString());
            if (onOk != null) {
                onOk.onClick(v);
            }
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        box.addView(buttons);
        dialog.setContentView(box);
        dialog.show();
        return dialog;
    }
}
