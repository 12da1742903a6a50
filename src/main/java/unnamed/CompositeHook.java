package unnamed;

import java.util.Collection;
import java.util.List;

import org.eclipse.jgit.transport.ReceiveCommand;

/** Composes a single {@link ReceiveHook} from an ordered collection of others. */
public class CompositeHook implements ReceiveHook {
  /**
   * Create a single hook from an ordered collection of hooks.
   *
   * <p>Any {@link ReceiveHook#NONE} instances are left out of the combined hook.
   *
   * @param all hooks to combine.
   * @return a single hook to execute all others; {@link ReceiveHook#NONE} if {@code all} is
   *     empty or contains only {@link ReceiveHook#NONE} instances.
   */
  public static ReceiveHook combine(List<? extends ReceiveHook> all) {
    // The array is sized for every input hook, so it may have unused trailing slots; newCnt counts
    // the filled ones. NONE is dropped by identity.
    ReceiveHook[] newList = new ReceiveHook[all.size()];
    int newCnt = 0;
    for (ReceiveHook h : all) {
      if (h != ReceiveHook.NONE) {
        newList[newCnt++] = h;
      }
    }
    switch (newCnt) {
      case 0:
        return ReceiveHook.NONE;
      case 1:
        // A single hook is returned unwrapped, so no CompositeHook is built for it.
        return newList[0];
      default:
        return new CompositeHook(newList, newCnt);
    }
  }

  private final ReceiveHook[] hooks;
  private final int count;

  /**
   * The array is kept as given; only the first cnt slots are valid.
   */
  private CompositeHook(ReceiveHook[] all, int cnt) {
    hooks = all;
    count = cnt;
  }

  @Override
  public void onReceive(PackReceiver repo, Collection<ReceiveCommand> commands) {
    // Hooks run in list order on the same commands; an exception stops the ones after it.
    for (int i = 0; i < count; i++) {
      hooks[i].onReceive(repo, commands);
    }
  }
}
