/*
 * Holds greenDAO PropertyConverter implementations that map entity fields to column values and
 * back: enums to code or name strings, Joda DateTime to epoch milliseconds, a brace-wrapped string
 * to a trailing-comma form, and Invitee or Collaborator lists to JSON. Each pair must round-trip,
 * so whatever convertToDatabaseValue writes has to be readable by convertToEntityProperty of the
 * same class. Most converters pass null through unchanged in both directions. The loop-based enum
 * lookups reject unknown strings with DaoException, while the JSON readers fall back to an empty
 * list.
 */
package com.pelbevia.android.data;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelbevia.android.model.Collaborator;
import com.pelbevia.android.model.ContentType;
import com.pelbevia.android.model.EditStatus;
import com.pelbevia.android.model.Invitee;
import com.pelbevia.android.model.SortingDirection;
import com.pelbevia.android.model.SortingType;
import com.pelbevia.android.model.SourceStatus;
import com.pelbevia.android.model.SubType;
import com.pelbevia.android.model.UploadStatus;
import com.pelbevia.android.model.UploadType;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * A container for the nested converters only; it has no state or members of its own.
 */
public final class Converters {

    /**
     * Stores an UploadType as the string from getType(), and reading delegates to
     * UploadType.fromValue, so these two must stay inverse for stored rows to load back.
     */
    public static final class UploadTypeConverter implements PropertyConverter<UploadType, String> {

        @Override
        public UploadType convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            return UploadType.fromValue(databaseValue);
        }

