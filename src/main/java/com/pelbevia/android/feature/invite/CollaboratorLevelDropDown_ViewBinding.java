/*
 * Binds the fields of a CollaboratorLevelDropDown. The constructor finds three child views by id
 * in the source view and fails if any is missing or has the wrong type. It also loads two colors
 * and two drawables from the source's context. unbind clears the target reference and the three
 * view fields, and a second call to it throws.
 */
package com.pelbevia.android.feature.invite;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

public class CollaboratorLevelDropDown_ViewBinding implements Unbinder {

    private CollaboratorLevelDropDown target;

    @UiThread
    public CollaboratorLevelDropDown_ViewBinding(CollaboratorLevelDropDown target) {
        // The target itself is the view that gets searched, since the drop-down inflates its
        // children into itself.
        this(target, target);
    }

    @UiThread
    public CollaboratorLevelDropDown_ViewBinding(CollaboratorLevelDropDown target, View source) {
        this.target = target;

        target.permissionTextView = Utils.findRequiredViewAsType(source, R.id.collab_permission_level, "field 'permissionTextView'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.collab_permission_arrow, "field 'arrow'", ImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.collab_permission_level_drop_down, "field 'container'", LinearLayout.class);

        Context context = source.getContext();
        target.textColorEnabled = ContextCompat.getColor(context, R.color.grey_black);
        target.textColorDisabled = ContextCompat.getColor(context, R.color.grey_black_disabled);
        target.arrowDrawableEnabled = ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down_24dp);
        target.arrowDrawableDisabled = ContextCompat.getDrawable(context, R.drawable.ic_arrow_drop_down_24dp_disabled);
    }

    @CallSuper
    @Override
    public void unbind() {
        CollaboratorLevelDropDown target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Only the view fields are cleared; the colors and drawables stay set on the target.
        target.permissionTextView = null;
        target.arrow = null;
        target.container = null;
    }

}
