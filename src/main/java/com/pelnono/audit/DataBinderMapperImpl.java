/*
 * Resolves data-binding lookups for a single layout, `activity_scanner`, and hands any lookup it
 * doesn't know to the three mappers that `collectDependencies` returns. A layout resource id goes
 * through `INTERNAL_LAYOUT_ID_LOOKUP` to an internal code. The view's tag is then checked and the
 * binding implementation is built. The nested holders map tag strings back to layout ids and
 * binding ids to names.
 */
package com.pelnono.audit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's one binding layout, the scanner's; other lookups go to the mappers its
 * dependencies provide.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Internal codes must be positive, since `SparseIntArray.get` returns 0 for a missing key and
     * 0 therefore means the layout belongs elsewhere.
     */
    private static final int LAYOUT_ACTIVITYSCANNER = 1;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanner, LAYOUT_ACTIVITYSCANNER);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 3 matches the number of mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.pelnono.base.DataBinderMapperImpl());
        result.add(new com.pelnono.media.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int id) {
        // `SparseArray.get` gives null for any id other than 0, the only entry in `BrIds`.
        return BrIds.idToName.get(id);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Null is returned for a layout of another module, for the dependencies to handle.
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && view.getTag() == null) {
            // A layout of this mapper whose root view has no tag can't be matched to a binding, so
            // this fails instead of returning null.
            throw new RuntimeException("view must have a tag");
        }
        if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) == LAYOUT_ACTIVITYSCANNER) {
            // The tag must equal this exact string; any other non-null tag reaches the throw
            // below.
            if ("layout/activity_scanner_0".equals(view.getTag())) {
                return new com.pelnono.audit.databinding.ActivityScannerBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_scanner is invalid. Received: " + view.getTag());
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as a tag that isn't in `nameToId`.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LayoutIds.nameToId.get(tag);
        return layoutId != null ? layoutId.intValue() : 0;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only the first view's tag is checked, and every call that doesn't throw returns null.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * As a nested class, it is initialised on first access, so the map is filled when
     * `getLayoutId` first reads it.
     */
    private static class LayoutIds {
        static final HashMap<String, Integer> nameToId = new HashMap<>(1);

        static {
            nameToId.put("layout/activity_scanner_0", R.layout.activity_scanner);
        }
    }

    private static class BrIds {
        static final SparseArray<String> idToName = new SparseArray<>(1);

        static {
            // Id 0 is the only known binding id and maps to `"_all"`.
            idToName.put(0, "_all");
        }
    }
}
