package app.stream;

import java.util.ArrayDeque;
import java.util.Queue;

/** Creates the queues that the stream pool keeps. */
public final class QueueUtils {

  private QueueUtils() {
    // Utility class.
  }

  /** Returns an empty queue with room for size elements before it grows. */
  public static <T> Queue<T> createQueue(int size) {
    return new ArrayDeque<>(size);
  }
}
