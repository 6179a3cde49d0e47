/*
 * Exposes a group screen's views as public final fields set once by the subclass constructor: an
 * empty-state view, a message recycler list and a tip text. The base class keeps the binding
 * component, the root view and the local field count.
 */
package com.pelnono.imbase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnono.base.view.EmptyView;

public abstract class ActivityGroupDisabledSendMsgBinding extends ViewDataBinding {
  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView disabledTipText;

  protected ActivityGroupDisabledSendMsgBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmptyView emptyView, RecyclerView messageList,
      TextView disabledTipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.messageList = messageList;
    this.disabledTipText = disabledTipText;
  }
}
