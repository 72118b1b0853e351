/*
 * Shows the download tasks held by TasksManager in two lists that swap visibility: a normal list
 * (recyclerView with TaskItemAdapter) that starts, pauses, plays and deletes tasks, and a checkbox
 * list (recyclerView2 with DownloadListAdapter) used in selection mode for bulk delete and share.
 * Both lists index the same TasksManager model list, so position i in one is assumed to be the
 * same task as position i in the other. Task rows live in the SQLite table "tasksmanger" through
 * TasksManagerDBOpenHelper; the static helpers open a new helper per call and close the database
 * before returning. FileDownloader callbacks reach their on-screen row through the holder stored
 * as the task's tag and write the formatted size back to that table. Every list refresh goes
 * through postNotifyDataChanged, which redraws both adapters on the UI thread.
 */
package com.garrodex.lemonmusic.ui.download;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.garrodex.lemonmusic.R;
import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.app.Config;
import com.garrodex.lemonmusic.entity.music.Music;
import com.garrodex.lemonmusic.service.MusicBinder;
import com.garrodex.lemonmusic.ui.activity.PlayerActivity;
import com.garrodex.lemonmusic.ui.adapter.MenuDialogAdapter;
import com.garrodex.lemonmusic.ui.adapter.playPageAdapter.MusicCoverLoader;
import com.garrodex.lemonmusic.ui.base.BaseFragment;
import com.garrodex.lemonmusic.ui.dialog.DialogUtils;
import com.garrodex.lemonmusic.ui.dialog.SongListMenuDialog;
import com.garrodex.lemonmusic.utils.FileUtils;
import com.garrodex.lemonmusic.utils.ShareUtil;
import com.garrodex.lemonmusic.utils.TextUtil;
import com.garrodex.lemonmusic.utils.XpDialogUtils;
import com.garrodex.lemonmusic.widget.RecyclerViewEmptySupport;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that owns both download lists; it also implements the click listener shared by the
 * bottom bar, the select-all button, the exit buttons and the play-all row, and tells them apart
 * by view identity.
 */
