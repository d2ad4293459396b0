/* Stand-in for the phone/email sign-in SDK's phone number (not rebuilt): no account has one. */
package com.facebook.accountkit;

public abstract class PhoneNumber {
}
