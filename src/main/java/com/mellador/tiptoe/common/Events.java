package com.mellador.tiptoe.common;

import java.util.Arrays;
import java.util.List;

/**
 * EventBus events shared across screens.
 */
public class Events {
    /** Asks open screens to close; "finishAll" closes all but the classes named in ignoreClass. */
    public static class CloseEvent {
        public final String eventType;
        public final List<String> ignoreClass;

        public CloseEvent(String eventType, String... ignoreClass) {
            this.eventType = eventType;
            this.ignoreClass = Arrays.asList(ignoreClass);
        }
    }

    /** The signed-in user changed (login, logout, account refresh). */
    public static class UserChangedEvent {
    }

    /** Some of the user's fields changed; keys name them (e.g. "gender"). */
    public static class UserDataEvent {
        private final List<String> keys;

        public UserDataEvent(String... keys) {
            this.keys = Arrays.asList(keys);
        }

        public boolean contain(String key) {
            return keys.contains(key);
        }
    }

    /** apkRenewal is true when an app update is being offered. */
    public static class ApkRenewal {
        public final boolean apkRenewal;

        public ApkRenewal(boolean apkRenewal) {
            this.apkRenewal = apkRenewal;
        }
    }

    /** The user agreed to a policy; type tells which dialog asked. */
    public static class AgreePolicyEvent {
        public final int type;

        public AgreePolicyEvent(int type) {
            this.type = type;
        }
    }
}
