/*
 * Creates a CameraFeaturePresenter from a ConfigRepository and a FileRepository by calling
 * UIModule.createCameraFeaturePresenter each time get() runs.
 */
package com.evsato.lio.ioc.modules;

import com.evsato.lio.repository.config.ConfigRepository;
import com.evsato.lio.repository.files.FileRepository;
import com.evsato.lio.ui.sendmessage.sendmessage.CameraFeaturePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UIModule_ProvidesCameraPresenterFactory implements Factory<CameraFeaturePresenter> {
  private final UIModule module;
  private final Provider<ConfigRepository> configRepositoryProvider;
  private final Provider<FileRepository> fileRepositoryProvider;
  /**
   * Stores the module and both providers. The asserts act only when JVM assertions are on, so
   * otherwise a null shows up later as a NullPointerException in get().
   */
  public UIModule_ProvidesCameraPresenterFactory(UIModule module, Provider<ConfigRepository> configRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {  
    assert module != null;
    this.module = module;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override public CameraFeaturePresenter get() {  
    // No instance is kept here: every get() resolves both providers and asks the module anew. A
    // null return becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
    		module.createCameraFeaturePresenter(configRepositoryProvider.get(), fileRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
     }

  public static Factory<CameraFeaturePresenter> create(UIModule module, Provider<ConfigRepository> configRepositoryProvider, Provider<FileRepository> fileRepositoryProvider) {  
    return new UIModule_ProvidesCameraPresenterFactory(module, configRepositoryProvider, fileRepositoryProvider); 
  }
}
