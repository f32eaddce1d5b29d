package com.app.loveslideshowmaker.Entity;

import java.io.Serializable;

/**
 * One song from the media store: its file path, display name and size in bytes.
 */
public class AudioEntity implements Serializable {
    public String path;
    public String name;
    public String size;

    public AudioEntity(String path, String name, String size) {
        this.path = path;
        this.name = name;
        this.size = size;
    }
}
