/*
 * Replacement of the coolerfall download manager (not served by any registry reachable here),
 * written from the app's calls: the priority a request is given.
 */
package com.coolerfall.download;

public enum Priority {
    HIGH
}
