// Stand-in for the Flutter engine's MethodChannel.MethodCallHandler, which no registry serves.
package channel;

public interface MethodCallHandler {
    void onMethodCall(MethodCall call, ChannelReply result);
}
