/*
 * Shows one intro slide chosen by a position kept in the fragment arguments. newInstance writes
 * the position, and onCreate reads it back. onCreateView uses the position to index both the
 * layout table and the background table, so the two tables must keep the same length and order.
 */
package com.pelbevia.android.feature.intro;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbevia.android.R;
import com.pelbevia.android.fragment.BaseFragment;

public class IntroSlideFragment extends BaseFragment {

    private static final String ARG_POSITION = "IntroSlideFragment.ARG_POSITION";

    private static final int[] slideLayouts = new int[] {
            R.layout.intro_slide_one,
            R.layout.intro_slide_two,
            R.layout.intro_slide_three,
            R.layout.intro_slide_four
    };

    /**
     * Intro screens background images.
     */
    private static final int[] slideBackgrounds = new int[] {
            R.drawable.bg_intro_1,
            R.drawable.bg_intro_2,
            R.drawable.bg_intro_3,
            R.drawable.bg_intro_4
    };

    /**
     * The position defaults to 0, the first slide, when no arguments were set; a value outside 0
     * to 3 makes onCreateView throw ArrayIndexOutOfBoundsException.
     */
    private int position;

    public static IntroSlideFragment newInstance(int position) {
        IntroSlideFragment fragment = new IntroSlideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page count comes from here, so adding a slide means adding an entry to both tables.
     */
    public static int getSlidesCount() {
        return slideLayouts.length;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(slideLayouts[position], null);

        // Set background
        ImageView image = (ImageView) view.findViewById(R.id.slideImage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inScaled false, the bitmap is decoded at its stored pixel size instead of being
        // scaled for the screen density.
        options.inScaled = false;

        image.setImageBitmap(BitmapFactory.decodeResource(getResources(), slideBackgrounds[position], options));

        return view;
    }

}
