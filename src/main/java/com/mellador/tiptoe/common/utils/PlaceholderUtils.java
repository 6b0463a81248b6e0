package com.mellador.tiptoe.common.utils;

/**
 * Final class with no members; nothing to call or extend.
 */
public final class PlaceholderUtils {
}
