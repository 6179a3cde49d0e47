/*
 * Data binding mapper for two layouts of this module, item_searchbar_nosearch and
 * activity_chat_bench. A layout resource ID is first turned into a local constant; the root view's
 * tag is then checked and the matching binding class is built, while IDs this mapper does not own
 * return null. collectDependencies lists the mappers of other modules so lookups can continue
 * there. The two inner tables translate tags back to layout IDs and binding IDs to names.
 */
package com.pelnono.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.chat.databinding.ActivityChatBenchBindingImpl;
import com.pelnono.chat.databinding.ItemSearchbarNosearchBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ITEMSEARCHBARNOSEARCH = 1;

  private static final int LAYOUT_ACTIVITYCHATBENCH = 2;

  /**
   * SparseIntArray.get yields 0 for absent keys. That is why the constants start at 1 and why the
   * > 0 checks below mean the layout belongs to this module.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(com.pelnono.hugou.R.layout.item_searchbar_nosearch, LAYOUT_ITEMSEARCHBARNOSEARCH);
    layoutIdMap.put(com.pelnono.hugou.R.layout.activity_chat_bench, LAYOUT_ACTIVITYCHATBENCH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.audit.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_transfer.DataBinderMapperImpl());
    result.add(new com.pelnono.im.DataBinderMapperImpl());
/*OUT*///    result.add(new com.pelnono.imbase.DataBinderMapperImpl());
    result.add(new com.pelnono.location.DataBinderMapperImpl());
    result.add(new com.pelnono.media.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    result.add(new com.pelnono.user.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched, so this throws rather than
        // returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMSEARCHBARNOSEARCH: {
          // The tag must equal this exact string with the _0 suffix; any other tag throws
          // IllegalArgumentException.
          if ("layout/item_searchbar_nosearch_0".equals(tag)) {
            return new ItemSearchbarNosearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_searchbar_nosearch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHATBENCH: {
          if ("layout/activity_chat_bench_0".equals(tag)) {
            return new ActivityChatBenchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat_bench is invalid. Received: " + tag);
        }
      }
    }
    // Null lets data binding try the mappers from collectDependencies.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For multi-root inflation of a known layout, only a missing tag on the first view is
    // reported; every other path returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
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
    // Unknown tags map to 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is registered, so any other ID gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/item_searchbar_nosearch_0", com.pelnono.hugou.R.layout.item_searchbar_nosearch);
      sKeys.put("layout/activity_chat_bench_0", com.pelnono.hugou.R.layout.activity_chat_bench);
    }
  }
}
