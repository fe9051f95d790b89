// Stand-in for the Flutter engine's MethodCall, which no registry serves: a method name and its
// decoded arguments.
package channel;

import java.util.Map;

public final class MethodCall {
    public final String method;
    private final Map<String, Object> arguments;

    public MethodCall(String method, Map<String, Object> arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    /** The argument under key, or null when it or the whole argument map is absent. */
    public Object argument(String key) {
        return arguments == null ? null : arguments.get(key);
    }
}
