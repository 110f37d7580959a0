package com.brivinex.beauty.mvp.eventbus;

/**
 * Posted when an update check finds no new version.
 */
public class NoVerEvent {
}
