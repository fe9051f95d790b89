package app.analytics;

import android.os.Bundle;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Runs one bundle request through the service's delegate. The kind is stored but both values
 * behave the same.
 */
public final class BundleTask implements Callable {
	public final int kind;
	public final BundleCallback callback;
	public final Bundle bundle;
	public final BundleService service;

	/**
	 * The service must be non-null. Its absence is caught here rather than later inside call().
	 */
	public BundleTask(final BundleService service, final BundleCallback callback, final Bundle bundle, final int kind) {
		this.kind = kind;
		switch (kind) {
			case 1: {
				this.callback = callback;
				this.bundle = bundle;
				Objects.requireNonNull(service);
				this.service = service;
				return;
			}
			default: {
				this.callback = callback;
				this.bundle = bundle;
				Objects.requireNonNull(service);
				this.service = service;
				return;
			}
		}
	}

	@Override
	public final Object call() {
		switch (this.kind) {
			case 0: {
				this.service.delegate.prepare();
				return this.service.delegate.handleBundle(this.bundle, this.callback);
			}
			default: {
				this.service.delegate.prepare();
				return this.service.delegate.handleBundle(this.bundle, this.callback);
			}
		}
	}
}
