/*
 * Holds one album as Jackson reads it from JSON and writes it back, and as Android passes it
 * between components as a Parcelable. JSON keys map onto the private fields by their property
 * names. Unknown keys are skipped, and null fields are left out when writing. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, because a Parcel is read
 * back by position, so a new field has to go in at the same place in both. isShared and
 * isPublicLinkEnabled are derived from the sharing fields.
 */
package com.pelbevia.android.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.joda.ser.DateTimeSerializer;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AlbumItem implements Parcelable {
    /**
     * Accepts either "title" or "name" from JSON and is always written back as "title".
     */
    @JsonProperty("title")
    @JsonAlias({"title", "name"})
    private String title;
    /**
     * This is boxed so that a JSON reply without "default" leaves it null, and the parcel code
     * keeps that third state.
     */
    @JsonProperty("default")
    private Boolean isDefault;
    @JsonProperty("albumId")
    private String id;
    @JsonProperty("ownerId")
    private String ownerId;
    @JsonProperty("type")
    private String type;
    @JsonProperty("status")
    private String status;
    @JsonProperty("mtime")
    private String mtime;
    @JsonProperty("ctime")
    private String ctime;
    @JsonProperty("key")
    private String sharedKey;
    @JsonProperty("url")
    private String sharedUrl;
    @JsonProperty("permissions")
    private String permissions;
    @JsonProperty("coverId")
    private String coverId;
    @JsonProperty("contentMinDtime")
    @JsonSerialize(using = DateTimeSerializer.class)
    private DateTime contentMinDate;
    @JsonProperty("contentMaxDtime")
    @JsonSerialize(using = DateTimeSerializer.class)
    private DateTime contentMaxDate;
    @JsonProperty("collaborators")
    private List<Collaborator> collaborators;
    @JsonProperty("actions")
    private String actions;
    @JsonProperty("sortingDirection")
    private SortingDirection sortingDirection;
    @JsonProperty("sortingType")
    private SortingType sortingType;
    @JsonProperty("invitees")
    private List<Invitee> invitees;
    /**
     * Defaults to true, so an item built by either short constructor, or read from JSON without
     * "accepted", counts as accepted.
     */
    @JsonProperty("accepted")
    private boolean accepted = true;

    public AlbumItem() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any mismatch shifts
     * every later value.
     */
    protected AlbumItem(Parcel in) {
        title = in.readString();
        byte tmpIsDefault = in.readByte();
        // Byte 2 means null, 0 means false and any other value means true; for example, byte 1
        // gives TRUE.
        isDefault = tmpIsDefault == 2 ? null : tmpIsDefault != 0;
        id = in.readString();
        ownerId = in.readString();
        type = in.readString();
        status = in.readString();
        mtime = in.readString();
        ctime = in.readString();
        sharedKey = in.readString();
        sharedUrl = in.readString();
        permissions = in.readString();
        coverId = in.readString();
        Long contentMinDtime = in.readLong();
        Long contentMaxDtime = in.readLong();
        // writeToParcel writes -1 for a missing date, so only a positive value becomes a DateTime.
        // For example, -1 gives null and 1000 gives the instant 1000 ms after the epoch.
        this.contentMinDate = contentMinDtime > 0 ? new DateTime(contentMinDtime) : null;
        this.contentMaxDate = contentMaxDtime > 0 ? new DateTime(contentMaxDtime) : null;
        // Collaborators are read into a new ArrayList with Collaborator's class loader.
        ArrayList<Collaborator> collaborators = new ArrayList<>();
        in.readList(collaborators, Collaborator.class.getClassLoader());
        this.collaborators = collaborators;
        this.accepted = in.readByte() != 0;
        actions = in.readString();
        // Direction is read before type, as in writeToParcel, and swapping the order on only one
        // side would misread both.
        sortingDirection = in.readParcelable(SortingDirection.class.getClassLoader());
        sortingType = in.readParcelable(SortingType.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild AlbumItem objects from a Parcel and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>() {
        @Override
        public AlbumItem createFromParcel(Parcel source) {
            return new AlbumItem(source);
        }

        @Override
        public AlbumItem[] newArray(int size) {
            return new AlbumItem[size];
        }
    };

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public List<Collaborator> getCollaborators() {
        return collaborators;
    }

    public void setCollaborators(List<Collaborator> collaborators) {
        this.collaborators = collaborators;
    }

    public List<Invitee> getInvitees() {
        return invitees;
    }

    public void setInvitees(List<Invitee> invitees) {
        this.invitees = invitees;
    }

    /**
     * True only when sharedUrl is non-null and non-empty, and sharedKey is not checked.
     */
    public boolean isShared() {
        return !TextUtils.isEmpty(sharedUrl);
    }

    /**
     * Compares the string form of AlbumType.SEGMENT with type, so a null type gives false.
     */
    public boolean isSegment() {
        return AlbumType.SEGMENT.toString().equals(type);
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title is passed through decodeUtf8String here, unlike the value stored by the all-fields
     * constructor.
     */
    public void setTitle(String title) {
        this.title = decodeUtf8String(title);
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getSharedKey() {
        return sharedKey;
    }

    public void setSharedKey(String sharedKey) {
        this.sharedKey = sharedKey;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public void setSharedUrl(String sharedUrl) {
        this.sharedUrl = sharedUrl;
    }

    public String getPermissions() {
        return permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getCoverId() {
        return coverId;
    }

    public void setCoverId(String coverId) {
        this.coverId = coverId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getActions() {
        return actions;
    }

    public void setActions(String actions) {
        this.actions = actions;
    }

    /**
     * Needs both sharedKey and sharedUrl to be non-null. Unlike isShared, an empty url still
     * counts here, while a url without a key does not.
     */
    public boolean isPublicLinkEnabled() {
        return this.sharedKey != null && this.sharedUrl != null;
    }

    /**
     * Sets only the id, so the other fields stay null and accepted stays true.
     */
    public AlbumItem(String id) {
        this.id = id;
    }

    /**
     * Create AlbumItem object with all fields
     */
    public AlbumItem(String title, Boolean isDefault, String id, String ownerId, String type, String status,
                     String mtime, String ctime, String sharedKey, String sharedUrl, String permissions,
                     String coverId, DateTime contentMinDate, DateTime contentMaxDate, List<Collaborator> accounts,
                     List<Invitee> invitees, boolean accepted, String actions, SortingType sortingType,
                     SortingDirection sortingDirection) {
        // Stores each argument as given: the title is not decoded, and the list arguments are kept
        // as the same references.
        this.title = title;
        this.isDefault = isDefault;
        this.id = id;
        this.ownerId = ownerId;
        this.type = type;
        this.status = status;
        this.mtime = mtime;
        this.ctime = ctime;
        this.sharedKey = sharedKey;
        this.sharedUrl = sharedUrl;
        this.permissions = permissions;
        this.coverId = coverId;
        this.contentMinDate = contentMinDate;
        this.contentMaxDate = contentMaxDate;
        this.collaborators = accounts;
        this.invitees = invitees;
        this.accepted = accepted;
        this.actions = actions;
        this.sortingType = sortingType;
        this.sortingDirection = sortingDirection;
    }

    /**
     * 0 means the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // The tri-state byte here is the one the Parcel constructor decodes: 2 for null, 1 for
        // true, 0 for false.
        if (isDefault == null) {
            dest.writeByte((byte) 2);
        } else {
            dest.writeByte(isDefault ? (byte) 1 : 0);
        }
        dest.writeString(id);
        dest.writeString(ownerId);
        dest.writeString(type);
        dest.writeString(status);
        dest.writeString(mtime);
        dest.writeString(ctime);
        dest.writeString(sharedKey);
        dest.writeString(sharedUrl);
        dest.writeString(permissions);
        dest.writeString(coverId);
        // -1 stands for a missing date, and the reader turns any value that is not positive into
        // null.
        dest.writeLong(contentMinDate == null ? -1L : contentMinDate.getMillis());
        dest.writeLong(contentMaxDate == null ? -1L : contentMaxDate.getMillis());
        dest.writeList(collaborators);
        dest.writeByte((byte) (accepted ? 1 : 0));
        dest.writeString(actions);
        // The flags are passed on to the nested parcelables, with direction first and type second,
        // as the reader expects.
        dest.writeParcelable(sortingDirection, flags);
        dest.writeParcelable(sortingType, flags);
    }

    public DateTime getContentMinDate() {
        return contentMinDate;
    }

    public void setContentMinDate(DateTime contentMinDate) {
        this.contentMinDate = contentMinDate;
    }

    public DateTime getContentMaxDate() {
        return contentMaxDate;
    }

    public void setContentMaxDate(DateTime contentMaxDate) {
        this.contentMaxDate = contentMaxDate;
    }

    /**
     * Returns the same field as isAccepted.
     */
    public boolean getAccepted() {
        return accepted;
    }

    public SortingType getSortingType() {
        return sortingType;
    }

    public void setSortingType(SortingType sortingType) {
        this.sortingType = sortingType;
    }

    public SortingDirection getSortingDirection() {
        return sortingDirection;
    }

    public void setSortingDirection(SortingDirection sortingDirection) {
        this.sortingDirection = sortingDirection;
    }

    /**
     * Encodes the text with the platform default charset and decodes the resulting bytes as UTF-8.
     * Where the default charset is UTF-8, this gives back an equal string.
     */
    public static String decodeUtf8String(String text) {
        try {
            return new String(text.getBytes(), "UTF-8");
        } catch (Exception e) {
            // On any exception, including the NullPointerException thrown for null text, the stack
            // trace is printed and the input is returned unchanged, so null stays null.
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Compares the argument's getType() with this item's type. A null item type gives false, while
     * a null argument throws.
     */
    public boolean isAlbumType(AlbumType type) {
        return type.getType().equals(getType());
    }

    /**
     * Lists all twenty fields with the string fields quoted, and the output includes sharedKey and
     * sharedUrl.
     */
    @Override
    public String toString() {
        return "AlbumItem{" +
                "title='" + title + '\'' +
                ", isDefault=" + isDefault +
                ", id='" + id + '\'' +
                ", ownerId='" + ownerId + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", mtime='" + mtime + '\'' +
                ", ctime='" + ctime + '\'' +
                ", sharedKey='" + sharedKey + '\'' +
                ", sharedUrl='" + sharedUrl + '\'' +
                ", permissions='" + permissions + '\'' +
                ", coverId='" + coverId + '\'' +
                ", contentMinDate=" + contentMinDate +
                ", contentMaxDate=" + contentMaxDate +
                ", collaborators=" + collaborators +
                ", invitees=" + invitees +
                ", accepted=" + accepted +
                ", actions='" + actions + '\'' +
                ", sortingType=" + sortingType +
                ", sortingDirection=" + sortingDirection +
                '}';
    }
}
