/*
 * Builds the client for an API whose options type is f and reports 2 from a(). The client is an
 * internal g created from the context, looper, settings and callbacks, with a PlusSession made
 * from the connection settings and the options' string set.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.o;
import com.google.android.gms.common.api.p;
import com.google.android.gms.common.internal.v;
import com.google.android.gms.internal.dd;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.PlusSession;

final class e extends com.google.android.gms.common.api.g<com.google.android.gms.plus.internal.g, f> {
    @Override
    public int a() {
        return 2;
    }

    @Override
    public com.google.android.gms.plus.internal.g a(Context context, Looper looper, v settings, f plusOptions, o connectionCallbacks, p failedListener) {
        // Null options become a fresh f, whose b set is empty. The session then gets an empty
        // string array instead of failing on null.
        if (plusOptions == null) {
            plusOptions = new f();
        }
        // The session takes the account name from settings.b(), the converted settings.d() value
        // and f.b copied into a String array. The context's package name fills two slots.
        return new com.google.android.gms.plus.internal.g(context, looper, settings, new PlusSession(settings.b().name, dd.a(settings.d()), (String[]) plusOptions.b.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), connectionCallbacks, failedListener);
    }
}
