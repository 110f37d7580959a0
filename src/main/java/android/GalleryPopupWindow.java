/*
 * A drop-down popup lists image folder names in a RecyclerView with a radio button on the selected
 * one. setFolderNames rebuilds the shared folders list and preselects the entry named "所有图片". The
 * inner MenuAdapter reads that same list and the lazily created inflater from the outer window. A
 * row click travels from MenuViewHolder to MenuAdapter.onItemClick, then to selectItem, which
 * moves the selection and redraws every row.
 */
package android;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.almefen.texttopicture.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GalleryPopupWindow extends PopupWindow {

    private Context context;
    private LayoutInflater inflater;
    private RecyclerView recyclerView;
    private MenuAdapter adapter;
    /**
     * This list is shared with MenuAdapter and stays null until setFolderNames gets a non-null
     * list; the adapter reports zero items while it is null.
     */
    private List<FolderItem> folders;

    /**
     * A uri is carried for each folder, but setFolderNames always stores null here, so rows are
     * built from name and selected alone.
     */
    public static class FolderItem {
        private Uri uri;
        private String name;
        private boolean selected;

        public FolderItem(Uri uri, String name, boolean selected) {
            this.uri = uri;
            this.name = name;
            this.selected = selected;
        }
    }

    public GalleryPopupWindow(Context context) {
        super(context);

        this.context = context;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        // The popup is 76% of the screen height, rounded; for example, a 2000 px tall display
        // gives 1520 px.
        int height = Math.round(context.getResources().getDisplayMetrics().heightPixels * 0.76f);

        View contentView = getInflater().inflate(R.layout.image_layout_gallery_pop, null, false);
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setOutsideTouchable(true);
        // The ARGB value is black at alpha 0x60 (96 of 255, about 38% opaque), which dims what
        // lies behind the popup.
        setBackgroundDrawable(new ColorDrawable(0x60000000));

        // The adapter is attached before any folders exist, so the list starts empty until
        // setFolderNames runs.
        adapter = new MenuAdapter();
        recyclerView = contentView.findViewById(R.id.image_rv_menu);
        recyclerView.setAdapter(adapter);
    }

    /**
     * This one inflater is created on first use and then reused for the popup layout and for every
     * row the adapter creates.
     */
    private LayoutInflater getInflater() {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        return inflater;
    }

    /**
     * An out-of-range position, such as -1 from getAdapterPosition, makes getFolder return null,
     * and the click is then ignored with no redraw.
     */
    private void selectItem(int position) {
        FolderItem folder = adapter.getFolder(position);
        if (folder != null) {
            setSelectedFolder(folder);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matching is by identity, so only this exact instance is marked. Passing null clears the
     * selection on every item.
     */
    private void setSelectedFolder(FolderItem folder) {
        if (folders != null) {
            for (FolderItem item : folders) {
                item.selected = item == folder;
            }
        }
    }

    public void showAt(View view) {
        showAsDropDown(view, 0, 0);
    }

    /**
     * A null list is ignored and keeps the previous folders. Otherwise the same list instance is
     * refilled and the adapter is notified.
     */
    public void setFolderNames(List<String> folderNames) {
        if (folderNames != null) {
            if (folders == null) {
                folders = new ArrayList<>();
            }
            folders.clear();
            FolderItem selected = null;
            for (String item : folderNames) {
                // When several entries are named "所有图片", each starts out selected, but the
                // setSelectedFolder call below keeps only the last one. With ["A", "所有图片", "B"],
                // only index 1 ends up checked. With no such name, nothing is selected.
                FolderItem folder = new FolderItem(null, item, "所有图片".equals(item));
                if ("所有图片".equals(item)) {
                    selected = folder;
                }
                folders.add(folder);
            }
            setSelectedFolder(selected);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each row's click is forwarded as this holder to the listener, which is the adapter that
     * created it.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private SimpleDraweeView image;
        private TextView nameView;
        private RadioButton checkBox;
        private ItemClickListener listener;

        public MenuViewHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            this.image = itemView.findViewById(R.id.sdv_image);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.checkBox = itemView.findViewById(R.id.rb_select);
            itemView.setOnClickListener(this);
        }

        public void bind(FolderItem folder) {
            nameView.setText(folder.name);
            checkBox.setChecked(folder.selected);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(this);
            }
        }
    }

    /**
     * It is a non-static inner class so it can read the outer folders list and inflater and call
     * selectItem.
     */
    class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder>
            implements ItemClickListener {

        private MenuAdapter() {}

        /**
         * The bounds check guards both the click path and binding; getItemCount already treats a
         * null list as empty.
         */
        public FolderItem getFolder(int position) {
            if (position >= 0 && position < getItemCount()) {
                return folders.get(position);
            }
            return null;
        }

        public MenuViewHolder createMenuViewHolder(ViewGroup parent, int viewType) {
            return new MenuViewHolder(getInflater().inflate(
                    R.layout.image_layout_gallery_menu_item,
                    parent, false), this);
        }

        public void bindMenuViewHolder(MenuViewHolder holder, int position) {
            holder.bind(getFolder(position));
        }

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder) {
            // getAdapterPosition gives the row's current index at click time, not the index it had
            // when it was bound.
            selectItem(holder.getAdapterPosition());
        }

        @Override
        public int getItemCount() {
            return folders == null ? 0 : folders.size();
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            bindMenuViewHolder(holder, position);
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createMenuViewHolder(parent, viewType);
        }
    }
}
