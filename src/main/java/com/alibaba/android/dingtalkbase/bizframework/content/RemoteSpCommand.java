/*
 * Packs one SharedPreferences operation into a Bundle under fixed string keys for
 * SharedPreferencesProvider to carry out. A static factory sets the command code, and for get and
 * put also the value type and key. The put* methods then store a value under key_value, which a
 * put writes and a get uses as its default. Enum codes travel as ints and are turned back into
 * constants by the valueOf(int) methods.
 */
package com.alibaba.android.dingtalkbase.bizframework.content;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

public class RemoteSpCommand {
    /**
     * The methods here and in SharedPreferencesProvider write these literals inline, so renaming a
     * constant alone changes no Bundle key.
     */
    public static final String KEY_COMMAND = "key_command";
    public static final String KEY_DEFAULT_VALUE = "key_default_value";
    public static final String KEY_VALUE = "key_value";
    public static final String KEY_VALUE_KEY = "key_value_key";
    public static final String KEY_VALUE_TYPE = "key_value_type";
    private Bundle bundle;
    private Command command;
    private ValueType valueType;

    /**
     * The constructor stores ordinal(), and valueOf(int) decodes by the declared value; the two
     * agree only while the constants stay in 0..6 order. An unknown code such as 7 decodes to
     * null.
     */
    public enum Command {
        GET(0),
        CONTAINS(1),
        EDITOR_PUT(2),
        EDITOR_CLEAR(3),
        EDITOR_REMOVE(4),
        EDITOR_APPLY(5),
        EDITOR_COMMIT(6);
        
        private int value = 0;

        private Command(int value) {
            this.value = value;
        }

        public static Command valueOf(int value) {
            switch (value) {
                case 0:
                    return GET;
                case 1:
                    return CONTAINS;
                case 2:
                    return EDITOR_PUT;
                case 3:
                    return EDITOR_CLEAR;
                case 4:
                    return EDITOR_REMOVE;
                case 5:
                    return EDITOR_APPLY;
                case 6:
                    return EDITOR_COMMIT;
                default:
                    return null;
            }
        }
    }

    /**
     * Same encoding as Command: ordinal() on the way in, valueOf(int) on the way out, and null for
     * codes outside 0..5.
     */
    public enum ValueType {
        TYPE_INTEGER(0),
        TYPE_LONG(1),
        TYPE_FLOAT(2),
        TYPE_BOOLEAN(3),
        TYPE_STRING(4),
        TYPE_STRING_SET(5);
        
        private int value = 0;

        private ValueType(int value) {
            this.value = value;
        }

        public static ValueType valueOf(int value) {
            switch (value) {
                case 0:
                    return TYPE_INTEGER;
                case 1:
                    return TYPE_LONG;
                case 2:
                    return TYPE_FLOAT;
                case 3:
                    return TYPE_BOOLEAN;
                case 4:
                    return TYPE_STRING;
                case 5:
                    return TYPE_STRING_SET;
                default:
                    return null;
            }
        }
    }

    public RemoteSpCommand(Command command) {
        this.command = command;
        this.bundle = new Bundle();
        this.bundle.putInt("key_command", command.ordinal());
    }

    public static RemoteSpCommand clear() {
        return new RemoteSpCommand(Command.EDITOR_CLEAR);
    }

    /**
     * Without a following put* call, the provider reads an absent key_value as the Bundle default
     * for the type, so a missing preference comes back as 0, false or null.
     */
    public static RemoteSpCommand get(ValueType type, String key) {
        RemoteSpCommand command = new RemoteSpCommand(Command.GET);
        command.setValueType(type);
        command.setKey(key);
        return command;
    }

    /**
     * Follow with the put* method that matches the type; a mismatched one leaves the provider
     * reading the Bundle default for the declared type.
     */
    public static RemoteSpCommand put(ValueType type, String key) {
        RemoteSpCommand command = new RemoteSpCommand(Command.EDITOR_PUT);
        command.setValueType(type);
        command.setKey(key);
        return command;
    }

    public static RemoteSpCommand remove(String key) {
        RemoteSpCommand command = new RemoteSpCommand(Command.EDITOR_REMOVE);
        command.setKey(key);
        return command;
    }

    /**
     * Returns the live Bundle, so put* calls made afterwards still change what was handed out.
     */
    public Bundle getBundle() {
        return this.bundle;
    }

    public void putBoolean(boolean value) {
        this.bundle.putBoolean("key_value", value);
    }

    public void putFloat(float value) {
        this.bundle.putFloat("key_value", value);
    }

    public void putInt(int value) {
        this.bundle.putInt("key_value", value);
    }

    public void setKey(String key) {
        this.bundle.putString("key_value_key", key);
    }

    public void putLong(long value) {
        this.bundle.putLong("key_value", value);
    }

    public void putStringSet(Set<String> value) {
        // Bundle has no Set type, so the set travels as an ArrayList; the provider rebuilds a
        // HashSet, and null stays null.
        this.bundle.putStringArrayList("key_value", value == null ? null : new ArrayList<>(value));
    }

    public void putString(String value) {
        this.bundle.putString("key_value", value);
    }

    public void setValueType(ValueType type) {
        this.bundle.putInt("key_value_type", type.ordinal());
    }
}
