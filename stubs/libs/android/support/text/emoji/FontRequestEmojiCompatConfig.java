/* Stand-in for the support library's font-request EmojiCompat config (served only from Google's
 * repository): holds the request; no font is downloaded. */
package android.support.text.emoji;

import android.content.Context;
import android.support.v4.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {

    private final FontRequest request;

    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
        // The context is ignored here; the library's config loads the emoji font through it.
        this.request = request;
    }
}
