/*
 * Shows a bottom popup for picking folders for a scan, starting at the external storage root.
 * FileSelectDialog builds the popup once and passes its three listeners on to it, so they can be
 * set before or after show. Inside the popup, browseDir fills the list with the subfolders of
 * nowPath. Tapping a row opens that folder, the row checkbox toggles its selection, and the header
 * checkbox sets every row. Back goes up one level until the root is reached, then closes the
 * popup. Start scan hands the listener the paths of the ticked rows.
 */
package com.garrodex.lemonmusic.ui.dialog.fileSelectDialog;

import android.content.Context;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.utils.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileSelectDialog {
    private static final String TAG = "FileSelectDialog";
    private final Context context;
    private View root;
    private final CommentPopup commentPopup;
    /**
     * Popup view returned by show; it stays null until show runs, which is why dismiss checks it.
     */
    private BasePopupView xp;

    public FileSelectDialog(Context context) {
        this.context = context;
        // The popup is built here, not in show, so the listener setters reach the same instance
        // that show later displays.
        commentPopup = new CommentPopup(context);
    }

    public void show() {
        // Back press does not close the popup here; the popup's onKeyDown turns it into one folder
        // up instead.
        xp = new XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(true)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(commentPopup)
                .show();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        commentPopup.setOnItemChildClickListener(onItemChildClickListener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        commentPopup.setOnItemClickListener(onItemClickListener);
    }

    public void setOnStartScan(OnStartScanListener onStartScanListener) {
        commentPopup.setOnStartScan(onStartScanListener);
    }

    public interface OnItemChildClickListener{
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }
    public interface OnItemClickListener{
        void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
    }
    public interface OnStartScanListener{
        void onOnStartScan(ArrayList<String> pathList);
    }

    public void dismiss(){
        if (xp != null){
            xp.dismiss();
        }
    }

    //定义一个数据类
    public static class Data{
        String title = "";
        String content = "";
    }

    public static class CommentPopup extends BottomPopupView {
        private FileSelectListAdapter adapter;
        private ImageView img_back;
        private final Context context;
        /**
         * Folder currently listed. Every browseDir sets it, and backDir reads it to find the
         * parent.
         */
        private String nowPath;
        private TextView tv_now_path;
        private List<FileSelectListAdapter.FileSelectHolder> fileList = new ArrayList<>();
        private OnItemChildClickListener onItemChildClickListener;
        private OnItemClickListener onItemClickListener;
        private OnStartScanListener onStartScanListener;
        private CheckBox allCheckBox;

        public CommentPopup(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back is consumed by returning true, so the popup itself only closes through backDir
            // at the top level.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                backDir();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialog_file_select;
        }

        @Override
        protected void onCreate() {
            super.onCreate();

            TextView tv_start_scan = findViewById(R.id.tv_start_scan);
            tv_start_scan.setOnClickListener(v -> {
                // Collects checked paths in list order. browseDir replaces the rows, so only ticks
                // in the folder on screen are passed on, and the listener gets an empty list when
                // none are ticked.
                ArrayList<String> pathList = new ArrayList<>();
                List<FileSelectListAdapter.FileSelectHolder> list = adapter.getData();
                for (FileSelectListAdapter.FileSelectHolder holder : list){
                    if (holder.isSelect) pathList.add(holder.path);
                }
                if (onStartScanListener != null) onStartScanListener.onOnStartScan(pathList);

            });

            allCheckBox = findViewById(R.id.checkBox);
            allCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    allSelect(isChecked);
                }
            });

            tv_now_path = findViewById(R.id.tv_now_path);
            RecyclerView recyclerView = findViewById(R.id.recycler_view);
            adapter = new FileSelectListAdapter(context);
            adapter.addChildClickViewIds(R.id.checkBox);
            // The CheckBox has already flipped its own state before this click runs, so flipping
            // the flag keeps the row data in step without a rebind.
            adapter.setOnItemChildClickListener((holderAdapter, view, position) -> {
                FileSelectListAdapter.FileSelectHolder holder = (FileSelectListAdapter.FileSelectHolder) holderAdapter.getData().get(position);
                holder.isSelect = !holder.isSelect;

                if (onItemChildClickListener != null) onItemChildClickListener.onItemChildClick(adapter, view, position);
            });

            adapter.setOnItemClickListener((holderAdapter, view, position) -> {
                // The outside listener is told first, while position still refers to the tapped
                // row; browseDir then replaces all rows.
                if (onItemClickListener != null) onItemClickListener.onItemClick(adapter, view, position);
                FileSelectListAdapter.FileSelectHolder holder = (FileSelectListAdapter.FileSelectHolder) holderAdapter.getData().get(position);
                browseDir(holder.path);
            });

            img_back = findViewById(R.id.img_back);
            img_back.setOnClickListener((v) -> {
                backDir();
            });

            recyclerView.setAdapter(adapter);
            recyclerView.setFocusable(true);
            recyclerView.setFocusableInTouchMode(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(App.getContext()));
            // Runs last because browseDir needs adapter and tv_now_path, which are assigned above.
            browseDir(getSdCardPath());
        }
        @SuppressWarnings("deprecation")
        private String getSdCardPath(){
            // 判断sdcard是否存在
            boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            if (sdCardExist && Environment.getExternalStorageDirectory().canWrite()) {
                return Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                return "";
            }
        }

        public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
            this.onItemChildClickListener = onItemChildClickListener;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Changes only the row data, then notifyDataSetChanged rebinds the visible rows so convert
         * redraws their checkboxes.
         */
        private void allSelect(boolean isSelect) {
            List<FileSelectListAdapter.FileSelectHolder> allData = adapter.getData();
            for (FileSelectListAdapter.FileSelectHolder holder : allData){
                holder.isSelect = isSelect;
            }
            adapter.notifyDataSetChanged();
        }

        public void setOnStartScan(OnStartScanListener onStartScanListener) {
            this.onStartScanListener = onStartScanListener;
        }

        private void browseDir(String path){
            // Clearing first drops the rows and ticks of the previous folder.
            adapter.clear();

            nowPath = path;
            TextUtil.getTextRight(nowPath, nowPath.length() - getSdCardPath().length());

            //获取文件夹内所有文件
            fileList.clear();
            // An empty keyword matches every name, so this returns all entries of the folder, one
            // path per line.
            String textArrar = findFileKeyword(nowPath, "");

            String[] tempArray;
            // split drops the trailing empty string left by the last newline. An empty folder
            // yields one empty element, which as a File is not a directory and is skipped.
            tempArray = textArrar.split("\n");
            // Sorting replaces the reversed order that findFileKeyword builds.
            TextArraySort(tempArray);

            //添加数据
            for (String currentFile : tempArray) {
                // The count leaves out the parent path and its separator: for parent
                // "/storage/emulated/0" (19 chars) and entry "/storage/emulated/0/Music" (25
                // chars) it is 25 - 19 - 1 = 5, the length of "Music".
                String showFilePath = TextUtil.getTextRight(currentFile, currentFile.length() - nowPath.length() - 1);
                //显示所有文件夹
                File file = new File(currentFile);
                // Only subfolders get rows; plain files are skipped.
                if (file.isDirectory()){
                    FileSelectListAdapter.FileSelectHolder data = new FileSelectListAdapter.FileSelectHolder();
                    data.dirName = showFilePath;
                    data.path = currentFile;
                    adapter.addData(data);
                }
            }
            tv_now_path.setText(nowPath);
            adapter.notifyDataSetChanged();
        }

        private void backDir() {
            // At the root, including the empty path from getSdCardPath, back closes the popup.
            if (nowPath.equals(getSdCardPath())) {
                dismiss();
            } else {
                // For "/storage/emulated/0/Music" the last "/" is at index 19, which is the
                // parent's length. An empty parent leaves the list where it is.
                int postion = DaoZhaoText(nowPath, "/", nowPath.length() - 1);
                String parentPath = TextUtil.getTextLeft(nowPath, postion);
                if (parentPath.length() != 0)
                    browseDir(parentPath);
            }
        }

        public static String findFileKeyword(String path, String keyword){
            // Each match is inserted at the front, so the result lists matches in reverse
            // listFiles order, each path ending with a newline.
            StringBuilder out = new StringBuilder();
            try{
                File file = new File(path);
                File[] array = file.listFiles();
                for (File value : array) {
                    //比对文件名
                    if (value.getName().contains(keyword)) {
                        out.insert(0, value.getPath() + "\n");
                    }
                }
            }catch (Exception ignored){

            }
            return out.toString();
        }

        // 给字符串数组中的字母排序（不区分大小写）
        public static void TextArraySort(String[] array){
            Arrays.sort(array, String.CASE_INSENSITIVE_ORDER);
        }

        // 从指定位置向前倒找文本，返回其位置，找不到或参数无效时返回 -1
        public static int DaoZhaoText(String text, String zhaoText, int right){
            if (right < 0 || right > text.length()){
                return -1;
            }else if ("".equals(text) || "".equals(zhaoText)){
                return -1;
            }
            return text.lastIndexOf(zhaoText , right);
        }

    }
}
