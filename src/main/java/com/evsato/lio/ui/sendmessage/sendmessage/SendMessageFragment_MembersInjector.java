/*
 * Fills the fragment's package-visible fileRepository and presenter fields from two Dagger
 * providers. create wraps the providers, and injectMembers calls get on each and assigns the
 * results. It throws NullPointerException for a null fragment. Injection must happen before
 * onViewCreated, which uses the presenter.
 */
package com.evsato.lio.ui.sendmessage.sendmessage;

import com.evsato.lio.repository.files.FileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessageFragment_MembersInjector
    implements MembersInjector<SendMessageFragment> {
  private final Provider<FileRepository> fileRepositoryProvider;
  private final Provider<CameraFeaturePresenter> presenterProvider;

  public SendMessageFragment_MembersInjector(
      Provider<FileRepository> fileRepositoryProvider,
      Provider<CameraFeaturePresenter> presenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is accepted and
    // fails later at get.
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendMessageFragment> create(
      Provider<FileRepository> fileRepositoryProvider,
      Provider<CameraFeaturePresenter> presenterProvider) {
    return new SendMessageFragment_MembersInjector(fileRepositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SendMessageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fileRepository = fileRepositoryProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
