/*
 * Serializable, so instances can be written with Java object serialization. Setters store each
 * value as given, with no parsing, checks or defaults, so a field stays null until it is set.
 */
package com.garrodex.lemonmusic.api.data;

import java.io.Serializable;

/**
 * Holds one download result as strings. Plain accessors of the fields.
 */
public class DownloadData implements Serializable
{
    private String url;
    private String ts;
    private String br;
    private String size;
    private String format;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    public String getTs() { return ts; }
    public void setTs(String ts) { this.ts = ts; }

    public String getBr() { return br; }
    public void setBr(String br) { this.br = br; }

    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }

    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
}
