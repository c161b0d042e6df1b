/*
 * Fills a RootDetectorService's response parser and SafetyNet checker from two providers. Both
 * providers are queried on each injectMembers call.
 */
package com.evsato.lio.services;

import com.evsato.lio.safetynet.SafetyNetChecker;
import com.evsato.lio.safetynet.SafetyNetResponseParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RootDetectorService_MembersInjector implements MembersInjector<RootDetectorService> {
  private final Provider<SafetyNetResponseParser> safetyNetResponseParserProvider;

  private final Provider<SafetyNetChecker> safetyNetCheckerProvider;

  public RootDetectorService_MembersInjector(
      Provider<SafetyNetResponseParser> safetyNetResponseParserProvider,
      Provider<SafetyNetChecker> safetyNetCheckerProvider) {
    // These asserts check the providers only when assertions are enabled. Otherwise a null
    // provider is kept.
    assert safetyNetResponseParserProvider != null;
    this.safetyNetResponseParserProvider = safetyNetResponseParserProvider;
    assert safetyNetCheckerProvider != null;
    this.safetyNetCheckerProvider = safetyNetCheckerProvider;
  }

  public static MembersInjector<RootDetectorService> create(
      Provider<SafetyNetResponseParser> safetyNetResponseParserProvider,
      Provider<SafetyNetChecker> safetyNetCheckerProvider) {
    return new RootDetectorService_MembersInjector(
        safetyNetResponseParserProvider, safetyNetCheckerProvider);
  }

  @Override
  public void injectMembers(RootDetectorService instance) {
    // A null service is rejected before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.safetyNetResponseParser = safetyNetResponseParserProvider.get();
    instance.safetyNetChecker = safetyNetCheckerProvider.get();
  }
}
