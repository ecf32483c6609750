/*
 * Calls the CapacityBase constructor with 10 when created without arguments.
 */
package com.google.android.gms.internal.base;

import unnamed.CapacityBase;

public final class zam extends CapacityBase {
    public zam() {
        super(10);
    }
}
