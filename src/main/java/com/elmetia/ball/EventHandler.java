/*
 * Keeps nothing: its constructor ignores the service it is handed.
 */
package com.elmetia.ball;

/**
 * Made by BallService2 for its ball; the service calls nothing more on it.
 */
public class EventHandler {
	public EventHandler(BallService2 service) {
	}
}
