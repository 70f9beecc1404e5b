/*
 * Declares a widget with a non-null View, a title, and show and hide calls.
 */
package live;

import android.view.View;

import androidx.annotation.NonNull;

public interface LiveWidget {

    @NonNull
    View getView();

    void setTitle(@NonNull String title);

    void show();

    void hide();

}
