/*
 * Immutable pair of a media url and its title.
 */
package com.iflytek.video.player.bean;

public class PlayItem
{
  public final String url;
  public final String title;

  public PlayItem(String url, String title)
  {
    this.url = url;
    this.title = title;
  }
}
