/*
 * Insertion-ordered map of string pairs. After each put it drops its eldest entry once size
 * exceeds owner.a, and records that entry's key and the pair's second value in owner.f.
 */
package app.signal;

import android.util.Pair;

import com.google.android.gms.ads.nonagon.signalgeneration.zzc;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruPairCache extends LinkedHashMap<String, Pair<String, String>> {

    public final zzc owner;

    public LruPairCache(zzc owner) {
        this.owner = owner;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<String, Pair<String, String>> entry) {

        synchronized (this.owner) {
            if (this.size() <= this.owner.a) {
                return false;
            }

            this.owner.f.add(new Pair(entry.getKey(), (String) entry.getValue().second));

            // This is always true here, because the size check above has already failed.
            return this.size() > this.owner.a;
        }
    }
}
