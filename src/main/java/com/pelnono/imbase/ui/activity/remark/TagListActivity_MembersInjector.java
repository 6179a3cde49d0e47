/*
 * Sets TagListActivity's adapter field to a TagAdapter. injectMembers takes an adapter from
 * adapterProvider on every call and hands it to the static injectAdapter for assignment. create()
 * wraps a provider in a new injector.
 */
package com.pelnono.imbase.ui.activity.remark;

import com.pelnono.imbase.adapter.itemView.TagAdapter;

import vb.a_2;

public final class TagListActivity_MembersInjector implements a_2<TagListActivity> {
    private final uc.a_2<TagAdapter> adapterProvider;

    public TagListActivity_MembersInjector(uc.a_2<TagAdapter> adapterProvider) {
        this.adapterProvider = adapterProvider;
    }

    public static a_2<TagListActivity> create(uc.a_2<TagAdapter> adapterProvider) {
        return new TagListActivity_MembersInjector(adapterProvider);
    }

    @Override
    public void injectMembers(TagListActivity instance) {
        // One provider lookup per injected activity.
        injectAdapter(instance, adapterProvider.get());
    }

    public static void injectAdapter(TagListActivity instance, TagAdapter adapter) {
        // Plain field assignment, so adapter must stay visible within this package.
        instance.adapter = adapter;
    }
}
