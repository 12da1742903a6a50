/*
 * A sink for text: describeTo implementations pass it their wording.
 */
package unnamed;

/** Receives the text with which a {@link ValueMatcher} describes itself. */
public interface MatchDescription {
    void appendText(String text);
}
