package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

/** Binding of layout/activity_structure_set_inline: the views its screen reaches. */
public abstract class ActivityStructureSetInlineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rlvStructureLevel;

  protected ActivityStructureSetInlineBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rlvStructureLevel) {
    super(bindingComponent, root, localFieldCount);
    this.rlvStructureLevel = rlvStructureLevel;
  }
}
