/*
 * Empty package-private class with no fields or methods.
 */
package com.galbeto.sdk.ui.widget;

class Placeholder {
}
