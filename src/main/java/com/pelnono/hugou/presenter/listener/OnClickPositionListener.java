/*
 * Callback that receives a clicked item together with its position.
 */
package com.pelnono.hugou.presenter.listener;

public interface OnClickPositionListener<T> {

    void onClickPosition(T bean, int position);

}
