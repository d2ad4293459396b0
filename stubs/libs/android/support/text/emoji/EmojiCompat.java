/* Stand-in for the support library's EmojiCompat (served only from Google's repository): init answers
 * the config's init callbacks with onInitialized on the main thread; emoji are left to the
 * platform's font. */
package android.support.text.emoji;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {

    private EmojiCompat() {
    }

    public static EmojiCompat init(final Config config) {
        // Always reports success here; the library calls onFailed when emoji loading fails.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (InitCallback callback : config.initCallbacks) {
                    callback.onInitialized();
                }
            }
        });
        return new EmojiCompat();
    }

    public abstract static class Config {

        private final List<InitCallback> initCallbacks = new ArrayList<>();
        private boolean replaceAll;

        protected Config() {
        }

        public Config setReplaceAll(boolean replaceAll) {
            this.replaceAll = replaceAll;
            return this;
        }

        public Config registerInitCallback(InitCallback initCallback) {
            initCallbacks.add(initCallback);
            return this;
        }
    }

    public abstract static class InitCallback {

        public void onInitialized() {
        }

        public void onFailed(@Nullable Throwable throwable) {
        }
    }
}
