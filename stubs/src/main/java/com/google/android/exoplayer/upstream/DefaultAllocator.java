/*
 * Stand-in for ExoPlayer v1's DefaultAllocator (com.google.android.exoplayer.upstream).
 */
package com.google.android.exoplayer.upstream;

public class DefaultAllocator implements Allocator {

    /**
     * The allocation size is ignored; nothing is allocated.
     */
    public DefaultAllocator(int individualAllocationSize) {
    }
}
