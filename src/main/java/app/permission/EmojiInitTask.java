/*
 * Wraps the EmojiCompat load in a named Trace section so it shows in system traces. The section is
 * ended on both the normal path and the throwing path.
 */
package app.permission;

import android.os.Trace;

import androidx.core.os.TraceCompat;

import androidx.emoji2.text.EmojiCompat;

// mode 0 does nothing; any other mode loads EmojiCompat if it has been set up.
public final class EmojiInitTask implements Runnable
{
    public final int mode;
    public EmojiInitTask(int mode)
    {
        this.mode = mode;
    }

    private final void reset()
    {
    }

    @Override
    public final void run()
    {
        switch (this.mode)
        {
            case 0:
                return;
            default:
            {
                try
                {
                    int i = TraceCompat.depth;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // get() is called only once an instance exists, so before EmojiCompat is set
                    // up this does nothing beyond the trace section.
                    if ((EmojiCompat.instance != null ? 1 : 0) != 0)
                    {
                        EmojiCompat.get().load();
                    }
                }
                catch (Throwable e)
                {
                    int i = TraceCompat.depth;
                    Trace.endSection();
                    throw e;
                }
                Trace.endSection();
                return;
            }
        }

    }
}
