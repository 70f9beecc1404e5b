/*
 * Maps a JSON config onto fields through Gson @SerializedName keys, so a field's JSON key can
 * differ from its Java name, for example "newSplashOpen" fills splashOpen. Most getters return the
 * stored value unchanged, but several switch or news-weight getters replace it at read time using
 * AppUtils checks. Setters never apply those overrides, so a getter can return something other
 * than what its setter just stored. uriData holds a list of nested FbEntry url and icon pairs.
 */
package config;

import com.google.gson.annotations.SerializedName;
import com.hymodule.common.utils.AppUtils;

import java.util.List;

public class AdConfig {

    /**
     * One element of the uri_data list; the JSON keys fb_url and fb_icon fill url and icon.
     */
    public static class FbEntry{

        @SerializedName(value = "fb_url")
        private String url;

        @SerializedName(value = "fb_icon")
        private  String icon;

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

    }

    @SerializedName(value = "newSplashOpen")
    private String splashOpen;

    /**
     * The weight fields are boxed Double, so a key absent from the JSON leaves them null, and a
     * caller that unboxes one must first handle null.
     */
    @SerializedName(value = "newSplashSingleWeight")
    private Double splashSingleWeight;

    @SerializedName(value = "newInsertOpen560")
    private String insertOpen560;

    @SerializedName(value = "insertAdWeight560")
    private Double insertAdWeight560;

    @SerializedName(value = "cpuOpen")
    private String cpuOpen;

    @SerializedName(value = "fb_open")
    private String fbOpen;

    @SerializedName(value = "tab4Open")
    private String tab4Open;

    @SerializedName(value = "bxm_open")
    private String bxmOpen;

    @SerializedName(value = "reward_open")
    private String rewardOpen;

    @SerializedName(value = "auto_close_open")
    private String autoCloseOpen;

    @SerializedName(value = "videoOpen")
    private String videoOpen;

    @SerializedName(value = "exitCpOpen")
    private String exitCpOpen;

    @SerializedName(value = "mockgdt")
    private String mockGdt;

    @SerializedName(value = "hwinsert")
    private String hwInsert;

    @SerializedName(value = "hwinsert_other_channel")
    private String hwInsertOtherChannel;

    @Deprecated
    @SerializedName(value = "tab_4")
    private String tab4;

    @SerializedName(value = "tab_450")
    private String tab450;

    @SerializedName(value = "bdNewsWeight")
    private Double bdNewsWeight;

    @SerializedName(value = "radar")
    private String radar;

    @SerializedName(value = "typhoonurl")
    private String typhoonUrl;

    /**
     * Null when uri_data is absent; getUriData returns this same list reference, so a caller's
     * changes to the list show up here.
     */
    @SerializedName(value = "uri_data")
    private List<FbEntry> uriData;

    @SerializedName(value = "miniopen")
    private String miniOpen;

    @SerializedName(value = "miniicon")
    private String miniIcon;

    @SerializedName(value = "miniid")
    private String miniId;

    @SerializedName(value = "minipath")
    private String miniPath;

    public void setAutoCloseOpen(String autoCloseOpen){
        this.autoCloseOpen=autoCloseOpen;
    }

    public String getAutoCloseOpen(){
        return this.autoCloseOpen;
    }

    public void setBdNewsWeight(Double bdNewsWeight){
        this.bdNewsWeight=bdNewsWeight;
    }

    public Double getBdNewsWeight(){
        // While news is disabled this returns 0 whatever is stored, even if the stored weight is
        // null; otherwise it returns the stored value, which may be null.
        if (!AppUtils.isNewsEnabled()){
            return 0d;
        }
        return this.bdNewsWeight;
    }

    public void setBxmOpen(String bxmOpen){
        this.bxmOpen=bxmOpen;
    }

    public String getBxmOpen(){
        // When AppUtils.shouldCloseAds(72) is true this returns "close" instead of the stored
        // value; the same check guards getCpuOpen, getFbOpen, getInsertOpen560, getSplashOpen and
        // getTab4Open.
        if (AppUtils.shouldCloseAds(72)){
            return "close";
        }
        return this.bxmOpen;
    }

    public void setCpuOpen(String cpuOpen){
        this.cpuOpen=cpuOpen;
    }

    public String getCpuOpen(){
        // Same override as getBxmOpen.
        if (AppUtils.shouldCloseAds(72)){
            return "close";
        }
        return this.cpuOpen;
    }


    public void setExitCpOpen(String exitCpOpen){
        this.exitCpOpen=exitCpOpen;
    }

