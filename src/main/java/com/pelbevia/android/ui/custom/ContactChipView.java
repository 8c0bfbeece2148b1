/*
 * Inflates the selected-contact chip layout into itself when constructed and exposes a chainable
 * setter for the chip's text label.
 */
package com.pelbevia.android.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbevia.android.R;

public class ContactChipView extends FrameLayout {

    TextView label;

    public ContactChipView(Context context) {
        this(context, null);
    }

    public ContactChipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so the layout is always inflated and label bound
     * before withLabel can run.
     */
    public ContactChipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        View layout = inflate(context, R.layout.contact_selected_chip, this);

        label = (TextView) layout.findViewById(R.id.label);
    }

    /**
     * Returns this so a chip can be created and labelled in one expression.
     */
    public ContactChipView withLabel(String labelText) {
        label.setText(labelText);
        return this;
    }

}
