/*
 * Holds one timeline entry that Jackson fills from JSON and that Android passes between components
 * as a Parcelable. Jackson maps the short JSON keys onto fields through the getters and setters.
 * Parcel transport is symmetric: writeToParcel emits the fields in a fixed order, and the Parcel
 * constructor must read them back in that same order. Boxed numbers carry a presence byte so that
 * null survives the round trip. Identity depends on id alone: equals and hashCode ignore every
 * other field, so two items with the same id but different content count as the same item.
 */
package com.pelbevia.android.model;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.joda.ser.DateTimeSerializer;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

/**
 * JSON keys that match no property are skipped rather than making deserialization fail, so extra
 * server fields are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimelineItem implements Parcelable {

	@JsonProperty("date")
	private String date;
	@JsonProperty("aspect")
	private String aspect;
	@JsonProperty("objKey")
	private String objKey;
	@JsonProperty("time")
	private Long time;
	@JsonProperty("type")
	private ContentType type;
	@JsonProperty("origId")
	private String origId;
	@JsonProperty("url")
	private String url;
	/**
	 * Read from the JSON key "cid"; this is the only field that equals and hashCode consult.
	 */
	@JsonProperty("cid")
	private String id;
	@JsonProperty("status")
	private SourceStatus status;
	@JsonProperty("editStatus")
	private EditStatus editStatus;

	@JsonProperty("aw")
	private Integer aw;
	@JsonProperty("ah")
	private Integer ah;
	@JsonProperty("lcIds")
	private String albumIds;
	@JsonProperty("bucketId")
	private String bucketId;
	@JsonProperty("sType")
	private SubType subType;
	@JsonProperty("duration")
	private Long duration;
	@JsonProperty("userId")
	private String userId;
	@JsonProperty("lcData")
	private String lcData;
	@JsonProperty("shash")
	private String shash;
	@JsonProperty("sourceProvider")
	private String sourceProvider;
	/**
	 * Both timestamps use Joda's serializer for JSON, but in the parcel they travel through
	 * writeSerializable and readSerializable.
	 */
	@JsonProperty("mtime")
	@JsonSerialize(using = DateTimeSerializer.class)
	private DateTime mtime;
	@JsonProperty("ctime")
	@JsonSerialize(using = DateTimeSerializer.class)
	private DateTime ctime;
	@JsonProperty("note")
	private String note;
	@JsonProperty("origName")
	private String origName;

	@JsonProperty("lcGSubPos")
	private Integer albumSuborderPosition;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAspect() {
		return aspect;
	}

	public void setAspect(String aspect) {
		this.aspect = aspect;
	}

	public String getObjKey() {
		return objKey;
	}

	public void setObjKey(String objKey) {
		this.objKey = objKey;
	}

	public Long getTime() {
		return time;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public ContentType getType() {
		return type;
	}

	public void setType(ContentType type) {
		this.type = type;
	}

	public String getOrigId() {
		return origId;
	}

	public void setOrigId(String origId) {
		this.origId = origId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public SourceStatus getStatus() {
		return status;
	}

	public void setStatus(SourceStatus status) {
		this.status = status;
	}

	public EditStatus getEditStatus() {
		return editStatus;
	}

	public void setEditStatus(EditStatus editStatus) {
		this.editStatus = editStatus;
	}

	public Integer getAw() {
		return aw;
	}

	public void setAw(Integer aw) {
		this.aw = aw;
	}

	public Integer getAh() {
		return ah;
	}

	public void setAh(Integer ah) {
		this.ah = ah;
	}

	public String getAlbumIds() {
		return albumIds;
	}

	public void setAlbumIds(String albumIds) {
		this.albumIds = albumIds;
	}

	public String getBucketId() {
		return bucketId;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public SubType getSubType() {
		return subType;
	}

	public void setSubType(SubType subType) {
		this.subType = subType;
	}

	public Long getDuration() {
		return duration;
	}

	public void setDuration(Long duration) {
		this.duration = duration;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getLcData() {
		return lcData;
	}

	public void setLcData(String lcData) {
		this.lcData = lcData;
	}

	public String getShash() {
		return shash;
	}

	public void setShash(String shash) {
		this.shash = shash;
	}

	public String getSourceProvider() {
		return sourceProvider;
	}

	public void setSourceProvider(String sourceProvider) {
		this.sourceProvider = sourceProvider;
	}

	public DateTime getMtime() {
		return mtime;
	}

	public void setMtime(DateTime mtime) {
		this.mtime = mtime;
	}

	public DateTime getCtime() {
		return ctime;
	}

	public void setCtime(DateTime ctime) {
		this.ctime = ctime;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getOrigName() {
		return origName;
	}

	public void setOrigName(String origName) {
		this.origName = origName;
	}

	public Integer getAlbumSuborderPosition() {
		return albumSuborderPosition;
	}

	public void setAlbumSuborderPosition(Integer albumSuborderPosition) {
		this.albumSuborderPosition = albumSuborderPosition;
	}

	/**
	 * Returns true for every status except PENDING and UPLOADED, and that includes a null status,
	 * which also counts as cloud content.
	 */
	public boolean isCloudContent() {
		return status != SourceStatus.PENDING && status != SourceStatus.UPLOADED;
	}

	/**
	 * Formats the duration in milliseconds as minutes:seconds, for example 125000 gives minutes 2
	 * and seconds 125 - 120 = 5, so "2:05". Minutes do not roll into hours: 3725000 gives "62:05".
	 * A null duration gives an empty string. The lint warning is suppressed because String.format
	 * uses the default locale.
	 */
	public @SuppressLint("DefaultLocale")
	String getPrintableDuration() {
		if (duration == null)
			return "";

		long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
		// Seconds are what remains after the whole minutes are taken out; both conversions
		// truncate, so leftover milliseconds are dropped (125999 still prints "2:05").
		long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(minutes);
		return String.format("%d:%02d", minutes, seconds);
	}

	@Override
	public boolean equals(Object o) {
		// instanceof is false for null, so equals(null) returns false without any extra check.
		if (!(o instanceof TimelineItem))
			return false;
		TimelineItem ti = (TimelineItem) o;
		// Two items that both have a null id compare equal.
		return this.id == null ? ti.id == null : this.id.equals(ti.id);
	}

	@Override
	public int hashCode() {
		// Matches equals: every item with a null id hashes to 0, and items with equal ids hash
		// alike.
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public String toString() {
		return "TimelineItem{" +
				"date='" + date + '\'' +
				", aspect='" + aspect + '\'' +
				", objKey='" + objKey + '\'' +
				", time=" + time +
				", type=" + type +
				", origId='" + origId + '\'' +
				", url='" + url + '\'' +
				", id='" + id + '\'' +
				", status=" + status +
				", editStatus=" + editStatus +
				", aw=" + aw +
				", ah=" + ah +
				", albumIds='" + albumIds + '\'' +
				", bucketId='" + bucketId + '\'' +
				", subType=" + subType +
				", duration=" + duration +
				", userId='" + userId + '\'' +
				", lcData='" + lcData + '\'' +
				", shash='" + shash + '\'' +
				", sourceProvider='" + sourceProvider + '\'' +
				", mtime=" + mtime +
				", ctime=" + ctime +
				", note='" + note + '\'' +
				", origName='" + origName + '\'' +
				", albumSuborderPosition=" + albumSuborderPosition +
				'}';
	}

	/**
	 * Reads must stay in exactly the order writeToParcel writes; adding, removing or reordering a
	 * field on only one side shifts every later read and corrupts the item.
	 */
	protected TimelineItem(Parcel in) {
		date = in.readString();
		aspect = in.readString();
		objKey = in.readString();
		// A presence byte of 0 means the value was null and nothing else follows; any other byte
		// means the long value comes next.
		if (in.readByte() == 0) {
			time = null;
		} else {
			time = in.readLong();
		}
		// Each of these types must itself be Parcelable; the class loader lets the framework find
		// its creator, and a null written by writeParcelable reads back as null.
		type = in.readParcelable(ContentType.class.getClassLoader());
		origId = in.readString();
		url = in.readString();
		id = in.readString();
		status = in.readParcelable(SourceStatus.class.getClassLoader());
		editStatus = in.readParcelable(EditStatus.class.getClassLoader());
		if (in.readByte() == 0) {
			aw = null;
		} else {
			aw = in.readInt();
		}
		if (in.readByte() == 0) {
			ah = null;
		} else {
			ah = in.readInt();
		}
		albumIds = in.readString();
		bucketId = in.readString();
		subType = in.readParcelable(SubType.class.getClassLoader());
		if (in.readByte() == 0) {
			duration = null;
		} else {
			duration = in.readLong();
		}
		userId = in.readString();
		lcData = in.readString();
		shash = in.readString();
		sourceProvider = in.readString();
		// The cast relies on the writer having stored a DateTime or null in this slot.
		mtime = (DateTime) in.readSerializable();
		ctime = (DateTime) in.readSerializable();
		note = in.readString();
		origName = in.readString();
		if (in.readByte() == 0) {
			albumSuborderPosition = null;
		} else {
			albumSuborderPosition = in.readInt();
		}
	}

	/**
	 * Assigns each argument straight to its field, with no validation and no defaults.
	 */
	public TimelineItem(String date, String aspect, String objKey, Long time, ContentType type, String origId, String url, String id, SourceStatus status, EditStatus editStatus, Integer aw, Integer ah, String albumIds, String bucketId, SubType subType, Long duration, String userId, String lcData, String shash, String sourceProvider, DateTime mtime, DateTime ctime, String note, String origName, Integer albumSuborderPosition) {
		this.date = date;
		this.aspect = aspect;
		this.objKey = objKey;
		this.time = time;
		this.type = type;
		this.origId = origId;
		this.url = url;
		this.id = id;
		this.status = status;
		this.editStatus = editStatus;
		this.aw = aw;
		this.ah = ah;
		this.albumIds = albumIds;
		this.bucketId = bucketId;
		this.subType = subType;
		this.duration = duration;
		this.userId = userId;
		this.lcData = lcData;
		this.shash = shash;
		this.sourceProvider = sourceProvider;
		this.mtime = mtime;
		this.ctime = ctime;
		this.note = note;
		this.origName = origName;
		this.albumSuborderPosition = albumSuborderPosition;
	}

	/**
	 * Jackson builds instances through this no-arg constructor and then fills the annotated
	 * properties.
	 */
	public TimelineItem() {
	}

	@Override
	public int describeContents() {
		// 0 because the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout and is mirrored by the Parcel constructor.
		dest.writeString(date);
		dest.writeString(aspect);
		dest.writeString(objKey);
		if (time == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(time);
		}
		dest.writeParcelable(type,flags);
		dest.writeString(origId);
		dest.writeString(url);
		dest.writeString(id);
		dest.writeParcelable(status,flags);
		dest.writeParcelable(editStatus,flags);
		// Same flag-byte scheme as time: 0 for null, otherwise 1 followed by the int.
		if (aw == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(aw);
		}
		if (ah == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(ah);
		}
		dest.writeString(albumIds);
		dest.writeString(bucketId);
		dest.writeParcelable(subType,flags);
		if (duration == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeLong(duration);
		}
		dest.writeString(userId);
		dest.writeString(lcData);
		dest.writeString(shash);
		dest.writeString(sourceProvider);
		// Joda DateTime is Serializable, so it is written through Java serialization rather than
		// as a plain long.
		dest.writeSerializable(mtime);
		dest.writeSerializable(ctime);
		dest.writeString(note);
		dest.writeString(origName);
		if (albumSuborderPosition == null) {
			dest.writeByte((byte) 0);
		} else {
			dest.writeByte((byte) 1);
			dest.writeInt(albumSuborderPosition);
		}
	}

	/**
	 * Android finds this field by the name CREATOR through reflection when it unparcels, which is
	 * why the unused warning is suppressed.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<TimelineItem> CREATOR = new Parcelable.Creator<TimelineItem>() {
		@Override
		public TimelineItem createFromParcel(Parcel in) {
			// Delegates to the protected Parcel constructor, which performs the field-by-field
			// read.
			return new TimelineItem(in);
		}

		@Override
		public TimelineItem[] newArray(int size) {
			// Returns an array of the requested size with every slot null; the framework fills it.
			return new TimelineItem[size];
		}
	};
}
