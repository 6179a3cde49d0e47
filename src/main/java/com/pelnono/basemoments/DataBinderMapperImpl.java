/*
 * Resolves this module's bound layout resource ids to their binding classes and back.
 * getDataBinder turns a resource id into a small local index through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks the root view's tag against the expected tag string and builds the matching binding.
 * getLayoutId maps a tag string back to a resource id, and convertBrIdToString names a binding
 * variable id. Ids it does not know yield null or 0. collectDependencies returns the mappers of
 * the other listed modules.
 */
package com.pelnono.basemoments;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnono.basemoments.databinding.ActivityDetailPageUserBindingImpl;
import com.pelnono.basemoments.databinding.ActivityEditLabelsBindingImpl;
import com.pelnono.basemoments.databinding.ActivityEditSessionBindingImpl;
import com.pelnono.basemoments.databinding.ActivityEditTextBindingImpl;
import com.pelnono.basemoments.databinding.ActivityHomeMomentsBindingImpl;
import com.pelnono.basemoments.databinding.ActivityMemberSessionBindingImpl;
import com.pelnono.basemoments.databinding.ActivityMomentsAuthorityBindingImpl;
import com.pelnono.basemoments.databinding.ActivityMomentsDetailBindingImpl;
import com.pelnono.basemoments.databinding.ActivityPersonalAuthBindingImpl;
import com.pelnono.basemoments.databinding.ActivityPersonalPageBindingImpl;
import com.pelnono.basemoments.databinding.ActivitySearchMomentBindingImpl;
import com.pelnono.basemoments.databinding.ActivityUserPageBindingImpl;
import com.pelnono.basemoments.databinding.ActivityUserSelectMomentsBindingImpl;
import com.pelnono.basemoments.databinding.FragmentDynamicSearchBindingImpl;
import com.pelnono.basemoments.databinding.FragmentEditRichtextBindingImpl;
import com.pelnono.basemoments.databinding.ItemPersonalPageBindingImpl;
import com.pelnono.basemoments.databinding.LayoutCommentBoardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * "not a layout of this mapper".
   */
  private static final int LAYOUT_ACTIVITYDETAILPAGEUSER = 1;

  private static final int LAYOUT_ACTIVITYEDITLABELS = 2;

  private static final int LAYOUT_ACTIVITYEDITSESSION = 3;

  private static final int LAYOUT_ACTIVITYEDITTEXT = 4;

  private static final int LAYOUT_ACTIVITYHOMEMOMENTS = 5;

  private static final int LAYOUT_ACTIVITYMEMBERSESSION = 6;

  private static final int LAYOUT_ACTIVITYMOMENTSAUTHORITY = 7;

  private static final int LAYOUT_ACTIVITYMOMENTSDETAIL = 8;

  private static final int LAYOUT_ACTIVITYPERSONALAUTH = 9;

  private static final int LAYOUT_ACTIVITYPERSONALPAGE = 10;

  private static final int LAYOUT_ACTIVITYSEARCHMOMENT = 11;

  private static final int LAYOUT_ACTIVITYUSERPAGE = 12;

  private static final int LAYOUT_ACTIVITYUSERSELECTMOMENTS = 13;

  private static final int LAYOUT_FRAGMENTDYNAMICSEARCH = 14;

  private static final int LAYOUT_FRAGMENTEDITRICHTEXT = 15;

  private static final int LAYOUT_ITEMPERSONALPAGE = 16;

  private static final int LAYOUT_LAYOUTCOMMENTBOARD = 17;

  /**
   * Capacity 17 matches the seventeen entries put below; the table is filled once, when the class
   * is initialised.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Each put pairs an R.layout id with its local index. A layout left out here is treated as
    // unknown and gives null even if a case for it exists below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_page_user, LAYOUT_ACTIVITYDETAILPAGEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_labels, LAYOUT_ACTIVITYEDITLABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_session, LAYOUT_ACTIVITYEDITSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_text, LAYOUT_ACTIVITYEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_moments, LAYOUT_ACTIVITYHOMEMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_session, LAYOUT_ACTIVITYMEMBERSESSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moments_authority, LAYOUT_ACTIVITYMOMENTSAUTHORITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_moments_detail, LAYOUT_ACTIVITYMOMENTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_auth, LAYOUT_ACTIVITYPERSONALAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_page, LAYOUT_ACTIVITYPERSONALPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_moment, LAYOUT_ACTIVITYSEARCHMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_page, LAYOUT_ACTIVITYUSERPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_select_moments, LAYOUT_ACTIVITYUSERSELECTMOMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dynamic_search, LAYOUT_FRAGMENTDYNAMICSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_richtext, LAYOUT_FRAGMENTEDITRICHTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_personal_page, LAYOUT_ITEMPERSONALPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_comment_board, LAYOUT_LAYOUTCOMMENTBOARD);
  }

  /**
   * Single-root lookup: resource id to local index, then tag check, then a new binding on the
   * given view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table yields 0, which skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required only for layouts this mapper owns; for those, a missing tag throws
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: the tag must equal "layout/<name>_0", otherwise an
      // IllegalArgumentException names the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDETAILPAGEUSER: {
          // Trace: R.layout.activity_detail_page_user maps to 1, and a root tag of exactly
          // "layout/activity_detail_page_user_0" builds ActivityDetailPageUserBindingImpl. equals
          // is called on the literal, so any tag that is not an equal String, including one of
          // another type, falls through to the throw.
          if ("layout/activity_detail_page_user_0".equals(tag)) {
            return new ActivityDetailPageUserBindingImpl(component, view);
          }
          // This also throws when the view carries the tag of a different bound layout, since the
          // tag then names that other layout.
          throw new IllegalArgumentException("The tag for activity_detail_page_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITLABELS: {
          if ("layout/activity_edit_labels_0".equals(tag)) {
            return new ActivityEditLabelsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_labels is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITSESSION: {
          if ("layout/activity_edit_session_0".equals(tag)) {
            return new ActivityEditSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITTEXT: {
          if ("layout/activity_edit_text_0".equals(tag)) {
            return new ActivityEditTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEMOMENTS: {
          if ("layout/activity_home_moments_0".equals(tag)) {
            return new ActivityHomeMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMEMBERSESSION: {
          if ("layout/activity_member_session_0".equals(tag)) {
            return new ActivityMemberSessionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_member_session is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTSAUTHORITY: {
          if ("layout/activity_moments_authority_0".equals(tag)) {
            return new ActivityMomentsAuthorityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moments_authority is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOMENTSDETAIL: {
          if ("layout/activity_moments_detail_0".equals(tag)) {
            return new ActivityMomentsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_moments_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALAUTH: {
          if ("layout/activity_personal_auth_0".equals(tag)) {
            return new ActivityPersonalAuthBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALPAGE: {
          if ("layout/activity_personal_page_0".equals(tag)) {
            return new ActivityPersonalPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHMOMENT: {
          if ("layout/activity_search_moment_0".equals(tag)) {
            return new ActivitySearchMomentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_moment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPAGE: {
          if ("layout/activity_user_page_0".equals(tag)) {
            return new ActivityUserPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_page is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSELECTMOMENTS: {
          if ("layout/activity_user_select_moments_0".equals(tag)) {
            return new ActivityUserSelectMomentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_select_moments is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDYNAMICSEARCH: {
          if ("layout/fragment_dynamic_search_0".equals(tag)) {
            return new FragmentDynamicSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dynamic_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITRICHTEXT: {
          if ("layout/fragment_edit_richtext_0".equals(tag)) {
            return new FragmentEditRichtextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_richtext is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERSONALPAGE: {
          if ("layout/item_personal_page_0".equals(tag)) {
            return new ItemPersonalPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_personal_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMENTBOARD: {
          // Last case, index 17. Adding a layout needs a new constant, a put in the static block,
          // a case here and a key in InnerLayoutIdLookup, all kept in step.
          if ("layout/layout_comment_board_0".equals(tag)) {
            return new LayoutCommentBoardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_comment_board is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids not in the lookup; every known id either returns a binding or throws.
    return null;
  }

  /**
   * Multi-root variant: a null or empty array returns null, and only the first view's tag is
   * checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so once the tag check passes, every known layout id still ends in
      // null; no binding is built here from several root views.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: "layout/activity_edit_text_0" gives R.layout.activity_edit_text, and
   * a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The map lives in a nested holder class, which the JVM initialises on first access, so it is
    // built only when a tag is first resolved.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name through InnerBrLookup, which is likewise loaded on first use.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Null for any id outside 0 to 5.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list with a fresh instance of each of the twelve listed mappers: the
   * base adapters library plus eleven other modules. The capacity of 12 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnono.audit.DataBinderMapperImpl());
    result.add(new com.pelnono.base.DataBinderMapperImpl());
    result.add(new com.pelnono.captcha.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_transfer.DataBinderMapperImpl());
    result.add(new com.pelnono.componet_uniapp.DataBinderMapperImpl());
    result.add(new com.pelnono.hugou.DataBinderMapperImpl());
    result.add(new com.pelnono.imdb.DataBinderMapperImpl());
    result.add(new com.pelnono.location.DataBinderMapperImpl());
    result.add(new com.pelnono.media.DataBinderMapperImpl());
    result.add(new com.pelnono.thirdlib.DataBinderMapperImpl());
    result.add(new com.pelnono.user.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names indexed by id; six entries, ids 0 to 5, with "_all" at 0 and the rest
   * in alphabetical order.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "item");
      sKeys.put(3, "startWord");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "word");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings getDataBinder compares, so each key must match the string
     * tested in the corresponding case above; capacity 17 matches the entry count.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      // The "_0" suffix is part of every key, exactly as in the tags compared in getDataBinder.
      sKeys.put("layout/activity_detail_page_user_0", R.layout.activity_detail_page_user);
      sKeys.put("layout/activity_edit_labels_0", R.layout.activity_edit_labels);
      sKeys.put("layout/activity_edit_session_0", R.layout.activity_edit_session);
      sKeys.put("layout/activity_edit_text_0", R.layout.activity_edit_text);
      sKeys.put("layout/activity_home_moments_0", R.layout.activity_home_moments);
      sKeys.put("layout/activity_member_session_0", R.layout.activity_member_session);
      sKeys.put("layout/activity_moments_authority_0", R.layout.activity_moments_authority);
      sKeys.put("layout/activity_moments_detail_0", R.layout.activity_moments_detail);
      sKeys.put("layout/activity_personal_auth_0", R.layout.activity_personal_auth);
      sKeys.put("layout/activity_personal_page_0", R.layout.activity_personal_page);
      sKeys.put("layout/activity_search_moment_0", R.layout.activity_search_moment);
      sKeys.put("layout/activity_user_page_0", R.layout.activity_user_page);
      sKeys.put("layout/activity_user_select_moments_0", R.layout.activity_user_select_moments);
      sKeys.put("layout/fragment_dynamic_search_0", R.layout.fragment_dynamic_search);
      sKeys.put("layout/fragment_edit_richtext_0", R.layout.fragment_edit_richtext);
      sKeys.put("layout/item_personal_page_0", R.layout.item_personal_page);
      sKeys.put("layout/layout_comment_board_0", R.layout.layout_comment_board);
    }
  }
}
