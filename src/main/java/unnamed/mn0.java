package unnamed;

/** The position holder the player passes to each read; the FLV extractor never asks for a seek. */
public final class mn0 {
}
