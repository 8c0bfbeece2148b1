/*
 * A view for picking a collaborator permission level, which inflates its own layout into itself
 * and binds its children, colors and drawables. It then reads two styleable attributes to set its
 * starting look. The enabled flag switches the label color and the arrow drawable between their
 * enabled and disabled variants. The text attribute becomes the label, and callers can change it
 * later through the string-resource setter.
 */
package com.pelbevia.android.feature.invite;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbevia.android.R;

/**
 * Invite collaborator level selector.
 */
public class CollaboratorLevelDropDown extends LinearLayout {
    @BindView(R.id.collab_permission_level)
    TextView permissionTextView;
    @BindView(R.id.collab_permission_arrow)
    ImageView arrow;
    @BindView(R.id.collab_permission_level_drop_down)
    LinearLayout container;
    @BindColor(R.color.grey_black)
    int textColorEnabled;
    @BindColor(R.color.grey_black_disabled)
    int textColorDisabled;
    @BindDrawable(R.drawable.ic_arrow_drop_down_24dp)
    Drawable arrowDrawableEnabled;
    @BindDrawable(R.drawable.ic_arrow_drop_down_24dp_disabled)
    Drawable arrowDrawableDisabled;

    public CollaboratorLevelDropDown(Context context) {
        this(context, null);
    }

    public CollaboratorLevelDropDown(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollaboratorLevelDropDown(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize(attrs);
    }

    private void initialize(AttributeSet attrs) {
        View view = inflate(getContext(), R.layout.collaborator_level_drop_down, this);
        // Binding has to happen before setState and setPermissionLevel, because both use the bound
        // fields.
        ButterKnife.bind(this, view);
        boolean enabled;
        String permissionLevel = "";

        // Indexes 0 and 1 below follow the attribute order of the CollaboratorLevelDropDown
        // styleable. When an attribute is absent, enabled defaults to true, and the label becomes
        // null, which replaces the empty-string default.
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CollaboratorLevelDropDown, 0, 0);
        try {
            //Is enabled ?
            enabled = ta.getBoolean(0, true);
            //Permission level text
            permissionLevel = ta.getString(1);
        } finally {
            // The TypedArray is recycled in finally so that it is returned even if one of the
            // reads throws.
            ta.recycle();
        }
        setState(enabled);
        setPermissionLevel(permissionLevel);
    }

    private void setState(boolean isEnabled) {
        permissionTextView.setTextColor(isEnabled ? textColorEnabled : textColorDisabled);
        arrow.setImageDrawable(isEnabled ? arrowDrawableEnabled : arrowDrawableDisabled);
        invalidate();
    }

    private void setPermissionLevel(String level) {
        permissionTextView.setText(level);
        invalidate();
    }

    public void setPermissionLevel(@StringRes int level) {
        setPermissionLevel(getResources().getString(level));
    }
}
