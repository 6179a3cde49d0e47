/*
 * Drives an input screen where a checkbox switches the single text field between two entry modes.
 * clickMode runs once at init and again from the caller on each toggle. It clears the field and
 * swaps its hint, input type, filters and the checkbox label to match the box's state. The caller
 * reads the mode via isCheckTransferMode, can rewrite the text and cursor, and enables or dims the
 * confirm button.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.utils.InputValidator;
import com.pelnono.hugou.utils.KeyboardHelper;

public class TransferAccountActDelegate extends BaseHeaderListDelegate {

    private EditText mEtTransferAccount;
    private CheckBox mCbMode;
    private Button mBtnSure;

    @Override
    public void initWidget() {
        super.initWidget();
        mEtTransferAccount = get(R.id.et_transfer_account);
        mCbMode = get(R.id.cb_transfer_account_mode);
        mBtnSure = get(R.id.btn_transfer_account_sure);
        ScrollView scrollView=get(R.id.slv_transfer_content);

        KeyboardHelper.getInstance().adjustForKeyboard(getActivity(),scrollView);

        clickMode();
    }

    public void clickMode() {
        // The text is cleared first because filters only act on new input. Old contents from the
        // other mode would otherwise stay in the field unchecked.
        mEtTransferAccount.setText("");
        int etHintRes;
        int cbTextRes;
        if (isCheckTransferMode()) {
            etHintRes = R.string.register_et_hugouid_hint;
            cbTextRes = R.string.bind_phone;
            // Checked mode allows only letters, digits, underscore and hyphen, up to 20
            // characters.
            mEtTransferAccount.setFilters(new InputFilter[]{getInputFilter(), new InputFilter.LengthFilter(20)});
            mEtTransferAccount.setInputType(InputType.TYPE_CLASS_TEXT);
        } else {
            cbTextRes = R.string.bind_hgid;
            mEtTransferAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            // Unchecked mode uses the phone keypad with a 13-character cap and no character
            // filter.
            mEtTransferAccount.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
            etHintRes = R.string.register_et_phone_hint;
        }
        mCbMode.setText(cbTextRes);
        mEtTransferAccount.setHint(etHintRes);
    }

    public boolean isCheckTransferMode() {
        return mCbMode.isChecked();
    }

    private InputFilter getInputFilter(){
        InputFilter inputFilter = (source, start, end, dest, dstart, dend) -> {
            // Each inserted chunk is tested as a whole. If any character falls outside
            // [0-9a-zA-Z_-], the entire insertion is dropped: pasting ab_c1 is kept, while ab c1
            // is rejected completely. A deletion has an empty source, which fails the pattern, but
            // replacing it with an empty string still lets the deletion through.
            boolean isMathes = InputValidator.isValid(source.toString(), "^[0-9a-zA-Z_-]{1,}$");
            if (isMathes) {
                // Returning null accepts the source text unchanged.
                return null;
            }
            return "";
        };
        return inputFilter;
    }

    public void setEditText(String text) {
        mEtTransferAccount.setText(text);
    }

    public void setEditTextSelection(int position) {
        mEtTransferAccount.setSelection(position);
    }

    public void setBtnClickable(boolean clickable){
        mBtnSure.setClickable(clickable);
        // The disabled state is shown by half opacity as well as by refusing clicks.
        mBtnSure.setAlpha(clickable?1:0.5f);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_transfer_account;
    }
}
