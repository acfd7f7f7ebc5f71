// Stand-in for Play Billing BillingResult (obfuscated class g_2); used only as a type here.
package com.android.billingclient.api;

public class g_2 {
}
