package norvetec.utils.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** The scroll view that holds the note's text on the editor, preview and title screens. */
public class FixNestedScrollView extends NestedScrollView {
  public FixNestedScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
