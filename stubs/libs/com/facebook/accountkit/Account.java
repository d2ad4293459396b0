/* Stand-in for the phone/email sign-in SDK's account (not rebuilt): sign-in never succeeds, so none
 * is made. */
package com.facebook.accountkit;

public abstract class Account {

    public abstract String getId();

    public abstract PhoneNumber getPhoneNumber();

    public abstract String getEmail();
}
