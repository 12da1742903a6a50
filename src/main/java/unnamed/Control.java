package unnamed;

/**
 * A control, such as {@link LevelControl}.
 */
public interface Control {
}
