/*
 * Checks that ExceptionCatchingInputStream turns an IOException from the wrapped stream into -1,
 * for single and array reads, and keeps the exception for getException. After release, the next
 * obtain hands back the same pooled instance, now wrapping the new stream and holding no
 * exception.
 */
package app.stream;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.InputStream;
import org.junit.Test;

public class ExceptionCatchingInputStreamTest {

    @Test
    public void keepsTheIOExceptionUntilRelease() {
        IOException failure = new IOException("broken");
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        };
        ExceptionCatchingInputStream in = ExceptionCatchingInputStream.obtain(broken);
        assertEquals(-1, in.read());
        assertSame(failure, in.getException());
        assertEquals(-1, in.read(new byte[4]));
        assertSame(failure, in.getException());
        in.release();

        ExceptionCatchingInputStream again = ExceptionCatchingInputStream.obtain(InputStream.nullInputStream());
        assertSame(in, again);
        assertNull(again.getException());
        assertEquals(-1, again.read());
        assertNull(again.getException());
    }
}
