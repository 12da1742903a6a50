package unnamed;

/**
 * {@link Control} with a float level
 */
public interface LevelControl extends Control {
  /**
   * Sets the level of the control
   *
   * @param value The value to set to
   */
  void setLevel(float value);

  /**
   * Gets the level of the control
   *
   * @return The level of the control
   */
  float getLevel();
}
