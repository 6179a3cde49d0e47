/*
 * Sets up the address book search screen: initWidget sets the search box hint, gives the accounts
 * list a vertical linear layout manager and caches the network box, while the caller supplies the
 * text watcher and adapter through setters and reads the box back.
 */
package com.pelnono.hugou.presenter.other.delegate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

import com.pelnono.hugou.R;
import com.pelnono.hugou.presenter.base.BaseHeaderListDelegate;
import com.pelnono.hugou.presenter.other.adapter.AccountsAdapter;
import com.pelnono.hugou.widget.ClearEditText;

public class AddressBooksActDelegate extends BaseHeaderListDelegate {

    private ClearEditText editSearch;
    private RecyclerView lvAccounts;
    private RelativeLayout llNetBox;

    @Override
    public void initWidget() {
        super.initWidget();
        editSearch = get(R.id.edit_search);
        editSearch.setHint(R.string.login_search_addressBooks_hint);
        lvAccounts = get(R.id.lv_accounts);
        // A RecyclerView lays out none of the adapter's rows until it has a layout manager.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lvAccounts.setLayoutManager(layoutManager);
        llNetBox = get(R.id.ll_netBox);
    }

    /**
     * This adds a watcher rather than replacing one, so each call registers another watcher.
     */
    public void setEditTextWatcher(TextWatcher watcher) {
        editSearch.addTextChangedListener(watcher);
    }

    public void setAdapter(AccountsAdapter adapter) {
        lvAccounts.setAdapter(adapter);
    }

    public RelativeLayout getLlNetBox() {
        return llNetBox;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_login_addressbooks;
    }
}
