package com.galbeto.sdk.event;

/**
 * FacebookManager's name for the finished Facebook photo import; MainActivity listens to it as a
 * FacebookUploadEvent.
 */
public class PhotosUploadedEvent extends FacebookUploadEvent {
}
