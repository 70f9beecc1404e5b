/*
 * Declares a controller contract: setters for size, parameters, callbacks and listeners, start and
 * stop to run it, and release to end it; getPlayer and getPlayerView both return e_2.
 */
package abr;

import com.bytedance.vcloud.abrmodule.e_2;
import com.bytedance.vcloud.abrmodule.h_2;
import com.bytedance.vcloud.abrmodule.j_2;
import com.bytedance.vcloud.abrmodule.k_2;
import com.bytedance.vcloud.abrmodule.l_2;

import java.util.Map;

public interface AbrController {

    void setSize(int width, int height);

    void updateParams(Map<String, Object> params, Map<String, Object> extraParams);

    void setCallback(j_2 callback);

    void setEventListener(h_2 listener);
    
    e_2 getPlayer();

    e_2 getPlayerView();

    void start();

    void stop();

    void release();

    void setListener(k_2 bitrateListener, l_2 indexCallback);
}
