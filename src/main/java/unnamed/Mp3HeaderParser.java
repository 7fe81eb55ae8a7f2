/*
 * Walks an MPEG audio stream frame by frame: checkId3Tag runs first to skip a leading ID3 tag,
 * then readFrameLength and readFrame consume one frame each. headerBuffer carries the current
 * 4-byte frame header between calls; when it is non-null the next call reuses it instead of
 * reading, and readFrame clears it after copying. With no ID3 tag, the 4 bytes checkId3Tag read
 * stay in headerBuffer as the first frame header.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class Mp3HeaderParser {
  public Object id3Tag;
  public Object headerBuffer;
  public Object inputStream;

  public void checkId3Tag() {
    InputStream inputStream = (InputStream) this.inputStream;
    int bytesRead = 0;
    byte[] header = new byte[4];
    headerBuffer = header;
    try {
      bytesRead = inputStream.read(header);
    } catch (IOException exc) {
      AudioLog.log(this, "Mp3HeaderParser.checkID3Tag() _fis.read() threw " + exc + "!!!");
      return;
    }
    if (bytesRead != 4) {
      AudioLog.log(this, "Mp3HeaderParser.checkID3Tag() : + error while reading id3 header");
      return;
    }
    byte[] inputArr = new byte[3];
    System.arraycopy(header, 0, inputArr, 0, 3);
    // Only the first three bytes are compared with id3Tag; together with the six bytes read next
    // they make the ten-byte ID3 header.
    if (Arrays.equals(inputArr, (byte[]) id3Tag)) {
      byte[] tagHeader = new byte[6];
      try {
        bytesRead = inputStream.read(tagHeader);
      } catch (IOException exc2) {
        AudioLog.log(this, "Mp3HeaderParser.checkID3Tag() _fis.read() threw " + exc2 + "!!!");
        return;
      }
      if (bytesRead != 6) {
        AudioLog.log(this, "Mp3HeaderParser.checkID3Tag() : + error while reading id3 header");
        return;
      }
      // Tag size is stored as 7-bit groups in the last four bytes of the tag header
      int descriptor = tagHeader[2] << 21
        | tagHeader[3] << 14
        | tagHeader[4] << 7
        | tagHeader[5];
      // Example: size bytes 00 00 02 01 give 2<<7 | 1 = 257. The size excludes the four header bytes
      // plus six tag-header bytes already read, so the whole size is skipped.
      try {
        if (inputStream.skip(descriptor) != descriptor) {
          AudioLog.log(this, "Mp3HeaderParser.checkID3Tag() : Unable to skip ID3 of length : " + descriptor);
        }
      }  catch (IOException exc2) {
        AudioLog.log(this, "Mp3HeaderParser.checkID3Tag() _fis.read() threw " + exc2 + "!!!");
        return;
      }
      // Cleared so the next call reads a fresh frame header after the skipped tag.
      headerBuffer = null;
    }
  }
  
  /**
   * target must hold the whole frame: the stream fills it from offset 4, then the header is copied
   * into the first four bytes. Returns bytes read plus 4, or -1 when no header can be read; an
   * IOException counts as zero bytes.
   */
  public int readFrame(byte[] target) {
    if (headerBuffer == null && readFrameLength() == -1) {
      return -1;
    }
    int readBytes;
    InputStream inputStream = (InputStream) this.inputStream;
    try {
      readBytes = inputStream.read(target, 4, target.length - 4);
    } catch (IOException exc) {
      AudioLog.log(this, "TimerRunnable.run() _fis.read() threw " + exc + "!!!");
      readBytes = 0;
    }
    byte[] header = (byte[]) this.headerBuffer;
    System.arraycopy(header, 0, target, 0, header.length);
    headerBuffer = null;
    return readBytes + 4;
  }

  /**
   * Frame size from header byte 2 is 72 × bitrate / sampleRate + padding with integer division.
   * Example: nibble 0xC (128000) and rate bits 0 (22050) give 9,216,000 / 22050 = 417, or 418 with
   * padding. Unlisted bitrate nibbles keep bitrate 0. Returns -1 if the header cannot be read.
   */
  public int readFrameLength() {
    InputStream inputStream = (InputStream) this.inputStream;
    if (headerBuffer == null) {
      int readBytes = 0;
      byte[] buffer = new byte[4];
      headerBuffer = buffer;
      try {
        readBytes = inputStream.read(buffer);
      } catch (IOException exc) {
        AudioLog.log(this, "TimerRunnable.run() reading header _fis.read() threw " + exc + "!!!");
        readBytes = 0;
      }
      if (readBytes != buffer.length) {
        return -1;
      }
    }
    byte[] buffer = (byte[]) headerBuffer;
    Logger3.debug(this, "Bitrate : " + String.valueOf((buffer[2]&0xF0)>>4));
    Logger3.debug(this, "Sample rate : " + String.valueOf((buffer[2]&0x0C)>>2));
    Logger3.debug(this, "Padding : " + String.valueOf((buffer[2]&0x02)>>1));
    Logger3.debug(this, "CRC : " + String.valueOf(buffer[1]&0x01));
    int sampleRate = 1;
    int bitrate =  0;
    int padding = 0;
    buffer = (byte[]) headerBuffer;
    if ((buffer[2] & 0xF0) == 0xc0) {
      bitrate =  128000;
    }
    if ((buffer[2] & 0xF0) == 0xb0) {
      bitrate =  112000;
    }
    if ((buffer[2] & 0xF0) == 0xa0) {
      bitrate =  96000;
    }
    if ((buffer[2] & 0xF0) == 0x90) {
      bitrate =  80000;
    }
    if ((buffer[2] & 0x0C) == 0x0) {
      sampleRate =  22050;
    }
    if ((buffer[2] & 0x0C) == 0x4) {
      sampleRate =  24000;
    }
    if ((buffer[2] & 0x0C) == 0x8) {
      sampleRate =  16000;
    }
    // A clear protection bit in byte 1 means a 2-byte CRC follows the header; it is read and
    // discarded so the frame body starts after it.
    if ((buffer[1] & 0x01) == 0) {
      byte[] crc = new byte[2];
      try {
        inputStream.read(crc);
      } catch (IOException ignored) {}
    }
    padding = ((buffer[2]&0x02)>>1);
    return (72 * bitrate / sampleRate) + padding;
  }
}
