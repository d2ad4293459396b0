/* Stand-in for the video cache library's listener (not served from Maven Central): told how much of
 * a URL's video is stored, 100 once the cached file is complete. */
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
