/*
 * Wraps one timeline item together with the local file path resolved from its original id, and
 * reads that file's EXIF tags into a Metadata object for display. The path is resolved once in the
 * constructor and reused by the filename and metadata readers. getMetadata reopens the EXIF block
 * on every call and builds a fresh Metadata each time.
 */
package com.pelbevia.android.model;

import android.content.Context;
import android.media.ExifInterface;

import com.pelbevia.android.data.model.Metadata;
import com.pelbevia.android.util.media.MediaUtils;
import com.pelbevia.android.util.media.OriginalId;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FilenameUtils;
import org.joda.time.DateTime;

public class ContentDetailsHelper {
    private final TimelineItem mItem;
    /**
     * Resolved once from the item's original id; getFilename and getMetadata both read from it.
     */
    private String mPath;

    private static final String TAG_FOCAL_LENGTH = "FocalLength";
    private static final String TAG_APERTURE = "FNumber";
    private static final String TAG_EXPOSURE_TIME = "ExposureTime";
    private static final String TAG_ISO = "ISOSpeedRatings";
    private static final String TAG_WHITE_BALANCE = "WhiteBalance";
    private static final String TAG_MODEL = "Model";
    private static final String TAG_MAKE = "Make";
    private static final String TAG_FLASH = "Flash";
    private static final String TAG_IMAGE_LENGTH = "ImageLength";
    private static final String TAG_IMAGE_WIDTH = "ImageWidth";

    public ContentDetailsHelper(Context context, TimelineItem item) {
        mItem = item;
        // Resolving here means later calls reuse this path without another lookup.
        mPath = MediaUtils.getPathFromOriginalId(context, OriginalId.parse(item.getOrigId()));
    }

    public TimelineItem getItem() {
        return mItem;
    }

    public String getFilename() {
        // Drops both directory and extension, so "/dcim/IMG_1.jpg" gives "IMG_1".
        return FilenameUtils.getBaseName(mPath);
    }

    /**
     * Returns null when the EXIF block cannot be opened. Missing numeric tags, the image width and
     * height among them, default to 0.
     */
    public Metadata getMetadata() {
        ExifInterface exif;
        try {
            exif = new ExifInterface(mPath);
        } catch (IOException e) {
            return null;
        }
        // File.length() yields 0 for a file that does not exist, so the reported file size can be
        // 0.
        File file = new File(mPath);

        // Extension without the dot, e.g. "IMG_1.jpg" gives "jpg".
        String fileType = FilenameUtils.getExtension(mPath);

        int whiteBalance = exif.getAttributeInt(TAG_WHITE_BALANCE, 0);
        int iso = exif.getAttributeInt(TAG_ISO, 0);

        String imageHeight = exif.getAttribute(TAG_IMAGE_LENGTH);
        String imageWidth = exif.getAttribute(TAG_IMAGE_WIDTH);
        // Read as a double and truncated toward zero, so a focal length of 4.7 becomes 4.
        int focalLength = (int) exif.getAttributeDouble(TAG_FOCAL_LENGTH, 0);
        double exposureTime = exif.getAttributeDouble(TAG_EXPOSURE_TIME, 0);
        String model = exif.getAttribute(TAG_MODEL);
        String make = exif.getAttribute(TAG_MAKE);
        int flash = exif.getAttributeInt(TAG_FLASH, 0);
        double fNumber = exif.getAttributeDouble(TAG_APERTURE, 0);

        // Width comes first, so a 4000-wide, 3000-tall image gives "4000x3000".
        String imageSize = imageWidth + "x" + imageHeight;

        ImageMetadataBuilder builder = new ImageMetadataBuilder();
        builder.setAperture(fNumber).setWhiteBalance(whiteBalance).setIso(iso)
                .setImageHeight(exif.getAttributeInt(TAG_IMAGE_LENGTH, 0)).setImageWidth(exif.getAttributeInt(TAG_IMAGE_WIDTH, 0))
                .setFocalLength(focalLength).setExposureTime(exposureTime).setMake(make)
                .setModel(model).setFlash(flash).setImageSize(imageSize)
                .setFileSize(file.length()).setFileType(fileType);
        return builder.create();
    }

    public DateTime getDisplayTime() {
        // Joda builds the DateTime from the item's stored time in the default time zone.
        return new DateTime(mItem.getTime());
    }
}
