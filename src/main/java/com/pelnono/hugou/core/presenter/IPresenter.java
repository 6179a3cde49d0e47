package com.pelnono.hugou.core.presenter;

/**
 * The presenter side of the older screens' presenter/view-delegate split: an activity or fragment
 * that drives an IDelegate holding its views.
 */
public interface IPresenter {
}
