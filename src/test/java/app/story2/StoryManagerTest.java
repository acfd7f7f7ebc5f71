/*
 * Checks that StoryManager.updateDigests, over a wrapped 16-byte buffer, digests the range it is
 * given even after an earlier call read a lower range.
 */
package app.story2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.jupiter.api.Test;

class StoryManagerTest {

    @Test
    void aRangeBeyondThePreviousOneIsDigested() throws Exception {
        StoryManager source = new StoryManager(ByteBuffer.wrap("0123456789abcdef".getBytes(StandardCharsets.US_ASCII)));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        source.updateDigests(new MessageDigest[] {digest}, 0, 4);
        // Reset drops the first range, so only bytes 8 to 11, "89ab", reach the final hash.
        digest.reset();
        source.updateDigests(new MessageDigest[] {digest}, 8, 4);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("89ab".getBytes(StandardCharsets.US_ASCII)),
                digest.digest());
    }
}
