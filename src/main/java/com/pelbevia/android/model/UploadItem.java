/*
 * Holds one upload's record: source and content ids, file name, storage object key and bucket,
 * content type, transfer id, retry count, status, upload type and byte size. The same eleven
 * fields travel three ways: through Android Parcels via writeToParcel and the Parcel constructor,
 * through copy() and the full constructor, and through UploadItemDao's column mapping. Adding or
 * moving a field means updating all of these in step. equals and hashCode cover every field, so
 * two items with the same originalId but a different status or retry count are not equal. Small
 * predicates answer content type, upload type and retry questions from the stored fields.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class UploadItem implements Parcelable {
    /**
     * Ceiling checked only by isRetriable: with 3, retry counts 0, 1 and 2 allow another attempt,
     * and 3 or more do not.
     */
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Serves as the string primary key of the UPLOAD_ITEM row in UploadItemDao, whose hasKey
     * reports false while this is null.
     */
    private String originalId;
    private String contentId;
    private String filename;
    private String objectKey;
    private ContentType contentType;
    private String bucketId;
    private int transferId;
    /**
     * Compared against MAX_RETRY_COUNT by isRetriable; nothing in this class changes it except the
     * setter and the constructors.
     */
    private int retryCount;
    private UploadStatus uploadStatus;
    private UploadType uploadType;
    private long size;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getOriginalId() {
        return originalId;
    }

    public void setOriginalId(String originalId) {
        this.originalId = originalId;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public int getTransferId() {
        return transferId;
    }

    public void setTransferId(int transferId) {
        this.transferId = transferId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public UploadStatus getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(UploadStatus uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public UploadType getUploadType() {
        return uploadType;
    }

    public void setUploadType(UploadType uploadType) {
        this.uploadType = uploadType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so an instance of a subclass never
        // equals a plain UploadItem.
        if (o == null || getClass() != o.getClass()) return false;

        UploadItem that = (UploadItem) o;

        if (transferId != that.transferId) return false;
        if (retryCount != that.retryCount) return false;
        if (!Objects.equals(originalId, that.originalId)) return false;
        if (!Objects.equals(contentId, that.contentId)) return false;
        if (!Objects.equals(filename, that.filename)) return false;
        if (!Objects.equals(objectKey, that.objectKey)) return false;
        // Enum fields are compared with != because each enum constant is a single instance.
        if (contentType != that.contentType) return false;
        if (!Objects.equals(bucketId, that.bucketId)) return false;
        if (uploadStatus != that.uploadStatus) return false;
        if (uploadType != that.uploadType) return false;
        return size == that.size;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal items always produce the same
        // hash code.
        return Objects.hash(originalId, contentId, filename, objectKey, contentType, bucketId, transferId, retryCount, uploadStatus, uploadType, size);
    }

    @Override
    public String toString() {
        return "UploadItem{" +
                "originalId='" + originalId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", filename='" + filename + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", contentType=" + contentType +
                ", bucketId='" + bucketId + '\'' +
                ", transferId=" + transferId +
                ", retryCount=" + retryCount +
                ", uploadStatus=" + uploadStatus +
                ", uploadType=" + uploadType +
                ", size=" + size +
                '}';
    }

    /**
     * Arguments follow the full constructor's order, where size comes before uploadStatus and
     * uploadType, unlike the field declaration order.
     */
    public UploadItem copy() {
        return new UploadItem(originalId, contentId, filename, objectKey,
                contentType, bucketId, transferId, retryCount, size,
                uploadStatus, uploadType);
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected Parcel
     * constructor and newArray allocates an empty typed array.
     */
    public static final Creator<UploadItem> CREATOR = new Creator<UploadItem>() {
        @Override
        public UploadItem createFromParcel(Parcel in) {
            return readItem(in);
        }

        @Override
        public UploadItem[] newArray(int size) {
            return newItemArray(size);
        }

        public UploadItem readItem(Parcel in) {
            return new UploadItem(in);
        }

        public UploadItem[] newItemArray(int size) {
            return new UploadItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so reordering either method shifts every later value. The three enum fields are read
     * as nested Parcelables using their own class loaders.
     */
    protected UploadItem(Parcel in) {
        originalId = in.readString();
        contentId = in.readString();
        filename = in.readString();
        objectKey = in.readString();
        contentType = in.readParcelable(ContentType.class.getClassLoader());
        bucketId = in.readString();
        transferId = in.readInt();
        retryCount = in.readInt();
        uploadStatus = in.readParcelable(UploadStatus.class.getClassLoader());
        uploadType = in.readParcelable(UploadType.class.getClassLoader());
        size = in.readLong();
    }

    /**
     * The parameter order puts size ninth, matching the column order of UploadItemDao so
     * readEntity can pass cursor values positionally.
     */
    public UploadItem(String originalId, String contentId, String filename,
            String objectKey, ContentType contentType, String bucketId,
            int transferId, int retryCount, long size, UploadStatus uploadStatus,
            UploadType uploadType) {
        this.originalId = originalId;
        this.contentId = contentId;
        this.filename = filename;
        this.objectKey = objectKey;
        this.contentType = contentType;
        this.bucketId = bucketId;
        this.transferId = transferId;
        this.retryCount = retryCount;
        this.size = size;
        this.uploadStatus = uploadStatus;
        this.uploadType = uploadType;
    }

    /**
     * Leaves every reference field null and the numeric fields at zero until the setters are
     * called.
     */
    public UploadItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flag) {
        // The write order here must mirror the read order in the Parcel constructor; flag is
        // passed through to the nested enum Parcelables.
        dest.writeString(originalId);
        dest.writeString(contentId);
        dest.writeString(filename);
        dest.writeString(objectKey);
        dest.writeParcelable(contentType, flag);
        dest.writeString(bucketId);
        dest.writeInt(transferId);
        dest.writeInt(retryCount);
        dest.writeParcelable(uploadStatus, flag);
        dest.writeParcelable(uploadType, flag);
        dest.writeLong(size);
    }

    public boolean isImage() {
        // Returns false when contentType is null, as well as for any other type.
        return ContentType.IMAGE == contentType;
    }

    public boolean isVideo() {
        return ContentType.VIDEO == contentType;
    }

    public boolean isManualUpload() {
        return UploadType.MANUAL == uploadType;
    }

    public boolean isAutoUpload() {
        // Returns false for UNKNOWN and for a null uploadType, so an item can be neither manual
        // nor auto.
        return UploadType.AUTO == uploadType;
    }

    public boolean isRetriable() {
        // Strict less-than: an item with retryCount 2 is retriable, and one with 3 is not.
        return retryCount < MAX_RETRY_COUNT;
    }
}
