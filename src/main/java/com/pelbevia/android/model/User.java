/*
 * Holds a user's account record as read from and written to JSON by Jackson, with each field bound
 * to a named key. Besides plain accessors, it derives storage information in two ways.
 * getStorageState maps the two quota flags sent by the server to a StorageState, while
 * getAvailableQuota and getAvailableStoragePercentage compute the remaining space from
 * storageQuota and quotaUsed. The name getters pass the stored text through Util.decodeUtf8String,
 * so what callers and the serializer see can differ from what the setters stored.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.joda.ser.DateTimeSerializer;
import com.pelbevia.android.util.Formatter;
import com.pelbevia.android.util.Util;

import org.joda.time.DateTime;

/**
 * Unknown JSON keys are skipped instead of failing deserialization, so extra fields from the
 * server do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    @JsonProperty("userId")
    private String userId;

    @JsonProperty("accountType")
    private String accountType;

    @JsonProperty("forename")
    private String forename;

    @JsonProperty("surname")
    private String surname;

    @JsonProperty("email")
    private String email;

    @JsonProperty("quotaUsed")
    private long quotaUsed;

    @JsonProperty("storageQuota")
    private long storageQuota;

    @JsonProperty("userType")
    private String userType;

    @JsonProperty("referralCount")
    private int referralCount;

    @JsonProperty("referred")
    private boolean referred;

    @JsonProperty("country")
    private String country;

    @JsonProperty("acquisitionType")
    private String acquisitionType;

    /**
     * Bound to the JSON key premiumFlag rather than a key matching the field name;
     * isBillingEnabled exposes it under that same key.
     */
    @JsonProperty("premiumFlag")
    private boolean isBillingEnabled;

    /**
     * Written through Jackson's Joda DateTimeSerializer, as is signUpDate below.
     */
    @JsonProperty("lastContent")
    @JsonSerialize(using = DateTimeSerializer.class)
    private DateTime lastContent;

    @JsonProperty("signUpDate")
    @JsonSerialize(using = DateTimeSerializer.class)
    private DateTime signUpDate;

    /**
     * This is a boxed Boolean, so it stays null when the server omits the field. The getter then
     * returns null too.
     */
    @JsonProperty("bookAllowed")
    private Boolean bookAllowed;

    @JsonProperty("detectedLocale")
    private String detectedLocale;

    @JsonProperty("engagementCount")
    private int engagementCount;

    @JsonProperty("emailStatus")
    private String emailStatus;

    /**
     * quotaLimitApproaching and quotaLimitReached are flags sent by the server, and
     * getStorageState reads only these, not quotaUsed or storageQuota.
     */
    @JsonProperty("quotaLimitApproaching")
    private boolean quotaLimitApproaching;

    @JsonProperty("quotaLimitReached")
    private boolean quotaLimitReached;

    @JsonProperty("ownedStorage")
    private OwnedStorage ownedStorage;

    /**
     * getStorageState yields only OK, ALMOST_FULL or FULL; nothing in this class produces UNKNOWN.
     */
    public enum StorageState {
        OK, ALMOST_FULL, FULL, UNKNOWN
    }

    @JsonProperty("referralCount")
    public int getReferralCount() {
        return referralCount;
    }

    @JsonProperty("country")
    public String getCountry() {
        return country;
    }

    @JsonProperty("storageQuota")
    public long getStorageQuota() {
        return storageQuota;
    }

    @JsonProperty("acquisitionType")
    public String getAcquisitionType() {
        return acquisitionType;
    }

    @JsonProperty("lastContent")
    public DateTime getLastContent() {
        return lastContent;
    }

    @JsonProperty("accountType")
    public String getAccountType() {
        return accountType;
    }

    @JsonProperty("signUpDate")
    public DateTime getSignUpDate() {
        return signUpDate;
    }

    /**
     * Returns bookAllowed as stored. It is null if the field was never set or was absent from the JSON.
     */
    @JsonProperty("bookAllowed")
    public Boolean getBookAllowed() {
        return bookAllowed;
    }

    @JsonProperty("detectedLocale")
    public String getDetectedLocale() {
        return detectedLocale;
    }

    @JsonProperty("userId")
    public String getUserId() {
        return userId;
    }

    @JsonProperty("engagementCount")
    public int getEngagementCount() {
        return engagementCount;
    }

    /**
     * Returns the stored forename after Util.decodeUtf8String. Because this getter carries the
     * property annotation, Jackson serializes that returned value rather than the raw field, while
     * setForename stores its argument unchanged. getSurname works the same way.
     */
    @JsonProperty("forename")
    public String getForename() {
        return Util.decodeUtf8String(forename);
    }

    @JsonProperty("emailStatus")
    public String getEmailStatus() {
        return emailStatus;
    }

    @JsonProperty("surname")
    public String getSurname() {
        return Util.decodeUtf8String(surname);
    }

    private String getDecodedName(String nameLatin1) {
        try {
            return new String(nameLatin1.getBytes("ISO-8859-1"), "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
            return nameLatin1;
        }
    }

    @JsonProperty("quotaUsed")
    public long getQuotaUsed() {
        return quotaUsed;
    }

    @JsonProperty("userType")
    public String getUserType() {
        return userType;
    }

    @JsonProperty("email")
    public String getEmail() {
        return email;
    }

    @JsonProperty("referred")
    public boolean getReferred() {
        return referred;
    }

    @JsonProperty("premiumFlag")
    public boolean isBillingEnabled() {
        return isBillingEnabled;
    }

    public boolean isQuotaLimitApproaching() {
        return quotaLimitApproaching;
    }

    public OwnedStorage getOwnedStorage() {
        return ownedStorage;
    }

    public boolean isQuotaLimitReached() {
        return quotaLimitReached;
    }

    /**
     * The reached check runs first, so when both flags are true the result is FULL; with neither
     * flag set the result is OK.
     */
    public StorageState getStorageState() {
        if (isQuotaLimitReached()) {
            return StorageState.FULL;
        } else if (isQuotaLimitApproaching()) {
            return StorageState.ALMOST_FULL;
        } else {
            return StorageState.OK;
        }
    }

    /**
     * Divides the available quota by storageQuota, multiplies by 100 and hands the result to
     * Formatter.round with 2. Example: storageQuota 200 and quotaUsed 50 give 150 / 200.0 * 100 =
     * 75.0. With storageQuota 0 the available quota is also 0, so the quotient is 0 / 0.0, which
     * is NaN.
     */
    public double getAvailableStoragePercentage() {
        return Formatter.round(getAvailableQuota() / (double) storageQuota * 100, 2);
    }

    public long getAvailableQuota() {
        // Example: a quota of 100 with 120 used gives -20, which is clamped to 0, so callers never
        // see a negative amount.
        long availableQuota = storageQuota - quotaUsed;
        return availableQuota < 0 ? 0L : availableQuota;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setForename(String forename) {
        this.forename = forename;
    }

    public void setReferralCount(int referralCount) {
        this.referralCount = referralCount;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * storageQuota and quotaUsed are the only setters carrying the property annotation; both feed
     * getAvailableQuota and the percentage.
     */
    @JsonProperty("storageQuota")
    public void setStorageQuota(long storageQuota) {
        this.storageQuota = storageQuota;
    }

    public void setAcquisitionType(String acquisitionType) {
        this.acquisitionType = acquisitionType;
    }

    public void setLastContent(DateTime lastContent) {
        this.lastContent = lastContent;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setSignUpDate(DateTime signUpDate) {
        this.signUpDate = signUpDate;
    }

    public void setBookAllowed(Boolean bookAllowed) {
        this.bookAllowed = bookAllowed;
    }

    public void setDetectedLocale(String detectedLocale) {
        this.detectedLocale = detectedLocale;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEngagementCount(int engagementCount) {
        this.engagementCount = engagementCount;
    }

    public void setEmailStatus(String emailStatus) {
        this.emailStatus = emailStatus;
    }

    @JsonProperty("quotaUsed")
    public void setQuotaUsed(long quotaUsed) {
        this.quotaUsed = quotaUsed;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setReferred(boolean referred) {
        this.referred = referred;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public boolean isInvited() {
        // True only for the exact, case-sensitive value Invited; a null acquisitionType gives
        // false.
        return (acquisitionType != null) && ("Invited".equals(acquisitionType));
    }
}
