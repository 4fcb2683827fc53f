/*
 * Handler.Callback whose behaviour depends on kind: kind 0 throws for messages 0 and 1, and any
 * other kind recycles the Glide Resource carried by message 1. Returning false lets the Handler's
 * own handleMessage run.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import com.bumptech.glide.load.engine.Resource;

public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public MessageCallback(int kind){this.kind=kind;}

    @Override
    public final boolean handleMessage(Message msg) {
        switch(kind) {
            case 0: {
                // 0、1 号消息携带的对象在此无法处理，直接抛出 ClassCastException
                if (msg.what == 0) {
                    // getClass() makes a null obj throw NullPointerException before the
                    // ClassCastException is reached.
                    msg.obj.getClass();
                    throw new ClassCastException();
                }
                if (msg.what == 1) {
                    msg.obj.getClass();
                    throw new ClassCastException();
                }
                return false;
            }
            default: {
                if (msg.what == 1) {
                    ((Resource) msg.obj).recycle();
                    return true;
                }
                return false;
            }
        }
    }
}
