/*
 * View delegate contract: create builds the root view that getRootView returns, then initWidget
 * and initValue set it up.
 */
package com.pelnono.hugou.base.mvp;

import android.arch.lifecycle.LifecycleObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IDelegate extends LifecycleObserver {

    void create(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    View getRootView();

    void initWidget();

    void initValue();

}
