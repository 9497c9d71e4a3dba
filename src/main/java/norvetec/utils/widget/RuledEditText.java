package norvetec.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that, when ruled, draws a line under each line of text and on down to its bottom,
 * behind the text, in the rule colour.
 */
public class RuledEditText extends AppCompatEditText {
  private final Paint rulePaint = new Paint();
  private boolean ruled;

  public RuledEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    rulePaint.setColor(Color.LTGRAY);
  }

  public boolean getRuled() {
    return ruled;
  }

  public void setRuled(boolean ruled) {
    this.ruled = ruled;
    invalidate();
  }

  public int getRuleColor() {
    return rulePaint.getColor();
  }

  public void setRuleColor(int color) {
    rulePaint.setColor(color);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (ruled) {
      RuledTextView.drawRules(this, rulePaint, canvas);
    }
    super.onDraw(canvas);
  }
}
