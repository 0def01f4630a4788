// Stand-in for the mobile-ads SDK's base of load callbacks.
package com.google.android.gms.measurement.internal;

public abstract class v5 {
}
