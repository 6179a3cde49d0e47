/*
 * Binds one row of a detail list to its item view model: title, subtitle, value text and color,
 * left and right images, marks, an icon glyph, divider, accessory, a root flag and click commands.
 * Each of 18 observable fields of the view model is registered in its own local slot. When one
 * reports a change, its handler sets the matching bit in mDirtyFlags and a rebind is requested.
 * executeBindings then takes the bits, and for each group whose mask is hit it re-reads the field,
 * re-registers it and writes the result to its view. Setting a new item view model or invalidating
 * everything hits every mask, because each mask includes 0xc0000.
 */
package com.pelnono.lib_template.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelnono.base.view.IconFontTextView;
import com.pelnono.lib_template.R;
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel;
import com.pelnono.template.viewadapter.view.ViewAdapter;

import com.pelnono.lib_template.BR;

import command.ClickCommand;

import imagebinding.ImageBindingAdapter;

import textbinding.TextBindingAdapter;

public class ItemTemplateViewmodelCommonviewBindingImpl extends ItemTemplateViewmodelCommonviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The two containers have ids but no binding tags, so mapBindings places them by id in slots
    // 11 and 12; slots 0 to 10 are the tagged views.
    sViewsWithIds.put(R.id.ll_common_cell_container, 11);
    sViewsWithIds.put(R.id.rl_common_cell_row_style_container, 12);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * The icon-font view has no public field; only executeBindings writes its icon text.
   */
  @NonNull
  private final IconFontTextView mboundView10;

  // dirty flags: bits 0..17 follow the registered observables, 0x40000 itemViewModel, 0x80000 full rebind
  private long mDirtyFlags = -1;
  public ItemTemplateViewmodelCommonviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen is the bindings array size: eleven tagged views plus the two id-only containers.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemTemplateViewmodelCommonviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Eighteen local field slots, one per observable field of the item view model, numbered like
    // the cases of onFieldChange.
    super(bindingComponent, root, 18
        , (RelativeLayout) bindings[8]
        , (View) bindings[9]
        , (ImageView) bindings[1]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[11]
        , (RelativeLayout) bindings[12]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        );
    // Each tagged view has the layout tag that let mapBindings find it cleared once it is mapped.
    this.accessoryLayout.setTag(null);
    this.dividerView.setTag(null);
    this.leftImageView.setTag(null);
    this.rightImageView.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView10 = (IconFontTextView) bindings[10];
    this.mboundView10.setTag(null);
    this.leftMarkTextView.setTag(null);
    this.subTitleTextView.setTag(null);
    this.titleTextView.setTag(null);
    this.valueTextView.setTag(null);
    this.rightMarkTextView.setTag(null);
    setRootTag(root);
    // Setting the full-rebind bit here means the first executeBindings writes every view, even
    // before an item view model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x80000 is the top bit of the 0xfffff range, and every per-view mask in executeBindings
      // includes it, so a full invalidation refreshes every view.
      mDirtyFlags = 0x80000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit counts as pending, including a lone field bit, until executeBindings zeroes the
      // flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // itemViewModel is the only variable this layout accepts; any other id returns false.
    if (BR.itemViewModel == variableId) {
      setItemViewModel((ItemCommonDetailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemViewModel(@Nullable ItemCommonDetailViewModel ItemViewModel) {
    this.itemViewModel = ItemViewModel;
    synchronized(this) {
      // Bit 0x40000 is part of every per-view mask, so a new item view model refreshes every view
      // and moves all 18 registrations onto its fields.
      mDirtyFlags |= 0x40000L;
    }
    notifyPropertyChanged(BR.itemViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot number matches the first argument of one updateRegistration call in
    // executeBindings, and its handler sets 1 shifted left by that slot. For example, slot 9, the
    // value text color, sets 0x200.
    switch (localFieldId) {
      case 0 :
        return onChangeValueText((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeSubTitle((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeLeftImageVisible((ObservableBoolean) object, fieldId);
      case 3 :
        return onChangeSubTitleVisible((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeTitleDrawableRes((ObservableField<Integer>) object, fieldId);
      case 5 :
        return onChangeTitleDrawablePadding((ObservableField<Integer>) object, fieldId);
      case 6 :
        return onChangeRootFlag((ObservableBoolean) object, fieldId);
      case 7 :
        return onChangeLeftImagePlaceholder((ObservableInt) object, fieldId);
      case 8 :
        return onChangeLeftMarkVisible((ObservableBoolean) object, fieldId);
      case 9 :
        return onChangeValueTextColor((ObservableField<Integer>) object, fieldId);
      case 10 :
        return onChangeTitleContent((ObservableField<Object>) object, fieldId);
      case 11 :
        return onChangeRightImageVisible((ObservableBoolean) object, fieldId);
      case 12 :
        return onChangeRightMarkVisible((ObservableBoolean) object, fieldId);
      case 13 :
        return onChangeAccessoryVisible((ObservableBoolean) object, fieldId);
      case 14 :
        return onChangeRightImageUrl((ObservableField<String>) object, fieldId);
      case 15 :
        return onChangeDividerVisible((ObservableBoolean) object, fieldId);
      case 16 :
        return onChangeIconText((ObservableField<String>) object, fieldId);
      case 17 :
        return onChangeLeftImageUrl((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Like every handler below, this one reacts only to BR._all, the id an observable field or
   * boolean sends when its value changes. Returning true asks the base class to schedule a rebind.
   */
  private boolean onChangeSubTitle(ObservableField<String> SubTitle, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRootFlag(ObservableBoolean RootFlag, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLeftImagePlaceholder(ObservableInt LeftImagePlaceholder, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  /**
   * 0x20000 falls only inside the left image mask 0xe0080, next to the placeholder bit 0x80, so a
   * new URL reloads the left image with the current placeholder.
   */
  private boolean onChangeLeftImageUrl(ObservableField<String> LeftImageUrl, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x20000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeValueTextColor(ObservableField<Integer> ValueTextColor, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeValueText(ObservableField<String> ValueText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRightImageUrl(ObservableField<String> RightImageUrl, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4000L;
      }
      return true;
    }
    return false;
  }
  /**
   * The icon text bit 0x10000 falls only inside mask 0xd0000, so a new icon text rewrites just the
   * icon-font view.
   */
  private boolean onChangeIconText(ObservableField<String> IconText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x10000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubTitleVisible(ObservableBoolean SubTitleVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRightMarkVisible(ObservableBoolean RightMarkVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDividerVisible(ObservableBoolean DividerVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLeftImageVisible(ObservableBoolean LeftImageVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLeftMarkVisible(ObservableBoolean LeftMarkVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAccessoryVisible(ObservableBoolean AccessoryVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRightImageVisible(ObservableBoolean RightImageVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleContent(ObservableField<Object> TitleContent, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleDrawableRes(ObservableField<Integer> TitleDrawableRes, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleDrawablePadding(ObservableField<Integer> TitleDrawablePadding, int fieldId) {
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and zeroed under the lock. A field change during this pass sets a new
      // bit and schedules another pass rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemCommonDetailViewModel itemViewModel = this.itemViewModel;
    // iconText is the only value given a start value here, because its branch below has no else
    // that would assign it.
    String iconText = null;
    ClickCommand<Void> itemClickCommand;
    ClickCommand<Void> valueClickCommand;
    boolean rootFlag;
    int leftImagePlaceholder;
    int dividerVisibility;
    int leftMarkVisibility;
    Object titleContent;
    int valueTextColor;
    int accessoryVisibility;
    int titleDrawablePadding;
    int subTitleVisibility;
    Drawable titleDrawable;
    int rightImageVisibility;
    int leftImageVisibility;
    int rightMarkVisibility;
    String rightImageUrl;
    String valueText;
    String leftImageUrl;
    String subTitle;

    // 0xfffff is the union of all 20 dirty bits. When none is set, every local falls to the
    // defaults in the final else.
    if ((dirtyFlags & 0xfffffL) != 0) {

      // Mask 0xc0001 means full rebind, a new item view model, or slot 0. For example, a change to
      // the value text gives flags 0x1, which passes this test and the matching setText below,
      // while the other per-field masks stay unmatched.
      if ((dirtyFlags & 0xc0001L) != 0) {
        ObservableField<String> valueTextField;
        if (itemViewModel != null) {
          valueTextField = itemViewModel.getValueText();
        } else {
          valueTextField = null;
        }
        // Registering slot 0 follows the field of the current item view model; a null field
        // removes the listener from the previous one.
        updateRegistration(0, valueTextField);
        if (valueTextField != null) {
          valueText = valueTextField.get();
        } else {
          valueText = null;
        }
      } else {
        valueText = null;
      }

      if ((dirtyFlags & 0xc0002L) != 0) {
        ObservableField<String> subTitleField;
        if (itemViewModel != null) {
          subTitleField = itemViewModel.getSubTitle();
        } else {
          subTitleField = null;
        }
        updateRegistration(1, subTitleField);
        if (subTitleField != null) {
          subTitle = subTitleField.get();
        } else {
          subTitle = null;
        }
      } else {
        subTitle = null;
      }

      // A true flag maps to View.VISIBLE, and a false or missing one to View.GONE, so a null view
      // model or field hides the left image.
      long leftImageVisibleDirty = dirtyFlags & 0xc0004L;
      if (leftImageVisibleDirty != 0) {
        ObservableBoolean leftImageVisibleField;
        if (itemViewModel != null) {
          leftImageVisibleField = itemViewModel.getLeftImageVisible();
        } else {
          leftImageVisibleField = null;
        }
        updateRegistration(2, leftImageVisibleField);
        boolean visible;
        if (leftImageVisibleField != null) {
          visible = leftImageVisibleField.get();
        } else {
          visible = false;
        }
        if (leftImageVisibleDirty != 0) {
          dirtyFlags |= visible ? 2147483648L : 1073741824L;
        }
        if (!visible) {
          leftImageVisibility = View.GONE;
        } else {
          leftImageVisibility = View.VISIBLE;
        }
      } else {
        // Zero is View.VISIBLE, but it is never applied here, because the setVisibility call below
        // is guarded by the same mask that skipped this branch.
        leftImageVisibility = 0;
      }

      long subTitleVisibleDirty = dirtyFlags & 0xc0008L;
      if (subTitleVisibleDirty != 0) {
        ObservableBoolean subTitleVisibleField;
        if (itemViewModel != null) {
          subTitleVisibleField = itemViewModel.getSubTitleVisible();
        } else {
          subTitleVisibleField = null;
        }
        updateRegistration(3, subTitleVisibleField);
        boolean visible;
        if (subTitleVisibleField != null) {
          visible = subTitleVisibleField.get();
        } else {
          visible = false;
        }
        if (subTitleVisibleDirty != 0) {
          dirtyFlags |= visible ? 8589934592L : 4294967296L;
        }
        if (!visible) {
          subTitleVisibility = View.GONE;
        } else {
          subTitleVisibility = View.VISIBLE;
        }
      } else {
        subTitleVisibility = 0;
      }

      if ((dirtyFlags & 0xc0010L) != 0) {
        ObservableField<Integer> titleDrawableResField;
        if (itemViewModel != null) {
          titleDrawableResField = itemViewModel.getTitleDrawableRes();
        } else {
          titleDrawableResField = null;
        }
        updateRegistration(4, titleDrawableResField);
        // safeUnbox turns a null Integer into 0, and a resource id of 0 gives no title drawable
        // instead of a lookup.
        int titleDrawableRes = ViewDataBinding.safeUnbox(titleDrawableResField != null ? titleDrawableResField.get() : null);
        // The drawable is resolved through the context of the row's root view.
        titleDrawable = titleDrawableRes != 0 ? ContextCompat.getDrawable(getRoot().getContext(), titleDrawableRes) : null;
      } else {
        titleDrawable = null;
      }

      // The click commands come from plain getters, not observables, so they are re-read only when
      // the item view model is set or all bindings are invalidated. Replacing a command inside the
      // same view model does not reach the views.
      if ((dirtyFlags & 0xc0000L) != 0 && itemViewModel != null) {
        itemClickCommand = itemViewModel.getItemClickCommand();
        valueClickCommand = itemViewModel.getValueClickCommand();
      } else {
        itemClickCommand = null;
        valueClickCommand = null;
      }

      if ((dirtyFlags & 0xc0020L) != 0) {
        ObservableField<Integer> titleDrawablePaddingField;
        if (itemViewModel != null) {
          titleDrawablePaddingField = itemViewModel.getTitleDrawablePadding();
        } else {
          titleDrawablePaddingField = null;
        }
        updateRegistration(5, titleDrawablePaddingField);
        // A missing field or a null Integer gives a padding of 0.
        titleDrawablePadding = ViewDataBinding.safeUnbox(titleDrawablePaddingField != null ? titleDrawablePaddingField.get() : null);
      } else {
        titleDrawablePadding = 0;
      }

      if ((dirtyFlags & 0xc0040L) != 0) {
        ObservableBoolean rootFlagField;
        if (itemViewModel != null) {
          rootFlagField = itemViewModel.getRootFlag();
        } else {
          rootFlagField = null;
        }
        updateRegistration(6, rootFlagField);
        if (rootFlagField != null) {
          rootFlag = rootFlagField.get();
        } else {
          rootFlag = false;
        }
      } else {
        rootFlag = false;
      }

      // The left image depends on two fields, so mask 0xe0080 joins the placeholder bit 0x80 (slot
      // 7) and the URL bit 0x20000 (slot 17). A change to either one re-reads both and reloads the
      // image.
      if ((dirtyFlags & 0xe0080L) != 0) {
        ObservableInt leftImagePlaceholderField;
        ObservableField<String> leftImageUrlField;
        if (itemViewModel != null) {
          leftImagePlaceholderField = itemViewModel.getLeftImagePlaceholder();
          leftImageUrlField = itemViewModel.getLeftImageUrl();
        } else {
          leftImageUrlField = null;
          leftImagePlaceholderField = null;
        }
        updateRegistration(7, leftImagePlaceholderField);
        updateRegistration(17, leftImageUrlField);
        if (leftImagePlaceholderField != null) {
          leftImagePlaceholder = leftImagePlaceholderField.get();
        } else {
          // A missing placeholder field gives 0, which is passed on to loadImage as is.
          leftImagePlaceholder = 0;
        }
        if (leftImageUrlField != null) {
          leftImageUrl = leftImageUrlField.get();
        } else {
          leftImageUrl = null;
        }
      } else {
        leftImageUrl = null;
        leftImagePlaceholder = 0;
      }

      long leftMarkVisibleDirty = dirtyFlags & 0xc0100L;
      if (leftMarkVisibleDirty != 0) {
        ObservableBoolean leftMarkVisibleField;
        if (itemViewModel != null) {
          leftMarkVisibleField = itemViewModel.getLeftMarkVisible();
        } else {
          leftMarkVisibleField = null;
        }
        updateRegistration(8, leftMarkVisibleField);
        boolean visible;
        if (leftMarkVisibleField != null) {
          visible = leftMarkVisibleField.get();
        } else {
          visible = false;
        }
        if (leftMarkVisibleDirty != 0) {
          dirtyFlags |= visible ? 134217728L : 67108864L;
        }
        if (!visible) {
          leftMarkVisibility = View.GONE;
        } else {
          leftMarkVisibility = View.VISIBLE;
        }
      } else {
        leftMarkVisibility = 0;
      }

      if ((dirtyFlags & 0xc0200L) != 0) {
        ObservableField<Integer> valueTextColorField;
        if (itemViewModel != null) {
          valueTextColorField = itemViewModel.getValueTextColor();
        } else {
          valueTextColorField = null;
        }
        updateRegistration(9, valueTextColorField);
        // A null color unboxes to 0, and that value still goes on to setTextColor.
        valueTextColor = ViewDataBinding.safeUnbox(valueTextColorField != null ? valueTextColorField.get() : null);
      } else {
        valueTextColor = 0;
      }

      if ((dirtyFlags & 0xc0400L) != 0) {
        // The title content is kept as an Object and handed unchanged to
        // TextBindingAdapter.setContent.
        ObservableField<Object> titleContentField;
        if (itemViewModel != null) {
          titleContentField = itemViewModel.getTitleContent();
        } else {
          titleContentField = null;
        }
        updateRegistration(10, titleContentField);
        if (titleContentField != null) {
          titleContent = titleContentField.get();
        } else {
          titleContent = null;
        }
      } else {
        titleContent = null;
      }

      long rightImageVisibleDirty = dirtyFlags & 0xc0800L;
      if (rightImageVisibleDirty != 0) {
        ObservableBoolean rightImageVisibleField;
        if (itemViewModel != null) {
          rightImageVisibleField = itemViewModel.getRightImageVisible();
        } else {
          rightImageVisibleField = null;
        }
        updateRegistration(11, rightImageVisibleField);
        boolean visible;
        if (rightImageVisibleField != null) {
          visible = rightImageVisibleField.get();
        } else {
          visible = false;
        }
        if (rightImageVisibleDirty != 0) {
          dirtyFlags |= visible ? 536870912L : 268435456L;
        }
        if (!visible) {
          rightImageVisibility = View.GONE;
        } else {
          rightImageVisibility = View.VISIBLE;
        }
      } else {
        rightImageVisibility = 0;
      }

      long rightMarkVisibleDirty = dirtyFlags & 0xc1000L;
      if (rightMarkVisibleDirty != 0) {
        ObservableBoolean rightMarkVisibleField;
        if (itemViewModel != null) {
          rightMarkVisibleField = itemViewModel.getRightMarkVisible();
        } else {
          rightMarkVisibleField = null;
        }
        updateRegistration(12, rightMarkVisibleField);
        boolean visible;
        if (rightMarkVisibleField != null) {
          visible = rightMarkVisibleField.get();
        } else {
          visible = false;
        }
        if (rightMarkVisibleDirty != 0) {
          dirtyFlags |= visible ? 8388608L : 4194304L;
        }
        if (!visible) {
          rightMarkVisibility = View.GONE;
        } else {
          rightMarkVisibility = View.VISIBLE;
        }
      } else {
        rightMarkVisibility = 0;
      }

      long accessoryVisibleDirty = dirtyFlags & 0xc2000L;
      if (accessoryVisibleDirty != 0) {
        ObservableBoolean accessoryVisibleField;
        if (itemViewModel != null) {
          accessoryVisibleField = itemViewModel.getAccessoryVisible();
        } else {
          accessoryVisibleField = null;
        }
        updateRegistration(13, accessoryVisibleField);
        boolean visible;
        if (accessoryVisibleField != null) {
          visible = accessoryVisibleField.get();
        } else {
          visible = false;
        }
        if (accessoryVisibleDirty != 0) {
          dirtyFlags |= visible ? 33554432L : 16777216L;
        }
        if (!visible) {
          accessoryVisibility = View.GONE;
        } else {
          accessoryVisibility = View.VISIBLE;
        }
      } else {
        accessoryVisibility = 0;
      }

      if ((dirtyFlags & 0xc4000L) != 0) {
        ObservableField<String> rightImageUrlField;
        if (itemViewModel != null) {
          rightImageUrlField = itemViewModel.getRightImageUrl();
        } else {
          rightImageUrlField = null;
        }
        updateRegistration(14, rightImageUrlField);
        if (rightImageUrlField != null) {
          rightImageUrl = rightImageUrlField.get();
        } else {
          rightImageUrl = null;
        }
      } else {
        rightImageUrl = null;
      }

      long dividerVisibleDirty = dirtyFlags & 0xc8000L;
      if (dividerVisibleDirty != 0) {
        ObservableBoolean dividerVisibleField;
        if (itemViewModel != null) {
          dividerVisibleField = itemViewModel.getDividerVisible();
        } else {
          dividerVisibleField = null;
        }
        updateRegistration(15, dividerVisibleField);
        boolean visible;
        if (dividerVisibleField != null) {
          visible = dividerVisibleField.get();
        } else {
          visible = false;
        }
        if (dividerVisibleDirty != 0) {
          dirtyFlags |= visible ? 2097152L : 1048576L;
        }
        if (!visible) {
          dividerVisibility = View.GONE;
        } else {
          dividerVisibility = View.VISIBLE;
        }
      } else {
        dividerVisibility = 0;
      }

      // Mask 0xd0000 is the icon text bit 0x10000 plus the item view model and full-rebind bits.
      if ((dirtyFlags & 0xd0000L) != 0) {
        ObservableField<String> iconTextField;
        if (itemViewModel != null) {
          iconTextField = itemViewModel.getIconText();
        } else {
          iconTextField = null;
        }
        updateRegistration(16, iconTextField);
        // A null field leaves iconText at its start value of null.
        if (iconTextField != null) {
          iconText = iconTextField.get();
        }
      }
    } else {
      // Each mask below lies inside 0xfffff, so when that test fails no guard below passes either.
      // These defaults only give the locals a value.
      leftImageUrl = null;
      rightImageUrl = null;
      iconText = null;
      subTitle = null;
      itemClickCommand = null;
      valueClickCommand = null;
      valueText = null;
      titleContent = null;
      titleDrawable = null;
      dividerVisibility = 0;
      leftMarkVisibility = 0;
      accessoryVisibility = 0;
      leftImageVisibility = 0;
      rightImageVisibility = 0;
      rootFlag = false;
      leftImagePlaceholder = 0;
      rightMarkVisibility = 0;
      valueTextColor = 0;
      titleDrawablePadding = 0;
      subTitleVisibility = 0;
    }
    // Each view is written only when its own mask is hit, the same mask that chose to recompute
    // its value above.
    if ((dirtyFlags & 0xc2000L) != 0) {
      this.accessoryLayout.setVisibility(accessoryVisibility);
    }
    if ((dirtyFlags & 0xc8000L) != 0) {
      this.dividerView.setVisibility(dividerVisibility);
    }
    if ((dirtyFlags & 0xc0004L) != 0) {
      this.leftImageView.setVisibility(leftImageVisibility);
    }
    if ((dirtyFlags & 0xe0080L) != 0) {
      // The left image load uses the placeholder read from slot 7, while the right image load
      // below passes 0 in that position.
      ImageBindingAdapter.loadImage(this.leftImageView, leftImageUrl, leftImagePlaceholder, 0);
    }
    if ((dirtyFlags & 0xc0800L) != 0) {
      this.rightImageView.setVisibility(rightImageVisibility);
    }
    if ((dirtyFlags & 0xc4000L) != 0) {
      ImageBindingAdapter.loadImage(this.rightImageView, rightImageUrl, 0, 0);
    }
    if ((dirtyFlags & 0xc0040L) != 0) {
      // The root flag read from the view model, or false without one, goes to the row's root
      // layout.
      ViewAdapter.applyFlag(this.mboundView0, rootFlag);
    }
    if ((dirtyFlags & 0xc0000L) != 0) {
      // Both commands share one mask. The row root gets the item command and the value text gets
      // the value command, and both are null when no view model is set.
      ViewAdapter.onClickCommand(this.mboundView0, itemClickCommand, false);
      ViewAdapter.onClickCommand(this.valueTextView, valueClickCommand, false);
    }
    if ((dirtyFlags & 0xd0000L) != 0) {
      // The icon text goes to the icon-font view held only in this class.
      TextBindingAdapter.setIconText(this.mboundView10, iconText);
    }
    if ((dirtyFlags & 0xc0100L) != 0) {
      this.leftMarkTextView.setVisibility(leftMarkVisibility);
    }
    if ((dirtyFlags & 0xc0002L) != 0) {
      // The subtitle text and its visibility have separate bits, so a text change leaves the
      // visibility alone, and the reverse.
      TextViewBindingAdapter.setText(this.subTitleTextView, subTitle);
    }
    if ((dirtyFlags & 0xc0008L) != 0) {
      this.subTitleTextView.setVisibility(subTitleVisibility);
    }
    if ((dirtyFlags & 0xc0010L) != 0) {
      // The title view takes three separate writes (drawable, padding and content), each under its
      // own mask.
      TextViewBindingAdapter.setDrawableLeft(this.titleTextView, titleDrawable);
    }
    if ((dirtyFlags & 0xc0020L) != 0) {
      this.titleTextView.setCompoundDrawablePadding(titleDrawablePadding);
    }
    if ((dirtyFlags & 0xc0400L) != 0) {
      TextBindingAdapter.setContent(this.titleTextView, titleContent);
    }
    if ((dirtyFlags & 0xc0001L) != 0) {
      // The value text and its color are likewise bound under separate bits.
      TextViewBindingAdapter.setText(this.valueTextView, valueText);
    }
    if ((dirtyFlags & 0xc0200L) != 0) {
      TextBindingAdapter.setTextColor(this.valueTextView, valueTextColor);
    }
    if ((dirtyFlags & 0xc1000L) != 0) {
      // The right mark visibility is the last write, under mask 0xc1000 for slot 12.
      this.rightMarkTextView.setVisibility(rightMarkVisibility);
    }
  }
}
