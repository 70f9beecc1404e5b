/*
 * Stores a tag, url, startup time, bitrate, buffer and stall counts and dropped frames, each
 * through its own setter; the int fields start at 0, url at null and tag at the empty string.
 */
package abr;

public class PlaybackStats {
    private String tag = "";
    private String url;
    private int startupTime;
    /**
     * Public, so code can read or write it directly as well as through setBitrate.
     */
    public int bitrate;
    private int bufferCount;
    private int stallCount;
    private int droppedFrames;

    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setStallCount(int stallCount) {
        this.stallCount = stallCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStartupTime(int startupTime) {
        this.startupTime = startupTime;
    }

    public void setDroppedFrames(int droppedFrames) {
        this.droppedFrames = droppedFrames;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }
}
