// Stand-in for the Flutter engine's MethodChannel.Result, which no registry serves: the one reply a
// method call gets.
package channel;

public interface ChannelReply {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();
}
