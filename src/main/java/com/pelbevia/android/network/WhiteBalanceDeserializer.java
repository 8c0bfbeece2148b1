/*
 * Reads a JSON white-balance value as a string and maps it to an Integer for Jackson: the three
 * named modes become fixed codes and anything else is parsed as a decimal number.
 */
package com.pelbevia.android.network;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

public class WhiteBalanceDeserializer extends JsonDeserializer<Integer> {

    private static final String WHITE_BALANCE_AUTO = "Auto";
    private static final String WHITE_BALANCE_CUSTOM = "Custom";
    private static final String WHITE_BALANCE_AS_SHOT = "As Shot";

    @Override
    public Integer deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException, JsonProcessingException {
        final String valueAsString = jsonParser.readValueAs(String.class);
        // Matches are exact and case-sensitive, so "auto" would reach parseInt and throw
        // NumberFormatException.
        if (WHITE_BALANCE_AUTO.equals(valueAsString)) {
            return 0;
        } else if (WHITE_BALANCE_CUSTOM.equals(valueAsString)) {
            return -1;
        } else if (WHITE_BALANCE_AS_SHOT.equals(valueAsString)) {
            return -2;
        } else {
            // For example "5500" becomes 5500 and "-3" becomes -3.
            return Integer.parseInt(valueAsString, 10);
        }
    }
}
