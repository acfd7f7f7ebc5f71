/*
 * Dispatches on kind, an int fixed by the constructor used, so that the shared fields source,
 * buffer and offset serve unrelated jobs. For kinds 1 and 2, zza reads from a zzaap input and
 * picks one of the zzzy factories by comparing the values it finds with the target. Kind 1 runs
 * findNextSampleNumber twice around a skip, and kind 2 scans 188-byte packets from one bulk read
 * into buffer, which zzb resets. parseStatusLine validates a text line into a kind 5 object that
 * toString prints back. The envelope constructor calls updateCell with growing exponents until the
 * cell contains the envelope.
 */
package model;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzaas;
import com.google.android.gms.internal.ads.zzaaw;
import com.google.android.gms.internal.ads.zzaax;
import com.google.android.gms.internal.ads.zzabb;
import com.google.android.gms.internal.ads.zzajv;
import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzzy;
import com.google.android.gms.internal.ads.zzzz;

import java.net.ProtocolException;

import okhttp3.Protocol;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Envelope;

/**
 * Holder whose behaviour depends on {@code kind}: a FLAC frame seeker (1), a transport
 * stream PCR seeker (2), an HTTP status line (5) or a power-of-two cell around an envelope (6).
 */
public class StreamReader implements zzzz {

    /**
     * Set once per constructor: 0 for the no-arg one, otherwise 1, 2, 3, 5 or 6; the switches in
     * toString, zza and zzb send kinds they do not list to their default branch.
     */
    public final int kind;
    /**
     * Holds zzaaw for kind 1, zzfd for kind 2, the message String for kinds 3 and 5, the cell
     * Envelope for kind 6 and null for kind 0; every cast in the methods depends on this.
     */
    public Object buffer;
    /**
     * Holds zzabb for kind 1, zzfl for kind 2, zzam for kind 3, the Protocol for kind 5 and a
     * scratch Coordinate for kind 6.
     */
    public Object source;

    public StreamReader(zzabb streamMetadata, int frameStartMarker) {
        kind = 1;
        this.source = streamMetadata;
        this.offset = frameStartMarker;
        this.buffer = new zzaaw();
    }

    @Override
    public String toString() {
        // Only kind 5 gets custom text. Because only the Protocol is kept, a line parsed from "ICY
        // 200 OK" prints as "HTTP/1.0 200 OK". An empty message prints as "HTTP/1.1 204 " with a
        // trailing space, since parseStatusLine stores "" rather than null.
        switch(kind) {
            case 0 : return super.toString();
        case 5:
            StringBuilder result = new StringBuilder();
            result.append(source == Protocol.HTTP_1_0 ? "HTTP/1.0" : "HTTP/1.1")
                    .append(' ')
                    .append(offset);
            if (buffer != null) result.append(' ').append(buffer);
            return result.toString();
        default: return super.toString();
        }
    }

