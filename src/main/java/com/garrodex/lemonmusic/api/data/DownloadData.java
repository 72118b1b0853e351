package com.garrodex.lemonmusic.api.data;

import com.nmmedit.protect.NativeUtil;

import java.io.Serializable;

/**
 * Holds one download result as strings. Every accessor is native, and no Java code here reads the
 * fields directly.
 */
public class DownloadData implements Serializable
{
    private String url;
    private String ts;
    private String br;
    private String size;
    private String format;

    static {
        // Runs once, before any native accessor can be called.
        NativeUtil.classes2Init0(43);
    }

    public native String getUrl();
    public native void setUrl(String url);

    public native String getTs();
    public native void setTs(String ts);

    public native String getBr();
    public native void setBr(String br);

    public native String getSize();
    public native void setSize(String size);

    public native String getFormat();
    public native void setFormat(String format);
}
