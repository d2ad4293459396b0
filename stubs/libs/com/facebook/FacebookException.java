/* Stand-in for the social SDK's error (not rebuilt). */
package com.facebook;

public class FacebookException extends RuntimeException {
}
