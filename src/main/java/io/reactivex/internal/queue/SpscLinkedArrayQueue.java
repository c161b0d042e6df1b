package io.reactivex.internal.queue;

import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.util.Pow2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Single-producer, single-consumer queue built from linked arrays. When the producer's array is
 * full, it links a new array of the same size and the consumer follows that link. Only one thread
 * may call offer and only one thread may call poll.
 */
public final class SpscLinkedArrayQueue<T>
implements SimplePlainQueue<T> {

    // largest look-ahead step of the producer
    static final int a = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    // marks the slot where the consumer has to move on to the next buffer
    private static final Object j = new Object();
    final AtomicLong  b = new AtomicLong();    // producer index
    final int         e;                       // producer mask
    AtomicReferenceArray<Object> f;            // producer buffer
    long              d;                       // producer look-ahead index

    final AtomicLong  i = new AtomicLong();    // consumer index
    final int         g;                       // consumer mask
    AtomicReferenceArray<Object> h;            // consumer buffer

    int               c;                       // look-ahead step

    public SpscLinkedArrayQueue(final int bufferSize) {
        // The capacity is a power of two and at least 8. For example, 10 becomes 16, giving mask
        // 15.
        int p2capacity = Pow2.a(Math.max(8, bufferSize));
        int mask = p2capacity - 1;
        // One slot beyond the capacity holds the link to the next buffer. With capacity 16 the
        // length is 17 and the link sits at index 16.
        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<Object>(p2capacity + 1);

        this.f = buffer;
        this.e = mask;
        a(p2capacity);

        this.h = buffer;
        this.g = mask;

        // Until this index is reached, the producer may write without looking ahead.
        this.d = mask - 1;

        a(0L);
    }

    @Override
    public boolean offer(final T e) {
        if (e == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        final AtomicReferenceArray<Object> buffer = f;
        final long producerIndex = f();
        final int mask = this.e;
        final int offset = a(producerIndex, mask);
        // Slots below the look-ahead index are known to be free, so the buffer is not read.
        if (producerIndex < d) {
            return a(buffer, e, producerIndex, offset);
        }
        final int lookAheadLimit = this.c;
        // The consumer clears slots in order, so a free slot c positions ahead means every slot
        // before it is free too.
        if (b(buffer, a(lookAheadLimit + producerIndex, mask)) == null) {
            d = lookAheadLimit + producerIndex - 1;
            return a(buffer, e, producerIndex, offset);
        } else if (b(buffer, a(producerIndex + 1, mask)) == null) { // buffer is not full
            return a(buffer, e, producerIndex, offset);
        } else {
            // we have to resize
            a(buffer, producerIndex, offset, e, mask);
            return true;
        }
    }

    // stores the element in the current buffer and advances the producer index
    private boolean a(final AtomicReferenceArray<Object> buffer, final T e, final long currIndex, final int offset) {
        a(buffer, offset, e);
        a(currIndex + 1);
        return true;
    }

    // moves the producer to a new buffer linked from the old one
    private void a(final AtomicReferenceArray<Object> oldBuffer, 
            final long currIndex, 
            final int offset, 
            final T e,
            final long mask) {
        // The queue grows by linking another buffer of the same length, not by doubling.
        final int newCapacity = oldBuffer.length();
        AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<Object>(newCapacity);

        f = newBuffer;
        d = currIndex + mask - 1;

        // The element goes into the new buffer before the link and the marker are stored. A
        // consumer that sees the marker therefore finds both.
        a(newBuffer, offset, e);
        a(oldBuffer, newBuffer);
        a(oldBuffer, offset, j);
        a(currIndex + 1);
    }

    // stores the new buffer in the last slot of the old one
    private void a(final AtomicReferenceArray<Object> oldBuffer, final AtomicReferenceArray<Object> newBuffer) {
        // The link slot is the last index, which equals mask + 1.
        a(oldBuffer, b(oldBuffer.length() - 1), newBuffer);
    }

    // takes the linked buffer out of the given slot
    private AtomicReferenceArray<Object> a(final AtomicReferenceArray<Object> buffer, int offset) {
        int offsetInBuffer = b(offset);
        AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray<Object>) b(buffer, offsetInBuffer);
        // Clearing the slot drops the old buffer's reference to the new one.
        a(buffer, offsetInBuffer, null);
        return nextBuffer;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T poll() {
        final AtomicReferenceArray<Object> buffer = h;
        final long index = g();
        final int mask = g;
        final int offset = a(index, mask);
        final Object e = b(buffer, offset);
        final boolean isNextBuffer = e == j;
        if (e != null && !isNextBuffer) {
            a(buffer, offset, null);
            b(index + 1);
            return (T) e;
        } else if (isNextBuffer) {
            // The element sits at the same offset in the next buffer, because the producer wrote
            // it there when resizing.
            return a(a(buffer, mask + 1), index, mask);
        }

        return null;
    }

    // switches the consumer to the next buffer and polls from it
    @SuppressWarnings("unchecked")
    private T a(AtomicReferenceArray<Object> nextBuffer, final long index, final int mask) {
        h = nextBuffer;
        final int offsetInNew = a(index, mask);
        final T n = (T) b(nextBuffer, offsetInNew);
        if (n != null) {
            a(nextBuffer, offsetInNew, null);
            b(index + 1);
        }
        return n;
    }

    @Override
    public void clear() {
        // we have to test isEmpty because of the weaker poll() guarantee
        while (poll() != null || !isEmpty());
    }

    @Override
    public boolean isEmpty() {
        return a() == e();
    }

    private void a(int capacity) {
        // Try to pick a step that is based on size, return some fraction - currently 1/4 of size,
        // but with a max cap
        c = Math.min(capacity / 4, a);
    }

    private long a() {
        return b.get();
    }

    private long e() {
        return i.get();
    }

    private long f() {
        return b.get();
    }

    private long g() {
        return i.get();
    }

    private void a(long v) {
        // lazySet is an ordered store, so the element stored before this index is visible once the
        // index is.
        b.lazySet(v);
    }

    private void b(long v) {
        i.lazySet(v);
    }

    private static int a(long index, int mask) {
        // Maps an index to its slot. For example, index 19 with mask 15 gives offset 3.
        return b((int) index & mask);
    }

    private static int b(int index) {
        return index;
    }

    private static
    void a(AtomicReferenceArray<Object> buffer, int offset, Object e) {
        buffer.lazySet(offset, e);
    }

    private static
    <E> Object b(AtomicReferenceArray<Object> buffer, int offset) {
        return buffer.get(offset);
    }
}
