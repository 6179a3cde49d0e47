/*
 * Controls which action rows the account permission screen shows: initWidget caches the four rows,
 * and showView sets the visibility of each row from two flags.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.view.View;
import android.widget.LinearLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;

public class AccountJurisdictionActDelegate extends BaseHeaderListDelegate {
    private LinearLayout llAccountDelegation;
    private LinearLayout llAccountTransfer;
    private LinearLayout llAccountRelieve;
    private LinearLayout llAccountCancellation;

    @Override
    public void initWidget() {
        super.initWidget();
        llAccountDelegation = get(R.id.ll_account_delegation);
        llAccountTransfer = get(R.id.ll_account_transfer);
        llAccountRelieve = get(R.id.ll_account_relieve);
        llAccountCancellation = get(R.id.ll_account_cancellation);
    }

    /**
     * Delegation shows only when hasDelegation is true, transfer and cancellation show when either
     * flag is true, and relieve shows only when hasTransfer is false. For example, (false, true)
     * shows all four rows, (true, false) hides delegation and relieve, and (false, false) leaves
     * only relieve.
     */
    public void showView(boolean hasTransfer,boolean hasDelegation){
        llAccountDelegation.setVisibility(hasDelegation? View.VISIBLE:View.GONE);
        llAccountTransfer.setVisibility((hasTransfer || hasDelegation)? View.VISIBLE:View.GONE);
        llAccountRelieve.setVisibility(hasTransfer?View.GONE:View.VISIBLE);
        llAccountCancellation.setVisibility((hasTransfer || hasDelegation)? View.VISIBLE:View.GONE);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_account_jurisdiction;
    }
}
