package com.pelnono.hugou.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.pelnono.hugou.callback.ConfirmCallback;
import com.pelnono.hugou.listener.OperateCancelListener;

/** A plain alert with a title, a message, Cancel and OK; OK calls the confirm callback, Cancel the cancel listener. */
public class TipDialog {
    private final AlertDialog dialog;
    private ConfirmCallback confirmCallback;
    private OperateCancelListener cancelListener;

    public TipDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("")
                .setMessage("")
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (cancelListener != null) {
                        cancelListener.cancleOperate();
                    }
                })
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (confirmCallback != null) {
                        confirmCallback.callBack();
                    }
                })
                .create();
    }

    public void setTitle(int title) {
        dialog.setTitle(title);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void setMessage(int message) {
        dialog.setMessage(dialog.getContext().getString(message));
    }

    public void setConfirmCallback(ConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public void setOnConfirmListener(ConfirmCallback confirmCallback) {
        setConfirmCallback(confirmCallback);
    }

    public void setCancelListener(OperateCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
