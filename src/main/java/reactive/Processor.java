/*
 * Combines Subscriber and Publisher for a stage that takes in T values and emits R values.
 */
package reactive;

public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {
}