    /**
     * Examples: "HTTP/1.1 200 OK" gives HTTP_1_1, code 200 and message "OK". "ICY 404 Not Found"
     * gives HTTP_1_0, 404 and "Not Found". "HTTP/1.0 200" gives an empty message. "HTTP/1.2 200"
     * and "HTTP/1.1 20x" throw ProtocolException.
     */
    public static StreamReader parseStatusLine(String statusLineString) {
        try {
            Protocol protocol;
            int statusCode, codeOffset;

            boolean useHttp = statusLineString.startsWith("HTTP/1.");
            if (useHttp) {
                // Index 8 must be the space after the one-digit minor version, and the length
                // check runs first so that charAt(8) cannot go out of range.
                if (statusLineString.length() < 9 || statusLineString.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLineString);
                }
                // Subtracting '0' turns the digit into its value; a non-digit gives a value other
                // than 0 or 1 and is rejected below.
                int httpMinorVersion = statusLineString.charAt(7) - '0';
                codeOffset = 9;
                if (httpMinorVersion == 0) {
                    protocol = Protocol.HTTP_1_0;
                } else if (httpMinorVersion == 1) {
                    protocol = Protocol.HTTP_1_1;
                } else {
                    throw new ProtocolException("Unexpected status line: " + statusLineString);
                }
            } else if (statusLineString.startsWith("ICY ")) {
                // Shoutcast uses ICY instead of "HTTP/1.0".
                protocol = Protocol.HTTP_1_0;
                codeOffset = 4;
            } else {
                // Unknown status line format.
                throw new ProtocolException("Unexpected status line: " + statusLineString);
            }

            // Parse status code
            if (statusLineString.length() < codeOffset + 3) {
                // Reached when fewer than three chars follow codeOffset: an HTTP line needs at
                // least 12 chars and an ICY line at least 7.
                throw new ProtocolException("Unexpected status line: " + statusLineString);
            }
            try {
                // A non-numeric code is rethrown as ProtocolException, the same type as the other
                // format errors here.
                statusCode = Integer.parseInt(statusLineString.substring(codeOffset, codeOffset + 3));
            } catch (NumberFormatException e) {
                throw new ProtocolException("Unexpected status line: " + statusLineString);
            }

            // Parse status message
            String statusMessage = "";
            if(statusLineString.length() > (codeOffset + 3)) {
                // A message needs exactly one char, a space, at codeOffset + 3; everything after
                // it, further spaces included, becomes the message.
                if (statusLineString.charAt(codeOffset + 3) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLineString);
                }
                statusMessage = statusLineString.substring(codeOffset + 4);
            }

            return new StreamReader(protocol, statusCode, statusMessage);
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the same exception unchanged, so a checked ProtocolException
            // reaches callers without a throws clause; the throw keyword is never reached and only
            // satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Loops while zze() stays more than 6 below zzd(). Each pass reads two bytes and joins them
     * big-endian (0xFF, 0xF8 gives 0xFFF8). Only when that value equals offset does it fill a
     * 16-byte scratch and ask zzaax.zzc to accept it, with buffer as the holder. Returns
     * buffer.zza after an acceptance, or source.zzj when the tail check below holds.
     */
    public long findNextSampleNumber(zzaap input) {
        while (input.zze() < input.zzd() - 6L) {
            zzabb streamMetadata = (zzabb) source;
            int frameStartMarker = offset;
            zzaaw sampleNumberHolder = (zzaaw) buffer;
            long peekPosition = input.zze();
            byte[] syncBytes = new byte[2];
            zzaae defaultInput = (zzaae) input;
            defaultInput.zzm(syncBytes, 0, 2, false);
            if (((syncBytes[0] & 0xff) << 8 | syncBytes[1] & 0xff) != frameStartMarker) {
                input.zzj();
                defaultInput.zzl((int) (peekPosition - input.zzf()), false);
            } else {
                zzfd scratch = new zzfd(16);
                System.arraycopy(syncBytes, 0, scratch.zzH(), 0, 2);
                // The two matched bytes sit at index 0, and zzaas.zza is asked for 14 more from
                // index 2; its result is passed to zzE.
                scratch.zzE(zzaas.zza(input, scratch.zzH(), 2, 14));
                input.zzj();
                defaultInput.zzl((int) (peekPosition - input.zzf()), false);
                if (zzaax.zzc(scratch, streamMetadata, frameStartMarker, sampleNumberHolder)) {
                    break;
                }
            }
            defaultInput.zzl(1, false);
        }
        // Runs after a break as well as after the loop ends; when it holds, zzl receives the count
        // zzd() - zze() and source.zzj is returned instead of buffer.zza.
        if (input.zze() >= input.zzd() - 6L) {
            long remaining = input.zzd() - input.zze();
            ((zzaae) input).zzl((int) remaining, false);
            return ((zzabb) source).zzj;
        }
        return ((zzaaw) buffer).zza;
    }

