/*
 * Shows the album names, in the order of the given folders, as a ListView inside a focusable
 * PopupWindow as wide as its parent; show() drops it down under an anchor view. A tap first
 * dismisses the window, then passes the row view and its position to the listener if one is set.
 * The position is also the folder's index in the list the popup was built from.
 */
package app.common.photo;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vr9.cv62.tvl.utils.photoutil.MediaSelectorFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the album names. A tap closes it and reports the album index.
 */
public class FolderPopup {
    public PopupWindow popupWindow;
    public ItemClickListener listener;

    public FolderPopup(Activity activity, List<MediaSelectorFolder> folders) {
        List<String> names = new ArrayList<>();
        for (MediaSelectorFolder folder : folders) {
            names.add(folder.name);
        }
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // The lambda reads popupWindow only when a row is tapped, and by then the constructor has
        // assigned it.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            if (listener != null) listener.onItemClick(view, position);
        });
        // The last argument makes the window focusable, so it takes key input such as back.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
