/*
 * Resolves views inflated from this module's two bound layouts, the block-puzzle dialog and the
 * drag view, into their generated binding classes. A layout resource id is first turned into a
 * local index through layoutIndexMap. For a single view, the view's tag is then checked against
 * the expected layout tag before the matching BindingImpl is built. getLayoutId goes the other
 * way, from a tag string to a resource id. Layouts it does not know get null or 0, and are
 * resolved through the mappers listed by collectDependencies.
 */
package com.pelnono.captcha;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.captcha.databinding.DialogBlockPuzzleBindingImpl;
import com.pelnono.captcha.databinding.DragViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because 0 is what SparseIntArray.get returns for an unknown layout.
   */
  private static final int LAYOUT_DIALOGBLOCKPUZZLE = 1;

  private static final int LAYOUT_DRAGVIEW = 2;

  private static final SparseIntArray layoutIndexMap = new SparseIntArray(2);

  static {
    layoutIndexMap.put(R.layout.dialog_block_puzzle, LAYOUT_DIALOGBLOCKPUZZLE);
    layoutIndexMap.put(R.layout.drag_view, LAYOUT_DRAGVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Layouts and BR ids of com.pelnono.base resolve through this same dependency chain.
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.drag_view gives LAYOUT_DRAGVIEW (2), and any id from another module
    // gives 0, which falls through to return null.
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag of its own layout and throws on any other non-null
      // tag, so a view inflated from a different layout is never wrapped in the wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBLOCKPUZZLE: {
          // For example, a root view tagged "layout/dialog_block_puzzle_0" gets a
          // DialogBlockPuzzleBindingImpl, while one tagged "layout/drag_view_0" that arrives under
          // this layout id reaches the throw below.
          if ("layout/dialog_block_puzzle_0".equals(tag)) {
            return new DialogBlockPuzzleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_block_puzzle is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAGVIEW: {
          if ("layout/drag_view_0".equals(tag)) {
            return new DragViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for drag_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIndexMap.get(layoutId);
    // The array overload checks that the first view has a tag but has no case for these layouts,
    // so it returns null even when the id is known.
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The keys match the tags checked in getDataBinder, so each tag maps back to the layout id it
    // came from.
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrIdLookup.brNames.get(localId);
    return tmpVal;
  }

  private static class BrIdLookup {
    static final SparseArray<String> brNames = new SparseArray<String>(1);

    static {
      brNames.put(0, "_all");
    }
  }

  private static class LayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(2);

    static {
      // These two entries are the inverse of layoutIndexMap, keyed by the tag string instead of by
      // resource id.
      layoutIds.put("layout/dialog_block_puzzle_0", com.pelnono.captcha.R.layout.dialog_block_puzzle);
      layoutIds.put("layout/drag_view_0", com.pelnono.captcha.R.layout.drag_view);
    }
  }
}
