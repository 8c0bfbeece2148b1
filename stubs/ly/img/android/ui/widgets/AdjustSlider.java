// Stand-in for the photo editor SDK widget AdjustSlider (editor UI: a labelled slider; here a
// TextView for its label).
package ly.img.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdjustSlider extends TextView {
    public AdjustSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
