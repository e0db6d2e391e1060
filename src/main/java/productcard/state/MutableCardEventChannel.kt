package productcard.state

/** Events by key (a product's events): each is kept as the key's last event and posted to observers. */
class MutableCardEventChannel<K, V> : CardEventChannel<K, V>() {
    fun send(key: K, event: V) = put(key, event)
}
