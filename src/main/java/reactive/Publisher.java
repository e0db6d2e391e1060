/*
 * Source of T values; subscribe attaches a receiver that gets the Subscriber callbacks.
 */
package reactive;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
