/*
 * Wraps an InputStream so that read and skip failures are recorded instead of thrown: read returns
 * -1 and skip returns 0, and the caller checks getException afterwards. Instances are pooled:
 * obtain reuses a released wrapper or makes a new one, and release clears both fields and returns
 * it to the pool, after which it must not be used.
 */
package app.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/** Allows catching {@link IOException}s thrown from within the InputStream */
public class ExceptionCatchingInputStream extends InputStream {
  /**
   * Shared by all threads; every poll and offer happens while holding its lock.
   */
  private static final Queue<ExceptionCatchingInputStream> POOL = QueueUtils.createQueue(0);

  private InputStream inputStream;
  private IOException exception;

  public static ExceptionCatchingInputStream obtain(InputStream other) {
    ExceptionCatchingInputStream ret;
    synchronized (POOL) {
      ret = POOL.poll();
    }
    if (ret == null) {
      ret = new ExceptionCatchingInputStream();
    }

    ret.setInputStream(other);
    return ret;
  }

  /**
   * Clears the wrapped {@link InputStream} and the stored exception and returns this instance to
   * the pool.
   */
  public void release() {
    exception = null;
    inputStream = null;
    synchronized (POOL) {
      POOL.offer(this);
    }
  }

  public IOException getException() {
    return exception;
  }

  @Override
  public int read(byte[] b) {
    try {
      return inputStream.read(b);
    } catch (IOException e) {
      // A stored exception stays until release; a later successful read does not clear it.
      exception = e;
      return -1;
    }
  }

  @Override
  public synchronized void reset() throws IOException {
    // reset, available, close and mark still throw, because only the read methods and skip capture
    // exceptions.
    inputStream.reset();
  }

  @Override
  public long skip(long n) {
    try {
      return inputStream.skip(n);
    } catch (IOException e) {
      exception = e;
      return 0;
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int length) {
    try {
      return inputStream.read(buffer, offset, length);
    } catch (IOException e) {
      exception = e;
      return -1;
    }
  }

  @Override
  public int read() {
    try {
      return inputStream.read();
    } catch (IOException e) {
      exception = e;
      return -1;
    }
  }

  /**
   * Package-private, so outside this package instances come only from obtain.
   */
  ExceptionCatchingInputStream() {
    // Do nothing.
  }

  @Override
  public int available() throws IOException {
    return inputStream.available();
  }

  @Override
  public void close() throws IOException {
    // Closes only the wrapped stream; the wrapper returns to the pool only through release.
    inputStream.close();
  }

  @Override
  public void mark(int readlimit) {
    inputStream.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return inputStream.markSupported();
  }

  void setInputStream(InputStream other) {
    this.inputStream = other;
  }
}