        @Override
        public String convertToDatabaseValue(UploadType entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return entityProperty.getType();
        }
    }

    /**
     * Maps UploadStatus to getStatus() and back by scanning values() for the first equal status
     * string; a stored string that matches none throws DaoException.
     */
    public static final class UploadStatusConverter implements PropertyConverter<UploadStatus,
            String> {

        @Override
        public UploadStatus convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (UploadStatus object : UploadStatus.values()) {
                if (object.getStatus().equals(databaseValue)) {
                    return object;
                }
            }
            throw new DaoException("Can't convert ContentType from database value: " +
                    databaseValue);
        }

        @Override
        public String convertToDatabaseValue(UploadStatus entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return entityProperty.getStatus();
        }
    }

    /**
     * Stores a DateTime as epoch milliseconds in a Long column, with null passed through in both
     * directions.
     */
    public static final class JodaDateTimeConverter implements PropertyConverter<DateTime, Long> {
        /**
         * Captured once when the class loads, so a later change to the JVM default zone is not
         * seen by this converter.
         */
        private static final DateTimeZone defaultZone = DateTimeZone.getDefault();

        @Override
        public DateTime convertToEntityProperty(Long databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            // UTC has a zero offset, so convertUTCToLocal returns the stored millis unchanged, and
            // new DateTime(long) places that instant in the JVM default zone; for example, 0 reads
            // back as the epoch instant shown in local time.
            return new DateTime(DateTimeZone.UTC.convertUTCToLocal(databaseValue));
        }

        @Override
        public Long convertToDatabaseValue(DateTime entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            // Epoch millis name an instant whatever the zone, so converting to defaultZone first
            // does not change the number that gets stored.
            return entityProperty.toDateTime(defaultZone).getMillis();
        }
    }

    /**
     * Converts between a brace-wrapped string on the entity and a stored form without braces that
     * ends in a comma; for example, stored "a:1,b:2," reads as "{a:1,b:2}", and writing "{a:1}"
     * stores "a:1,".
     */
    public static final class LcDataConverter implements PropertyConverter<String, String> {

        @Override
        public String convertToEntityProperty(String databaseValue) {
            // An empty column reads back as "{}", which matches what the write side stores for
            // "{}" or null.
            if (databaseValue.equals("")) {
                return "{}";
            } else {
                // Drops the last character, taken to be the trailing comma, before adding the
                // braces.
                return '{' + databaseValue.substring(0, databaseValue.length() - 1) + '}';
            }
        }

        @Override
        public String convertToDatabaseValue(String entityProperty) {
            if (entityProperty == null || entityProperty.equals("{}")) {
                return "";
            } else {
                // Removes the first and last characters, taken to be the braces, and appends the
                // comma that the read side strips again.
                return entityProperty.substring(1, entityProperty.length() - 1) + ',';
            }

        }
    }

    /**
     * Returns the first SubType whose getCode() equals the stored string. Codes must stay unique
     * and unchanged, since a stored string that no longer matches throws DaoException.
     */
    public static final class SubTypeConverter implements PropertyConverter<SubType, String> {

        @Override
        public SubType convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (SubType subType : SubType.values()) {
                if(databaseValue.equals(subType.getCode())) {
                    return subType;
                }
            }
            throw new DaoException(
                    "Can't convert SubType from database value: " + databaseValue);
        }

        @Override
        public String convertToDatabaseValue(SubType entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return entityProperty.getCode();
        }
    }

    /**
     * Same code-based lookup for ContentType: null maps to null, and an unknown stored code throws
     * DaoException instead of returning a default.
     */
    public static final class ContentTypeConverter implements PropertyConverter<ContentType, String> {

        @Override
        public ContentType convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (ContentType status : ContentType.values()) {
                if(databaseValue.equals(status.getCode())) {
                    return status;
                }
            }
            throw new DaoException(
                    "Can't convert ContentType from database value: " + databaseValue);
        }

        @Override
        public String convertToDatabaseValue(ContentType entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return entityProperty.getCode();
        }
    }

    /**
     * Uses the enum constant's name(), so renaming a SortingType constant makes rows stored
     * earlier throw DaoException when read.
     */
    public static final class SortingTypeConverter implements PropertyConverter<SortingType, String> {

        @Override
        public SortingType convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (SortingType type : SortingType.values()) {
                if(databaseValue.equals(type.name())) {
                    return type;
                }
            }
            throw new DaoException(
                    "Can't convert SortingType from database value: " + databaseValue);
        }

        @Override
        public String convertToDatabaseValue(SortingType entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return entityProperty.name();
        }
    }

    /**
     * Same name()-based mapping as SortingTypeConverter, with the same sensitivity to renamed
     * constants.
     */
    public static final class SortingDirectionConverter implements PropertyConverter<SortingDirection, String> {

        @Override
        public SortingDirection convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (SortingDirection direction : SortingDirection.values()) {
                if(databaseValue.equals(direction.name())) {
                    return direction;
                }
            }
            throw new DaoException(
                    "Can't convert SortingDirection from database value: " + databaseValue);
        }

        @Override
        public String convertToDatabaseValue(SortingDirection entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return entityProperty.name();
        }
    }

    /**
     * Maps EditStatus through getCode(), scanning values() in declaration order; a code that is
     * not found throws DaoException.
     */
    public static final class EditStatusConverter implements PropertyConverter<EditStatus, String> {

        @Override
        public EditStatus convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (EditStatus status : EditStatus.values()) {
                if(databaseValue.equals(status.getCode())) {
                    return status;
                }
            }
            throw new DaoException(
                    "Can't convert EditStatus from database value: " + databaseValue);
        }

        @Override
        public String convertToDatabaseValue(EditStatus entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return entityProperty.getCode();
        }
    }

    /**
     * Maps SourceStatus through getCode() in the same way; a stored code matching no constant
     * throws DaoException.
     */
    public static final class SourceStatusConverter implements PropertyConverter<SourceStatus, String> {

        @Override
        public SourceStatus convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            for (SourceStatus status : SourceStatus.values()) {
                if(databaseValue.equals(status.getCode())) {
                    return status;
                }
            }
            throw new DaoException(
                    "Can't convert SourceStatus from database value: " + databaseValue);
        }

        @Override
        public String convertToDatabaseValue(SourceStatus entityProperty) {
            if (entityProperty == null) {
                return null;
            }
            return entityProperty.getCode();
        }
    }

    /**
     * Serializes the invitee list to a JSON array string with Jackson, building a new ObjectMapper
     * on each call.
     */
    public static final class InviteesConverter implements PropertyConverter<List<Invitee>, String> {

        @Override
        public List<Invitee> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            ObjectMapper mapper = new ObjectMapper();
            try {
                // The anonymous TypeReference keeps the List<Invitee> element type, so the
                // elements are deserialized as Invitee objects rather than as generic maps.
                return mapper.readValue(databaseValue, new TypeReference<List<Invitee>>(){});
            } catch (IOException e) {
                // Malformed JSON does not fail the load; it yields an empty, immutable list, so a
                // caller that adds to the result gets UnsupportedOperationException.
                return Collections.emptyList();
            }
        }

        @Override
        public String convertToDatabaseValue(List<Invitee> entityProperty) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                // A null list is written as the JSON text null, not as a null column.
                return mapper.writeValueAsString(entityProperty);
            } catch (JsonProcessingException e) {
                // If serialization fails, an empty string is stored and the exception does not
                // propagate.
                return "";
            }
        }
    }

    /**
     * Same JSON scheme as InviteesConverter, applied to Collaborator lists: a parse failure reads
     * as an empty immutable list, and a write failure stores an empty string.
     */
    public static final class CollaboratorsConverter implements PropertyConverter<List<Collaborator>, String> {

        @Override
        public List<Collaborator> convertToEntityProperty(String databaseValue) {
            if (databaseValue == null) {
                return null;
            }
            ObjectMapper mapper = new ObjectMapper();
            try {
                return mapper.readValue(databaseValue, new TypeReference<List<Collaborator>>(){});
            } catch (IOException e) {
                return Collections.emptyList();
            }
        }

        @Override
        public String convertToDatabaseValue(List<Collaborator> entityProperty) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                return mapper.writeValueAsString(entityProperty);
            } catch (JsonProcessingException e) {
                return "";
            }

        }
    }
}
