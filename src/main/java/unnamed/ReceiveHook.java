package unnamed;

import java.util.Collection;

import org.eclipse.jgit.transport.ReceiveCommand;

/** Runs when a {@link PackReceiver} has received the commands of a push. */
public interface ReceiveHook {
  /** A hook that does nothing. */
  ReceiveHook NONE = (receiver, commands) -> {
    // Nothing to do.
  };

  /**
   * Called with the receiver and the commands it received.
   *
   * @param receiver the receiver of the push.
   * @param commands the commands of the push.
   */
  void onReceive(PackReceiver receiver, Collection<ReceiveCommand> commands);
}
