/*
 * Stand-in for com.vincent.filepicker.filter.entity.ImageFile of the MultiType-FilePicker library, which no
 * registry reachable here serves. The app reads only getPath() of the entries of the
 * "ResultPickImage" list that a picker returns; path and parcelling are NormalFile's.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;

/**
 * The library's ImageFile extends BaseFile, not NormalFile.
 */
public class ImageFile extends NormalFile {

    public ImageFile(String path) {
        super(path);
    }

    protected ImageFile(Parcel in) {
        super(in);
    }

    public static final Creator<ImageFile> CREATOR = new Creator<ImageFile>() {
        @Override
        public ImageFile createFromParcel(Parcel in) {
            return new ImageFile(in);
        }

        @Override
        public ImageFile[] newArray(int size) {
            return new ImageFile[size];
        }
    };
}
