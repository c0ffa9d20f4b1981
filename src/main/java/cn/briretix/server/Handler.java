/*
 * Callback contract for one command list: the command comes first, its arguments after.
 */
package cn.briretix.server;

import java.util.List;

/**
 * Handles one command: data is [cmd, arg1, arg2, ...].
 */
public interface Handler {
    void handle(List<Object> data);
}
