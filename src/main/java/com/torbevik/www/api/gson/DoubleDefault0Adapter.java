/*
 * Gson adapter for Double values that reads an empty string as 0.0 and otherwise parses the
 * element as a number. Any parse failure is turned into a JsonSyntaxException.
 */
package com.torbevik.www.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // getAsString throws for an element that has no string form, such as a JSON object,
            // and that failure is rethrown as JsonSyntaxException.
            if ("".equals(json.getAsString()))  return (double) 0;
        } catch (Exception ignore) {
            throw new JsonSyntaxException(ignore);
        }
        try {
            // For example, "3.5" or 3.5 gives 3.5. "abc" throws NumberFormatException, which is
            // rethrown as JsonSyntaxException.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }

}
