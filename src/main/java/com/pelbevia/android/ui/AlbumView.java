/*
 * Clickable row that shows an album icon and title. The XML constructors first read both values
 * from attributes, then init inflates the layout, binds the two child views and applies any values
 * it read. setupAttributes must run before init, because init relies on the stored fields.
 */
package com.pelbevia.android.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.R;
import com.pelbevia.android.util.ImageLoader;

/**
 * A view to show an Album icon and/or title.
 */
public class AlbumView extends LinearLayout {

    @BindView(R.id.album_picker_cover_imageView)
    protected ImageView icon;

    @BindView(R.id.album_picker_title_textView)
    protected TextView title;

    /**
     * -1 means no icon was given in XML, and init then skips setIcon.
     */
    @DrawableRes
    private int iconResId = -1;
    private String titleText;

    public AlbumView(final Context context) {
        super(context);

        init();
    }

    public AlbumView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        setupAttributes(attrs);
        init();
    }

    public AlbumView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupAttributes(attrs);
        init();
    }

    private void setupAttributes(final AttributeSet attrs) {
        final TypedArray a = getContext().getTheme()
                .obtainStyledAttributes(
                        attrs,
                        R.styleable.AlbumView,
                        0,
                        0);

        try {
            // Positions 0 and 1 index the AlbumView styleable. getResourceId falls back to -1 and
            // getString to null when an attribute is absent.
            iconResId = a.getResourceId(0, -1);
            titleText = a.getString(1);
        } finally {
            // After recycle the TypedArray must not be read. Putting it in finally runs it even if
            // a read throws.
            a.recycle();
        }
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setClickable(true);

        applySelectableBackground();

        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_album, this);
        // Binding must come after inflate because it looks up views among the inflated children.
        // setIcon and setTitle dereference the bound fields.
        ButterKnife.bind(this);

        if (iconResId != -1) {
            setIcon(iconResId);
        }

        if (titleText != null) {
            setTitle(titleText);
        }
    }

    private void applySelectableBackground() {
        final TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
    }

    public void setIcon(final Uri uri) {
        ImageLoader.Loader.loadCircle(icon, getContext(), uri);
    }
    public void setIcon(@DrawableRes final int icon) {
        this.icon.setImageResource(icon);
    }

    public void setTitle(final String title) {
        titleText = title;
        this.title.setText(titleText);
    }
    /**
     * Caches the resolved string in titleText, while the TextView resolves the same resource id
     * itself.
     */
    public void setTitle(@StringRes final int title) {
        titleText = getContext().getString(title);
        this.title.setText(title);
    }
}
