/*
 * Stand-in for Facebook Audience Network (not served here; ad services are not rebuilt).
 */
package com.facebook.ads;

public interface Ad {
}
