package unnamed;

/** The side of a push that receives the pack; handed to each {@link ReceiveHook}. */
public interface PackReceiver {
}
