// Stand-in for Glide's Options (also named decoder.ResponseCallback): the options a decode or transcode is given.
package load;

public class ResponseCallback {
}
