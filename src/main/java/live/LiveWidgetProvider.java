/*
 * Declares how live content is set up and handed out as Android Views. initialize takes a live
 * config and a Context; views, entrances and widgets are then created. Per-view calls set info,
 * read room and status LiveData, toggle enabled state, detach and release. Most creation methods
 * and getters are @Nullable, so callers must handle a null View, LiveData or LiveWidget.
 */
package live;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;

public interface LiveWidgetProvider {

    void initialize(@NonNull DPSdkConfig.LiveConfig config, @NonNull Context context);

    boolean isLiveEnabled();

    @Nullable
    View createView(@Nullable Context context, @Nullable String params, int width, int height, int type);

    void addListener(@NonNull LiveListener listener);

    @Nullable
    View createEntrance(@Nullable Context context, int x, int y);

    void setEntranceCallback(@NonNull Context context, @NonNull IDPWidgetFactory.ILiveEntranceCallback callback);

    void setLiveInfo(@Nullable View view, @Nullable String title, @Nullable String author,
    @Nullable String avatar, @Nullable String cover, boolean isLive, boolean hasRedPacket, boolean isPadding);

    /**
     * Both getters return raw LiveData, so the compiler does not check the element type and
     * callers must cast the values they observe.
     */
    @Nullable
    LiveData getRoomInfo(@Nullable View view);

    @Nullable
    LiveData getLiveStatus(@Nullable View view);

    void setViewEnabled(@Nullable View view, boolean enabled);

    void detachView(@Nullable View view);

    void releaseView(@Nullable View view);

    @Nullable
    LiveWidget createWidget(@Nullable Context context, @NonNull String title, @NonNull String tabId);

}
