/*
 * Groups a folder's name and directory path with its list of Photo objects and a selection flag.
 * Java serialization of this class succeeds only if the list object held at runtime is itself
 * serializable.
 */
package com.bellerix.yplan.model;

import java.io.Serializable;
import java.util.List;

/**
 * 图片文件夹实体类
 * 
 */
public class PhotoFolder implements Serializable {
	private String	name;			// 文件夹名
	private String	dirPath;		// 文件夹路径
	private List<Photo> photoList;		// 包含的图片
	private boolean	isSelected;		// 是否被选中

	public String getDirPath() {
		return dirPath;
	}

	public String getName() {
		return name;
	}

	public List<Photo> getPhotoList() {
		return photoList;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setDirPath(String dirPath) {
		this.dirPath = dirPath;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Stores the given list reference, so later changes to that list show through getPhotoList.
	 */
	public void setPhotoList(List<Photo> photoList) {
		this.photoList = photoList;
	}

}
