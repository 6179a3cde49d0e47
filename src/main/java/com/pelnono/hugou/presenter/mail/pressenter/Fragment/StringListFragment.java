/*
 * Base fragment that lists MailActorAddress entries in a vertical RecyclerView, one row per entry
 * showing its mail address. Subclasses supply the rows by overriding getData. onViewCreated builds
 * the adapter from getData and attaches it, with a layout manager, to the delegate's
 * dataContainer. onResume replaces the adapter's data with a fresh getData result, so changes made
 * on other screens show when this one returns.
 */
package com.pelnono.hugou.presenter.mail.pressenter.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.pelnono.hugou.R;
import com.pelnono.hugou.core.presenter.IPresenter;
import com.pelnono.hugou.presenter.base.BaseFragment;
import com.pelnono.hugou.presenter.mail.domain.MailActorAddress;
import com.pelnono.hugou.presenter.mail.pressenter.delegate.StringListDelegate;
import com.pelnono.thirdlib.recyclerview.adapter.CommonRecyclerAdapter;
import com.pelnono.thirdlib.recyclerview.base.RecyclerViewHolder;

import java.util.List;

public class StringListFragment extends BaseFragment<StringListDelegate> implements IPresenter {


    /**
     * Null until onViewCreated builds it; onResume checks this and skips the refresh while it is
     * still null.
     */
    protected CommonRecyclerAdapter<MailActorAddress> commonRecyclerAdapter = null;


    @Override
    protected Class<StringListDelegate> getDelegateClass() {
        return StringListDelegate.class;
    }

    @Override
    public void onViewCreated(@Nullable View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        commonRecyclerAdapter = new CommonRecyclerAdapter<MailActorAddress>(getActivity(), getData(), R.layout.item_mail_address) {
            @Override
            protected void convert(RecyclerViewHolder holder, MailActorAddress mailActorAddress, int position) {
                // Each row binds only the address text into the title view of item_mail_address.
                holder.setText(R.id.title, mailActorAddress.getMailAddress());
            }
        };

        // viewDelegate must already have run initWidget here, or getDataContainer returns null.
        viewDelegate.getDataContainer().setAdapter(commonRecyclerAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        viewDelegate.getDataContainer().setLayoutManager(linearLayoutManager);
        commonRecyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (commonRecyclerAdapter != null) {
            // Calls getData again rather than reusing the old list, because subclasses return a
            // new copy of the config's current addresses each time.
            commonRecyclerAdapter.setDatas(getData());
            commonRecyclerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns null here; subclasses override it to supply the addresses that both onViewCreated
     * and onResume load.
     */
    protected List<MailActorAddress> getData() {
        return null;
    }

}
