package cn.veltelio;

import cn.veltelio.advertisement.feed.FeedAdEntry;

import java.util.HashMap;

/**
 * The feed ads kept per key. Asking for a key that has none yet makes an empty entry for it.
 */
class FeedAdMap<K, V extends FeedAdEntry> extends HashMap<K, V> {

    /**
     * Never returns null: an unknown key gets an empty FeedAdEntry stored, so containsKey is true
     * after any get.
     */
    @SuppressWarnings("unchecked")
    @Override
    public synchronized V get(Object key) {
        V entry = super.get(key);
        if (entry == null) {
            entry = (V) new FeedAdEntry();
            super.put((K) key, entry);
        }
        return entry;
    }

    @Override
    public synchronized V put(K key, V value) {
        return super.put(key, value);
    }
}
