/*
 * Shows a bottom-sheet menu. Each row shows an icon and a title, and a tap reports the row's
 * position, title, content and value. A constructor zips parallel arrays or lists into Data items
 * and hands them to a CommentPopup. In the popup's onCreate, the items are bound to a RecyclerView
 * through MenuAdapter. A row tap goes from the adapter's callback to the popup's callback, then to
 * the caller's. The caller's callback is looked up at tap time, so setOnClickListener works before
 * or after show.
 */
package com.garrodex.lemonmusic.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.garrodex.lemonmusic.R;

import java.util.ArrayList;
import java.util.List;

public class MenuDialog2 {
    private static final String TAG = "MenuDialog2";
    private final CommentPopup commentPopup;
    private final Context context;
    private View root;
    private BasePopupView xp;


    /**
     * The row count comes from name.length, so Arr and v must have at least that many entries or
     * indexing throws. For example, name {"A","B"}, v {"x","y"} and Arr {icon, 0} give two rows,
     * and the second row has no icon. Rows built here keep value as "".
     */
    public MenuDialog2(Context context, int Arr[], String name[], String v[]) {
        this.context = context;
        List<Data> list = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            Data data = new Data();
            data.setTitle(name[i]);
            data.setContent(v[i]);
            data.setId(Arr[i]);
            list.add(data);
        }
        commentPopup = new CommentPopup(context, list);
    }

    /**
     * This has the same parallel-index rule as the array constructor. It also sets value from v2,
     * and every item is logged.
     */
    public MenuDialog2(Context context, List<Integer> Arr,
                       List<String> name,
                       List<String> v,
                       List<String> v2) {
        this.context = context;
        List<Data> list = new ArrayList<>();
        for (int i = 0; i < name.size(); i++) {
            Data data = new Data();
            data.setTitle(name.get(i));
            data.setContent(v.get(i));
            data.setId(Arr.get(i));
            data.setValue(v2.get(i));
            list.add(data);
            Log.d(TAG, data.toString());
        }
        commentPopup = new CommentPopup(context, list);
    }

    public void show() {
        // A new builder wraps the same popup on each call. isDestroyOnDismiss(true) asks XPopup to
        // destroy the popup when it is dismissed.
        xp = new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(commentPopup);
        xp.show();
    }
    public void setOnClickListener(OnClickCallBack onClickCallBack) {
        commentPopup.setOnClickListener(onClickCallBack);
    }
    /**
     * Does nothing before the first show, because xp is still null then.
     */
    public void dismiss() {
        if (xp != null) {
            xp.dismiss();
        }
    }

    public static class Data {
        String title = "";
        String content = "";
        String  value = "";
        /**
         * A row whose id is never set shows this drawable. An id of 0 hides the icon.
         */
        int id = R.drawable.ic_share3;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", value='" + value + '\'' +
                    ", id=" + id +
                    '}';
        }
    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView img_icon;
        TextView tv_name;

        public MenuViewHolder(View itemView) {
            super(itemView);
            img_icon = itemView.findViewById(R.id.img_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }

    public static class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        private final List<Data> list;
        private OnClickCallBack onClickCallBack;

        public MenuAdapter(List<Data> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_menu_items, parent, false);
            return new MenuViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
            // The row values are captured when the row is bound, so a click reports the data and
            // position from that bind. The content and value fields are not displayed and are only
            // passed through.
            Data data = list.get(position);
            String title = data.getTitle();
            String content = data.getContent();
            String value = data.getValue();
            int id = data.getId();

            // Both visibility states are set because a recycled holder may still be GONE from an
            // earlier row that had id 0.
            if (data.getId() == 0)
                holder.img_icon.setVisibility(View.GONE);
            else
                holder.img_icon.setVisibility(View.VISIBLE);
            holder.img_icon.setImageResource(id);
            holder.tv_name.setText(title);

            // A new listener is installed on every bind and replaces the one left by the holder's
            // previous row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickCallBack != null) {
                        onClickCallBack.OnClick(position, title, content,value);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setOnClickListener(OnClickCallBack onClickCallBack) {
            this.onClickCallBack = onClickCallBack;
        }

    }

    public static class CommentPopup extends BottomPopupView {
        private List<Data> list;
        private OnClickCallBack onClickCallBack;


        public CommentPopup(@NonNull Context context) {
            super(context);
        }

        public CommentPopup(@NonNull Context context, List<Data> list) {
            super(context);
            this.list = list;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            MenuAdapter adapter = new MenuAdapter(list);
            // This bridge reads the popup's callback field at click time, so a listener set after
            // the popup was built still receives taps.
            adapter.setOnClickListener(new OnClickCallBack() {
                @Override
                public void OnClick(int position, String title, String content,String value) {
                    if (onClickCallBack != null) {
                        onClickCallBack.OnClick(position, title, content,value);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setFocusable(true);
            recyclerView.setFocusableInTouchMode(true);
            // LinearLayoutManager's default orientation stacks the menu rows vertically.
            LinearLayoutManager lm = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(lm);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_menu;
        }

        public void setOnClickListener(OnClickCallBack onClickCallBack) {
            this.onClickCallBack = onClickCallBack;
        }
    }

    public interface OnClickCallBack {
        /**
         * position is the adapter index, which matches the index in the arrays or lists given to
         * the constructor.
         */
        void OnClick(int position, String title, String content, String value);
    }
}
