/*
 * Polls inputs by repeating one runnable on a background thread; the _thread field is both the
 * thread handle and the loop's run flag, so only the most recently started thread keeps looping.
 */
package com.albevan.robot.core.io;

import com.albevan.commons.time.TimeService;

/**
 * Runs an UpdateAnalogInputValueRunnable on a daemon thread, then again after each period, until
 * stop.
 */
public class UpdateAnalogInputValueService {

	private static final long PERIOD_MILLISECONDS = 500;

	private final TimeService _timeService;
	private volatile Thread _thread;

	public UpdateAnalogInputValueService(final TimeService timeService) {
		_timeService = timeService;
	}

	public void start(final UpdateAnalogInputValueRunnable runnable) {
		stop();
		final Thread thread = new Thread(() -> {
			try {
				// Ends once stop or a later start replaces _thread, checked before each run.
				while (_thread == Thread.currentThread()) {
					runnable.run();
					_timeService.sleep(PERIOD_MILLISECONDS);
				}
			} catch (InterruptedException exception) {
				// Stopped while sleeping.
			}
		}, "update-analog-input-value");
		thread.setDaemon(true);
		// Set before start so the loop's first check passes.
		_thread = thread;
		thread.start();
	}

	public void stop() {
		final Thread thread = _thread;
		_thread = null;
		if (thread != null) {
			thread.interrupt();
		}
	}
}
