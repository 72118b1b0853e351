/*
 * Wraps one download request (address, file name, target folder) so it can be posted as a
 * Runnable; run passes the three values to DownloadAipManage.addQqTask.
 */
package com.garrodex.lemonmusic.api;

public final class AddTaskRunnable implements Runnable {

    public final String url;
    public final String fileName;
    public final String finalPath;

    public AddTaskRunnable(String url, String fileName, String finalPath) {
        this.url = url;
        this.fileName = fileName;
        this.finalPath = finalPath;
    }

    @Override
    public final void run() {
        DownloadAipManage.addQqTask(url, fileName, finalPath);
    }
}
