/*
 * Stores a width, height, bandwidth, url and codec set one by one; codec starts empty, url null
 * and the numbers at 0.
 */
package abr;

public class StreamInfo {
    private int width;
    private int height;
    /**
     * Public, so it can be read without a getter.
     */
    public int bandwidth;
    private String url;
    private String codec = "";

    public void setWidth(int width) {
        this.width = width;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBandwidth(int bandwidth) {
        this.bandwidth = bandwidth;
    }
}
