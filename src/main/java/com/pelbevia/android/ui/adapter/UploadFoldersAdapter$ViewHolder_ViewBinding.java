/*
 * Binds a folder row's holder to its views. The constructor looks up four required child views by
 * id, stores them in the holder's fields, and puts a debounced click listener on the row layout
 * that calls the holder's onClick. unbind undoes all of this and may run only once per binding.
 */
package com.pelbevia.android.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbevia.android.R;
import com.pelbevia.android.ui.CustomSwitch;

public class UploadFoldersAdapter$ViewHolder_ViewBinding implements Unbinder
{
  /**
   * Holder being bound. It is set to null by unbind, which marks the binding as cleared.
   */
  private UploadFoldersAdapter.ViewHolder target;

  /**
   * Row layout view, kept so unbind can take the click listener off the same view it was set on.
   */
  private View itemLayout;

  @UiThread
  public UploadFoldersAdapter$ViewHolder_ViewBinding( final UploadFoldersAdapter.ViewHolder target, View source )
  {
    this.target = target;
    // A lookup fails with an error naming the quoted field if the id is absent or the view is of
    // another class.
    target.folderThumbnail = Utils.findRequiredViewAsType( source, R.id.folder_thumbnail, "field 'folderThumbnail'", ImageView.class );
    target.folderTitle = Utils.findRequiredViewAsType( source, R.id.folder_name, "field 'folderTitle'", TextView.class );
    target.folderSyncSwitch = Utils.findRequiredViewAsType( source, R.id.folder_sync_switch, "field 'folderSyncSwitch'", CustomSwitch.class );
    target.folderItemCount = Utils.findRequiredViewAsType( source, R.id.folder_item_count, "field 'folderItemCount'", TextView.class );
    View view = Utils.findRequiredView( source, R.id.folder_list_item_layout, "method 'onClick'" );
    itemLayout = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick( View v )
      {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    UploadFoldersAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.folderThumbnail = null;
    target.folderTitle = null;
    target.folderSyncSwitch = null;
    target.folderItemCount = null;

    // Removing the listener drops the anonymous listener's captured reference to the holder.
    itemLayout.setOnClickListener(null);
    itemLayout = null;
  }
}
