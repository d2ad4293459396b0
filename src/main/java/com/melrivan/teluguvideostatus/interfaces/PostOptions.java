/*
 * Callback for the edit and delete actions offered on a post.
 */
package com.melrivan.teluguvideostatus.interfaces;

public interface PostOptions {

    void onEditClicked();

    void onDeleteClicked();

}
