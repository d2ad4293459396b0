/* Stand-in for the phone/email sign-in SDK's login kinds (not rebuilt). */
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE, EMAIL
}
