/*
 * Records a tag with start and end times. Both times stay -1 until set, and ratio, which has no
 * setter, keeps -1.
 */
package abr;

public class BufferStats {
    private String tag = "";
    private float ratio = -1f;
    private long startTime = -1;
    private long endTime = -1;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
