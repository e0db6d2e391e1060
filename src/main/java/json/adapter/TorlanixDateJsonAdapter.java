package json.adapter;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;
import com.torlanix.data.model.gson.TorlanixDate;

/** Reads and writes the web APIs' dates as epoch milliseconds. */
public final class TorlanixDateJsonAdapter {
    @FromJson
    public TorlanixDate fromJson(long millis) {
        return new TorlanixDate(millis);
    }

    @ToJson
    public long toJson(TorlanixDate date) {
        return date.getTime();
    }
}
