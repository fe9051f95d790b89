/*
 * Abstract TypeAdapter base that exposes a shared AdapterFactory, built with argument 4.
 */
package json.moshi;

public abstract class BaseTypeAdapter extends TypeAdapter {
    public static final AdapterFactory FACTORY = new AdapterFactory(4);
}
