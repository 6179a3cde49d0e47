/*
 * Abstract binding for a resident-invite screen holding six CommonCellRowView rows: avatar,
 * community address, community cell, community name, ID card and name. Each is a public final
 * field filled from the constructor in that order, so a subclass must supply its resolved views in
 * the same sequence, not in layout order.
 */
package com.pelnono.componet_doorban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.pelnono.base.widget.CommonCellRowView;

public abstract class ActivityInviteResidentBinding extends ViewDataBinding {
    @NonNull
    public final CommonCellRowView cellAvatar;
    @NonNull
    public final CommonCellRowView cellCommunityAddress;
    @NonNull
    public final CommonCellRowView cellCommunityCell;
    @NonNull
    public final CommonCellRowView cellCommunityName;
    @NonNull
    public final CommonCellRowView cellIdCard;
    @NonNull
    public final CommonCellRowView cellName;

    protected ActivityInviteResidentBinding(Object obj, View view, int i, CommonCellRowView commonCellRowView, CommonCellRowView commonCellRowView2, CommonCellRowView commonCellRowView3, CommonCellRowView commonCellRowView4, CommonCellRowView commonCellRowView5, CommonCellRowView commonCellRowView6) {
        super(obj, view, i);
        this.cellAvatar = commonCellRowView;
        this.cellCommunityAddress = commonCellRowView2;
        this.cellCommunityCell = commonCellRowView3;
        this.cellCommunityName = commonCellRowView4;
        this.cellIdCard = commonCellRowView5;
        this.cellName = commonCellRowView6;
    }
}
