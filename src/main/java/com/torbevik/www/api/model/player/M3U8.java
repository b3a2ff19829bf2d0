package com.torbevik.www.api.model.player;

/**
 * Reply of the third-party m3u8 lookup. No field of it is read.
 */
public class M3U8 {
}
