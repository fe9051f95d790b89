package app.analytics;

/**
 * Each type names the consent keys that it covers.
 */
public enum ConsentType {
	STORAGE(ConsentKey.AD_STORAGE, ConsentKey.ANALYTICS_STORAGE),
	DMA(ConsentKey.AD_USER_DATA);

	public final ConsentKey[] permissions;

	ConsentType(final ConsentKey... permissions) {
		this.permissions = permissions;
	}
}
