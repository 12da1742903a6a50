package unnamed;

/**
 * An {@link AdListener} that hears the show event together with the shown ad's price.
 */
public class AdCallback extends AdListener {

    @Override
    public void onAdShow() {
        onAdShow(ecpm());
    }

    public void onAdShow(Integer ecpm) {
    }
}
