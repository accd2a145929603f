package com.galbeto.sdk.util;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Patterns that user input is checked against.
 */
final class ValidationPatterns {

    static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;

    static final Pattern PHONE_PATTERN = Patterns.PHONE;

    private ValidationPatterns() {
    }
}
