// Stand-in for the media cipher: the server replacement serves plain media, so bytes pass through unchanged (write and decrypt return the count given).
package privinix.support.crypto;

public class ByteCache {
    public int write(int position, byte[] data, int length) {
        return length;
    }

    public int decrypt(int position, byte[] data, int length) {
        return length;
    }

    public void close() {
    }
}
