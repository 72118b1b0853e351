/*
 * Keeps the download list behind the downloads tab as one lazily created instance. modelList holds
 * the table's rows and is rebuilt by loadAll at construction, in onCreate, in addTask and on each
 * refresh. addTask stores a row for a new url and path, starts a FileDownloader task with the
 * shared listener, and keeps that task in taskSparseArray by id so updateViewHolder can tag it
 * with its row's holder. Listener callbacks reload the rows and ask the fragment to redraw, but
 * only after onCreate has supplied a fragment and while it is still added. Pause, completion and
 * error drop the task from taskSparseArray.
 */
package com.garrodex.lemonmusic.ui.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.garrodex.lemonmusic.app.App;
import com.garrodex.lemonmusic.utils.TextUtil;
import com.garrodex.lemonmusic.utils.ToastUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The download list: the tasks of the "tasksmanger" table, their FileDownloader state, and the
 * running tasks the downloads tab draws its rows from.
 */
public class TasksManager {
    /**
     * The nested holder is initialised on the first getImpl call, and class initialisation runs
     * only once, so the single instance and its first table read happen at that moment.
     */
    private final static class HolderClass {
        private final static TasksManager INSTANCE = new TasksManager();
    }

    public static TasksManager getImpl() {
        return HolderClass.INSTANCE;
    }

    /**
     * Replaced by a new list on each reload rather than changed in place, so a list taken from
     * getModelList before a reload does not see later rows.
     */
    private List<TasksManagerModel> modelList;
    /**
     * Tasks started by addTask, keyed by download id, kept until they pause, complete or fail.
     */
    private final SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();
    /**
     * Starts empty, so refresh does nothing until onCreate supplies the fragment; the weak
     * reference lets a destroyed fragment be collected.
     */
    private WeakReference<DownloadFragment> fragmentRef = new WeakReference<>(null);
    /**
     * Created and registered at most once, the first time onCreate finds the service unbound.
     */
    private FileDownloadConnectListener connectListener;

    /**
     * Reads the table on the thread that first calls getImpl, so App.getContext must already be
     * usable by then.
     */
    private TasksManager() {
        modelList = loadAll();
    }

