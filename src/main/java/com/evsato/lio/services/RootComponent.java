/*
 * Declares the dependency-injection component whose single method fills a RootDetectorService's
 * injectable fields.
 */
package com.evsato.lio.services;

public interface RootComponent {
  void inject(RootDetectorService service);
}
