/*
 * Dagger factory that builds a new DataHolder from the current values of its settings and name
 * providers. The static create is an alternative to the constructor.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DependencyFactory implements Factory {

  public final Provider<SettingsModel> sourceProvider;
  public final Provider<String> nameProvider;

  public DependencyFactory(Provider<SettingsModel> sourceProvider, Provider<String> nameProvider) {
    this.sourceProvider = sourceProvider;
    this.nameProvider = nameProvider;
  }

  public static DependencyFactory create(
      Provider<SettingsModel> sourceProvider, Provider<String> nameProvider) {
    return new DependencyFactory(sourceProvider, nameProvider);
  }

  @Override
  public final Object get() {
    // Both providers are read on every call, so each get returns a separate holder.
    return new DataHolder(sourceProvider.get(), nameProvider.get());
  }
}
