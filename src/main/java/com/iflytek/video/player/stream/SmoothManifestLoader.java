/*
 * Loads a manifest and turns it into video, audio and text renderers for the callback. start()
 * registers this object with manifestLoader on the main handler's looper. A failure goes to
 * onRenderersError, while a loaded manifest goes through DRM setup and then renderer assembly.
 * When manifest.e is set, a DRM session manager must be created and is shared by the video and
 * audio renderers, and any setup error ends the build early. cancel() only marks the object, so
 * later results are ignored.
 */
package com.iflytek.video.player.stream;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.ao;
import com.google.android.exoplayer.b.u;
import com.google.android.exoplayer.bb;
import com.google.android.exoplayer.c.q;
import com.google.android.exoplayer.c.r;
import com.google.android.exoplayer.c.z;
import com.google.android.exoplayer.f_2;
import com.google.android.exoplayer.h.m;
import com.google.android.exoplayer.h.o;
import com.google.android.exoplayer.i.al;
import com.google.android.exoplayer.i.p;

import java.io.IOException;

final class SmoothManifestLoader
  implements p<com.google.android.exoplayer.g.d_2>
{
  /**
   * Checked at the top of both callbacks. Once set, it is never cleared.
   */
  private boolean canceled;
  private final Context context;
  private final RendererBuilderCallback callback;
  private final com.google.android.exoplayer.i.k<com.google.android.exoplayer.g.d_2> manifestLoader;
  private final q dataSourceFactory;
  private final String userAgent;

  public SmoothManifestLoader(Context context, String userAgent, String url, q dataSourceFactory, RendererBuilderCallback callback)
  {
    this.context = context;
    this.userAgent = userAgent;
    this.dataSourceFactory = dataSourceFactory;
    this.callback = callback;
    // This same manifestLoader instance is handed to each of the three chunk sources below.
    this.manifestLoader = new com.google.android.exoplayer.i.k<>(url, new o(userAgent, null), new com.google.android.exoplayer.g.h());
  }

  public void start()
  {
    this.manifestLoader.a(this.callback.getMainHandler().getLooper(), this);
  }

  public void cancel()
  {
    this.canceled = true;
  }

  @Override
  public void a(IOException exception)
  {
    if (this.canceled) return;
    this.callback.onRenderersError(exception);
  }

  @Override
  public void a(com.google.android.exoplayer.g.d_2 manifest)
  {
    if (this.canceled) return;

    Handler mainHandler = this.callback.getMainHandler();
    com.google.android.exoplayer.h.l allocator = new com.google.android.exoplayer.h.l(65536);
    f_2 loadControl = new f_2(allocator);
    // Unlike the HLS builder's meter, this one is built with the main handler and callback. It is
    // passed to every media data source and to the video u.
    m bandwidthMeter = new m(mainHandler, this.callback);
    r<com.google.android.exoplayer.c.k> drmSessionManager;
    // There are three outcomes. With no manifest.e, there is no DRM and the manager is null. With
    // manifest.e and al.a below 18, the build fails with z(1). Otherwise r.a builds the manager,
    // and a z thrown there is reported instead.
    if (manifest.e != null)
      if (al.a < 18)
      {
        this.callback.onRenderersError(new z(1));
        // Returning here guarantees that no renderers are delivered after an error has been
        // reported.
        return;
      }
      else
        try
        {
          drmSessionManager = r.a(manifest.e.a, this.callback.getPlaybackLooper(), this.dataSourceFactory, null, this.callback.getMainHandler(), this.callback);
        }
        catch (z exception)
        {
          this.callback.onRenderersError(exception);
          return;
        }
    else
      drmSessionManager = null;

    com.google.android.exoplayer.h.p videoDataSource = new com.google.android.exoplayer.h.p(this.context, bandwidthMeter, this.userAgent);
    // Only the video chunk source gets a u built on the bandwidth meter; audio and text pass null
    // in that position. All three use 30000L as their last argument.
    com.google.android.exoplayer.g.b_2 videoChunkSource = new com.google.android.exoplayer.g.b_2(this.manifestLoader, com.google.android.exoplayer.g.a_2.a(this.context, true, false), videoDataSource, new u(bandwidthMeter), 30000L);
    com.google.android.exoplayer.b.g videoSampleSource = new com.google.android.exoplayer.b.g(videoChunkSource, loadControl, 13107200, mainHandler, this.callback, 0);
    // drmSessionManager may be null here. The same instance is also given to the audio renderer.
    ao videoRenderer = new ao(this.context, videoSampleSource, com.google.android.exoplayer.z.a, 1, 5000L, drmSessionManager, true, mainHandler, this.callback, 50);

    com.google.android.exoplayer.h.p audioDataSource = new com.google.android.exoplayer.h.p(this.context, bandwidthMeter, this.userAgent);
    com.google.android.exoplayer.g.b_2 audioChunkSource = new com.google.android.exoplayer.g.b_2(this.manifestLoader, com.google.android.exoplayer.g.a_2.a(), audioDataSource, null, 30000L);
    com.google.android.exoplayer.b.g audioSampleSource = new com.google.android.exoplayer.b.g(audioChunkSource, loadControl, 3538944, mainHandler, this.callback, 1);
    com.google.android.exoplayer.u audioRenderer = new com.google.android.exoplayer.u(audioSampleSource, com.google.android.exoplayer.z.a, drmSessionManager, true, mainHandler, this.callback, com.google.android.exoplayer.a.a_2.a(this.context), 3);

    com.google.android.exoplayer.h.p textDataSource = new com.google.android.exoplayer.h.p(this.context, bandwidthMeter, this.userAgent);
    com.google.android.exoplayer.g.b_2 textChunkSource = new com.google.android.exoplayer.g.b_2(this.manifestLoader, com.google.android.exoplayer.g.a_2.b(), textDataSource, null, 30000L);
    com.google.android.exoplayer.b.g textSampleSource = new com.google.android.exoplayer.b.g(textChunkSource, loadControl, 131072, mainHandler, this.callback, 2);
    com.google.android.exoplayer.text.i textRenderer = new com.google.android.exoplayer.text.i(textSampleSource, this.callback, mainHandler.getLooper());

    // the fourth renderer slot stays empty
    this.callback.onRenderers(new bb[] { videoRenderer, audioRenderer, textRenderer, null }, bandwidthMeter);
  }
}
