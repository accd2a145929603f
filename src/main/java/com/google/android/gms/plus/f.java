/*
 * Options holding a string a and a string set b. The no-argument constructor leaves a null and b
 * empty, while the private one shares a g builder's set.
 */
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class f implements com.google.android.gms.common.api.Api.ApiOptions.Optional {
    final String a;
    final Set<String> b;

    f() {
        this.a = null;
        this.b = new HashSet();
    }

    private f(g builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
