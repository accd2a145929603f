/*
 * Drawing runs on its own thread: surfaceCreated starts run, which paints one frame about every 33
 * ms, and surfaceDestroyed clears the running flag and waits for the thread to finish. Each frame
 * clears the surface, then strokes two rings centred on the given point: an outer one growing to
 * the radius and an inner one at half its size, both fading as they grow.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The flirtbomb going off: rings spread from the user's place on the map up to the given radius
 * and fade, then the view stays empty.
 */
public class ExplosionView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * 30 frames of 33 ms make an animation of about one second.
     */
    private static final int FRAMES = 30;
    private static final long FRAME_MS = 33;

    private final Point center;
    private final int radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Written by the UI thread in stop and read by the drawing thread before each frame, hence
     * volatile; a stop takes effect at the next loop check.
     */
    private volatile boolean running;
    private Thread thread;

    public ExplosionView(Context context, Point center, int radius) {
        super(context);
        this.center = center;
        this.radius = radius;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * context.getResources().getDisplayMetrics().density);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        running = true;
        thread = new Thread(this, "ExplosionView");
        thread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
        if (thread != null) {
            boolean interrupted = false;
            // join is retried until it succeeds, even if the calling thread is interrupted; the
            // interrupt status is restored afterwards so callers still see it.
            while (true) {
                try {
                    thread.join();
                    break;
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        for (int frame = 1; frame <= FRAMES && running; frame++) {
            Canvas canvas = getHolder().lockCanvas();
            // A null canvas means the surface cannot be drawn on, so drawing ends.
            if (canvas == null) {
                return;
            }
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            // Frame 15 gives progress 0.5: alpha 127, the outer ring at half the radius and the
            // inner ring at a quarter; the last frame reaches the full radius with alpha 0.
            float progress = frame / (float) FRAMES;
            paint.setColor(Color.argb((int) (255 * (1 - progress)), 0xE5, 0x39, 0x35));
            canvas.drawCircle(center.x, center.y, radius * progress, paint);
            canvas.drawCircle(center.x, center.y, radius * progress / 2, paint);
            getHolder().unlockCanvasAndPost(canvas);
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                // An interrupt ends the thread at once, without the final clearing frame.
                return;
            }
        }
        // After the last frame or a stop, one more frame clears the surface so it stays empty.
        Canvas canvas = getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }
}
