/*
 * Builds a new object on each zvv call: a DefaultValue for kind 0, and a StoreValue made with 1
 * for any other kind.
 */
package app.analytics2;

import app.store.StoreValue;

public final class SwitchingFactory implements qzm.mfx {
    public final int kind;

    public SwitchingFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object zvv() {
        switch (this.kind) {
            case 0:
                return new DefaultValue();
            default:
                return new StoreValue(1);
        }
    }
}
