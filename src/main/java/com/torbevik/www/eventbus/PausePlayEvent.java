package com.torbevik.www.eventbus;

/**
 * Posted when MainActivity shows a tab other than index 2; GoodFilmListFragment then pauses its
 * video player.
 */
public class PausePlayEvent {
}
