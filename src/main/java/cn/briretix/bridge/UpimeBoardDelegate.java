/*
 * Hands the host app one fixed board object. Each call goes to the board screen registered in
 * Globals at that moment. insertObject and exit return false when no board is showing.
 */
package cn.briretix.bridge;

import cn.briretix.Globals;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeObject;

/**
 * The board handed to the host app: forwards to the board screen now showing, if any.
 */
public class UpimeBoardDelegate implements UpimeBoard {

    private UpimeBoard current() {
        // Null when nothing is registered, or when the registered reference holds no board.
        return Globals.INSTANCE.getCurrentUpimeBoard() == null ? null : Globals.INSTANCE.getCurrentUpimeBoard().get();
    }

    @Override
    public boolean insertObject(UpimeObject obj) {
        UpimeBoard board = current();
        return board != null && board.insertObject(obj);
    }

    @Override
    public boolean exit(String reason) {
        UpimeBoard board = current();
        return board != null && board.exit(reason);
    }
}
