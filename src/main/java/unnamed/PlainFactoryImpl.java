package unnamed;

/** The shared plain factory. */
public class PlainFactoryImpl implements PlainFactory {
}
