/*
 * Maps short lowercase action strings to enum constants and back. fromValue checks every constant
 * and falls back to ACTION_TYPE_MATCHES when none matches.
 */
package com.galbeto.sdk.manager;

public enum ActionType
{
    ACTION_TYPE_WINK("wink"),
    ACTION_TYPE_MAIL("mail"),
    ACTION_TYPE_VIEW("view"),
    ACTION_TYPE_MATCHES("matches");

    private String value;

    private ActionType(String value)
    {
        this.value = value;
    }

    public static ActionType fromValue(String value)
    {
        ActionType result = null;

        for (ActionType type : values())
        {
            if (type.value.equals(value))
                result = type;
        }

        // An unmatched or null input, such as "poke", yields ACTION_TYPE_MATCHES, so callers never
        // receive null.
        return result == null ? ACTION_TYPE_MATCHES : result;
    }

    public String getValue()
    {
        return value;
    }
}
