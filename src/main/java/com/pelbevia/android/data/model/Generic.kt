/*
 * Concrete Voucher that adds no fields and is Voucher's defaultImpl.
 */
package com.pelbevia.android.data.model

class Generic : Voucher() {}
