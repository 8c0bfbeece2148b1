package com.pelbevia.android.feature.tagging;

import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.pelbevia.android.R;

/**
 * Binds the presenter's fields to the views of fragment_tag_list. Every id is required.
 */
public final class PhotoTagsPresenter_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as released.
   */
  private PhotoTagsPresenter target;

  /**
   * The target is the presenter, not a view. source must be the root whose tree holds every id
   * below.
   */
  @UiThread
  public PhotoTagsPresenter_ViewBinding(PhotoTagsPresenter target, View source) {
    this.target = target;

    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.tagsList = Utils.findRequiredViewAsType(source, R.id.tagsList, "field 'tagsList'", FlowLayout.class);
    target.autotagsList = Utils.findRequiredViewAsType(source, R.id.autotagsList, "field 'autotagsList'", FlowLayout.class);
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'tagLayout'", LinearLayout.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.footer_text, "field 'footerText'", TextView.class);
    target.tagsMainText = Utils.findRequiredViewAsType(source, R.id.tags_main_text, "field 'tagsMainText'", TextView.class);
    target.tagsDetailText = Utils.findRequiredViewAsType(source, R.id.tags_detail_text, "field 'tagsDetailText'", TextView.class);
    target.autotagsDetailText = Utils.findRequiredViewAsType(source, R.id.autotags_detail_text, "field 'autotagsDetailText'", TextView.class);
    // The separator is checked only for presence, with no type check, because the field is a plain
    // View.
    target.separator = Utils.findRequiredView(source, R.id.tags_separator, "field 'separator'");
  }

  /**
   * Works once. A second call throws, and the presenter then holds no view references.
   */
  @Override
  public void unbind() {
    PhotoTagsPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.nestedScrollView = null;
    target.tagsList = null;
    target.autotagsList = null;
    target.tagLayout = null;
    target.footerText = null;
    target.tagsMainText = null;
    target.tagsDetailText = null;
    target.autotagsDetailText = null;
    target.separator = null;
  }
}
