/*
 * Wraps one picker image as a local key plus a Uri, in a form the Kite image picker can show,
 * select and pass in a Parcel. The key drives selection. getSelectedCount looks it up in the
 * picker's selected map, and getSelectableItem returns the image itself, so each image is its own
 * selectable unit. Thumbnails are loaded from the Uri with Picasso.
 */
package com.pelbevia.android.feature.printshop;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.LinkedHashMap;

import ly.kite.imagepicker.IImagePickerItem;
import ly.kite.imagepicker.ISelectableItem;

/**
 * An image - a url to the image, and key to identify it locally.
 */
public class Image
    implements Parcelable, IImagePickerItem, ISelectableItem
  {
  private final String key;
  private final Uri    imageUri;


  public Image( String key, Uri imageUri )
    {
    this.key      = key;
    this.imageUri = imageUri;
    }

  /**
   * Fields must be read in the order writeToParcel wrote them: the key first, then the Uri.
   */
  protected Image( Parcel in )
    {
    this.key      = in.readString();
    this.imageUri = in.readParcelable( Uri.class.getClassLoader() );
    }

  @Override
  public void writeToParcel( Parcel out, int flags )
    {
    out.writeString( this.key );
    out.writeParcelable( this.imageUri, flags );
    }

  @Override
  public int describeContents()
    {
    return 0;
    }

  @Override
  public String getKey()
    {
    return ( this.key );
    }

  @Override
  public String getKeyIfParent()
    {
    return ( null );
    }

  @Override
  public String getLabel()
    {
    return ( null );
    }

  @Override
  public String getImageURLString()
    {
    // The Uri must be non-null here; its string form is the URL the picker reports for this image.
    return ( imageUri.toString() );
    }

  @Override
  public void loadThumbnailImageInto( Context context, ImageView imageView )
    {
    // fit() waits until the view is measured and resizes the image to its bounds, and centerCrop
    // fills those bounds, cropping the overflow.
    Picasso.with( context )
            .load( this.imageUri )
            .fit()
            .centerCrop()
            .into( imageView );
    }

  @Override
  public ISelectableItem getSelectableItem()
    {
    return ( this );
    }

  @Override
  public int getSelectedCount( LinkedHashMap<String, ISelectableItem> selectedItemsDictionary )
    {
    // The result is 0 or 1, because one image is one selectable item, matched by its key.
    return ( selectedItemsDictionary.containsKey( String.valueOf( this.key ) ) ? 1 : 0 );
    }

  // ===============================================================================================

  public static final Creator<Image> CREATOR = new Creator<Image>()
    {
    @Override
    public Image createFromParcel( Parcel in )
      {
      return ( new Image( in ) );
      }

    @Override
    public Image[] newArray( int size )
      {
      return ( new Image[ size ] );
      }
    };
  }
