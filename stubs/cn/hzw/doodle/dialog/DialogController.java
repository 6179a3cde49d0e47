// Stands in for the doodle editor library's dialogs (cn.hzw.doodle, not served): a text input box, and a question with a title; each with OK and Cancel, OK handing on its button (with the typed text as its tag in the input box).
package cn.hzw.doodle.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DialogController {

    /** The input box, holding the text given (none for null). */
    public static Dialog showInputTextDialog(Activity activity, String text, View.OnClickListener onOk, View.OnClickListener onCancel) {
        Dialog dialog = new Dialog(activity);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(activity);
        if (text != null) {
            input.setText(text);
            input.setSelection(text.length());
        }
        box.addView(input);
        box.addView(buttons(activity, dialog, v -> {
            v.setTag(input.getText().toString());
            if (onOk != null) {
                onOk.onClick(v);
            }
        }, onCancel));
        dialog.setContentView(box);
        dialog.show();
        return dialog;
    }

    /** The question under its title. */
    public static Dialog showEnterCancelDialog(Activity activity, String title, String message, View.OnClickListener onOk, View.OnClickListener onCancel) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle(title);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText(message);
        box.addView(text);
        box.addView(buttons(activity, dialog, onOk, onCancel));
        dialog.setContentView(box);
        dialog.show();
        return dialog;
    }

    /** Cancel and OK; each closes the dialog first. */
    private static LinearLayout buttons(Activity activity, Dialog dialog, View.OnClickListener onOk, View.OnClickListener onCancel) {
        LinearLayout row = new LinearLayout(activity);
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
            if (onOk != null) {
                onOk.onClick(v);
            }
        });
        row.addView(cancel);
        row.addView(ok);
        return row;
    }
}
