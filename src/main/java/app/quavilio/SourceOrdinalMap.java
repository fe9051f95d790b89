/*
 * Builds a table indexed by ProxyUsageMode ordinal that gives FULL, WEBSOCKET and HOSTS branch
 * numbers 1 to 3. All other modes stay 0.
 */
package app.quavilio;

import id.flutter.sdk.model.ProxyUsageMode;

// Maps ProxyUsageMode ordinals to switch branch numbers.
public abstract class SourceOrdinalMap
{
    public static final int[] modeOrdinals;
    
    static {
        modeOrdinals = new int[ProxyUsageMode.values().length];
        // Separate try blocks let a constant that is absent at run time be skipped without
        // stopping the others.
        try {
            SourceOrdinalMap.modeOrdinals[ProxyUsageMode.FULL.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            SourceOrdinalMap.modeOrdinals[ProxyUsageMode.WEBSOCKET.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            SourceOrdinalMap.modeOrdinals[ProxyUsageMode.HOSTS.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
    }
}
