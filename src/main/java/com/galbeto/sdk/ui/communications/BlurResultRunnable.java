package com.galbeto.sdk.ui.communications;

import android.view.View;

class BlurResultRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // The source view is hidden once the blurred image is set.
        thread.view.setVisibility(View.INVISIBLE);
        thread.fragment.blurredImage.setImageBitmap(thread.blurredBitmap);
    }

    final BlurThread thread;

    BlurResultRunnable(BlurThread blurthread)
    {
        thread = blurthread;
        
    }
}
