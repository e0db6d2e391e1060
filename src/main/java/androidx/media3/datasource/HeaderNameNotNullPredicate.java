/*
 * Guava predicate over header names: each input is cast to String and the headers map's static
 * check decides the result.
 */
package androidx.media3.datasource;

import com.google.common.base.Predicate;

public final class HeaderNameNotNullPredicate implements Predicate {
    @Override // com.google.common.base.Predicate
    public final boolean apply(Object obj) {
        return DefaultHttpDataSource.NullFilteringHeadersMap.d((String) obj);
    }
}
