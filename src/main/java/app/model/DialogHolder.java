package app.model;

import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.util.Size;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import app.image.DrawableResource;

import com.bramelia.correcthelper.mode.AppDatabase_Impl;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;


/**
 * A holder of two values that several parts share under their own field names: the wrong-question
 * DAO (the database and its statements), the image decoders (parsers and pools), the privacy
 * dialog (dialog and activity) and the update notice (version and notes).
 */
public final class DialogHolder implements WrongQuestionDao {
    public Object values;
    public Object pools;
    public Object dialog;
    public Object activity;
    public Object first;
    public Object second;

    // The wrong-question DAO; each call runs its WrongQuestionCallable kind off the main thread.
    public DialogHolder(AppDatabase_Impl database) {
        this.values = database;
        // The statements are built once with the DAO and reused by every call.
        this.pools = new WrongQuestionStatements(database, 0);
    }

    // The privacy dialog and the screen that shows it (DialogDismissClickListener).
    public DialogHolder(AlertDialog dialog, AppCompatActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    // The image roles: the animated-image decoder (values = header parsers, pools = ArrayPool) and
    // the GIF decoder's bitmap provider (values = BitmapPool, pools = ArrayPool).
    public DialogHolder(Object values, Object pools) {
        this.values = values;
        this.pools = pools;
    }

    // The update notice (kind 12): first = version, second = notes.
    public DialogHolder(Object first, int kind, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Decodes an animated image, scaled down to fit width x height when larger; a still image is
     * refused with IOException.
     */
    public static Resource decode(ImageDecoder.Source source, int width, int height, Options options)
            throws IOException {
        // The listener gets the image header before the pixels are decoded, so a target size set
        // there applies to this decode.
        Drawable drawable = ImageDecoder.decodeDrawable(source, (decoder, info, src) -> {
            Size size = info.getSize();
            // Only scales down. With a box side of 0 or less, or an image that already fits, the
            // decoder keeps the image's own size.
            if (width > 0 && height > 0 && (size.getWidth() > width || size.getHeight() > height)) {
                // The smaller ratio keeps the aspect ratio. A 1000x500 image in a 400x400 box
                // gives scale 0.4, so it decodes at 400x200.
                float scale = Math.min(width / (float) size.getWidth(), height / (float) size.getHeight());
                // Math.max(1, ...) keeps a very thin image from rounding a side down to 0.
                decoder.setTargetSize(Math.max(1, Math.round(size.getWidth() * scale)), Math.max(1, Math.round(size.getHeight() * scale)));
            }
        });
        // A still image decodes to a drawable of another type, and only an animated one may go on.
        if (!(drawable instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + drawable);
        }
        return new DrawableResource(drawable, 0);
    }

    // Newest first.
    @Override
    public final Flow<List<WrongQuestion>> getAll() {
        // The second argument 0 means the query has no bound parameters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM wrong_questions ORDER BY createTime DESC", 0);
        return CoroutinesRoom.createFlow((AppDatabase_Impl) this.values, new WrongQuestionCallable(this, query, 2));
    }

    @Override
    public final Object insert(WrongQuestion question, Continuation<? super Long> continuation) {
        // true runs the write in a transaction. WrongQuestionCallable kind 1 does the insert.
        return CoroutinesRoom.execute((AppDatabase_Impl) this.values, true, new WrongQuestionCallable(this, question, 1), continuation);
    }

    @Override
    public final Object delete(List<Integer> ids, Continuation<? super Unit> continuation) {
        // Kind 0 gets the ids and runs in a transaction like insert.
        return CoroutinesRoom.execute((AppDatabase_Impl) this.values, true, new WrongQuestionCallable(this, ids, 0), continuation);
    }
}
