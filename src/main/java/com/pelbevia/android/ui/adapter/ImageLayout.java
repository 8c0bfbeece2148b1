/*
 * Holds the views of one thumbnail cell, so an adapter can fill and reuse them without repeated
 * lookups; MediaPickerAdapter builds one of these per column in each row.
 */
package com.pelbevia.android.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ImageLayout {
    public TextView videoDuration;
    public ImageView imageView;
    public ProgressBar progress;
    public View imageContainer;
    public CheckBox actionCheckBox;
    public ViewGroup videoIndicatorContainer;
    public ViewGroup photo360IndicatorContainer;
}
