/*
 * Finds a zip file's end-of-central-directory record by scanning backwards from the end of the
 * file, and returns the central directory's size and offset.
 */
package zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

public final class ZipEndLocator {

    public static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile raf) throws IOException {
        long fileLength = raf.length();
        // The record is at least 22 bytes long, so the latest place it can start is 22 bytes
        // before the end.
        long pos = fileLength - 22;

        if (pos < 0) {
            throw new ZipException("File too short to be a zip file: " + raf.length());
        }

        // The search stops 0x10000 bytes further back, room for the longest archive comment; for a
        // 100-byte file pos is 78 and pos2 clamps to 0.
        long pos2 = pos - 0x10000;
        if (pos2 < 0) {
            pos2 = 0;
        }

        int ENDSIG = 0x06054B50;
        // the signature is stored little-endian in the file
        int reverseEndSig = Integer.reverseBytes(ENDSIG);

        do {
            raf.seek(pos);
            if (raf.readInt() == reverseEndSig) {
                // skip diskNumber, diskWithCentralDir, numEntries, totalNumEntries
                raf.skipBytes(2 + 2 + 2 + 2);

                EndOfCentralDirectory end = new EndOfCentralDirectory();
                // Both fields are little-endian unsigned 32-bit values, and masking with
                // 0xffffffffL keeps values above 2 GB positive.
                end.centralDirectorySize = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;
                end.centralDirectoryOffset = Integer.reverseBytes(raf.readInt()) & 0xffffffffL;

                return end;
            }
            pos--;
        } while (pos >= pos2);

        throw new ZipException("End Of Central Directory signature not found");
    }

    public static class EndOfCentralDirectory {

        public long centralDirectoryOffset;

        public long centralDirectorySize;
    }
}
