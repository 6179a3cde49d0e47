/*
 * Shows the primary recipient addresses from the injected SendMailConfig in the list screen
 * inherited from StringListFragment; getData needs sendMailConfig to be set first by
 * setupComponent's inject call.
 */
package com.pelnono.hugou.presenter.mail.pressenter.Fragment;

import com.pelnono.hugou.presenter.mail.domain.MailActorAddress;
import com.pelnono.hugou.presenter.mail.entity.config.SendMailConfig;

import java.util.ArrayList;
import java.util.List;

public class MailSelectRecipientListFragment extends StringListFragment {


    SendMailConfig sendMailConfig;

    @Override
    protected void setupComponent() {
        super.setupComponent();
        getChildViewComponent().inject(this);
    }

    @Override
    protected List<MailActorAddress> getData() {
        // Copying into a new ArrayList gives the adapter its own list, so later config changes
        // appear only when onResume calls getData again.
        return new ArrayList<>(sendMailConfig.getRecipientListAddress());
    }
}
