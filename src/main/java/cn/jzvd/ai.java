/*
 * Manages one resizable SurfaceView as a video output: it creates or attaches the view, tracks its
 * SurfaceHolder through the SurfaceHolder callbacks, and passes the holder's Surface onward. A
 * holder is kept only from surfaceCreated until surfaceDestroyed, b(), a(ViewGroup) or c() clears
 * it, and a(e_2) does nothing without one. The flag set by a() lets surfaceCreated call f.a().i()
 * when neither f.a().c.d() nor f.a().c.e() is true.
 */
package cn.jzvd;

import android.content.Context;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ai implements SurfaceHolder.Callback, b_2 {

    private JZResizeSurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Set only by a() and cleared only by c(), so it stays true across surface re-creation.
     */
    private boolean playPending = false;
    private Surface surface;
    @Override
    public void a() {
        playPending = true;
    }

    @Override
    public void b() {
        surfaceHolder = null;
        //将 SurfaceView 从父容器中移除
        if (surfaceView != null && surfaceView.getParent() != null) {
            ViewParent parent = surfaceView.getParent();
            ViewGroup viewGroup = null;
            if(parent instanceof  ViewGroup){
                viewGroup = (ViewGroup) parent;
            }
            if (viewGroup != null) {
                viewGroup.removeView(surfaceView);
            }
        }
    }

    @Override
    public View a(Context context) {
        surfaceView = new JZResizeSurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        return surfaceView;
    }

    @Override
    public void a(ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
        surfaceView = new JZResizeSurfaceView(viewGroup.getContext());
        surfaceView.getHolder().addCallback(this);
        viewGroup.addView(surfaceView, layoutParams);
    }

    @Override
    public void a(ViewGroup viewParent) {
        viewParent.removeView(surfaceView);
        surfaceView = null;
        surface = null;
        surfaceHolder = null;
    }

    @Override
    public void a(final e_2 postMediaHandler) {
        if (this.surfaceHolder == null) {
            return;
        }
        // Releases the previously held Surface only when the holder now gives a different one, so
        // passing the same Surface again does not release it.
        if (this.surface != null && this.surface != this.surfaceHolder.getSurface()) {
            this.surface.release();
        }
        this.surface = this.surfaceHolder.getSurface();
        postMediaHandler.a(surface);
    }

    @Override
    public void c() {
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        this.surfaceHolder = null;
        this.surfaceView = null;
        this.playPending = false;
    }

    @Override
    public void a(int rotate) {
        if (surfaceView != null) {
            surfaceView.setRotation(rotate);
        }
    }

    @Override
    public void d() {
        if (surfaceView != null) {
            surfaceView.requestLayout();
        }
    }

    @Override
    public void a(int state, int specificInfo) {
        if (surfaceView != null) {
            surfaceView.a(state, specificInfo);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d("SurfaceView-jdoe", "surfaceCreated");
        // Skips a second callback while a holder is kept; surfaceDestroyed, b(), a(ViewGroup) and
        // c() null the holder so that a new surface passes.
        if (this.surfaceHolder == null) {
            this.surfaceHolder = holder;
            boolean isPlaying = f.a().c.d();
            boolean isPrepared = f.a().c.e();
            if (isPlaying || isPrepared) {
                surface = surfaceHolder.getSurface();
                f.a().c.a(surface);
            } else if (this.playPending) {//代表有等待的视频播放
                f.a().i();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d("SurfaceView-jdoe", "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d("SurfaceView-jdoe", "surfaceDestroyed");
        // Only the holder is dropped; the Surface reference stays so a later a(e_2) or c() can
        // release it.
        this.surfaceHolder = null;
    }
}
