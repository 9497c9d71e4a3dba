/*
 * Turns a layout resource id and an inflated root view into the binding object for that layout,
 * for eight bottom sheet layouts. A static table maps each resource id to a small positive index;
 * getDataBinder looks the id up, switches on the index, checks that the root's tag names that
 * layout and then builds the binding on the view. Ids outside the table give null, so a caller can
 * try another mapper, while a known id with a missing or mismatched tag throws. The overload for
 * several root views returns null for every id.
 */
package norvetec.utils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.BottomSheetItemDividerBinding;
import app.databinding.BottomSheetItemGroupHeaderBinding;
import app.databinding.BottomSheetItemHandleBinding;
import app.databinding.BottomSheetMoreOptionsBinding;
import app.databinding.BottomSheetMoreOptionsContentBinding;
import app.databinding.BottomSheetMoreOptionsHeaderBinding;
import app.databinding.BottomSheetMoreOptionsItemBinding;
import app.databinding.BottomSheetMoreOptionsItemSpaceBinding;

import norvetec.notepad.R;

/**
 * The mapper of the norvetec.utils module, which the app's mapper names as a dependency: the
 * options sheet's layouts and their rows.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Indexes start at 1, not 0, because getDataBinder reads a 0 from the lookup table as a layout
   * this mapper does not know.
   */
  private static final int LAYOUT_BOTTOMSHEETITEMDIVIDER = 1;

  private static final int LAYOUT_BOTTOMSHEETITEMGROUPHEADER = 2;

  private static final int LAYOUT_BOTTOMSHEETITEMHANDLE = 3;

  private static final int LAYOUT_BOTTOMSHEETMOREOPTIONS = 4;

  private static final int LAYOUT_BOTTOMSHEETMOREOPTIONSCONTENT = 5;

  private static final int LAYOUT_BOTTOMSHEETMOREOPTIONSHEADER = 6;

  private static final int LAYOUT_BOTTOMSHEETMOREOPTIONSITEM = 7;

  private static final int LAYOUT_BOTTOMSHEETMOREOPTIONSITEMSPACE = 8;

  /**
   * Capacity 8 matches the eight entries the static block puts in; the table is filled once when
   * the class loads and only read after that.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_item_divider, LAYOUT_BOTTOMSHEETITEMDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_item_group_header, LAYOUT_BOTTOMSHEETITEMGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_item_handle, LAYOUT_BOTTOMSHEETITEMHANDLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_more_options, LAYOUT_BOTTOMSHEETMOREOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_more_options_content, LAYOUT_BOTTOMSHEETMOREOPTIONSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_more_options_header, LAYOUT_BOTTOMSHEETMOREOPTIONSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_more_options_item, LAYOUT_BOTTOMSHEETMOREOPTIONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_more_options_item_space, LAYOUT_BOTTOMSHEETMOREOPTIONSITEMSPACE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so an id that is not one of the eight
    // layouts yields 0 here and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root's plain tag, not a keyed tag, carries the layout marker that each case checks.
      final Object tag = view.getTag();
      if (tag == null) {
        // A known layout whose root has no tag is refused outright instead of being bound to views
        // that may not match.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag; for example a root tagged
      // "layout/bottom_sheet_item_group_header_0" passed with the divider's id throws
      // IllegalArgumentException naming the divider and the received tag.
      switch (localizedLayoutId) {
        case LAYOUT_BOTTOMSHEETITEMDIVIDER:
          // equals is called on the literal, so a tag that is not a String simply fails the match
          // and reaches the throw.
          if ("layout/bottom_sheet_item_divider_0".equals(tag)) {
            return new BottomSheetItemDividerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_item_divider is invalid. Received: " + tag);
        case LAYOUT_BOTTOMSHEETITEMGROUPHEADER:
          if ("layout/bottom_sheet_item_group_header_0".equals(tag)) {
            return new BottomSheetItemGroupHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_item_group_header is invalid. Received: " + tag);
        case LAYOUT_BOTTOMSHEETITEMHANDLE:
          if ("layout/bottom_sheet_item_handle_0".equals(tag)) {
            return new BottomSheetItemHandleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_item_handle is invalid. Received: " + tag);
        case LAYOUT_BOTTOMSHEETMOREOPTIONS:
          if ("layout/bottom_sheet_more_options_0".equals(tag)) {
            return new BottomSheetMoreOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_more_options is invalid. Received: " + tag);
        case LAYOUT_BOTTOMSHEETMOREOPTIONSCONTENT:
          if ("layout/bottom_sheet_more_options_content_0".equals(tag)) {
            return new BottomSheetMoreOptionsContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_more_options_content is invalid. Received: " + tag);
        case LAYOUT_BOTTOMSHEETMOREOPTIONSHEADER:
          if ("layout/bottom_sheet_more_options_header_0".equals(tag)) {
            return new BottomSheetMoreOptionsHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_more_options_header is invalid. Received: " + tag);
        case LAYOUT_BOTTOMSHEETMOREOPTIONSITEM:
          if ("layout/bottom_sheet_more_options_item_0".equals(tag)) {
            return new BottomSheetMoreOptionsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_more_options_item is invalid. Received: " + tag);
        case LAYOUT_BOTTOMSHEETMOREOPTIONSITEMSPACE:
          if ("layout/bottom_sheet_more_options_item_space_0".equals(tag)) {
            return new BottomSheetMoreOptionsItemSpaceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_more_options_item_space is invalid. Received: " + tag);
      }
    }
    // Reached only for ids missing from the table; every known id either returns a binding or
    // throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the eight layouts is handled with several roots, so every call gets null.
    return null;
  }
}
