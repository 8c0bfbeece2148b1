/*
 * Deserializes vouchers by subtype: the JSON type property selects Storage or Subscription, and a
 * missing type falls back to Generic.
 */
package com.pelbevia.android.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * base class for vouchers
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, defaultImpl = Generic::class, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes(
        JsonSubTypes.Type(name = "storage", value = Storage::class),
        JsonSubTypes.Type(name = "subscription", value = Subscription::class)
)

abstract class Voucher {
    /**
     * These are mutable with defaults because the subclasses take no constructor arguments, so
     * Jackson sets them after construction.
     */
    var value: Long = 0
    var multipleUse = false
}
