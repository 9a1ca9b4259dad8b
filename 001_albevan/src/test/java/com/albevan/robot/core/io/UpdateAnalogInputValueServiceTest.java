/*
 * Replaces the time service with a stub whose sleep stops the service once the runnable has run
 * three times, and returns at once otherwise. After 300 ms the count must still be three. _service
 * is a field so the stub can reach it after construction.
 */
package com.albevan.robot.core.io;

import static org.junit.Assert.assertEquals;

import com.albevan.commons.time.TimeService;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class UpdateAnalogInputValueServiceTest {
	private final AtomicInteger _runs = new AtomicInteger();
	private UpdateAnalogInputValueService _service;

	@Test
	public void pollingRunsTheRunnableUntilStopAndThenNoMore() throws InterruptedException {
		_service = new UpdateAnalogInputValueService(new TimeService() {
			@Override
			public void sleep(long millis) {
				if (_runs.get() == 3) {
					_service.stop();
				}
			}
		});
		_service.start(_runs::incrementAndGet);
		Thread.sleep(300);
		assertEquals(3, _runs.get());
	}
}
