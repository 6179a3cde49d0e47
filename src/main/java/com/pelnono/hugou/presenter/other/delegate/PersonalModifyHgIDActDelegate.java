/*
 * Backs the screen for editing the hgID: initWidget binds the text field and opens the soft
 * keyboard on it, setHgId fills the field, and getHgId reads it back.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.widget.EditText;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderDelegate;
import com.pelnono.hugou.utils.AppContextHolder;

public class PersonalModifyHgIDActDelegate extends BaseHeaderDelegate {

    EditText etHgId;

    @Override
    public void initWidget() {
        super.initWidget();
        etHgId = get(R.id.et_HgID);
        AppContextHolder.getInstance().showSoftKeyboard(getActivity(), etHgId);
    }


    public void setHgId(String hgId){
       etHgId.setText(hgId);
       // Moves the cursor to the end of the new text so typing continues after it.
       etHgId.setSelection(etHgId.length());
    }


    public String getHgId(){
        // Trims surrounding whitespace, so input of only spaces comes back as an empty string.
        return etHgId.getText().toString().trim();
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_modify_hg_id;
    }
}
