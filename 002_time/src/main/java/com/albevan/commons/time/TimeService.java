package com.albevan.commons.time;

/**
 * Service that exposes time functionalities.
 */
public class TimeService {

  /**
   * Negative millis throws IllegalArgumentException; interruption throws and clears the interrupt
   * flag.
   */
  public void sleep(long millis) throws InterruptedException {
    Thread.sleep(millis);
  }
}
