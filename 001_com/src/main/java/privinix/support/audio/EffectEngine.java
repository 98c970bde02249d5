package privinix.support.audio;

/**
 * Processes a block of PCM in place before it is saved; position is where the block starts in
 * the file (bytes). Returns the bytes processed.
 */
public interface EffectEngine {
    int process(int position, byte[] buffer, int size);
}
