/*
 * Empty event; ContentFragmentResumedEvent extends it without adding any fields.
 */
package com.galbeto.sdk.event;

public class ContentTitleEvent {
}
