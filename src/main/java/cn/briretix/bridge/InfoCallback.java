package cn.briretix.bridge;

/**
 * Gives the board of the SDK flavour the meeting query it asks for ("getMeetingQuery").
 */
public interface InfoCallback {
    /** null to use Globals.query */
    String getMeetingQuery();
}
