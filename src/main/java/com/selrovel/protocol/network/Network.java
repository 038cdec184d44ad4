/*
 * Models network connectivity. Type lists the connection kinds with display strings, State pairs a
 * Type with a name, a connected flag and an atomic failure counter, and Listener is handed a State
 * on change.
 */
package com.selrovel.protocol.network;

import java.util.concurrent.atomic.AtomicInteger;

public class Network {

    public interface Listener {
        void onChange(State current);
    }

    public enum Type {

        WIFI("wifi"),
        _2G("2G"),
        _3G("3G"),
        _4G("4G"),
        OTHER("Other"),
        NONE("None");

        public String name;

        Type(String name) {
            this.name = name;
        }

        /**
         * Matches the display string ignoring case, so "4g" yields _4G; an unknown or null string
         * falls back to OTHER rather than NONE.
         */
        public static Type parse(String name) {
            for (Type item : Type.values()) {
                if (item.name.equalsIgnoreCase(name)) {
                    return item;
                }
            }
            return OTHER;
        }
    }

    public static class State {

        public Type type = Type.NONE;

        public String name;

        public boolean connected;

        /**
         * Atomic, so concurrent incrementFailed calls are not lost; the count starts at zero and
         * returns to zero on resetFailed.
         */
        private AtomicInteger failedCount = new AtomicInteger();

        public State(Type type, String name) {
            this.type = type;
            this.name = name;
        }

        public State(Type type, String name, boolean connected) {
            this.type = type;
            this.name = name;
            this.connected = connected;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal only when both type and name match and this name is non-null; connected and
            // the failure count are ignored, and two null-named states are never equal.
            State other = (State) obj;
            return !(other == null || type != other.type) && name != null && name.equals(other.name);

        }

        public int incrementFailed() {
            return failedCount.incrementAndGet();
        }

        public void resetFailed() {
            failedCount.set(0);
        }

        @Override
        public String toString() {
            return "State{" +
                    "type=" + type.name +
                    ", name=" + name +
                    '}';
        }
    }
}
