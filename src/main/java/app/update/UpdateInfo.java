package app.update;

/** What the update address answers: {"versionCode": 2, "version": "1.1", "notes": "…"}. */
public final class UpdateInfo {
    /**
     * A missing field stays 0, so it never counts as newer than a positive version code.
     */
    public long versionCode;
    public String version;
    public String notes;
}
