package com.pelnono.hugou.presenter.other.delegate;

import android.widget.EditText;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

/**
 * The remark-name form of a user card: one input holding the remark (or the nickname until one is set)
 * and the save button.
 */
public class UserCardRemarkNameActDelegate extends BaseHeaderListDelegate {
    private EditText etValue;

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_user_card_remark_name;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        etValue = get(R.id.et_value);
    }

    /** Shows the text with the cursor at its end. */
    public void setValue(String value) {
        etValue.setText(value);
        etValue.setSelection(etValue.length());
    }

    public String getValue() {
        return etValue.getText().toString().trim();
    }
}
