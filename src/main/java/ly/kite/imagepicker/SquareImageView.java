/*
 * An ImageView that lets the normal measuring pass choose its width, then forces its height to
 * match, so it is always laid out as a square.
 */
package ly.kite.imagepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/*****************************************************
 *
 * SquareImageView
 *
 *****************************************************/
public class SquareImageView extends ImageView
  {


  ////////// Constructor(s) //////////

  public SquareImageView(Context context)
    {
    super(context);
    }

  public SquareImageView( Context context, AttributeSet attrs )
    {
    super(context ,attrs);
    }

  public SquareImageView( Context context, AttributeSet attrs, int defStyleAttr )
    {
    super(context, attrs, defStyleAttr);
    }


  ////////// View Method(s) //////////

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
    // The superclass pass must run first, so that getMeasuredWidth returns the width worked out
    // from the spec.
    super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    // The height spec is ignored. A width of 120 px from the parent gives a 120 × 120 view.
    setMeasuredDimension(getMeasuredWidth(),getMeasuredWidth());
    }

  }
