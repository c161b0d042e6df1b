/*
 * Dagger members injector for BaseActivity's two package-private fields, presenter and
 * showErrorBehaviour. injectMembers fills both from their providers; each of the two static
 * methods fills one field, so an injector for a subclass can set these fields without holding a
 * BaseActivity_MembersInjector.
 */
package com.evsato.lio.ui;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's presenter and temporary error behaviour. The static helpers let the
 * injectors of subclasses fill the same fields.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<BaseActivityPresenter> presenterProvider;

  private final Provider<ShowErrorBehaviour> showErrorBehaviourProvider;

  public BaseActivity_MembersInjector(
      Provider<BaseActivityPresenter> presenterProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails at its first
    // get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviourProvider = showErrorBehaviourProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<BaseActivityPresenter> presenterProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider) {
    return new BaseActivity_MembersInjector(presenterProvider, showErrorBehaviourProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Refuses a null activity before reading either provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.showErrorBehaviour = showErrorBehaviourProvider.get();
  }

  /**
   * The same write as in injectMembers, for a single field; the instance is dereferenced without a
   * null check.
   */
  public static void injectBaseActivityPresenter(
      BaseActivity instance, Provider<BaseActivityPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectShowErrorBehaviour(
      BaseActivity instance, Provider<ShowErrorBehaviour> showErrorBehaviourProvider) {
    instance.showErrorBehaviour = showErrorBehaviourProvider.get();
  }
}
