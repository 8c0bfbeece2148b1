package com.pelbevia.android.data.model

import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * subscription voucher
 */
@JsonTypeName("subscription")
class Subscription: Voucher() {}
