/*
 * Concrete CacheConfig adding nothing; CacheDownloadService holds its settings as this type.
 */
package privinix.support.mediacache;

public class DefaultCacheConfig extends CacheConfig {

}
