// Stand-in for the carrier quick-login SDK's ContractDialog (com.cmic.sso, not served): a full-screen
// dialog naming the contract page's address.
package com.cmic.sso.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class ContractDialog extends Dialog {
    public ContractDialog(Context context, int themeResId, String url) {
        super(context, themeResId);
        TextView text = new TextView(context);
        text.setBackgroundColor(Color.WHITE);
        text.setTextColor(Color.BLACK);
        text.setText(url);
        setContentView(text);
    }
}
