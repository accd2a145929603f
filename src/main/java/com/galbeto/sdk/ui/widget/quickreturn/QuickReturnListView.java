package com.galbeto.sdk.ui.widget.quickreturn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.quickreturn.library.core.listener.QuickReturnListenerBuilder;
import com.quickreturn.library.core.listener.QuickReturnScrollListener;
import com.quickreturn.library.core.type.QuickReturnType;

/**
 * List that slides its quick return view away while scrolling down and back while scrolling up.
 * The scroll listener set on it still receives every scroll.
 */
public class QuickReturnListView extends ListView {

	private View quickReturnView;
	private boolean quickReturnEnabled;
	private OnScrollListener onScrollListener;
	private QuickReturnScrollListener quickReturnListener;

	public QuickReturnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setQuickReturnView(View quickReturnView) {
		this.quickReturnView = quickReturnView;
		refreshQuickReturn();
	}

	public void setQuickReturnEnabled(boolean enabled) {
		quickReturnEnabled = enabled;
		refreshQuickReturn();
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		onScrollListener = listener;
		refreshQuickReturn();
	}

	/**
	 * Puts the quick return view back in place and takes its current height as the distance it
	 * slides.
	 */
	public void refreshQuickReturn() {
		if (quickReturnListener != null) {
			quickReturnListener.reset();
		}
		if (quickReturnEnabled && quickReturnView != null) {
			quickReturnListener = new QuickReturnListenerBuilder(QuickReturnType.HEADER)
					.setHeaderView(quickReturnView).setMinHeaderTranslation(-quickReturnView.getHeight()).setSnappable(true).build();
			if (onScrollListener != null) {
				quickReturnListener.addOnScrollListener(onScrollListener);
			}
			super.setOnScrollListener(quickReturnListener);
		} else {
			quickReturnListener = null;
			super.setOnScrollListener(onScrollListener);
		}
	}
}
