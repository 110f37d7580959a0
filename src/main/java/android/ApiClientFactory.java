/*
 * Dagger-style factory that builds an ApiClient from the injected Context provider; each get call
 * constructs a new ApiClient, so any sharing depends on whoever holds the result.
 */
package android;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiClientFactory implements Factory {
	private final Provider<Context> contextProvider;
	
	public ApiClientFactory(Provider<Context> paramProvider) {
		assert paramProvider != null;
		this.contextProvider = paramProvider;
	}
	
	public static Factory<ApiClient> create(Provider<Context> paramProvider) {
		return new ApiClientFactory(paramProvider);
	}
	
	public ApiClient createClient() {
		return new ApiClient(this.contextProvider.get());
	}
	
	@Override
	public Object get() {
		return createClient();
	}
}
