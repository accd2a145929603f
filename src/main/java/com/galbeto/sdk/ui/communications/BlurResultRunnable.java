package com.galbeto.sdk.ui.communications;

class BlurResultRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        // 4 is View.INVISIBLE. The source view is hidden once the blurred image is set.
        thread.view.setVisibility(4);
        thread.fragment.blurredImage.setImageBitmap(thread.blurredBitmap);
    }

    final BlurThread thread;

    BlurResultRunnable(BlurThread blurthread)
    {
        thread = blurthread;
        
    }
}
