/*
 * Reads the outcome of an upload confirmation from JSON and sorts its status into one of three
 * groups: ok, deleted or failed. Each of the ten status constants falls into exactly one group,
 * and a missing status makes all three checks return false.
 */
package com.pelbevia.android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.pelbevia.android.data.common.PelbeviaBaseResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfirmUploadResponse extends PelbeviaBaseResponse {

    @JsonProperty("status")
    private ConfirmUploadedStatus status;

    @JsonProperty("dtime")
    private String dtime;

    @JsonProperty("size")
    private String size;

    @JsonProperty("date")
    private String date;

    @JsonProperty("time")
    private String time;

    @JsonProperty("updatedDtime")
    private  boolean updatedDtime;

    @JsonProperty("contentId")
    private String contentId;

    public ConfirmUploadedStatus getStatus() {
        return status;
    }

    /**
     * PENDING, EXPIRED and PROCESSING count as ok alongside the finished states, so an expired or
     * still-pending upload is reported as ok rather than failed.
     */
    public boolean isUploadOk() {
        return status == ConfirmUploadedStatus.OK ||
                status == ConfirmUploadedStatus.UPLOADED ||
                status == ConfirmUploadedStatus.MOVED ||
                status == ConfirmUploadedStatus.PENDING ||
                status == ConfirmUploadedStatus.EXPIRED ||
                status == ConfirmUploadedStatus.PROCESSING;
    }

    public boolean isUploadDeleted() {
        return status == ConfirmUploadedStatus.CANCEL ||
                status == ConfirmUploadedStatus.DELETED;
    }

    public boolean isUploadFailed() {
        return status == ConfirmUploadedStatus.FAIL ||
                status == ConfirmUploadedStatus.UNENCODED;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * A new constant must also be added to one of the three checks above, or that status will
     * return false from all of them.
     */
    public enum ConfirmUploadedStatus {
        PENDING,
        EXPIRED,
        PROCESSING,
        UPLOADED,
        OK,
        FAIL,
        CANCEL,
        DELETED,
        UNENCODED,
        MOVED
    }


}