    @Override
    public zzzy zza(zzaap input, long targetTimestamp) {
        switch (kind) {
            case 1: {
                // position is read before any search and is returned through zzd when the target
                // lies before the first match.
                long position = input.zzf();
                long leftSampleNumber = findNextSampleNumber(input);
                long leftPeekPosition = input.zze();
                // The skip between the two searches is never below 6, even when zzc is smaller.
                int skip = Math.max(6, ((zzabb) source).zzc);
                ((zzaae) input).zzl(skip, false);
                long rightSampleNumber = findNextSampleNumber(input);
                long rightPeekPosition = input.zze();
                // Example with left 4096 and right 8192: target 5000 gives zze(leftPeekPosition),
                // target 9000 gives zzf(8192, rightPeekPosition), and target 1000 gives zzd(4096,
                // position). A target equal to right takes the middle branch.
                return leftSampleNumber <= targetTimestamp && rightSampleNumber > targetTimestamp
                        ? zzzy.zze(leftPeekPosition)
                        : rightSampleNumber <= targetTimestamp
                                ? zzzy.zzf(rightSampleNumber, rightPeekPosition)
                                : zzzy.zzd(leftSampleNumber, position);
            }
            default: {
                // Only kind 2 stores a zzfd in buffer and a zzfl in source, so the casts here hold
                // for that kind alone.
                long inputPosition = input.zzf();
                // 112800 is 600 packets of 188 bytes; near the end the smaller count zzd() -
                // inputPosition is used instead.
                int bytesToSearch = (int) Math.min(112800L, input.zzd() - inputPosition);
                ((zzfd) buffer).zzC(bytesToSearch);
                byte[] data = ((zzfd) buffer).zzH();
                ((zzaae) input).zzm(data, 0, bytesToSearch, false);
                zzfd packetBuffer = (zzfd) buffer;
                int limit = packetBuffer.zzd();
                long lastPacketEnd = -1L;
                // -9223372036854775807L marks an unset time
                long lastPcrTime = -9223372036854775807L;
                long lastPcrPosition = -1L;
                // packetStart and packetEnd are indices into data, so every position returned adds
                // inputPosition to make it absolute.
                while (packetBuffer.zza() >= 188) {
                    int packetStart = zzajv.zza(packetBuffer.zzH(), packetBuffer.zzc(), limit);
                    int packetEnd = packetStart + 188;
                    // A packet that would run past the filled limit is not parsed.
                    if (packetEnd > limit) {
                        break;
                    }
                    // offset is the pcrPid given to the constructor.
                    long pcrValue = zzajv.zzb(packetBuffer, packetStart, offset);
                    if (pcrValue != -9223372036854775807L) {
                        long pcrTime = ((zzfl) source).zzb(pcrValue);
                        // On overshoot with no earlier time, the result carries pcrTime and the
                        // start inputPosition; otherwise it points at the last packet whose time
                        // was at or below the target.
                        if (pcrTime > targetTimestamp) {
                            if (lastPcrTime == -9223372036854775807L) {
                                return zzzy.zzd(pcrTime, inputPosition);
                            }
                            return zzzy.zze(inputPosition + lastPcrPosition);
                        }
                        // Example: target 500000 and pcrTime 450000 give 550000 > 500000, so this
                        // packet is returned; a pcrTime of 300000 is stored instead and the scan
                        // goes on.
                        if (100000L + pcrTime > targetTimestamp) {
                            return zzzy.zze(inputPosition + packetStart);
                        }
                        // lastPcrPosition and lastPcrTime are always set together, so the starting
                        // -1 is never added to inputPosition.
                        lastPcrPosition = packetStart;
                        lastPcrTime = pcrTime;
                    }
                    packetBuffer.zzF(packetEnd);
                    lastPacketEnd = packetEnd;
                }
                // If any time was seen, zzf gets the last time and the end of the last packet
                // read; if none was seen, the constant zzzy.zza is returned.
                return lastPcrTime != -9223372036854775807L
                        ? zzzy.zzf(lastPcrTime, inputPosition + lastPacketEnd)
                        : zzzy.zza;
            }
        }
    }

