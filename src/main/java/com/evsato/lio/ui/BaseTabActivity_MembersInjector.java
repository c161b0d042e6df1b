/*
 * Sets the fields of a BaseTabActivity from five providers kept since construction. injectMembers
 * takes one object from each provider and writes it into the activity: BaseActivity's two fields
 * first, through BaseActivity_MembersInjector's static helpers, then the three fields
 * BaseTabActivity declares. The static inject methods each fill one field and can be called on
 * their own. BaseTabActivity.onCreate runs the injection before it adds the tab listener, so the
 * navigator that listener uses, and the presenter onStart uses, are set by then.
 */
package com.evsato.lio.ui;

import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills BaseActivity's fields, then the tab activity's persistent error behaviour, tab presenter
 * and navigator. The two error providers share a type: the first is the temporary one.
 */
public final class BaseTabActivity_MembersInjector implements MembersInjector<BaseTabActivity> {
  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  /**
   * Both ShowErrorBehaviour providers have the same type, so only their position tells them apart,
   * and swapping the two arguments at construction would swap the temporary and persistent
   * behaviours without any compile error.
   */
  private final Provider<ShowErrorBehaviour> temporaryErrorBehaviourProvider;

  private final Provider<ShowErrorBehaviour> showErrorBehaviourProvider;

  private final Provider<TabPresenter> tabPresenterProvider;

  private final Provider<Navigator> navigatorProvider;

  public BaseTabActivity_MembersInjector(
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<ShowErrorBehaviour> temporaryErrorBehaviourProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<TabPresenter> tabPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    // Java assert checks run only when assertions are enabled; otherwise a null provider passes
    // here and fails only when injectMembers calls get on it.
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
    assert temporaryErrorBehaviourProvider != null;
    this.temporaryErrorBehaviourProvider = temporaryErrorBehaviourProvider;
    assert showErrorBehaviourProvider != null;
    this.showErrorBehaviourProvider = showErrorBehaviourProvider;
    assert tabPresenterProvider != null;
    this.tabPresenterProvider = tabPresenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BaseTabActivity> create(
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<ShowErrorBehaviour> temporaryErrorBehaviourProvider,
      Provider<ShowErrorBehaviour> showErrorBehaviourProvider,
      Provider<TabPresenter> tabPresenterProvider,
      Provider<Navigator> navigatorProvider) {
    return new BaseTabActivity_MembersInjector(baseActivityPresenterProvider,
        temporaryErrorBehaviourProvider, showErrorBehaviourProvider, tabPresenterProvider,
        navigatorProvider);
  }

  @Override
  public void injectMembers(BaseTabActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectBaseActivityPresenter(instance, baseActivityPresenterProvider);
    BaseActivity_MembersInjector.injectShowErrorBehaviour(instance, temporaryErrorBehaviourProvider);
    // This static helper, unlike the BaseActivity one above with the same name, writes
    // persistentErrorBehaviour; the names match only because both take a ShowErrorBehaviour
    // provider.
    injectShowErrorBehaviour(instance, showErrorBehaviourProvider);
    injectTabPresenter(instance, tabPresenterProvider);
    injectNavigator(instance, navigatorProvider);
  }

  /**
   * Named after the provider's type, but it fills the persistentErrorBehaviour field, with one get
   * call on each call.
   */
  public static void injectShowErrorBehaviour(
      BaseTabActivity instance, Provider<ShowErrorBehaviour> showErrorBehaviourProvider) {
    instance.persistentErrorBehaviour = showErrorBehaviourProvider.get();
  }

  public static void injectTabPresenter(
      BaseTabActivity instance, Provider<TabPresenter> tabPresenterProvider) {
    instance.tabPresenter = tabPresenterProvider.get();
  }

  public static void injectNavigator(BaseTabActivity instance, Provider<Navigator> navigatorProvider) {
    instance.navigator = navigatorProvider.get();
  }
}
