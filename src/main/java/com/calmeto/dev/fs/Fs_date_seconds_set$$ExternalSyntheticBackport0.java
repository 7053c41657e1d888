/*
 * Declares an empty final class with no fields or methods.
 */
package com.calmeto.dev.fs;

public final class Fs_date_seconds_set$$ExternalSyntheticBackport0 {
}
