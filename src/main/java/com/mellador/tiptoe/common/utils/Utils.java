package com.mellador.tiptoe.common.utils;

import android.os.Build;

import com.mellador.tiptoe.api.AppHeader;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small static helpers used across the app.
 */
public class Utils {

    /** True on an emulator, judged from the build's fingerprint, model and hardware. */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
    }

    /** The numeric channel id sent in the app header. */
    public static String getChannelId() {
        return AppHeader.DEFAULT_CHANNEL_ID;
    }

    /** Yuan with at most two decimals and no trailing zeros: 30 gives "30", 19.9 gives "19.9". */
    public static String formatMoney(float yuan) {
        return new BigDecimal(Float.toString(yuan)).setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
