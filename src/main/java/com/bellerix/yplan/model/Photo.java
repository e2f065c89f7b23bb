/*
 * Describes one image by its path, with an int id and a camera-folder flag. It is Serializable, so
 * it can travel inside PhotoFolder's list through Java serialization.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;

/**
 * 图片路径
 *
 */
public class Photo implements Serializable {
    private int id;// id
    private String path;// 路径
    private boolean isCamera;// 是否是相机图片文件夹

    /**
     * 实例图片
     *
     * @param path 路径
     */
    public Photo(String path) {
        // Sets only path. id stays 0 and isCamera stays false until their setters run.
        this.path = path;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public void setIsCamera(boolean isCamera) {
        this.isCamera = isCamera;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
