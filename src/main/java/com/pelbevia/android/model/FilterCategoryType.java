/*
 * Lists the filter categories, each mapped to a lowercase key that is used for JSON in both
 * directions and by toString. fromValue lowercases the input and returns the first constant whose
 * key matches, with UNKNOWN as the fallback. getComparator chooses how a list of
 * FilterCategoryItem is sorted for a category: by name, by count, by numeric value, or not at all
 * (null).
 */
package com.pelbevia.android.model;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

public enum FilterCategoryType {
  TAGS("tags"),
  COLOR("colors"),
  CAMERA_MODEL("model"),
  LENS("lens"),
  APERTURE_VALUE("fnum"),
  ISO("iso"),
  EXPOSURE_TIME("expt"),
  CAMERA("camera"),
  /**
   * MANUALTAG shares the key "tags" with TAGS, so fromValue("tags") returns TAGS because it comes
   * first in values(), and both serialize to the same string.
   */
  MANUALTAG("tags"),
  AUTOTAG("autotags"),

  UNKNOWN("unknown");

  private String type;

  FilterCategoryType(String type) {
    this.type = type;
  }

  @Override public String toString() {
    return type;
  }

  @JsonValue public String getType() {
    return type;
  }

  /**
   * Only the input is lowercased, because every key is already lowercase. Example: "ISO" becomes
   * "iso" and matches ISO, while "foo" gives UNKNOWN. A null val throws NullPointerException from
   * toLowerCase.
   */
  @JsonCreator public static FilterCategoryType fromValue(String val) {
    FilterCategoryType[] valueList = values();

    for (FilterCategoryType value : valueList) {
      if (value.getType().equals(val.toLowerCase(Locale.ENGLISH))) {
        return value;
      }
    }

    return UNKNOWN;
  }

  public boolean isTag() {
    return this == TAGS;
  }

  public boolean isColor() {
    return this == COLOR;
  }

  public boolean isIso() {
    return this == ISO;
  }

  public boolean isLens() {
    return this == LENS;
  }

  public boolean isApertureValue() {
    return this == APERTURE_VALUE;
  }

  public boolean isExposureTime() {
    return this == EXPOSURE_TIME;
  }

  /**
   * The return type is a raw Comparator. COLOR, CAMERA, MANUALTAG, UNKNOWN and a null type all
   * yield null, so callers must handle a missing comparator.
   */
  @Nullable
  public static Comparator getComparator(final ArrayList<FilterCategoryItem> list, FilterCategoryType type) {
    if (type == null) {
      return null;
    } else {
      switch (type) {
        case TAGS:
          return getAlphabeticalComparator(list);
        case AUTOTAG:
          return getCardinalityComparator(list);
        case CAMERA_MODEL:
        case LENS:
        case APERTURE_VALUE:
          return getAlphabeticalComparator(list);
        case ISO:
        case EXPOSURE_TIME:
          return getNumericalComparator(list);
        default:
          return null;
      }
    }
  }

  /**
   * Orders by count descending, and breaks ties by name ignoring case, with a null name treated as
   * "". Example: counts 7 and 3 give -(7-3) = -4, so the item with 7 sorts first. A null item1
   * compares as equal to anything.
   */
  private static Comparator<FilterCategoryItem> getCardinalityComparator(final ArrayList<FilterCategoryItem> list) {
    return new Comparator<FilterCategoryItem>() {
      @Override public int compare(FilterCategoryItem item1, FilterCategoryItem item2) {
        if (item1 == null) {
          return 0;
        }

        if (item1.getCount() - item2.getCount() == 0) {
          String name1 = item1.getName() == null ? "" : item1.getName();
          String name2 = item2.getName() == null ? "" : item2.getName();
          return name1.compareToIgnoreCase(name2);
        } else {
          return -(item1.getCount() - item2.getCount());
        }
      }
    };
  }

  /**
   * Compares names ignoring case. An empty or null name sorts after every non-empty name, and two
   * such names compare as equal.
   */
  private static Comparator<FilterCategoryItem> getAlphabeticalComparator(final ArrayList<FilterCategoryItem> list) {
    return new Comparator<FilterCategoryItem>() {
      @Override public int compare(FilterCategoryItem item1, FilterCategoryItem item2) {
        String name1 = item1.getName() == null ? "" : item1.getName();
        String name2 = item2.getName() == null ? "" : item2.getName();

        try {
          // An empty name is sent through the catch block, which prints a stack trace, and then
          // falls to the tie-break below.
          if (TextUtils.isEmpty(name1) || TextUtils.isEmpty(name2)) {
            throw new Exception("Filter name is empty or null");
          }

          return name1.compareToIgnoreCase(name2);
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        return (TextUtils.isEmpty(name1) ? 1 : 0) - (TextUtils.isEmpty(name2) ? 1 : 0);
      }
    };
  }

  /**
   * Compares names as BigDecimal values rather than as text. Example: "200" sorts before "1600"
   * here, although a string comparison would put "1600" first. A name that is not a number sorts
   * after every numeric one, and two such names compare as equal.
   */
  private static Comparator<FilterCategoryItem> getNumericalComparator(final ArrayList<FilterCategoryItem> list) {
    return new Comparator<FilterCategoryItem>() {
      @Override public int compare(FilterCategoryItem item1, FilterCategoryItem item2) {
        BigDecimal parsedName1 = null;
        BigDecimal parsedName2 = null;

        try {
          parsedName1 = new BigDecimal(item1.getName());
        } catch (NumberFormatException ex) {
          ex.printStackTrace();
        }

        try {
          parsedName2 = new BigDecimal(item2.getName());
        } catch (NumberFormatException ex) {
          ex.printStackTrace();
        }

        if (parsedName1 == null) {
          return parsedName2 == null ? 0 : 1;
        } else if (parsedName2 == null) {
          return -1;
        } else {
          return parsedName1.compareTo(parsedName2);
        }
      }
    };
  }
}
