/*
 * Background thread that blurs a bitmap of the chat fragment off the UI thread and hands the
 * result to BlurResultRunnable on the UI thread.
 */
package com.galbeto.sdk.ui.communications;

import android.graphics.Bitmap;
import android.view.View;

import com.galbeto.sdk.ui.widget.util.BlurHelper;

class BlurThread extends Thread
{

    @Override
    public void run()
    {
        // blurredBitmap is written here and read later by BlurResultRunnable, which runOnUiThread
        // schedules only after the blur returns.
        blurredBitmap = BlurHelper.blurView(fragment.application, bitmap, view, fragment.blurRadius);
        fragment.application.getFragmentMediator().getActivity().runOnUiThread(new BlurResultRunnable(this));
    }

    final ActivePrivateChatFragment fragment;
    private Bitmap bitmap;
    Bitmap blurredBitmap;
    View view;

    public BlurThread(ActivePrivateChatFragment activeprivatechatfragment, View view)
    {
        super();
        
        fragment = activeprivatechatfragment;
        setPriority(MAX_PRIORITY);
        setName("BlurThread");
        this.view = view;
        // The source bitmap is captured in the constructor, on the creating thread, so run only
        // works with that snapshot.
        bitmap = activeprivatechatfragment.createBitmapForBlur();
    }
}
