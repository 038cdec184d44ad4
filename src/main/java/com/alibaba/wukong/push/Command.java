package com.alibaba.wukong.push;

/**
 * A command pushed by the server, delivered to the {@link CommandListener} registered for its name.
 */
public class Command {
}
