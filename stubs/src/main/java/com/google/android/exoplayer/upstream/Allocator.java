/*
 * Stand-in for ExoPlayer v1's Allocator (com.google.android.exoplayer.upstream): nothing is buffered,
 * so it is only a type.
 */
package com.google.android.exoplayer.upstream;

/**
 * Has no methods here, unlike ExoPlayer's Allocator.
 */
public interface Allocator {
}
