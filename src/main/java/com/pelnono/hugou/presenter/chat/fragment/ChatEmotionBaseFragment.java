/*
 * Fragment for the emoji panel that hands an OnOperationListener to its view delegate. The
 * listener must be set before initValue runs, since that is when it is passed on.
 */
package com.pelnono.hugou.presenter.chat.fragment;

import com.pelnono.hugou.presenter.base.BaseFragment;
import com.pelnono.hugou.presenter.chat.delegate.ChatEmotionFragDelegateBase;
import com.pelnono.hugou.presenter.chat.listener.OnOperationListener;

/**
 * 功能:表情基类 <br/>
 */
public class ChatEmotionBaseFragment extends BaseFragment<ChatEmotionFragDelegateBase> {

    private OnOperationListener onOperationListener;

    @Override
    protected Class<ChatEmotionFragDelegateBase> getDelegateClass() {
        return ChatEmotionFragDelegateBase.class;
    }

    @Override
    protected void initValue() {
        super.initValue();

        // The delegate gets the field's value at this moment. A later setOnOperationListener call
        // only updates the field and does not reach the delegate.
        viewDelegate.setOnOperationListener(onOperationListener);
    }

    public void setOnOperationListener(OnOperationListener onOperationListener) {

        this.onOperationListener = onOperationListener;
    }

}
