package app.api

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import java.math.BigDecimal

/** Reads and writes amounts and points (BigDecimal) as JSON numbers, which Moshi has no adapter for. */
object BigDecimalJsonAdapter {
    @FromJson
    fun fromJson(reader: JsonReader): BigDecimal? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else BigDecimal(reader.nextString())

    @ToJson
    fun toJson(writer: JsonWriter, value: BigDecimal?) {
        if (value == null) writer.nullValue() else writer.value(value)
    }
}
