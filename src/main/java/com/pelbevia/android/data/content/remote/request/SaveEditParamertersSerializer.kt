/*
 * Writes SaveEditParameters as one flat JSON object: the operations text inserted as raw JSON,
 * followed by the edited image's preview data, media type and aspect as string fields.
 */
package com.pelbevia.android.data.content.remote.request

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.SerializerProvider
import com.fasterxml.jackson.databind.ser.std.StdSerializer
import java.io.IOException

class SaveEditParamertersSerializer : StdSerializer<SaveEditParameters>(SaveEditParameters::class.java) {

    @Throws(IOException::class)
    override fun serialize(value: SaveEditParameters?, gen: JsonGenerator?, provider: SerializerProvider?) {
        gen?.writeStartObject()
        // The generator does not count raw text as a field, so the separating comma is added by
        // hand, and operations must already be valid JSON.
        gen?.writeRaw("\"operations\":" + value?.operations + ",")
        gen?.writeStringField("previewImageData", value?.editedImage?.previewImageData)
        gen?.writeStringField("previewImageMediaType", value?.editedImage?.previewImageMediaType)
        gen?.writeStringField("aspect", value?.editedImage?.aspect)
        gen?.writeEndObject()
    }
}
