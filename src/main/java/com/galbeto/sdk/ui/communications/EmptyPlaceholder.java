/*
 * Empty package-private class with only a no-argument constructor and no state.
 */
package com.galbeto.sdk.ui.communications;

class EmptyPlaceholder
{

    EmptyPlaceholder()
    {
    }
}
