/*
 * Fills the Dagger-injected fields that SendMessageActivity inherits from its base activity
 * classes; the activity declares none of its own. The five providers are fixed at construction.
 * Each injectMembers call hands them to the static injectors of BaseActivity and BaseTabActivity,
 * which assign the inherited fields.
 */
package com.evsato.lio.ui.sendmessage;

import com.evsato.lio.ui.BaseActivityPresenter;
import com.evsato.lio.ui.BaseActivity_MembersInjector;
import com.evsato.lio.ui.BaseTabActivity_MembersInjector;
import com.evsato.lio.ui.Navigator;
import com.evsato.lio.ui.TabPresenter;
import com.evsato.lio.ui.common.behaviours.ShowErrorBehaviour;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessageActivity_MembersInjector implements MembersInjector<SendMessageActivity> {
  private final Provider<BaseActivityPresenter> activityPresenter;

  /**
   * Two providers share the ShowErrorBehaviour type. errorBehaviour goes to the BaseActivity field
   * and tabErrorBehaviour to the BaseTabActivity field, so the two must not be swapped.
   */
  private final Provider<ShowErrorBehaviour> errorBehaviour;

  private final Provider<ShowErrorBehaviour> tabErrorBehaviour;

  private final Provider<TabPresenter> tabPresenter;

  private final Provider<Navigator> navigator;

  public SendMessageActivity_MembersInjector(
      Provider<BaseActivityPresenter> activityPresenter,
      Provider<ShowErrorBehaviour> errorBehaviour,
      Provider<ShowErrorBehaviour> tabErrorBehaviour,
      Provider<TabPresenter> tabPresenter,
      Provider<Navigator> navigator) {  
      // Null providers are rejected only when Java assertions are enabled. Otherwise a null is
      // stored as it is.
      assert activityPresenter != null;
    this.activityPresenter = activityPresenter;  
      assert errorBehaviour != null;
    this.errorBehaviour = errorBehaviour;  
      assert tabErrorBehaviour != null;
    this.tabErrorBehaviour = tabErrorBehaviour;  
      assert tabPresenter != null;
    this.tabPresenter = tabPresenter;  
      assert navigator != null;
    this.navigator = navigator;  
  }

  /**
   * Takes its arguments in the same order as the constructor. Callers must keep the two
   * ShowErrorBehaviour providers in that order, because their types cannot tell them apart.
   */
  public static MembersInjector<SendMessageActivity> create(
      Provider<BaseActivityPresenter> activityPresenter,
      Provider<ShowErrorBehaviour> errorBehaviour,
      Provider<ShowErrorBehaviour> tabErrorBehaviour,
      Provider<TabPresenter> tabPresenter,
      Provider<Navigator> navigator) {  
      return new SendMessageActivity_MembersInjector(activityPresenter, errorBehaviour, tabErrorBehaviour, tabPresenter, navigator);
  }

  @Override
  public void injectMembers(SendMessageActivity instance) {  
    // A null target is rejected before any field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The two BaseActivity fields are assigned first, then the three BaseTabActivity fields. Each
    // injection takes a value from its provider.
    BaseActivity_MembersInjector.injectBaseActivityPresenter(instance, activityPresenter);
    BaseActivity_MembersInjector.injectShowErrorBehaviour(instance, errorBehaviour);
    BaseTabActivity_MembersInjector.injectShowErrorBehaviour(instance, tabErrorBehaviour);
    BaseTabActivity_MembersInjector.injectTabPresenter(instance, tabPresenter);
    BaseTabActivity_MembersInjector.injectNavigator(instance, navigator);
  }

}
