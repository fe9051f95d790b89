package calls;

import plugin.Key;

public abstract class CancelCall extends Key {
}
