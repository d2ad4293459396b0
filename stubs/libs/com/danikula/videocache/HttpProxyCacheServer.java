/* Stand-in for the video cache library's server (not served from Maven Central), written from the
 * app's calls: it downloads each video once, on a background thread, into the cache directory
 * (a ".download" file renamed to the final name when complete), tells the URL's listeners the
 * percentage on the main thread (100 only once the final file exists) and hands back the cached
 * file's Uri once complete, else the original URL. */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HttpProxyCacheServer {

    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, List<CacheListener>> listeners = new HashMap<>();
    private final Set<String> downloading = new HashSet<>();
    private volatile boolean shutdown;

    private HttpProxyCacheServer(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    /**
     * Hands back the original URL and caches in the background, unlike the library, which returns
     * a local proxy URL and caches the bytes as the player streams them through it.
     */
    public String getProxyUrl(String url) {
        if (isCached(url)) {
            return Uri.fromFile(getCacheFile(url)).toString();
        }
        // So the first play streams from the network while this copy downloads separately, and the
        // bytes are fetched twice.
        startDownload(url);
        return url;
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    public File getCacheFile(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return new File(cacheDir, md5(url) + (extension == null || extension.isEmpty() ? "" : "." + extension));
    }

    public void registerCacheListener(CacheListener listener, String url) {
        synchronized (listeners) {
            List<CacheListener> list = listeners.get(url);
            if (list == null) {
                listeners.put(url, list = new ArrayList<>());
            }
            list.add(listener);
        }
    }

    public void unregisterCacheListener(CacheListener listener) {
        synchronized (listeners) {
            for (List<CacheListener> list : listeners.values()) {
                list.remove(listener);
            }
        }
    }

    public void shutdown() {
        shutdown = true;
        synchronized (listeners) {
            listeners.clear();
        }
    }

    private void startDownload(final String url) {
        synchronized (downloading) {
            if (shutdown || !downloading.add(url)) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    synchronized (downloading) {
                        downloading.remove(url);
                    }
                }
            }
        }, "video-cache").start();
    }

    /**
     * Nothing is ever evicted, unlike the library, whose cache by default drops old files past a
     * total size limit.
     */
    private void download(String url) throws IOException {
        File target = getCacheFile(url);
        File partial = new File(cacheDir, target.getName() + ".download");
        cacheDir.mkdirs();
        URLConnection connection = new URL(url).openConnection();
        if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
            throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + " for " + url);
        }
        long total = connection.getContentLength();
        long done = 0;
        int reported = -1;
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                if (shutdown) {
                    throw new IOException("Cache server shut down");
                }
                out.write(buffer, 0, read);
                done += read;
                // Below 100 until the final file is in place.
                int percent = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                if (percent != reported) {
                    notifyListeners(partial, url, reported = percent);
                }
            }
        } catch (IOException e) {
            partial.delete();
            throw e;
        }
        if (!partial.renameTo(target)) {
            partial.delete();
            throw new IOException("Cannot move " + partial + " to " + target);
        }
        notifyListeners(target, url, 100);
    }

    private void notifyListeners(final File file, final String url, final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<CacheListener> list;
                synchronized (listeners) {
                    list = listeners.containsKey(url) ? new ArrayList<>(listeners.get(url)) : new ArrayList<CacheListener>();
                }
                for (CacheListener listener : list) {
                    listener.onCacheAvailable(file, url, percent);
                }
            }
        });
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {

        private final Context context;
        private File cacheDir;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder cacheDirectory(File dir) {
            this.cacheDir = dir;
            return this;
        }

        public HttpProxyCacheServer build() {
            // Only internal cache storage is used here; the library prefers external cache storage
            // when it is available.
            return new HttpProxyCacheServer(cacheDir != null ? cacheDir : new File(context.getCacheDir(), "video-cache"));
        }
    }
}
