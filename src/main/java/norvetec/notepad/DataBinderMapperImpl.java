/*
 * Maps layout resource ids to the data-binding classes that wrap views inflated from those
 * layouts. A static table first turns a resource id into a local code from 1 to 19. getDataBinder
 * then switches on that code and compares the root view's tag with an expected string to pick the
 * binding class, so the table and the switch must list the same layouts. Resource ids missing from
 * the table give null. Mappers for layouts outside this set come from collectDependencies.
 */
package norvetec.notepad;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.NoteItemBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.NoteItemFooterBindingImpl;
import app.databinding.NoteItemFooterBindingSw600dpImpl;
import app.databinding.NoteItemGroupBindingImpl;
import app.databinding.ActivityPreviewBindingImpl;
import app.databinding.SpinnerFolderBindingImpl;
import app.databinding.ActivitySettingsBackupAndRestoreBindingImpl;
import app.databinding.StarredItemBindingImpl;
import app.databinding.ActivitySettingsBindingImpl;
import app.databinding.WordCountItemBindingImpl;
import app.databinding.ActivitySettingsWordCountBindingImpl;
import app.databinding.ActivityStarredBindingImpl;
import app.databinding.ActivityTitleBindingImpl;
import app.databinding.BottomSheetCreateFolderBindingImpl;
import app.databinding.ContentEditBindingImpl;
import app.databinding.ContentPreviewBindingImpl;
import app.databinding.ContentTitleBindingImpl;
import app.databinding.ActivityEditBindingImpl;
import app.databinding.ActivityMoveBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean "not one of these layouts" and is never a valid code.
   */
  private static final int LAYOUT_ACTIVITYEDIT = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYMOVE = 3;

  private static final int LAYOUT_ACTIVITYPREVIEW = 4;

  private static final int LAYOUT_ACTIVITYSETTINGS = 5;

  private static final int LAYOUT_ACTIVITYSETTINGSBACKUPANDRESTORE = 6;

  private static final int LAYOUT_ACTIVITYSETTINGSWORDCOUNT = 7;

  private static final int LAYOUT_ACTIVITYSTARRED = 8;

  private static final int LAYOUT_ACTIVITYTITLE = 9;

  private static final int LAYOUT_BOTTOMSHEETCREATEFOLDER = 10;

  private static final int LAYOUT_CONTENTEDIT = 11;

  private static final int LAYOUT_CONTENTPREVIEW = 12;

  private static final int LAYOUT_CONTENTTITLE = 13;

  private static final int LAYOUT_NOTEITEM = 14;

  private static final int LAYOUT_NOTEITEMFOOTER = 15;

  private static final int LAYOUT_NOTEITEMGROUP = 16;

  private static final int LAYOUT_SPINNERFOLDER = 17;

  private static final int LAYOUT_STARREDITEM = 18;

  private static final int LAYOUT_WORDCOUNTITEM = 19;

  /**
   * The initial capacity of 19 matches the number of put calls in the static block, so the array
   * never needs to grow while it is being filled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are R.layout resource ids and values are the local codes above. A layout added here
    // also needs a case in the switch of getDataBinder; without one, its code falls past the
    // switch to return null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_move, LAYOUT_ACTIVITYMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preview, LAYOUT_ACTIVITYPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_backup_and_restore, LAYOUT_ACTIVITYSETTINGSBACKUPANDRESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_word_count, LAYOUT_ACTIVITYSETTINGSWORDCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_starred, LAYOUT_ACTIVITYSTARRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_title, LAYOUT_ACTIVITYTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_create_folder, LAYOUT_BOTTOMSHEETCREATEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_edit, LAYOUT_CONTENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_preview, LAYOUT_CONTENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_title, LAYOUT_CONTENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_item, LAYOUT_NOTEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_item_footer, LAYOUT_NOTEITEMFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.note_item_group, LAYOUT_NOTEITEMGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_folder, LAYOUT_SPINNERFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.starred_item, LAYOUT_STARREDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.word_count_item, LAYOUT_WORDCOUNTITEM);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below. Each call builds a new list holding new
    // mapper instances, and these mappers cover layouts that INTERNAL_LAYOUT_ID_LOOKUP does not
    // contain.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.google.android.ads.nativetemplates.DataBinderMapperImpl());
    result.add(new norvetec.utils.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for a single root view. It looks up the local code, requires a non-null
   * tag, and compares the tag with the string expected for that layout. For example,
   * R.layout.note_item maps to 14, so a view tagged "layout/note_item_0" yields a
   * NoteItemBindingImpl. A view with any other tag makes the method throw an
   * IllegalArgumentException that names note_item and shows the received tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id that is not in the table, get returns 0, so the > 0 test fails and control goes
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts. A known layout whose root view has no tag is an
      // error, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDIT: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOVE: {
          if ("layout/activity_move_0".equals(tag)) {
            return new ActivityMoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_move is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEW: {
          if ("layout/activity_preview_0".equals(tag)) {
            return new ActivityPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSBACKUPANDRESTORE: {
          if ("layout/activity_settings_backup_and_restore_0".equals(tag)) {
            return new ActivitySettingsBackupAndRestoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_backup_and_restore is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSWORDCOUNT: {
          if ("layout/activity_settings_word_count_0".equals(tag)) {
            return new ActivitySettingsWordCountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings_word_count is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTARRED: {
          if ("layout/activity_starred_0".equals(tag)) {
            return new ActivityStarredBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_starred is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTITLE: {
          if ("layout/activity_title_0".equals(tag)) {
            return new ActivityTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCREATEFOLDER: {
          if ("layout/bottom_sheet_create_folder_0".equals(tag)) {
            return new BottomSheetCreateFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_create_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTEDIT: {
          if ("layout/content_edit_0".equals(tag)) {
            return new ContentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPREVIEW: {
          if ("layout/content_preview_0".equals(tag)) {
            return new ContentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTTITLE: {
          if ("layout/content_title_0".equals(tag)) {
            return new ContentTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_title is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTEITEM: {
          if ("layout/note_item_0".equals(tag)) {
            return new NoteItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTEITEMFOOTER: {
          if ("layout/note_item_footer_0".equals(tag)) {
            return new NoteItemFooterBindingImpl(component, view);
          }
          // note_item_footer has two variants, one from the default layout folder and one from the
          // sw600dp qualifier folder, and each has its own binding class. The folder prefix in the
          // tag picks the class: "layout-sw600dp/note_item_footer_0" gives
          // NoteItemFooterBindingSw600dpImpl.
          if ("layout-sw600dp/note_item_footer_0".equals(tag)) {
            return new NoteItemFooterBindingSw600dpImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_item_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTEITEMGROUP: {
          if ("layout/note_item_group_0".equals(tag)) {
            return new NoteItemGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for note_item_group is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERFOLDER: {
          if ("layout/spinner_folder_0".equals(tag)) {
            return new SpinnerFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_STARREDITEM: {
          if ("layout/starred_item_0".equals(tag)) {
            return new StarredItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for starred_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WORDCOUNTITEM: {
          if ("layout/word_count_item_0".equals(tag)) {
            return new WordCountItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for word_count_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, since every one of the 19 cases either returns
    // a binding or throws.
    return null;
  }

  /**
   * Handles layouts given as several root views. An empty array returns null before the table is
   * consulted. For a known layout, only the first view's tag is checked for null, and the method
   * then returns null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
