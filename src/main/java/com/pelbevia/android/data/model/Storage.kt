package com.pelbevia.android.data.model

import com.fasterxml.jackson.annotation.JsonTypeName

/**
 * storage voucher
 */
@JsonTypeName("storage")
class Storage: Voucher() {}
