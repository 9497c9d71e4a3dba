package norvetec.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that, when ruled, draws a line under each line of text and on down to its bottom,
 * behind the text, in the rule colour.
 */
public class RuledTextView extends AppCompatTextView {
  private final Paint rulePaint = new Paint();
  private boolean ruled;

  public RuledTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    rulePaint.setColor(Color.LTGRAY);
  }

  public void setRuled(boolean ruled) {
    this.ruled = ruled;
    invalidate();
  }

  public void setRuleColor(int color) {
    rulePaint.setColor(color);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (ruled) {
      drawRules(this, rulePaint, canvas);
    }
    super.onDraw(canvas);
  }

  /** One rule per line height, starting just under the first line's baseline. */
  static void drawRules(TextView view, Paint paint, Canvas canvas) {
    int lineHeight = view.getLineHeight();
    if (lineHeight <= 0) {
      return;
    }
    float left = view.getPaddingLeft();
    float right = view.getWidth() - view.getPaddingRight();
    int bottom = view.getScrollY() + view.getHeight() - view.getPaddingBottom();
    int y = view.getLineBounds(0, null) + (int) view.getPaint().descent();
    for (; y <= bottom; y += lineHeight) {
      canvas.drawLine(left, y, right, y, paint);
    }
  }
}
