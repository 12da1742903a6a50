/*
 * Keeps the application context of whatever context it is given, so holding a LoadContext does not
 * tie a load to an activity's lifetime.
 */
package unnamed;

import android.content.Context;

/** What a load needs of the app: its context, for content uris. */
public class LoadContext {
  private final Context context;

  public LoadContext(Context context) {
    this.context = context.getApplicationContext();
  }

  public Context getContext() {
    return context;
  }
}
