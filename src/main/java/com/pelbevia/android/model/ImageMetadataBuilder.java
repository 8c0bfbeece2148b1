/*
 * Builds a Metadata through chained calls. Each setter stores one camera or file value and returns
 * this. create() then passes all sixteen values to the Metadata constructor. Fields that are never
 * set keep Java defaults (0, 0.0 or null). Because create() reads the current fields on each call,
 * a builder can be reused or changed between calls.
 */
package com.pelbevia.android.model;

import com.pelbevia.android.data.model.Metadata;

public class ImageMetadataBuilder {
  private int whiteBalance;
  private int iso;
  private String imageSize;
  private int imageHeight;
  private long fileSize;
  private String fileType;
  private int focalLength;
  private double exposureTime;
  private int imageWidth;
  private String lensModel;
  private String model;
  private String make;
  private int flash;
  /**
   * aperture and fNumber are kept as separate values and passed through to Metadata independently.
   */
  private double aperture;
  private String location;
  private double fNumber;

  public ImageMetadataBuilder setWhiteBalance(int whiteBalance) {
    this.whiteBalance = whiteBalance;
    return this;
  }

  public ImageMetadataBuilder setIso(int iso) {
    this.iso = iso;
    return this;
  }

  public ImageMetadataBuilder setImageSize(String imageSize) {
    this.imageSize = imageSize;
    return this;
  }

  public ImageMetadataBuilder setImageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
    return this;
  }

  public ImageMetadataBuilder setFileSize(long fileSize) {
    this.fileSize = fileSize;
    return this;
  }

  public ImageMetadataBuilder setFileType(String fileType) {
    this.fileType = fileType;
    return this;
  }

  public ImageMetadataBuilder setFocalLength(int focalLength) {
    this.focalLength = focalLength;
    return this;
  }

  public ImageMetadataBuilder setExposureTime(double exposureTime) {
    this.exposureTime = exposureTime;
    return this;
  }

  public ImageMetadataBuilder setImageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
    return this;
  }

  public ImageMetadataBuilder setLensModel(String lensModel) {
    this.lensModel = lensModel;
    return this;
  }

  public ImageMetadataBuilder setModel(String model) {
    this.model = model;
    return this;
  }

  public ImageMetadataBuilder setMake(String make) {
    this.make = make;
    return this;
  }

  public ImageMetadataBuilder setFlash(int flash) {
    this.flash = flash;
    return this;
  }

  public ImageMetadataBuilder setAperture(double aperture) {
    this.aperture = aperture;
    return this;
  }

  public ImageMetadataBuilder setLocation(String location) {
    this.location = location;
    return this;
  }

  public ImageMetadataBuilder setFNumber(double fNumber) {
    this.fNumber = fNumber;
    return this;
  }

  /**
   * The arguments are positional and must follow the Metadata constructor's parameter order.
   * Neighbours of the same type (whiteBalance and iso; lensModel, model and make) would still
   * compile if swapped, so the values would silently land in the wrong fields.
   */
  public Metadata create() {
    return new Metadata(whiteBalance, iso, imageSize, imageHeight, fileSize, fileType,
        focalLength, exposureTime, imageWidth, lensModel, model, make, flash, aperture,
        location, fNumber);
  }
}
