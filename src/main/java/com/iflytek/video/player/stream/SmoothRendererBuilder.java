/*
 * Defers renderer building to a SmoothManifestLoader created on each buildRenderers call. It keeps
 * the latest loader so cancel() can stop that loader's delivery.
 */
package com.iflytek.video.player.stream;

import android.content.Context;

import com.google.android.exoplayer.c.q;
import com.google.android.exoplayer.i.al;

public class SmoothRendererBuilder
  implements RendererBuilder
{
  private final Context context;
  private final q dataSourceFactory;
  private SmoothManifestLoader loader;
  private final String url;
  private final String userAgent;

  public SmoothRendererBuilder(Context context, String userAgent, String url, q dataSourceFactory)
  {
    this.context = context;
    this.userAgent = userAgent;
    // If al.b(url) already ends with "/manifest", the url is kept as given. Otherwise "/Manifest"
    // is appended before any loading.
    this.url = (al.b(url).endsWith("/manifest") ? url : url + "/Manifest");
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public void buildRenderers(RendererBuilderCallback callback)
  {
    this.loader = new SmoothManifestLoader(this.context, this.userAgent, this.url, this.dataSourceFactory, callback);
    this.loader.start();
  }

  @Override
  public void cancel()
  {
    // The null check makes cancel a no-op before buildRenderers or on a second call.
    if (this.loader != null)
    {
      this.loader.cancel();
      this.loader = null;
    }
  }
}
