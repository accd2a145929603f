package com.galbeto.sdk.event;

/** A content screen resumed: the main screen shows its title (it listens for ContentTitleEvent). */
public class ContentFragmentResumedEvent extends ContentTitleEvent {
}
