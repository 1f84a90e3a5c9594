/*
 * Builds the full renderer set for one stream once its manifest has loaded. start() passes this
 * object as the listener to manifestLoader on the main handler's looper. The IOException overload
 * forwards failures to callback.onRenderersError, and the manifest overload builds the sources and
 * renderers and hands them to callback.onRenderers. cancel() only sets a flag, so a result that
 * arrives later is dropped instead of delivered. All sources built for one manifest share a single
 * load control, bandwidth meter and timestamp adjuster provider.
 */
package com.iflytek.video.player.stream;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer.ao;
import com.google.android.exoplayer.ax;
import com.google.android.exoplayer.az;
import com.google.android.exoplayer.bb;
import com.google.android.exoplayer.e.aa;
import com.google.android.exoplayer.e.o;
import com.google.android.exoplayer.e.r;
import com.google.android.exoplayer.f_2;
import com.google.android.exoplayer.h.m;
import com.google.android.exoplayer.i.p;
import com.google.android.exoplayer.u;
import com.google.android.exoplayer.z;

import java.io.IOException;

final class HlsRendererBuilder
  implements p<o>
{
  /**
   * Set by cancel() and checked first in both callbacks. Nothing resets it, so a canceled builder
   * never reports again.
   */
  private boolean canceled;
  private final Context context;
  private final RendererBuilderCallback callback;
  private final com.google.android.exoplayer.i.k<o> manifestLoader;
  private final String userAgent;

  public HlsRendererBuilder(Context context, String userAgent, String url, RendererBuilderCallback callback)
  {
    this.context = context;
    this.userAgent = userAgent;
    this.callback = callback;
    // The manifest request uses a data source built without the bandwidth meter. Only the media
    // data sources created later are given the meter.
    this.manifestLoader = new com.google.android.exoplayer.i.k<>(url, new com.google.android.exoplayer.h.p(context, userAgent), new com.google.android.exoplayer.e.p());
  }

  public void start()
  {
    // The looper comes from callback.getMainHandler(), so the callback must already return a
    // handler when start() is called.
    this.manifestLoader.a(this.callback.getMainHandler().getLooper(), this);
  }

  public void cancel()
  {
    this.canceled = true;
  }

  @Override
  public void a(IOException exception)
  {
    if (this.canceled)
      return;
    this.callback.onRenderersError(exception);
  }

  @Override
  public void a(o manifest)
  {
    // Returning before any allocation means a canceled build creates no sources.
    if (this.canceled) return;

    Handler mainHandler = this.callback.getMainHandler();
    f_2 loadControl = new f_2(new com.google.android.exoplayer.h.l(65536));
    m bandwidthMeter = new m();
    aa timestampAdjusterProvider = new aa();

    // Both flags stay false unless the manifest is an e.k. In that case they follow whether its c
    // and b lists are non-empty, and that decides whether separate text and audio sources are
    // built below.
    boolean hasSubtitles = false;
    boolean hasAudios = false;
    if ((manifest instanceof com.google.android.exoplayer.e.k))
    {
      com.google.android.exoplayer.e.k masterPlaylist = (com.google.android.exoplayer.e.k)manifest;
      hasSubtitles = !masterPlaylist.c.isEmpty();
      hasAudios = !masterPlaylist.b.isEmpty();
    }

    com.google.android.exoplayer.h.p dataSource = new com.google.android.exoplayer.h.p(this.context, bandwidthMeter, this.userAgent);
    com.google.android.exoplayer.e.c_2 chunkSource = new com.google.android.exoplayer.e.c_2(true, dataSource, manifest, com.google.android.exoplayer.e.b_2.a(this.context), bandwidthMeter, timestampAdjusterProvider);
    // sampleSource is the main source. The audio and text renderers fall back to it when the
    // manifest has no separate lists.
    r sampleSource = new r(chunkSource, loadControl, 16646144, mainHandler, this.callback, 0);
    ao videoRenderer = new ao(this.context, sampleSource, z.a, 1, 5000L, mainHandler, this.callback, 50);
    com.google.android.exoplayer.f.b_2 metadataRenderer = new com.google.android.exoplayer.f.b_2(sampleSource, new com.google.android.exoplayer.f.a.e_2(), this.callback, mainHandler.getLooper());

    u audioRenderer;
    if (hasAudios)
    {
      com.google.android.exoplayer.h.p audioDataSource = new com.google.android.exoplayer.h.p(this.context, bandwidthMeter, this.userAgent);
      com.google.android.exoplayer.e.c_2 audioChunkSource = new com.google.android.exoplayer.e.c_2(false, audioDataSource, manifest, com.google.android.exoplayer.e.b_2.a(), bandwidthMeter, timestampAdjusterProvider);
      r audioSampleSource = new r(audioChunkSource, loadControl, 3538944, mainHandler, this.callback, 1);
      // With separate audio lists, the audio renderer reads from both the main source and the
      // extra audio source, in that order.
      audioRenderer = new u(new ax[] { sampleSource, audioSampleSource }, z.a, null, true, this.callback.getMainHandler(), this.callback, com.google.android.exoplayer.a.a_2.a(this.context), 3);
    }
    else
    {
      // Without separate audio lists, the audio renderer reads from the main source alone.
      audioRenderer = new u(sampleSource, z.a, null, true, this.callback.getMainHandler(), this.callback, com.google.android.exoplayer.a.a_2.a(this.context), 3);
    }

    az textRenderer;
    // With subtitle lists, text gets its own chunk and sample source. Without them, a text.a.f is
    // built over the main source instead of a text.i over a dedicated one.
    if (hasSubtitles)
    {
      com.google.android.exoplayer.h.p textDataSource = new com.google.android.exoplayer.h.p(this.context, bandwidthMeter, this.userAgent);
      com.google.android.exoplayer.e.c_2 textChunkSource = new com.google.android.exoplayer.e.c_2(false, textDataSource, manifest, com.google.android.exoplayer.e.b_2.b(), bandwidthMeter, timestampAdjusterProvider);
      r textSampleSource = new r(textChunkSource, loadControl, 131072, mainHandler, this.callback, 2);
      textRenderer = new com.google.android.exoplayer.text.i(textSampleSource, this.callback, mainHandler.getLooper());
    }
    else
    {
      textRenderer = new com.google.android.exoplayer.text.a.f(sampleSource, this.callback, mainHandler.getLooper());
    }

    // The order is fixed as video, audio, text, metadata. All four slots are non-null here, and
    // the bandwidth meter shared by every media data source goes along with them.
    this.callback.onRenderers(new bb[] { videoRenderer, audioRenderer, textRenderer, metadataRenderer }, bandwidthMeter);
  }
}
