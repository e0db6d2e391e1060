/*
 * A Moshi adapter that maps amounts to BigDecimal in both directions, keeping JSON null as null.
 */
package json.adapter;

import java.io.IOException;
import java.math.BigDecimal;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.ToJson;

/** Reads and writes amounts (points, prices) as JSON numbers without losing digits. */
public final class BigDecimalJsonAdapter {
    @FromJson
    public BigDecimal fromJson(JsonReader reader) throws IOException {
        // Reading through nextString, which Moshi also allows on a number token, keeps every digit
        // that a double would round away.
        return reader.peek() == JsonReader.Token.NULL ? reader.<BigDecimal>nextNull() : new BigDecimal(reader.nextString());
    }

    @ToJson
    public void toJson(JsonWriter writer, BigDecimal value) throws IOException {
        if (value == null) writer.nullValue(); else writer.value(value);
    }
}
