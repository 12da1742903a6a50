/*
 * Callback that accepts any Throwable and may itself throw an IOException.
 */
package unnamed;

import java.io.IOException;

public interface ThrowableHandler {
    void handle(Throwable t) throws IOException;
}
