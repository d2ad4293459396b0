/* Stand-in for the video trimmer library's listener (not served from Maven Central): the two calls
 * the app's TrimmerActivity implements. */
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void getResult(Uri uri);

    void cancelAction();
}
