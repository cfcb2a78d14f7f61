/*
 * Stand-in for Fabric (not served here; crash reporting is not rebuilt): a kit Fabric can take.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