    /** Redraws the tab on every change of a task started here. */
    private final FileDownloadListener listener = new FileDownloadSampleListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            refresh();
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            refresh();
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // A paused task leaves the map, so updateViewHolder no longer tags it.
            removeTaskForViewHolder(task.getId());
            refresh();
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Hands the id and the total size, formatted as text, to DownloadFragment before the
            // refresh below reloads the rows.
            DownloadFragment.upDownloadDataBaseSizeById(task.getId(),
                    TextUtil.covertSize(App.getContext(), task.getLargeFileTotalBytes()));
            removeTaskForViewHolder(task.getId());
            refresh();
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            removeTaskForViewHolder(task.getId());
            refresh();
        }
    };

    /**
     * With no live fragment the rows are not reloaded either, so modelList can lag the table until
     * the next reload.
     */
    private void refresh() {
        DownloadFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.isAdded()) {
            upDataModelList();
            fragment.postNotifyDataChanged();
        }
    }

    /**
     * The weak reference holds the fragment. Binding is asynchronous, so the connect listener's
     * refresh is what redraws once the service is up.
     */
    public void onCreate(final WeakReference<DownloadFragment> activityWeakReference) {
        fragmentRef = activityWeakReference;
        upDataModelList();
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
            // A later onCreate while the service is still unbound binds again but adds no second
            // listener.
            if (connectListener == null) {
                connectListener = new FileDownloadConnectListener() {
                    @Override
                    public void connected() {
                        refresh();
                    }

                    @Override
                    public void disconnected() {
                        refresh();
                    }
                };
                FileDownloader.getImpl().addServiceConnectListener(connectListener);
            }
        }
    }

    public void addTaskForViewHolder(final BaseDownloadTask task) {
        taskSparseArray.put(task.getId(), task);
    }

    public void removeTaskForViewHolder(final int id) {
        taskSparseArray.remove(id);
    }

    /**
     * Does nothing for an id not in the map, e.g. a task that finished or was never started here.
     */
    public void updateViewHolder(final int id, final TaskItemViewHolder holder) {
        final BaseDownloadTask task = taskSparseArray.get(id);
        if (task == null) {
            return;
        }
        task.setTag(holder);
    }

    public List<TasksManagerModel> getModelList() {
        return modelList;
    }

    /**
     * Indexes modelList as last loaded; a position taken before a reload can point at another row
     * or throw IndexOutOfBoundsException.
     */
    public TasksManagerModel get(final int position) {
        return modelList.get(position);
    }

    /**
     * Changes only the in-memory list; the table is not touched here, so the next reload reads the
     * row again if it is still stored.
     */
    public void removeTask(int position) {
        modelList.remove(position);
    }

    public void upDataModelList() {
        modelList = loadAll();
    }

    public int getTaskCounts() {
        return modelList.size();
    }

    public boolean isReady() {
        return FileDownloader.getImpl().isServiceConnected();
    }

    public boolean isDownloaded(final int status) {
        return status == FileDownloadStatus.completed;
    }

    public int getStatus(final int id, String path) {
        return FileDownloader.getImpl().getStatus(id, path);
    }

    public long getTotal(final int id) {
        return FileDownloader.getImpl().getTotal(id);
    }

    public long getSoFar(final int id) {
        return FileDownloader.getImpl().getSoFar(id);
    }

    /**
     * Records the task (once per url and target path) and starts downloading url to dir/fileName.
     */
    public TasksManagerModel addTask(final String url, final String fileName, final String dir) {
        new File(dir).mkdirs();
        final String path = new File(dir, fileName).getAbsolutePath();
        // The id depends on both url and path: the same url saved under another file name is
        // another task and another row.
        final int id = FileDownloadUtils.generateId(url, path);
        // Reloads first so the duplicate check sees rows stored since the last reload.
        upDataModelList();
        TasksManagerModel model = null;
        for (TasksManagerModel m : modelList) {
            if (m.getId() == id) model = m;
        }
        // Only a new id gets a row; FILE_SIZE starts empty and the completed callback passes the
        // size on later.
        if (model == null) {
            model = new TasksManagerModel();
            model.setId(id);
            model.setName(fileName);
            model.setUrl(url);
            model.setPath(path);
            model.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
            ContentValues values = new ContentValues();
            values.put(TasksManagerModel.ID, id);
            values.put(TasksManagerModel.URL, url);
            values.put(TasksManagerModel.PATH, path);
            values.put(TasksManagerModel.FILE_NAME, fileName);
            values.put(TasksManagerModel.FILE_SIZE, "");
            values.put(TasksManagerModel.TIME, model.getTime());
            SQLiteDatabase db = new TasksManagerDBOpenHelper(App.getContext()).getWritableDatabase();
            // The id is the primary key, so CONFLICT_REPLACE overwrites any row with this id
            // instead of failing.
            db.insertWithOnConflict(TasksManagerDBOpenHelper.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
            // Appended so the caller and the tab see the entry without another reload.
            modelList.add(model);
        }
        // A task is created and started on every call, even when the row already existed. The
        // value 100 asks FileDownloader for up to 100 progress callbacks, and each one reloads the
        // table through refresh.
        final BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(path)
                .setCallbackProgressTimes(100)
                .setListener(listener);
        // Added before start, so the removal in paused, completed or error always finds it already
        // in the map.
        addTaskForViewHolder(task);
        task.start();
        ToastUtil.INSTANCE.Toast2(App.getContext(), "已添加下载: " + fileName);
        refresh();
        return model;
    }

    private List<TasksManagerModel> loadAll() {
        final List<TasksManagerModel> list = new ArrayList<>();
        SQLiteDatabase db = new TasksManagerDBOpenHelper(App.getContext()).getReadableDatabase();
        // The cursor closes with the try block; getColumnIndexOrThrow throws if a column is
        // missing, and an empty table gives an empty list.
        try (Cursor c = db.rawQuery("SELECT * FROM " + TasksManagerDBOpenHelper.TABLE_NAME, null)) {
            while (c.moveToNext()) {
                TasksManagerModel model = new TasksManagerModel();
                model.setId(c.getInt(c.getColumnIndexOrThrow(TasksManagerModel.ID)));
                model.setName(c.getString(c.getColumnIndexOrThrow(TasksManagerModel.FILE_NAME)));
                model.setUrl(c.getString(c.getColumnIndexOrThrow(TasksManagerModel.URL)));
                model.setPath(c.getString(c.getColumnIndexOrThrow(TasksManagerModel.PATH)));
                model.setFileSize(c.getString(c.getColumnIndexOrThrow(TasksManagerModel.FILE_SIZE)));
                model.setTime(c.getString(c.getColumnIndexOrThrow(TasksManagerModel.TIME)));
                list.add(model);
            }
        }
        db.close();
        return list;
    }
}
