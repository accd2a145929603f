/*
 * Empty package-private class with no fields or methods.
 */
package com.galbeto.sdk.manager;

class PlaceholderManager {
}
