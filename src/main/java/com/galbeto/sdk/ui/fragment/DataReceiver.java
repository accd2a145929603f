/*
 * Contract for anything that accepts a list of items of type T.
 */
package com.galbeto.sdk.ui.fragment;

import java.util.List;

public interface DataReceiver<T> {
    void setData(List<T> data);
}
