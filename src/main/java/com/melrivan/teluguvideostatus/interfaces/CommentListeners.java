/*
 * Callback interface, nested in a holder class, for comments being added or removed.
 */
package com.melrivan.teluguvideostatus.interfaces;

public class CommentListeners {

    public interface CommentListener {
        void onCommentAdded();
        void onCommentRemoved();
    }
}
