/*
 * Reports a voucher redemption outcome as a single failed flag, fixed at construction.
 */
package com.pelbevia.android.eventbus;

public class VoucherRedemptionEvent {
    private final boolean failed;

    public VoucherRedemptionEvent(boolean failed) {
        this.failed = failed;
    }

    public boolean isFailed() {
        return failed;
    }
}
