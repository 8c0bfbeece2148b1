/*
 * Lists notification frequencies, serialized to JSON as display strings such as "Daily". fromValue
 * matches names case-insensitively.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Locale;

public enum NotificationFrequency {
  IMMEDIATE("Immediate"),
  DAILY("Daily"),
  WEEKLY("Weekly"),
  OFF("Off");

  private String frequency;

  NotificationFrequency(String frequency) {
    this.frequency = frequency;
  }

  @Override
  public String toString() {
    return frequency;
  }

  @JsonValue
  public String getFrequency() {
    return frequency;
  }

  /**
   * Example: "daily" and "DAILY" both give DAILY, and "hourly" falls back to OFF. Locale.ENGLISH
   * keeps lowercasing the same on devices with other default locales. A null val throws
   * NullPointerException.
   */
  @JsonCreator
  public static NotificationFrequency fromValue(String val) {
    NotificationFrequency[] valueList = values();

    for (NotificationFrequency value : valueList) {
      if (value.getFrequency().toLowerCase(Locale.ENGLISH).equals(val.toLowerCase(Locale.ENGLISH))) {
        return value;
      }
    }

    // Return Off as default
    return OFF;
  }
}
