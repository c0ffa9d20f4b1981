/*
 * Holds the app id and watermark that a host app passes to the board.
 */
package cn.briretix.upime;

/**
 * Parameters the host app gives the board SDK.
 */
public class UpimeParameter {
    public String appId;
    /** watermark shown on the board, handed to Dart as "waterMark" */
    public Object waterMark;
}
