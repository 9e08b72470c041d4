/*
 * Collects multipart parts as a map from part name to RequestBody, in the form a Retrofit @PartMap
 * expects. Each add method builds a body with a media type and stores it under a key. File keys
 * embed '"; filename="' plus the file name, so when Retrofit writes name="key" into
 * Content-Disposition, the header also carries a filename. For example, key avatar with a.jpg
 * yields name="avatar"; filename="a.jpg".
 */
package com.evtera.trb.base.net;

import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 功能介绍：用于文件上传时参数的设置
 */
public class FileUploadParameterBuilder {

    /**
     * A HashMap, so parts are not kept in the order they were added. A repeated key overwrites the
     * earlier part.
     */
    private Map<String, RequestBody> params = new HashMap<>();


    private FileUploadParameterBuilder() {

    }

    public static FileUploadParameterBuilder newBuilder() {
        return new FileUploadParameterBuilder();
    }

    /**
     * 添加参数
     *
     * @param key   参数名
     * @param value 目前只支持文件与字符串的形式上传，参数类型为File与String
     * @return
     */
    public FileUploadParameterBuilder addParameter(String key, Object value) {
        // Values that are neither String nor File, including null, are skipped without error.
        if (value instanceof String) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), (String) value);
            params.put(key, requestBody);
        } else if (value instanceof File) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), (File) value);
            params.put(key + "\"; filename=\"" + ((File) value).getName(), requestBody);
        }
        return this;
    }

    public FileUploadParameterBuilder addVoiceParameter(String key, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("audio/*")
                , file);
        params.put(key + "\"; filename=\"" + file.getName(), requestBody);
        return this;
    }

    public FileUploadParameterBuilder addVideoParameter(String key, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/*")
                , file);
        params.put(key + "\"; filename=\"" + file.getName(), requestBody);
        return this;
    }

    public FileUploadParameterBuilder addImageParameter(String key, File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*")
                , file);
        params.put(key + "\"; filename=\"" + file.getName(), requestBody);
        return this;
    }

    public FileUploadParameterBuilder addFilesByUri(String key, List<Uri> file) {
        File file1;
        for (int i = 0; i < file.size(); i++) {
            file1 = new File(file.get(i).getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*")
                    , file1);
            // Each entry gets a numbered key, such as img0 and img1. Each Uri's path component is
            // read as a local file path.
            params.put(key + i + "\"; filename=\"" + file1.getName(), requestBody);
        }
        return this;
    }

    /**
     * Returns the builder's own map, not a copy.
     */
    public Map<String, RequestBody> bulider() {
        return params;
    }


}
