/*
 * Chooses the evictor for a cache of maxBytes: the custom factory's result when one is set and it
 * returns non-null, otherwise a least-recently-used evictor capped at maxBytes.
 */
package privinix.support.mediacache;

import com.google.android.exoplayer2.upstream.cache.CacheEvictor;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;

public class CacheEvictorFactory {

    public interface CustomEvictorFactory{
        CacheEvictor createEvictor(long maxBytes);
    }

    private static CustomEvictorFactory customFactory;
    public static long maxCacheBytes = 512 * 1024 * 1024;// 512m

    private static long defaultCacheBytes = 512 * 1024 * 1024;

    public static CacheEvictor createEvictor(long maxBytes){
        if (customFactory == null){
            return  new LeastRecentlyUsedCacheEvictor(maxBytes);
        } else {
            CacheEvictor evictor = customFactory.createEvictor(maxBytes);
            // A custom factory can return null to defer to the LRU default.
            if (evictor == null){
                evictor =new LeastRecentlyUsedCacheEvictor(maxBytes);
            }
            return evictor;
        }
    }
}
