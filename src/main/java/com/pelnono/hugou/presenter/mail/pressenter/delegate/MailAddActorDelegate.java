/*
 * Reuses the nickname input screen from PersonalVirtualNickActDelegate for typing a mail address,
 * changing its title, hint and input type after the parent's setup has run.
 */
package com.pelnono.hugou.presenter.mail.pressenter.delegate;

import android.text.InputFilter;
import android.text.InputType;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.other.delegate.PersonalVirtualNickActDelegate;

public class MailAddActorDelegate extends PersonalVirtualNickActDelegate {


    @Override
    public void initWidget() {
        super.initWidget();
        showLeftAndTitle(getActivity().getResources().getString(R.string.addother));
        mEtNick.setHint(getActivity().getResources().getString(R.string.tip_input_mail));
        mEtNick.setInputType(InputType.TYPE_CLASS_TEXT);
        InputFilter[] filters = new InputFilter[1];
        // setFilters replaces the whole filter array, so any length cap set by the parent is
        // swapped for Integer.MAX_VALUE, which in effect removes the limit.
        filters[0] = new InputFilter.LengthFilter(Integer.MAX_VALUE);
        mEtNick.setFilters(filters);
    }
}
