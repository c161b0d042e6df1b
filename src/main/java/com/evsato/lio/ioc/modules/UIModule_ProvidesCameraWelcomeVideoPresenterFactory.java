/*
 * Produces a CameraFeatureWelcomeVideoPresenter for injection from the same two dependencies as
 * the camera presenter factory, ConfigRepository and FileRepository, but routes them to
 * UIModule.createCameraFeatureWelcomeVideoPresenter.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.ui.accountprofile.welcomevideo.CameraFeatureWelcomeVideoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvidesCameraWelcomeVideoPresenterFactory implements Factory<CameraFeatureWelcomeVideoPresenter> {
  private final UIModule module;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<FileRepository> fileRepositoryProvider;
  /**
   * Assert-based null checks take effect only with assertions enabled. Without them, a null module
   * or provider is accepted here and fails on the first get().
   */
  public UIModule_ProvidesCameraWelcomeVideoPresenterFactory(UIModule module, Provider<ConfigRepository> configRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override public CameraFeatureWelcomeVideoPresenter get() {  
    // The config repository is resolved before the file repository because Java evaluates
    // arguments left to right. The module's result is null-checked and returned without caching.
    return Preconditions.checkNotNull(
    		module.createCameraFeatureWelcomeVideoPresenter(configRepositoryProvider.get(), fileRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  public static Factory<CameraFeatureWelcomeVideoPresenter> create(UIModule module, Provider<ConfigRepository> configRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {  
    return new UIModule_ProvidesCameraWelcomeVideoPresenterFactory(module, configRepositoryProvider, fileRepositoryProvider); 
  }
}
