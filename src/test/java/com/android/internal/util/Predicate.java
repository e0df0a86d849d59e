package com.android.internal.util;

/**
 * Test-only shim: Fresco 0.12.0 links against this hidden framework interface, which
 * android-all 15 (SDK 35) no longer contains. Robolectric's sandbox loads it from the test class path.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
