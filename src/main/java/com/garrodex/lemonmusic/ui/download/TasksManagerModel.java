/*
 * Carries one download row between the table and the list. The string constants are the column
 * names used both by the CREATE TABLE and by TasksManager's inserts and reads, so renaming one
 * changes the schema of a newly created database while older files keep the old name. isChecked is
 * not stored in the table; it lives only on the in-memory object and is lost when TasksManager
 * reloads the list.
 */
package com.garrodex.lemonmusic.ui.download;

/**
 * One row of the "tasksmanger" table: a download task's id (FileDownloader's id of url + path),
 * its file name, url, target path, stored size text and the time it was added.
 */
public class TasksManagerModel {
    public final static String ID = "id";
    public final static String URL = "url";
    public final static String PATH = "path";
    public final static String FILE_NAME = "fileName";
    public final static String FILE_SIZE = "fileSize";
    public final static String TIME = "time";

    private int id;
    private String name;
    private String url;
    private String path;
    /**
     * Empty by default, matching the empty size text addTask stores until a download completes.
     */
    private String fileSize = "";
    private String time = "";
    /**
     * Public and also reachable through isChecked and setChecked; both paths read the same field.
     */
    public boolean isChecked = false;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
