package androidx.media3.decoder;

import androidx.annotation.Nullable;
import androidx.media3.common.util.UnstableApi;

/** A media decoder. */
@UnstableApi
public interface Decoder_2<I, O, E extends DecoderException> {

  /** Returns the name of the decoder. */
  String getName();

  /**
   * Sets the output start time.
   *
   * @param outputStartTimeUs The output start time for the decoder in microseconds.
   */
  void setOutputStartTimeUs(long outputStartTimeUs);

  /**
   * Dequeues the next decoder input buffer to be filled, if any.
   *
   * @return The next decoder input buffer, or {@code null} if no buffer is available.
   * @throws E If a decoder error has occurred.
   */
  @Nullable
  I dequeueInputBuffer() throws E;

  /**
   * Queues an input buffer to the decoder for processing.
   *
   * @param inputBuffer The input buffer to queue.
   * @throws E If a decoder error has occurred.
   */
  void queueInputBuffer(I inputBuffer) throws E;

  /**
   * Dequeues the next decoded output buffer, if any.
   *
   * @return The next decoded output buffer, if available; Null otherwise.
   * @throws E If a decoder error has occurred.
   */
  @Nullable
  O dequeueOutputBuffer() throws E;

  /**
   * Flushes the decoder.
   *
   * @see #release()
   */
  void flush();

  /** Releases the decoder. */
  void release();
}
