package com.evsato.lio.ui;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for Fresco's native memory, whose library (libimagepipeline, built for a device)
 * can't be loaded here: a chunk is a byte array, its address the chunk's number in the high and the
 * offset in the low 32 bits, so that Fresco's image pipeline can hold the pictures it loads. Named in
 * the @Config of the tests that show a picture through Fresco.
 */
@Implements(value = NativeMemoryChunk.class, isInAndroidSdk = false)
public class FrescoMemoryShadow {

    private static final Map<Long, byte[]> chunks = new ConcurrentHashMap<>();
    private static final AtomicLong allocated = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long nativeAllocate(int size) {
        long address = allocated.incrementAndGet() << 32;
        chunks.put(address, new byte[size]);
        return address;
    }

    @Implementation
    protected static void nativeFree(long address) {
        chunks.remove(address);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(chunk(address), (int) address, array, offset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        System.arraycopy(array, offset, chunk(address), (int) address, count);
    }

    @Implementation
    protected static void nativeMemcpy(long destination, long source, int count) {
        System.arraycopy(chunk(source), (int) source, chunk(destination), (int) destination, count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return chunk(address)[(int) address];
    }

    private static byte[] chunk(long address) {
        return chunks.get(address & 0xFFFFFFFF00000000L);
    }
}
