/*
 * Names the three channels a request can travel on; each constant holds the lowercase string sent
 * as the channel method name.
 */
package cn.briretix.server;

/**
 * The channel method a request goes out on.
 */
public enum Method {
    /** control commands, to the server and/or the board */
    CONTROL("control"),
    /** board tool operations */
    DEALTOOL("dealtool"),
    /** quiz commands */
    TEST("test");

    private final String name;

    Method(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