    @Override
    public void zzb() {
        // Kind 1 does nothing here; every other kind takes the default branch and casts buffer to
        // zzfd, which only kind 2 stores.
        switch (kind) {
            case 1:
                return;
            default:
                // reset the packet buffer to an empty array
                ((zzfd) buffer).zzD(zzfn.zzf, 0);
                return;
        }
    }

    /**
     * Kind 3 only stores the format in source and the message in buffer; no method here has a kind
     * 3 branch.
     */
    public StreamReader(zzam format, String message) {
        kind = 3;
        this.source = format;
        this.offset = 0;
        this.buffer = message;
    }

    /**
     * buffer starts as a new zzfd that zza passes through zzC and zzm before each scan.
     */
    public StreamReader(int pcrPid, zzfl timestampAdjuster) {
        kind = 2;
        this.offset = pcrPid;
        this.source = timestampAdjuster;
        this.buffer = new zzfd();
    }

    /**
     * Built by parseStatusLine; toString reads back all three fields.
     */
    public StreamReader(Protocol protocol, int code, String message) {
        kind = 5;
        this.source = protocol;
        this.offset = code;
        this.buffer = message;
    }

    public int offset;

    /**
     * Kind 0 leaves source and buffer null and offset 0; toString falls back to Object's text.
     */
    public StreamReader() {
        kind = 0;
    }

    public StreamReader(Envelope envelope) {
        kind = 6;
        source = new Coordinate();
        offset = 0;
        buffer = null;

        // resize the cell until it is a superset of the envelope
        double eyeSize = envelope.getWidth() > envelope.getHeight() ? envelope.getWidth() : envelope.getHeight();
        // Shifting out the 52 fraction bits and masking 11 bits leaves the biased exponent. An
        // eyeSize of 5.0 gives 1025, so offset = 1025 - 1023 + 1 = 3 and the first cell is 8 wide,
        // already wider than the larger side. Example with x from 6 to 11 and y from 0 to 3: cell
        // [0,8]x[0,8] misses maxX 11, so exponent 4 gives [0,16]x[0,16], which contains it.
        long cellExponentLong = Double.doubleToLongBits(eyeSize);
        cellExponentLong = (cellExponentLong >> 52);
        cellExponentLong = (cellExponentLong & 0x7FF);
        offset = (int) (cellExponentLong - 1023) + 1;
        buffer = new Envelope();
        this.updateCell(offset, envelope);
        // Each pass raises offset by one; if no cell up to exponent 1023 contains the envelope,
        // updateCell throws IllegalArgumentException and construction fails.
        while(!((Envelope) buffer).contains(envelope)) {
            offset++;
            this.updateCell(offset, envelope);
        }
    }

    /**
     * Exponents -1022 to 1023 map to normal doubles: (exp + 1023) << 52 sets only the exponent
     * field, so exp 3 gives exactly 8.0. The corner is snapped down with floor, so minX -3 with
     * cellSize 8 gives floor(-0.375) = -1 and x = -8.
     */
    public void updateCell(int exp, Envelope envelope) {
        if(exp > 1023 || exp < - 1022) throw new IllegalArgumentException("Exponent out of bounds");
        double cellSize = Double.longBitsToDouble((long) (exp + 1023) << 52);
        double cellX = Math.floor(envelope.getMinX() / cellSize);
        double cellY = Math.floor(envelope.getMinY() / cellSize);
        ((Coordinate) source).x = cellX * cellSize;
        ((Coordinate) source).y = cellY * cellSize;
        ((Envelope) buffer).init(((Coordinate) source).x, ((Coordinate) source).x + cellSize, ((Coordinate) source).y, ((Coordinate) source).y + cellSize);
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is erased, so a checked
     * Throwable passes through without wrapping; the method never returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