    /**
     * No close override here: this returns the stored value even when shouldCloseAds(72) is true,
     * as do getRewardOpen, getVideoOpen, getAutoCloseOpen and getMiniOpen.
     */
    public String getExitCpOpen(){
        return this.exitCpOpen;
    }


    public void setUriData(List<FbEntry> uriData){
        this.uriData=uriData;
    }

    public List<FbEntry> getUriData(){
        return this.uriData;
    }
    public void setFbOpen(String fbOpen){
        this.fbOpen=fbOpen;
    }

    public String getFbOpen(){
        // Same override as getBxmOpen.
        if (AppUtils.shouldCloseAds(72)){
            return "close";
        }

        return this.fbOpen;
    }


    public void setHwInsert(String hwInsert){
        this.hwInsert=hwInsert;
    }

    public String getHwInsert(){
        return this.hwInsert;
    }

    public void setHwInsertOtherChannel(String hwInsertOtherChannel){
        this.hwInsertOtherChannel=hwInsertOtherChannel;
    }

    public String getHwInsertOtherChannel(){
        return this.hwInsertOtherChannel;
    }
    public void setInsertAdWeight560(Double insertAdWeight560){
        this.insertAdWeight560=insertAdWeight560;
    }

    public Double getInsertAdWeight560(){
        return this.insertAdWeight560;
    }

    public void setMiniIcon(String miniIcon){
        this.miniIcon=miniIcon;
    }

    public String getMiniIcon(){
        return this.miniIcon;
    }

    public void setMiniId(String miniId){
        this.miniId=miniId;
    }

    public String getMiniId(){
        return this.miniId;
    }


    public void setMiniOpen(String miniOpen){
        this.miniOpen=miniOpen;
    }

    public String getMiniOpen(){
        return this.miniOpen;
    }


    public void setMiniPath(String miniPath){
        this.miniPath=miniPath;
    }

    public String getMiniPath(){
        return this.miniPath;
    }


    public void setMockGdt(String mockGdt){
        this.mockGdt=mockGdt;
    }

    public String getMockGdt(){
        return this.mockGdt;
    }



    public void setInsertOpen560(String insertOpen560){
        this.insertOpen560=insertOpen560;
    }

    public String getInsertOpen560(){
        // Same override as getBxmOpen.
        if (AppUtils.shouldCloseAds(72)){
            return "close";
        }
        return this.insertOpen560;
    }

    public void setSplashOpen(String splashOpen){
        this.splashOpen=splashOpen;
    }

    public String getSplashOpen(){
        // Same override as getBxmOpen.
        if (AppUtils.shouldCloseAds(72)){
            return "close";
        }
        return this.splashOpen;
    }

    public void setSplashSingleWeight(Double splashSingleWeight){
        this.splashSingleWeight=splashSingleWeight;
    }

    public Double getSplashSingleWeight(){
        // Returns the stored value, possibly null, with no news or close check.
        return this.splashSingleWeight;
    }


    public void setRadar(String radar){
        this.radar=radar;
    }

    public String getRadar(){
        return this.radar;
    }


    public void setRewardOpen(String rewardOpen){
        this.rewardOpen=rewardOpen;
    }

    public String getRewardOpen(){
        return this.rewardOpen;
    }

    public void setTab4(String tab4){
        this.tab4=tab4;
    }

    @Deprecated
    public String getTab4(){
        return this.tab4;
    }

    public void setTab4Open(String tab4Open){
        this.tab4Open=tab4Open;
    }

    public String getTab4Open(){
        // Same override as getBxmOpen, even though the deprecated tab4 field is read separately by
        // getTab4.
        if (AppUtils.shouldCloseAds(72)){
            return "close";
        }
        return this.tab4Open;
    }

    public void setTab450(String tab450){
        this.tab450=tab450;
    }

    public String getTab450(){
        return this.tab450;
    }

    public void setTyphoonUrl(String typhoonUrl){
        this.typhoonUrl=typhoonUrl;
    }

    public String getTyphoonUrl(){
        return this.typhoonUrl;
    }

    public void setVideoOpen(String videoOpen){
        this.videoOpen=videoOpen;
    }

    public String getVideoOpen(){
        return this.videoOpen;
    }


    public boolean isTab450CsjVideo() {
        try {
            // equals is called on the stored tab450 value, so a null tab450 throws
            // NullPointerException and the catch turns it into false. For example, "csj_video"
            // gives true, while null or any other string gives false.
            return getTab450().equals("csj_video");
        } catch (Exception e) {
            return false;
        }
    }
}
