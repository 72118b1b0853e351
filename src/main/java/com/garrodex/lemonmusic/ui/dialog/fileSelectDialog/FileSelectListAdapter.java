/*
 * Binds one row per folder for the file-select popup: the name in tv_path and a checkbox showing
 * isSelect. The popup adds rows with addData and empties the list with clear when it changes
 * folder.
 */
package com.garrodex.lemonmusic.ui.dialog.fileSelectDialog;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrodex.lemonmusic.R;

public class FileSelectListAdapter extends BaseQuickAdapter<FileSelectListAdapter.FileSelectHolder, BaseViewHolder> {
    private static final String TAG = "FileSelectListAdapter";
    private Context context;

    public FileSelectListAdapter(Context context) {
        super(R.layout.item_file_select);
        this.context = context;
    }

    @Override
    public int getDefItemCount() {
        return super.getDefItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, FileSelectHolder listBeans) {
        holder.setText(R.id.tv_path, listBeans.dirName);
        CheckBox checkBox = holder.getView(R.id.checkBox);
        checkBox.setChecked(listBeans.isSelect);
    }

    public void clear(){
        try {
            int count = getItemCount();
            if (count == 0) return;
            //删除列表数据
            for (int i=getItemCount()-1;i>=0;i--){
                remove(i);
            }
        } catch (Exception e) {
            Log.e("FileSelectListAdapter", e.toString());
        }
    }

    /**
     * Row data. path is the full path used for browsing and scanning, dirName is the shown name,
     * and the popup flips isSelect.
     */
    public static class FileSelectHolder {
        public String dirName = "";
        public String FileName = "";
        public boolean isSelect = false;
        public String path = "";
    }
}
