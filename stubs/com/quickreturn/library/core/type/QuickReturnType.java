// Stand-in for the QuickReturn library: no artifact with this package is served; only the members
// this app calls.
package com.quickreturn.library.core.type;

public enum QuickReturnType {
    /** The quick return view sits above the list and slides up out of the way. */
    HEADER
}
