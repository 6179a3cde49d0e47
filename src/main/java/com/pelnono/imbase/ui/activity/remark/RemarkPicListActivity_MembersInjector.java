/*
 * Fills RemarkPicListActivity's adapter field with a RemarkPicAdapter. injectMembers asks the
 * stored adapterProvider for an adapter on each call and passes it to the static injectAdapter,
 * which only assigns the field. create() builds an injector around a given provider.
 */
package com.pelnono.imbase.ui.activity.remark;

import com.pelnono.imbase.adapter.itemView.RemarkPicAdapter;

import vb.a_2;

public final class RemarkPicListActivity_MembersInjector implements a_2<RemarkPicListActivity> {
    private final uc.a_2<RemarkPicAdapter> adapterProvider;

    public RemarkPicListActivity_MembersInjector(uc.a_2<RemarkPicAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static a_2<RemarkPicListActivity> create(
            uc.a_2<RemarkPicAdapter> adapterProvider) {
        return new RemarkPicListActivity_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(RemarkPicListActivity instance) {
        // get() runs once per injectMembers call, so whether activities share one adapter depends
        // on what adapterProvider returns.
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectAdapter(RemarkPicListActivity instance, RemarkPicAdapter adapter) {
        // Direct field access requires adapter to be non-private in RemarkPicListActivity.
        instance.adapter = adapter;
    }
}
