/*
 * Gives the about screen typed, final access to its views: three text views and five cell rows. A
 * generated subclass looks the views up and passes them to the constructor once. Nothing here
 * observes data, so the fields serve only for direct view access.
 */
package com.pelnono.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final TextView agreementText;

  @NonNull
  public final CommonCellRowView featuresRow;

  @NonNull
  public final CommonCellRowView huodongRow;

  @NonNull
  public final CommonCellRowView logRow;

  @NonNull
  public final CommonCellRowView longPicRow;

  @NonNull
  public final CommonCellRowView updateRow;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView appVersionText;

  /**
   * Forwards the binding component, root and local field count to ViewDataBinding, then stores
   * each view. Subclasses must pass the views in this parameter order.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agreementText, CommonCellRowView featuresRow, CommonCellRowView huodongRow,
      CommonCellRowView logRow, CommonCellRowView longPicRow, CommonCellRowView updateRow,
      TextView privacyText, TextView appVersionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementText = agreementText;
    this.featuresRow = featuresRow;
    this.huodongRow = huodongRow;
    this.logRow = logRow;
    this.longPicRow = longPicRow;
    this.updateRow = updateRow;
    this.privacyText = privacyText;
    this.appVersionText = appVersionText;
  }
}
