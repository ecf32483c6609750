package com.google.android.gms.internal.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import unnamed.ReceiverCompatBase;

public final class zao extends ReceiverCompatBase {
    @ResultIgnorabilityUnspecified
    @Deprecated
    public static Intent zaa(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // When zan.zaa() is false, the overload without a flags argument is used.
        if (!zan.zaa()) {
            return context.registerReceiver(receiver, intentFilter);
        }
        // This line runs only after zan.zaa() returned true, so the ternary gives
        // RECEIVER_EXPORTED unless the second call returns false.
        return context.registerReceiver(receiver, intentFilter, true != zan.zaa() ? 0 : Context.RECEIVER_EXPORTED);
    }
}
