package app.model;

/**
 * A holder of two values that several parts share under their own field names: the wrong-question
 * DAO (the database and its statements), the image decoders (parsers and pools), the privacy
 * dialog (dialog and activity) and the update notice (version and notes).
 */
public final class DialogHolder {
    public Object values;
    public Object pools;
    public Object dialog;
    public Object activity;
    public Object first;
    public Object second;
}
