/*
 * Guava predicate over header map entries: each input is cast to Map.Entry and the headers map's
 * static check decides the result.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

import java.util.Map;

public final class HeaderEntryNotNullPredicate implements Predicate {
    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.e((Map.Entry) obj);
    }
}
