/*
 * Handle passed to a Subscriber: request takes a long count, and cancel ends the stream.
 */
package reactive;

public interface Subscription {
    void cancel();
    void request(long value);
}
