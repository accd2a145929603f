/*
 * The two stages of two-step registration, FIRST coming before SECOND.
 */
package com.galbeto.sdk.ui.fragment.child;

public enum RegistrationStep {
    FIRST, SECOND
}
