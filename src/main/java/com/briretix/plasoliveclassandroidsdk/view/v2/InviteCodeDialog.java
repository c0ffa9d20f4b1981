package com.briretix.plasoliveclassandroidsdk.view.v2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * Shows the class's invite code, for a teacher to pass on; copy puts it on the clipboard.
 */
public class InviteCodeDialog extends Dialog {
    public InviteCodeDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_invite_code);
        String code = Globals.INSTANCE.getInviteCode();
        TextView tvCode = findViewById(R.id.tv_invite_code);
        tvCode.setText(context.getString(R.string.invite_code_tip, code == null ? "" : code));
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            manager.setPrimaryClip(ClipData.newPlainText("inviteCode", code));
            Toast.makeText(context, R.string.copy_succeed, Toast.LENGTH_SHORT).show();
        });
        findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());
    }
}
