/*
 * Opens the source's stream and stops quietly if the file is missing. Otherwise it hands the
 * stream to an AudioStreamProcessor with an empty listener and then runs a StreamPump over it on
 * the calling thread.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.util.Objects;

public final class FileLoadTask implements Runnable {
   public final PcmAudioSource source;

   public FileLoadTask(PcmAudioSource source) {
      this.source = source;
   }

   @Override
   public final void run() {
      PcmAudioSource source = this.source;

      FileAudioSource stream;
      try {
         stream = source.openStream();
      } catch (FileNotFoundException e) {
         return;
      }

      AudioStreamProcessor.Listener listener = new AudioStreamProcessor.Listener() {};
      AudioStreamProcessor processor = new AudioStreamProcessor(null);
      processor.listener = listener;
      processor.source = source;
      processor.process(stream);
      StreamPump pump = new StreamPump(stream, null);
      // Throws NullPointerException before pumping when the stream has no input stream.
      Objects.requireNonNull(stream.inputStream);
      pump.run();
   }

}