public class DownloadFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Adapter of the normal list; its positions map one to one onto TasksManager indices, plus one
     * extra empty row when there are no tasks.
     */
    private TaskItemAdapter adapter;
    /**
     * Adapter of the selection list; its data comes from TasksManager.getModelList(), and the
     * delete and share loops read its items by the same index as the model list.
     */
    private DownloadListAdapter checkAdapter;
    private RecyclerViewEmptySupport recyclerView;
    private RecyclerViewEmptySupport recyclerView2;
    /**
     * Log tag used by the fragment and by its inner adapter.
     */
    private static final String TAG = "DownloadActivity";
    /**
     * Host activity, captured in onCreateView; used for downloader setup, layout managers, dialogs
     * and the clipboard.
     */
    private Context mContext;
    /**
     * Inflated layout, kept so that initView and setDownloadAdapter can look up views after
     * inflation.
     */
    private View root;
    // 底部按钮栏
    public LinearLayout lin_Layout;
    // 是否为选择状态
    private boolean isCheckState = false;
    /**
     * The text and icon of each bottom-bar action are wired to the same branch in onClick.
     */
    private TextView tvShare,tvDelete;
    private ImageButton ivShare,ivDelete;
    /**
     * Both exit buttons toggle selection mode through batchSelect.
     */
    private ImageView img_dx,img_dx2;
    /**
     * llAllSelect is the select-all row, visible only in selection mode; ll_all_play starts
     * AllPlay.
     */
    private LinearLayout llAllSelect,ll_all_play;
    /**
     * Select-all button; each click flips isAllChecked and writes the result back to it.
     */
    private RadioButton radioButton;
    private ImageView img_setting;
    // fragment参数键
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;

    /**
     * Fragments must keep a no-argument constructor so the framework can recreate them; arguments
     * travel through the Bundle set in newInstance.
     */
    public DownloadFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both values into the arguments Bundle so they survive recreation; onCreate reads them
     * back under the same keys.
     */
    public static DownloadFragment newInstance(String param1, String param2) {
        DownloadFragment fragment = new DownloadFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built with the plain constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        root = inflater.inflate(R.layout.fragment_download, container, false);
        mContext = getActivity();
        // Views are bound and both adapters created before the view is returned, so the lists are
        // live as soon as they are shown.
        initView();
        return root;
    }

    // 初始化控件
    private void initView(){
        // 播放按钮：逻辑相同所以沿用适配器的方法
        ImageButton ivPlay = root.findViewById(R.id.ivPlay);
        // Play button reuses the adapter's AllPlay, the same path as the ll_all_play row.
        ivPlay.setOnClickListener(v -> adapter.AllPlay());

        // 绑定全选按钮、单选
        radioButton = root.findViewById(R.id.radioButton);
        radioButton.setOnClickListener(this);

        // Makes sure the app's folder under the public download directory exists, creating it only
        // when it is not already a directory.
        Button btn_test = root.findViewById(R.id.test);
        btn_test.setOnClickListener(v -> {
            String dirs = new File(FileUtils.getSystemPublicDownloadDir(),Config.dirName).getAbsolutePath();
            boolean dir = new File(dirs).isDirectory();
            if(!dir){
                FileUtils.createDir(dirs);
            }
        });

        // 沉浸式状态栏
        ImmersionBar.with(this)
                .titleBar(root.findViewById(R.id.rlTop))
                .navigationBarColor(R.color.main_bg_color)
                .init();

        // The downloader is set up before the adapters are built and before TasksManager is handed
        // this fragment.
        initDownloader();       //初始化下载器
        setDownloadAdapter();   //设置适配器

        // 绑定选择相关监听器

        img_dx  = root.findViewById(R.id.img_dx);   //选择状态下的退出按钮2
        img_dx.setOnClickListener(this);

        img_dx2 = root.findViewById(R.id.img_dx2);  //选择状态下的退出按钮
        img_dx2.setOnClickListener(this);

        llAllSelect = root.findViewById(R.id.llAllSelect);  //全选栏

        img_setting = root.findViewById(R.id.img_settings); //设置按钮
        img_setting.setOnClickListener(this);

        ll_all_play = root.findViewById(R.id.ll_all_play);  //全部播放
        ll_all_play.setOnClickListener(this);
    }

    // 初始化下载器
    private void initDownloader(){
        // One-time FileDownloader setup with the host activity's context; it runs again each time
        // the view is created.
        FileDownloader.setup(mContext);
    }

    // 设置下载管理的适配器
    private void setDownloadAdapter(){
        // 初始化控件
        lin_Layout = root.findViewById(R.id.lin_Layout);
        // Bottom-bar views for selection mode; the bar starts hidden because the fragment opens in
        // the normal list.
        ivDelete = root.findViewById(R.id.ivDelete);
        tvDelete = root.findViewById(R.id.tvDelete);
        ivShare = root.findViewById(R.id.ivShare);
        tvShare = root.findViewById(R.id.tvShare);
        // 隐藏选择状态下的底部状态栏
        lin_Layout.setVisibility(View.GONE);
        // 绑定按钮监听器
        ivDelete.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvShare.setOnClickListener(this);

        // 绑定RecyclerView
        recyclerView = root.findViewById(R.id.recycler_view);
        // showEmptyView(false) matches the default flag, so this call changes nothing and triggers
        // no redraw.
        adapter = new TaskItemAdapter();
        adapter.showEmptyView(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // TasksManager gets a weak reference, so it can reach this fragment without keeping it
        // from being collected.
        TasksManager.getImpl().onCreate(new WeakReference<>(DownloadFragment.this));

        // 空数据提示
        ImageView imageView = new ImageView(mContext);
        // This image is the empty view of the selection list only; the normal list draws its own
        // empty row through TYPE_EMPTY.
        imageView.setImageResource(R.drawable.img_no_data);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 初始化第二个RecyclerView和CheckAdapter
        recyclerView2 = root.findViewById(R.id.recycler_view2);
        checkAdapter = new DownloadListAdapter();
        checkAdapter.setEmptyView(imageView);
        recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView2.setAdapter(checkAdapter);
        // Initial data for the selection list; batchSelect loads it again each time selection mode
        // opens.
        checkAdapter.setList(TasksManager.getImpl().getModelList());
        checkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click flips the checked flag on both the TasksManager model and the adapter
                // item at the same position, so that the delete and share loops, which read
                // checkAdapter, see the same state.
                TasksManagerModel task = TasksManager.getImpl().getModelList().get(position);
                if (checkAdapter.getData().get(position).isChecked) {
                    task.setChecked(false);
                    // 重新设置数据，使数据更改生效
                    checkAdapter.setChecked(position,false);
                    Log.d(TAG, "onItemClick 取消");
                } else {
                    task.setChecked(true);
                    // 重新设置数据，使数据更改生效
                    checkAdapter.setChecked(position,true);
                    Log.d(TAG, "onItemClick 选中");
                }
                // Here `adapter` is the callback parameter, meaning checkAdapter, not the
                // fragment's TaskItemAdapter field; only the clicked row is redrawn.
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * 文件清除相关操作
     */
    public static void deleteDataBaseTaskById(int id) {
        TasksManagerDBOpenHelper tasksManagerDBOpenHelper
                = new TasksManagerDBOpenHelper(App.getContext());
        SQLiteDatabase sqLiteDatabase = tasksManagerDBOpenHelper.getWritableDatabase();
        sqLiteDatabase.execSQL("DELETE FROM tasksmanger WHERE id=" + id);
        sqLiteDatabase.close();
    }

    /**
     * Stores a size string, produced by TextUtil.covertSize in the download listener, in fileSize;
     * the string is bound as a parameter and the int id is appended as a number.
     */
    public static void upDownloadDataBaseSizeById(int id, String str) {
        TasksManagerDBOpenHelper tasksManagerDBOpenHelper
                = new TasksManagerDBOpenHelper(App.getContext());
        SQLiteDatabase sqLiteDatabase = tasksManagerDBOpenHelper.getWritableDatabase();

        sqLiteDatabase.execSQL("UPDATE tasksmanger SET fileSize=? WHERE id=" + id, new Object[]{str});
        sqLiteDatabase.close();
    }

    // 查询任务的下载时间
    public static String getDownloadDataBaseTimeById(int id) {
        TasksManagerDBOpenHelper tasksManagerDBOpenHelper
                = new TasksManagerDBOpenHelper(App.getContext());
        SQLiteDatabase sqLiteDatabase = tasksManagerDBOpenHelper.getWritableDatabase();

        String sql = "select time from tasksmanger where id=" + id;
        Cursor cursor = sqLiteDatabase.rawQuery(sql, null);

        // Always one column here, because the query selects only time.
        int columns = cursor.getColumnCount();
        StringBuffer buffer = new StringBuffer();
        while (cursor.moveToNext()) {
            for (int i = 0; i < columns; i++) {
                buffer.append(cursor.getString(i));
                buffer.append("");
            }
            buffer.append("");
        }
        // The cursor is closed before the database it came from.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        sqLiteDatabase.close();
        return buffer.toString();
    }
    //任务是否存在
    public static boolean downloadTaskIsExist(String taskName) {
        TasksManagerDBOpenHelper tasksManagerDBOpenHelper
                = new TasksManagerDBOpenHelper(App.getContext());
        SQLiteDatabase sqLiteDatabase = tasksManagerDBOpenHelper.getWritableDatabase();
        // 处理SQL注入
        Cursor cursor = sqLiteDatabase
                .rawQuery("select * from tasksmanger where fileName=?", new String[]{String.valueOf(taskName)});
        boolean exists = cursor.getCount() > 0;
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        sqLiteDatabase.close();
        return exists;
    }

    // 下载菜单弹窗
    private void downloadMenu(TasksManagerModel task, TaskItemViewHolder holder){
        // icons and texts are parallel arrays: icons[i] is drawn beside texts[i], and the last two
        // entries share the copy icon.
        int[] icons = {  R.drawable.more_open_file,R.drawable.menu_delete,R.drawable.menu_share, R.drawable.menu_info,R.drawable.more_copy,R.drawable.more_copy};
        String[] texts = {"打开文件","删除文件","发送文件","查看文件路径","复制下载地址","复制文件路径"};

        new SongListMenuDialog(mContext,icons, texts){
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The dialog's adapter holds MenuDialogAdapter.Item entries built from the arrays
                // passed to the constructor.
                MenuDialogAdapter.Item it = (MenuDialogAdapter.Item) adapter.getData().get(position);
                String title = it.getTitle();
                switch (title){
                    case "查看文件路径":
                        // Shows the path in a dialog; its button copies the same path to the
                        // clipboard.
                        DialogUtils.showDialog2("文件路径: " + task.getPath(), mContext, new DialogUtils.OnClickCallBack() {
                            @Override
                            public void OnClick(int position) {
                                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setText(task.getPath());
                                Toast2("已复制路径");
                            }
                        });
                        break;
                    case "打开文件" :
                        String str =task.getPath();
                        FileUtils.openFile(mContext,str);
                        break;
                    case "发送文件" :
                        FileUtils.shareFile(task.getPath(),mContext);
                        break;
                    case "删除文件":
                        XpDialogUtils.showHintDialog(mContext, "提示", "是否删除该任务?", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Qualified with DownloadFragment.this because `adapter` inside
                                // this callback is the dialog's adapter parameter. deleteTask
                                // removes the file and the database row, upDataModelList then
                                // reloads the manager's list, and the refresh redraws both lists
                                // from it.
                                DownloadFragment.this.adapter.deleteTask(holder);
                                Toast2("删除成功");
                                TasksManager.getImpl().upDataModelList();
                                postNotifyDataChanged();
                            }
                        });
                        break;
                    case "复制下载地址":
                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm.setText(task.getUrl());
                        Toast2("已复制下载地址");
                        break;
                    case "复制文件路径":
                        ClipboardManager cm1 = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将文本内容放到系统剪贴板里。
                        cm1.setText(task.getPath());
                        Toast2("已复制路径");
                        break;
                }
            }
        }.showDialog();
    }

    /**
     * Reports whether the selection list is currently the one shown.
     */
    public boolean isCheckState() {
        return isCheckState;
    }

    /**
     * Chooses the direction from the normal list's visibility, not from isCheckState: a hidden
     * normal list means selection mode is open, so it is closed; otherwise the selection data is
     * reloaded and selection mode opens with select-all cleared.
     */
    public void batchSelect(){
        // 切换选择状态
        if(recyclerView.getVisibility() == View.GONE){
            recyclerView.setVisibility(View.VISIBLE);
            lin_Layout.setVisibility(View.GONE);
            llAllSelect.setVisibility(View.GONE);
            isCheckState = false;
        }else{
            checkAdapter.setList(TasksManager.getImpl().getModelList());
            recyclerView.setVisibility(View.GONE);
            lin_Layout.setVisibility(View.VISIBLE);
            llAllSelect.setVisibility(View.VISIBLE);
            radioButton.setChecked(false);
            isCheckState = true;
        }
        // Both adapters are redrawn in either direction.
        postNotifyDataChanged();
    }

    // fragment重新显示时刷新列表
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            postNotifyDataChanged();
        }
    }
    // UI线程通知界面更新
    public void postNotifyDataChanged() {
        if (this.adapter != null) {
            requireActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the block because it can run after the check outside
                    // it.
                    if (DownloadFragment.this.adapter != null) {
                        DownloadFragment.this.adapter.notifyDataSetChanged();
                        DownloadFragment.this.checkAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
    // 底部工具栏监听器(全选、删除、分享）
    boolean isAllChecked = false;
    @Override
    public void onClick(View v) {

        // Each TasksManager model gets the new flag, and checkAdapter.selectAll applies it to the
        // selection list's items.
        if (v==radioButton){
            // 标志位取反，当前状态为反后状态
            isAllChecked = !isAllChecked;
            for (int i = 0; i < TasksManager.getImpl().getModelList().size(); i++) {
                TasksManagerModel task = TasksManager.getImpl().get(i);
                checkAdapter.selectAll(isAllChecked);
                task.setChecked(isAllChecked);
            }
            checkAdapter.notifyDataSetChanged();
            postNotifyDataChanged();
            // 设置复选框状态
            RadioButton radioButton = (RadioButton) v;
            radioButton.setChecked(isAllChecked);
        }else if (v == tvDelete || v == ivDelete){
            XpDialogUtils.showHintDialog(requireActivity(), "提示", "是否删除选中文件？", new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The loop walks backwards so that removing index i does not shift indices it
                    // has yet to visit. For example, with three tasks and 0 and 2 checked, 2 is
                    // removed first, and 1 and 0 still point at the same tasks.
                    for (int i = TasksManager.getImpl().getModelList().size() - 1; i >= 0; i--) {
                        TasksManagerModel task = TasksManager.getImpl().getModelList().get(i);
                        if(checkAdapter.getData().get(i).isChecked()){
                            int downloadId = task.getId();
                            // The download is paused before its file is deleted, so the downloader
                            // is told to stop before the file goes away.
                            FileDownloader.getImpl().pause(downloadId);
                            //删除文件
                            String videoPath = task.getPath();
                            new File(videoPath).delete();
                            // The task is removed from the database, from the manager's list and
                            // from the selection list, in that order.
                            deleteDataBaseTaskById(downloadId);
                            TasksManager.getImpl().removeTask(i);
                            // 删除数据
                            checkAdapter.remove(task);
                            checkAdapter.notifyItemChanged(i);
                        }
                    }
                    // Reloads the manager's list after the removals, then leaves selection mode
                    // the same way batchSelect does.
                    TasksManager.getImpl().upDataModelList();
                    Toast2("删除完毕");
                    // 退出选择模式并刷新
                    lin_Layout.setVisibility(View.GONE);
                    llAllSelect.setVisibility(View.GONE);
                    isCheckState = false;
                    recyclerView.setVisibility(View.VISIBLE);
                    postNotifyDataChanged();
                }
            });
        }else if (v == img_dx || v == img_dx2) {
            // Both exit buttons toggle selection mode; batchSelect decides the direction from the
            // list visibility.
            batchSelect();
        }else if (v ==   ll_all_play){
            adapter.AllPlay();
        }else if (v == ivShare || v == tvShare){
            // 获取选中项目
            List<String> checkedPaths = new ArrayList<>();
            // Only checked tasks whose status is completed are shared; because the loop runs
            // backwards, checked completed tasks 0 and 2 are shared as [path 2, path 0].
            for (int i = TasksManager.getImpl().getModelList().size() - 1; i >= 0; i--) {
                TasksManagerModel task = TasksManager.getImpl().getModelList().get(i);
                if (checkAdapter.getData().get(i).isChecked()) {
                    final int downloadId = task.getId();
                    final int status = TasksManager.getImpl().getStatus(downloadId, task.getPath());
                    if (status == FileDownloadStatus.completed) {
                        checkedPaths.add(task.getPath());
                    }
                }
            }

            // Called even when nothing qualifies, with an empty list.
            ShareUtil.shareFiles(requireActivity(),checkedPaths);


        }



    }
    // 关闭选择
    public void closeSelect(){
        // Only swaps the bottom bar and the normal list back; isCheckState and the select-all row
        // keep their current values.
        lin_Layout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        postNotifyDataChanged();
    }

    // 开启选择模式
    public void showSelect(){
        // Shows the bottom bar and hides the normal list without reloading the selection data;
        // batchSelect is the path that reloads it.
        lin_Layout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        postNotifyDataChanged();
    }

    /**
     * Each position is the TasksManager index of a task; with zero tasks the adapter reports one
     * row of TYPE_EMPTY so that the empty view can be shown.
     */
    private class TaskItemAdapter extends RecyclerView.Adapter<TaskItemViewHolder> {
        /**
         * The view type returned for the single row shown when there are no tasks.
         */
        private static final int TYPE_EMPTY = 2;
        private static final int TYPE_ITEM  = 1;
        public static final int TYPE_HEADER = -1;
        public static final int TYPE_FOOTER = -2;
        /**
         * Only compared in showEmptyView; getItemCount decides the empty row from the task count.
         */
        private boolean showEmptyView = false;
        private int headViewTag = 0;
        private int footViewTag = 0;
        private int headIndex = 0;
        private int footIndex = 0;
        private SparseArray<View> headViews;
        private SparseArray<View> footViews;
        public TaskItemAdapter() {
            Log.d(TAG, "TaskItemAdapter:");
        }

        // 全部播放
        private void AllPlay(){
            // Builds a playlist from every task whose file exists and is audio. A name with
            // exactly one hyphen, such as "A-B.mp3", becomes singer "A" and song "B.mp3" before
            // TextUtil.FilteringSuffix; "Live-at-home.mp3" splits into three parts, so the singer
            // stays "<unknown>" and the song is the whole name.
            List<Music> list = new ArrayList<>();
            for (TasksManagerModel task : TasksManager.getImpl().getModelList()) {
                String PATH = task.getPath();
                if (new File(PATH).exists()) {
                    if (FileUtils.isAudioFile(PATH)) {
                        Music music = new Music();
                        String NAME = task.getName();
                        String[] split = NAME.split("-");
                        String SINGER = "<unknown>";
                        String SONG_NAME = NAME;

                        if (split.length==2) {
                            SINGER = split[0];
                            SONG_NAME = split[1];
                        }
                        SONG_NAME = TextUtil.FilteringSuffix(SONG_NAME);
                        SINGER = TextUtil.FilteringSuffix(SINGER);
                        // The cover path is the image cache directory followed by the full task
                        // name, unsplit.
                        String COVER_URL2 = Config.imageCacheDir + NAME;
                        music.setSinger(SINGER);
                        music.setSongName(SONG_NAME);
                        music.setCoverUrl(COVER_URL2);
                        music.setPath(PATH);
                        music.setCoverUrl2(COVER_URL2);
                        music.setType(10);
                        music.setLyricUrl("");
                        music.setTag(PATH);
                        list.add(music);
                    }
                }
            }
            // When no task qualifies, nothing is queued and the player is not opened.
            if(list.size() != 0) {
                // The first track becomes the current one, then the whole list is added at index
                // 0.
                MusicBinder.getInstance().setMusic(list.get(0));
                MusicBinder.getInstance().addPlayList(0, list);
                startActivity(new Intent(getActivity(), PlayerActivity.class));
            }
        }

        /**
         * Same steps as the start branch of taskActionOnClickListener: the task gets the model's
         * path, at most 100 progress callbacks and the shared listener, and it is registered and
         * bound to the holder before start() is called.
         */
        public void startTask(TaskItemViewHolder holder){
            final TasksManagerModel model = TasksManager.getImpl().get(holder.position);
            final BaseDownloadTask task = FileDownloader.getImpl().create(model.getUrl())
                    .setPath(model.getPath())
                    .setCallbackProgressTimes(100)
                    .setListener(taskDownloadListener);
            TasksManager.getImpl().addTaskForViewHolder(task);
            TasksManager.getImpl().updateViewHolder(holder.id, holder);
            task.start();
        }

        /**
         * Pauses the download, deletes the file and its database row, and resets the row to
         * not-downloaded with zero progress; the task stays in the manager's list until a caller
         * reloads it with upDataModelList.
         */
        public void deleteTask(TaskItemViewHolder holder){
            FileDownloader.getImpl().pause(holder.id);

            //删除文件
            String videoPath = TasksManager.getImpl().get(holder.position).getPath();
            File videoFile = new File(videoPath);
            videoFile.delete();
            holder.taskActionBtn.setEnabled(true);
            deleteDataBaseTaskById(holder.id);
            holder.updateNotDownloaded(FileDownloadStatus.INVALID_STATUS, 0, 0);
        }

        @Override
        public TaskItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Log.d(TAG, "创建列表的表项 viewType:" + viewType);
            if (TasksManager.getImpl().getTaskCounts() == 0) {
                return new TaskItemViewHolder (getEmptyView(parent));
            }
            final TaskItemViewHolder holder = new TaskItemViewHolder(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.items_download_list, parent, false)
            );
                // Listeners are attached once per holder; the menu lambda reads holder.position at
                // tap time, so it follows the holder through recycling.
                holder.taskActionBtn.setOnClickListener(taskActionOnClickListener);
                // 添加三点按钮
                holder.ivMenu.setOnClickListener(v -> {
                    final TasksManagerModel model = TasksManager.getImpl().get(holder.position);
                    // 弹出菜单
                    downloadMenu(model,holder);
                });
            // The row background and the action button share one listener, which tells them apart
            // by view id.
            holder.root.setOnClickListener(taskActionOnClickListener);
            holder.root.setOnLongClickListener(taskOnLongClickListener);
            return holder;
        }
        /**
         * Converts dp to px and truncates, e.g. at density 2.75, dp(120) = 330.
         */
        public final int dp(int dpValue){
            return (int)(dp2px(dpValue));
        }
        /** 将 dp 转为 px （Density Pixels）*/
        private float dp2px(float dp) {
            final float scale = App.getContext().getResources().getDisplayMetrics().density;
            return dp * scale;
        }
        @Override
        public void onBindViewHolder(TaskItemViewHolder holder, int position) {
            Log.d(TAG, "绑定数据 position:" + position);
            LinearLayout root = (LinearLayout) holder.itemView.findViewById(R.id.root);
            if (root!=null){
                if (position == TasksManager.getImpl().getTaskCounts() - 1){
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

                    lp.setMargins(0,0,0,dp(120));
                    root.setLayoutParams(lp);
                }else {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    lp.setMargins(0,0,0,0);
                    root.setLayoutParams(lp);
                }
            }

            if (TasksManager.getImpl().getTaskCounts() == 0) {
                return;
            }
            // The manager's model list is reloaded on every bind, before the model at this
            // position is read.
            TasksManager.getImpl().upDataModelList();
            final TasksManagerModel model = TasksManager.getImpl().get(position);

            // Guards against a holder without the task views, as built for the empty case.
            if (holder.taskActionBtn == null || holder.taskNameTv == null) {
                return;
            }

            // Binds the holder to the task id and position; the tags let the click listeners
            // recover the holder from the clicked view.
            holder.update(model.getId(), position);
            holder.taskActionBtn.setTag(holder);
            holder.root.setTag(holder);

            String taskName = model.getName();
            holder.taskNameTv.setText(taskName);

            // update holder
            TasksManager.getImpl().updateViewHolder(holder.id, holder);
            holder.taskActionBtn.setEnabled(true);



            String str = taskName;

            // 获取下载的项目名
            String[] split = str.split("-");
            String SINGER = "<unknown>";
            if (split.length==2) {
                SINGER = split[0];
                str = split[1];
            }
            String SONG_NAME = TextUtil.FilteringSuffix(str);
            SINGER = TextUtil.FilteringSuffix(SINGER);
            String path = model.getPath();
            // Non-audio files are loaded by Glide from the file itself, falling back to the
            // default cover; audio covers are looked up by singer and title.
            if (!FileUtils.isAudioFile(path)){
                Glide.with(holder.ivCover.getContext()).load(Uri.fromFile(new File(path))).error(R.drawable.ic_song_cover2).into(holder.ivCover);
            }else {
                MusicCoverLoader.loadCover2(holder.ivCover.getContext(), holder.ivCover, SINGER, SONG_NAME);
            }

            // The order of tests matters. Pending, started and connected come first because the
            // file may not exist yet; a task with neither the file nor the downloader's temp file
            // shows as not downloaded; completed tasks show the menu instead of the action button.
            // If the manager is not ready, the row shows the loading text with the button
            // disabled.
            if (TasksManager.getImpl().isReady()) {
                final int status = TasksManager.getImpl().getStatus(model.getId(), model.getPath());
                if (status == FileDownloadStatus.pending || status == FileDownloadStatus.started || status == FileDownloadStatus.connected) {
                    // start task, but file not created yet
                    holder.updateDownloading(status, TasksManager.getImpl().getSoFar(model.getId())
                            , TasksManager.getImpl().getTotal(model.getId()), 0);
                    holder.taskActionBtn.setVisibility(View.VISIBLE);
                    holder.ivMenu.setVisibility(View.GONE);
                } else if (!new File(model.getPath()).exists() && !new File(FileDownloadUtils.getTempPath(model.getPath())).exists()) {
                    // not exist file
                    holder.updateNotDownloaded(status, 0, 0);
                    holder.taskActionBtn.setVisibility(View.VISIBLE);
                    holder.ivMenu.setVisibility(View.GONE);
                } else if (TasksManager.getImpl().isDownloaded(status)) {
                    // already downloaded and exist
                    holder.updateDownloaded(model.getFileSize());
                    holder.taskActionBtn.setVisibility(View.GONE);
                    holder.ivMenu.setVisibility(View.VISIBLE);
                } else if (status == FileDownloadStatus.progress) {
                    // downloading
                    holder.updateDownloading(status, TasksManager.getImpl().getSoFar(model.getId())
                            , TasksManager.getImpl().getTotal(model.getId()), 0);
                    holder.taskActionBtn.setVisibility(View.VISIBLE);
                    holder.ivMenu.setVisibility(View.GONE);
                } else {
                    // not start yet
                    holder.updateNotDownloaded(status, TasksManager.getImpl().getSoFar(model.getId())
                            , TasksManager.getImpl().getTotal(model.getId()));
                    holder.taskActionBtn.setVisibility(View.VISIBLE);
                    holder.ivMenu.setVisibility(View.GONE);
                }
            } else {
                holder.taskStatusTv.setText(R.string.tasks_manager_demo_status_loading);
                holder.taskActionBtn.setEnabled(false);
                holder.taskPb.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            if (TasksManager.getImpl().getTaskCounts() == 0) {
                return 1;
            }
            return TasksManager.getImpl().getTaskCounts();
        }

        @Override
        public int getItemViewType(int position) {
            if (TasksManager.getImpl().getTaskCounts() == 0) {
                return TYPE_EMPTY;
            }
            return TYPE_ITEM;
        }
        /**
         * 长按任务监听器
         */
        private final View.OnLongClickListener taskOnLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 进入选择模式
                batchSelect();
               return true;
            }
        };
        /**
         * 任务点击监听器
         */
        private final View.OnClickListener taskActionOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are set only in onBindViewHolder, so a view that was never bound is
                // ignored.
                if (v.getTag() == null) {
                    return;
                }

                // 背景部分
                if (v.getId() == R.id.root) {
                    // A tap on a finished row plays it; a tap on any other row opens the task
                    // menu.
                    TaskItemViewHolder holder = (TaskItemViewHolder) v.getTag();
                    final TasksManagerModel model = TasksManager.getImpl().get(holder.position);
                    final int status = TasksManager.getImpl().getStatus(model.getId(), model.getPath());
                    final int status2 = TasksManager.getImpl().getStatus(model.getId(), model.getPath());
                    if (TasksManager.getImpl().isDownloaded(status)) {
                        playMusic(holder.position);
                    }else {
                        downloadMenu(model,holder);
                    }
                    return;
                }

                // 操作按钮部分
                TaskItemViewHolder holder = (TaskItemViewHolder) v.getTag();
                // The action comes from the button's current label, compared with the pause,
                // start, delete and play string resources; a label matching none of them does
                // nothing.
                TextView textView = (TextView) v;
                CharSequence action = textView.getText();
                if (action.equals(v.getResources().getString(R.string.pause))) {
                    // to pause
                    FileDownloader.getImpl().pause(holder.id);
                } else if (action.equals(v.getResources().getString(R.string.start))) {
                    // to start
                    final TasksManagerModel model = TasksManager.getImpl().get(holder.position);
                    final BaseDownloadTask task = FileDownloader.getImpl().create(model.getUrl())
                            .setPath(model.getPath())
                            .setCallbackProgressTimes(100)
                            .setListener(taskDownloadListener);
                    TasksManager.getImpl().addTaskForViewHolder(task);
                    TasksManager.getImpl().updateViewHolder(holder.id, holder);
                    task.start();
                } else if (action.equals(v.getResources().getString(R.string.delete))) {
                    deleteTask(holder);
                } else if (action.equals(v.getResources().getString(R.string.play))) {
                    // Builds the Music the same way as the audio branch of playMusic, but without
                    // checking that the file is audio.
                    final TasksManagerModel model = TasksManager.getImpl().get(holder.position);
                    Music music = new Music();
                    String NAME = model.getName();
                    String[] split = NAME.split("-");
                    String SINGER = "<unknown>";
                    String SONG_NAME = NAME;

                    if (split.length==2) {
                        SINGER = split[0];
                        SONG_NAME = split[1];
                    }
                    SONG_NAME = TextUtil.FilteringSuffix(SONG_NAME);
                    SINGER = TextUtil.FilteringSuffix(SINGER);
                    String PATH = model.getPath();
                    String COVER_URL2 = Config.imageCacheDir + NAME;
                    music.setSinger(SINGER);
                    music.setSongName(SONG_NAME);
                    music.setCoverUrl(COVER_URL2);
                    music.setPath(PATH);
                    music.setCoverUrl2(COVER_URL2);
                    music.setType(10);
                    music.setLyricUrl("");
                    music.setTag(PATH);
                    // The track starts at once and is also inserted at the head of the playlist
                    // before the player screen opens.
                    MusicBinder.getInstance().startMusic(music);
                    MusicBinder.getInstance().addPlayList(0, music);
                    startActivity(new Intent(getActivity(), PlayerActivity.class));
                }



            }
        };




        /**
         * One listener serves every task. Each callback looks up its row with checkCurrentHolder;
         * when there is none, only the database writes in progress, paused and completed still
         * happen.
         */
        public FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

            // Returns null when the task has no holder tag, or when that holder has since been
            // bound to another task id, so that updates never reach the wrong row.
            private TaskItemViewHolder checkCurrentHolder(final BaseDownloadTask task) {
                final TaskItemViewHolder tag = (TaskItemViewHolder) task.getTag();
                if (tag == null) {
                    return null;
                }
                if (tag.id != task.getId()) {
                    return null;
                }

                return tag;
            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                final TaskItemViewHolder tag = checkCurrentHolder(task);
                if (tag == null) {
                    return;
                }

                tag.updateDownloading(FileDownloadStatus.pending, soFarBytes, totalBytes, task.getSpeed());
                tag.taskStatusTv.setText(R.string.tasks_manager_demo_status_pending);
            }

            @Override
            protected void started(BaseDownloadTask task) {
                super.started(task);
                final TaskItemViewHolder tag = checkCurrentHolder(task);
                if (tag == null) {
                    return;
                }

                tag.taskStatusTv.setText(R.string.tasks_manager_demo_status_started);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                final TaskItemViewHolder tag = checkCurrentHolder(task);
                if (tag == null) {
                    return;
                }

                tag.updateDownloading(FileDownloadStatus.connected, soFarBytes, totalBytes, task.getSpeed());
                tag.taskStatusTv.setText(R.string.tasks_manager_demo_status_connected);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // Saves the bytes received so far, formatted, before the holder check, so the
                // database is updated even when the row is off screen.
                upDownloadDataBaseSizeById(task.getId(), TextUtil.covertSize(mContext,(long) soFarBytes));
                final TaskItemViewHolder tag = checkCurrentHolder(task);
                if (tag == null) {
                    return;
                }

                tag.updateDownloading(FileDownloadStatus.progress, (long) soFarBytes, totalBytes, task.getSpeed());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                final TaskItemViewHolder tag = checkCurrentHolder(task);
                if (tag == null) {
                    return;
                }

                // The row is reset with the large-file byte counters, and the task is unregistered
                // from the manager.
                tag.updateNotDownloaded(FileDownloadStatus.error, task.getLargeFileSoFarBytes(), task.getLargeFileTotalBytes());
                TasksManager.getImpl().removeTaskForViewHolder(task.getId());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                // Stores the total size, not the bytes received so far, when the download is
                // paused.
                upDownloadDataBaseSizeById(task.getId(), TextUtil.covertSize(mContext,task.getLargeFileTotalBytes()));
                final TaskItemViewHolder tag = checkCurrentHolder(task);
                if (tag == null) {
                    return;
                }
                tag.updateNotDownloaded(FileDownloadStatus.paused, soFarBytes, totalBytes);
                tag.taskStatusTv.setText(R.string.tasks_manager_demo_status_paused);
                TasksManager.getImpl().removeTaskForViewHolder(task.getId());
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // On completion the stored size becomes the full file size, and the row shows it
                // as downloaded.
                upDownloadDataBaseSizeById(task.getId(), TextUtil.covertSize(mContext,task.getLargeFileTotalBytes()));
                final TaskItemViewHolder tag = checkCurrentHolder(task);
                if (tag == null) {
                    return;
                }

                tag.updateDownloaded(task.getLargeFileTotalBytes());
                TasksManager.getImpl().removeTaskForViewHolder(task.getId());
            }
        };
        /**
         * 播放music
         */
        private  void playMusic(int position){
            // Non-audio files go to the video player with the task name and path; audio files
            // become a Music that starts at once and opens PlayerActivity.
            final TasksManagerModel model = TasksManager.getImpl().get(position);
            String NAME = model.getName();
            if (!FileUtils.isAudioFile(model.getPath())){
                com.alvotix.PlayerActivity.playVideo(requireActivity(),NAME,model.getPath(),"");
            }else {
                Music music = new Music();
                String[] split = NAME.split("-");
                String SINGER = "<unknown>";
                String SONG_NAME = NAME;

                if (split.length==2) {
                    SINGER = split[0];
                    SONG_NAME = split[1];
                }
                SONG_NAME = TextUtil.FilteringSuffix(SONG_NAME);
                SINGER = TextUtil.FilteringSuffix(SINGER);
                String PATH = model.getPath();
                String COVER_URL2 = Config.imageCacheDir + NAME;
                music.setSinger(SINGER);
                music.setSongName(SONG_NAME);
                music.setCoverUrl(COVER_URL2);
                music.setPath(PATH);
                music.setCoverUrl2(COVER_URL2);
                music.setType(10);
                music.setLyricUrl("");
                music.setTag(PATH);
                MusicBinder.getInstance().startMusic(music);
                MusicBinder.getInstance().addPlayList(0, music);
                startActivity(new Intent(getActivity(), PlayerActivity.class));
            }
        }
        /**
         * 空视图
         */
        private View getEmptyView(ViewGroup parent){
            // Inflated against the parent for its layout params but not attached; RecyclerView
            // adds it itself.
            View view = LayoutInflater.from(mContext).inflate(R.layout.include_null_view,parent,false);
            return view ;
        }
        /**
         * Redraws only when the flag actually changes.
         */
        public void showEmptyView(boolean isShow){
            if (isShow != showEmptyView){
                this.showEmptyView = isShow;
                notifyDataSetChanged();
            }
        }


    }

}
