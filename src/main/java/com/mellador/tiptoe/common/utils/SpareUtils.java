package com.mellador.tiptoe.common.utils;

/**
 * Final class with no members; it offers nothing to call.
 */
public final class SpareUtils {
}
