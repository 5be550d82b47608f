/*
 * Stand-in for Facebook Audience Network's AdSize, an ad service that no registry here serves.
 */
package com.facebook.ads;

/**
 * Only the height-50 banner size, unlike Audience Network, which has more.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
