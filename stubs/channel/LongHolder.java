// Stand-in for the Flutter engine's method-channel result handle, which no registry serves.
package channel;

public interface LongHolder {
}
