/*
 * Marker annotation retained at runtime so it can be found through reflection.
 */
package json.moshi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonQualifier {
}
