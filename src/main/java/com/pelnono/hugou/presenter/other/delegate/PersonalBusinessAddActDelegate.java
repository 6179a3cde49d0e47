/*
 * Backs a list screen that also holds a business-name text field. A text watcher copies whatever
 * the user types into busniessName, which callers read through getBusniessName. setBusniessName
 * writes through the EditText, so the watcher refreshes the cached value. initWidget must run
 * before setBusniessName, because the field is only looked up there.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseRecyclerRefreshListDelegate;

public class PersonalBusinessAddActDelegate extends BaseRecyclerRefreshListDelegate {

    private EditText editBusniessName;
    /**
     * Starts as an empty string, so getBusniessName never returns null, even before any typing.
     */
    private String busniessName = "";

    @Override
    public void initWidget() {
        super.initWidget();
        editBusniessName = (EditText) get(R.id.edit_busniess_name);
        editBusniessName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A cleared field stores an empty string, the same value the field starts with.
                if (s.length() > 0) {
                    busniessName = s.toString();
                } else {
                    busniessName = "";
                }
            }
        });
    }


    @Override
    public int getRootLayoutId() {
        return R.layout.activity_personal_business_add;
    }

    @Override
    protected boolean isHavaPull() {
        // Pull-to-refresh is turned off for this screen.
        return false;
    }

    @Override
    protected int getRecyclerViewId() {
        return R.id.rcy_list;
    }

    @Override
    public int getRefreshViewId() {
        return 0;
    }

    public String getBusniessName() {
        return busniessName;
    }

    /**
     * Setting the EditText text fires afterTextChanged, so busniessName is updated through the
     * watcher rather than assigned here.
     */
    public void setBusniessName(String busniessName) {
        editBusniessName.setText(busniessName);
    }
}
