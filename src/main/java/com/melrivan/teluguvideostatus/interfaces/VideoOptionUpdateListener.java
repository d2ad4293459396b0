/*
 * Callback for video actions: like, unlike, comment added or removed, download and share. Because
 * it extends Serializable, an implementation can be placed in Intent extras or a Bundle.
 */
package com.melrivan.teluguvideostatus.interfaces;

import java.io.Serializable;

public interface VideoOptionUpdateListener extends Serializable {


    void onLike();

    void onUnlike();

    void onCommentAdded();

    void onCommentRemoved();

    void onDownload();

    void onShare();


}
