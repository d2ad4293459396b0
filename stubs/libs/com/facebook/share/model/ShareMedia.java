/* Stand-in for the social SDK's shared medium (not rebuilt): the base of a photo or video. */
package com.facebook.share.model;

public abstract class ShareMedia {
}
