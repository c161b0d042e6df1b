/*
 * Wires the dependency graph that fills the injectable fields of a RootDetectorService. The
 * Builder must receive an ApplicationComponent before build. initialize then creates a Gson
 * provider that reads from that component, a response parser provider on top of it, and a members
 * injector that combines the parser with a SafetyNetChecker factory. inject hands the service to
 * that injector.
 */
package com.evsato.lio.services;

import com.google.gson.Gson;
import com.evsato.lio.ioc.ApplicationComponent;
import com.evsato.lio.safetynet.SafetyNetChecker_Factory;
import com.evsato.lio.safetynet.SafetyNetResponseParser;
import com.evsato.lio.safetynet.SafetyNetResponseParser_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRootComponent implements RootComponent {
  private Provider<SafetyNetResponseParser> safetyNetResponseParserProvider;

  private MembersInjector<RootDetectorService> rootDetectorServiceMembersInjector;

  private DaggerRootComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The anonymous factory captures the builder's component when initialize runs. Each get asks
    // that component for Gson and throws if the result is null.
    this.safetyNetResponseParserProvider = SafetyNetResponseParser_Factory.create(
        new Factory<Gson>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                applicationComponent.getGson(), "Cannot return null from a non-@Nullable component method");
          }
        });

    // The checker comes from its own factory with no dependencies, so only the parser relies on
    // the application component.
    this.rootDetectorServiceMembersInjector =
        RootDetectorService_MembersInjector.create(
            safetyNetResponseParserProvider, SafetyNetChecker_Factory.create());
  }

  @Override
  public void inject(RootDetectorService service) {
    rootDetectorServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public RootComponent build() {
      // A builder on which applicationComponent was never called fails here instead of producing a
      // component with no Gson source.
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRootComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument is rejected at once, so build's check catches only a component that was
      // never set.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
