/*
 * Mutable state read by f's private constructor: one string, one string set.
 */
package com.google.android.gms.plus;

import java.util.HashSet;
import java.util.Set;

public final class g {
    String a;
    final Set<String> b = new HashSet();
}
