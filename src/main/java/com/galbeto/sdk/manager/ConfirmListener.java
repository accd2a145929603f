/*
 * Callback contract for a confirm choice: a positive answer, a negative answer, and a type code.
 */
package com.galbeto.sdk.manager;

public interface ConfirmListener {

    public void onPositive();

    public void onNegative();

    public int getType();

}
