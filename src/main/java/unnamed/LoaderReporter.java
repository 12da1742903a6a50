/*
 * Both methods set a reason on the stat bean and then log one line under the tag LoaderReporter.
 */
package unnamed;

/** Reports what the pool did with a loader: writes it into the loader's stat bean and the ad log. */
public final class LoaderReporter {
    private static final String TAG = "LoaderReporter";

    private LoaderReporter() {
    }

    public static void reportRemoved(AdStatBean statBean, String slotKey, int reason, String positionId,
                                     String detail) {
        // Overwrites any earlier remove reason and detail on the bean, even with a null detail.
        statBean.setRemoveReason(reason);
        statBean.setRemoveDetail(detail);
        // A null detail is left out of the line. Reason 3 with detail "x" logs "removed <id> from
        // <slot>, reason 3 x, pool <snapshot>".
        AdLog.info(TAG, "removed " + positionId + " from " + slotKey + ", reason " + reason
                + (detail == null ? "" : " " + detail) + ", pool " + statBean.getCacheSnapshot());
    }

    public static void reportSkipped(AdStatBean statBean, int reason) {
        statBean.setSkipReason(reason);
        AdLog.info(TAG, "skipped, reason " + reason);
    }
}
