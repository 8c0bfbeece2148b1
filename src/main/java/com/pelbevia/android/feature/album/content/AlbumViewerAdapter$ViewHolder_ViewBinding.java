/*
 * Connects an AlbumViewerAdapter.ViewHolder to the views of one cell. The constructor looks up
 * each id under source and writes the result into the matching holder field. unbind later nulls
 * those same fields, and the binding keeps the holder as target between the two calls.
 */
package com.pelbevia.android.feature.album.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbevia.android.R;

/**
 * Binds the album viewer cell's views in thumbnail_container. Every id is required, so a layout
 * without one fails here rather than later.
 */
public class AlbumViewerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumViewerAdapter.ViewHolder target;

  @UiThread
  public AlbumViewerAdapter$ViewHolder_ViewBinding(AlbumViewerAdapter.ViewHolder target, View source) {
    // target is the only state, kept so that unbind knows which holder to clear.
    this.target = target;

    // findRequiredViewAsType also checks the class, so a view of another type under this id throws
    // IllegalStateException naming the field.
    target.thumbCheckBox = Utils.findRequiredViewAsType(source, R.id.gl_image_action_mode_checkbox, "field 'thumbCheckBox'", CheckBox.class);
    target.thumbImageView = Utils.findRequiredViewAsType(source, R.id.gl_image, "field 'thumbImageView'", ImageView.class);
    target.thumbVideoContainer = Utils.findRequiredViewAsType(source, R.id.thumb_video_indicator_container, "field 'thumbVideoContainer'", ViewGroup.class);
    target.thumbDurationTextview = Utils.findRequiredViewAsType(source, R.id.thumb_video_duration_textView, "field 'thumbDurationTextview'", TextView.class);
    target.thumb360Container = Utils.findRequiredViewAsType(source, R.id.thumb_360_indicator_container, "field 'thumb360Container'", ViewGroup.class);
    // These three are looked up as plain Views, so only their presence is checked.
    target.thumbCoverLight = Utils.findRequiredView(source, R.id.thumb_cover_light, "field 'thumbCoverLight'");
    target.thumbCover = Utils.findRequiredView(source, R.id.thumb_cover, "field 'thumbCover'");
    target.thumbRemove = Utils.findRequiredView(source, R.id.gl_image_album_remove, "field 'thumbRemove'");
    // note_textview is bound as an EditText, so the layout must use an editable view under that
    // id.
    target.noteTextView = Utils.findRequiredViewAsType(source, R.id.note_textview, "field 'noteTextView'", EditText.class);
    target.noteEditAccept = Utils.findRequiredViewAsType(source, R.id.edit_accept, "field 'noteEditAccept'", ImageView.class);
    target.centerHelperPoint = Utils.findRequiredView(source, R.id.center_helper_point, "field 'centerHelperPoint'");
    target.noteTextCard = Utils.findRequiredViewAsType(source, R.id.note_textview_edit_card, "field 'noteTextCard'", CardView.class);
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.gl_image_subContainer, "field 'subContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumViewerAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the holder is no longer reachable through this
    // binding.
    this.target = null;

    // Each of the thirteen fields set in the constructor is nulled here.
    target.thumbCheckBox = null;
    target.thumbImageView = null;
    target.thumbVideoContainer = null;
    target.thumbDurationTextview = null;
    target.thumb360Container = null;
    target.thumbCoverLight = null;
    target.thumbCover = null;
    target.thumbRemove = null;
    target.noteTextView = null;
    target.noteEditAccept = null;
    target.centerHelperPoint = null;
    target.noteTextCard = null;
    target.subContainer = null;
  }
}
