/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.galbeto.sdk.manager;

class ManagerPlaceholder
{
}
