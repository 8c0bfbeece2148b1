/*
 * A filter option whose count, name and preview come from JSON, plus fields the client sets later:
 * category type, icon, id and a super-category flag. It is passed between Android components as a
 * Parcelable. getPrintableName formats the name according to the category type and appends the
 * count. equals and hashCode both pick id when it is set and name otherwise, so the two stay
 * consistent.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelbevia.android.util.Util;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FilterCategoryItem implements Parcelable {
  @JsonProperty("count") private int count;
  @JsonProperty("name") private String name;
  @JsonProperty("preview") private String preview;

  private FilterCategoryType filterCategoryType;
  private int iconRes;
  private String id;
  /**
   * Items start with a thumbnail icon until setIconType changes it.
   */
  private FilterIconType iconType = FilterIconType.THUMBNAIL;
  private boolean isSuperCategoryItem = false;

  public FilterCategoryItem() {
  }

  public FilterCategoryItem(String name, int count, String preview) {
    this.name = name;
    this.count = count;
    this.preview = preview;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  /**
   * Stops at zero, so a count of 0 stays 0 instead of going negative.
   */
  public void decrementCount() {
    if (count > 0) {
      count--;
    }
  }

  public String getName() {
    return name;
  }

  /**
   * Example: name "2.8" with count 5 gives "f/2.8 (5)" for APERTURE_VALUE and "2.8 (5)" with no
   * type set. For EXPOSURE_TIME the name is parsed as a double and converted by Util, so a
   * non-numeric name throws NumberFormatException. Every other type keeps the name unchanged.
   */
  public String getPrintableName() {
    if (filterCategoryType == null) {
      return name + " (" + count + ')';
    }

    String name = this.name;
    switch (filterCategoryType) {
      case APERTURE_VALUE:
        name = "f/" + name;
        break;
      case EXPOSURE_TIME:
        name = Util.convertDoubleToFractionWithNumOne(Double.parseDouble(name));
        break;
    }
    return name + " (" + count + ')';
  }

  public void setName(String name) {
    this.name = name;
  }

  public enum FilterIconType {COLOR, DRAWABLE, THUMBNAIL}

  public String getPreviewUrl() {
    return preview;
  }

  public FilterCategoryType getFilterCategoryType() {
    return filterCategoryType;
  }

  public void setFilterCategoryType(FilterCategoryType filterCategoryType) {
    this.filterCategoryType = filterCategoryType;
  }

  public FilterIconType getIconType() {
    return iconType;
  }

  public void setIconType(FilterIconType iconType) {
    this.iconType = iconType;
  }

  public int getIconRes() {
    return iconRes;
  }

  public void setIconRes(int iconRes) {
    this.iconRes = iconRes;
  }

  public boolean isSuperCategoryItem() {
    return isSuperCategoryItem;
  }

  public void setSuperCategoryItem(boolean isSuperCategoryItem) {
    this.isSuperCategoryItem = isSuperCategoryItem;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The write order must match the read order in the Parcel constructor exactly; a new field has
   * to go at the same position in both. writeValue is used for the enums so that a null type or
   * icon survives the round trip.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.count);
    dest.writeString(this.name);
    dest.writeString(this.preview);
    dest.writeString(this.id);
    dest.writeValue(this.filterCategoryType);
    dest.writeValue(this.iconType);
    dest.writeInt(this.iconRes);
    // The boolean is stored as one byte, and any nonzero byte reads back as true.
    dest.writeByte(isSuperCategoryItem ? (byte) 1 : (byte) 0);
  }

  /**
   * Reads fields in the same order writeToParcel wrote them.
   */
  protected FilterCategoryItem(Parcel in) {
    this.count = in.readInt();
    this.name = in.readString();
    this.preview = in.readString();
    this.id = in.readString();
    this.filterCategoryType = (FilterCategoryType) in.readValue(FilterCategoryType.class.getClassLoader());
    this.iconType = (FilterIconType) in.readValue(FilterIconType.class.getClassLoader());
    this.iconRes = in.readInt();
    this.isSuperCategoryItem = in.readByte() != 0;
  }

  public static final Creator<FilterCategoryItem> CREATOR = new Creator<FilterCategoryItem>() {
    @Override public FilterCategoryItem createFromParcel(Parcel source) {
      return new FilterCategoryItem(source);
    }

    @Override public FilterCategoryItem[] newArray(int size) {
      return new FilterCategoryItem[size];
    }
  };

  @Override public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }

    // items with an id are compared by id, the rest by name
    if (id != null) {
      return id.equals(((FilterCategoryItem) obj).getId());
    }

    return name.equals(((FilterCategoryItem) obj).getName());
  }

  /**
   * Follows the same id-then-name choice as equals, so items that are equal also hash alike in
   * sets and maps.
   */
  @Override public int hashCode() {
    if (id != null) {
      return id.hashCode();
    }

    return name.hashCode();
  }
}
