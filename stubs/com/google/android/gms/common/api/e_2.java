// Stand-in for Play services' api client: it runs a built call (c) and returns its task.
package com.google.android.gms.common.api;

import com.google.android.gms.tasks.Task;

public abstract class e_2 {
    public abstract Task c(int kind, com.adcolony.sdk.p_2 call);
}
