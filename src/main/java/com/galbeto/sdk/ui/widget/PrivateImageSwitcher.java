/*
 * A zoomable image switcher that shows a private-photo overlay instead of a private icon. The
 * overlay comes from a ViewStub, inflated with a large layout that has a request button or a small
 * layout that does not. Which one is used depends on the state passed to setState. The inherited
 * private-icon hooks are overridden to do nothing.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.widget.touchgallery.ZoomProgressImageSwitcher;

public class PrivateImageSwitcher extends ZoomProgressImageSwitcher {

	private ViewStub privateLayerStub;
	String url;
	private View.OnClickListener requestClickListener = new PrivateImageClickListener(this);

	public PrivateImageSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.private_image_switcher;
	}

	@Override
	protected void initPrivateLayer() {
		// Only the stub is located here; its content is chosen and inflated later by the show
		// methods.
		privateLayerStub = (ViewStub) findViewById(ViewIds.private_photo_layer);
	}

	@Override
	public void setState(int state) {
		// The superclass handles its own states; this switch adds only the two private states.
		super.setState(state);

		switch (state) {
		case ProgressImageSwitcher.STATE_PRIVATE:
			showLargePrivateLayer();
			break;
		case ProgressImageSwitcher.STATE_PRIVATE_SMALL:
			showSmallPrivateLayer();
			break;
		default:
			break;
		}
	}

	public void showLargePrivateLayer() {
		this.state = ProgressImageSwitcher.STATE_PRIVATE;
		imageView.setVisibility(View.VISIBLE);
		privateLayerStub.setLayoutResource(LayoutIds.private_photo_layer_large);
		// A ViewStub can be inflated only once, so only one show call per instance can succeed.
		View privateLayer = privateLayerStub.inflate();
		View requestPhotoButton = privateLayer.findViewById(ViewIds.private_photo_request_button);
		// Only the large layer has a request button, and it gets the shared click listener.
		requestPhotoButton.setOnClickListener(requestClickListener);
	}

	public void showSmallPrivateLayer() {
		this.state = ProgressImageSwitcher.STATE_PRIVATE_SMALL;
		imageView.setVisibility(View.VISIBLE);
		privateLayerStub.setLayoutResource(LayoutIds.private_photo_layer_small);
		privateLayerStub.inflate();
	}

	@Override
	public void setPrivateEnabled(boolean privateEnabled) {
	};

	@Override
	public void updatePrivateIcon() {
	}
}
