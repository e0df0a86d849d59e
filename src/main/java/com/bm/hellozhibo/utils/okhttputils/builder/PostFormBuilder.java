/*
 * Collects URL, parameters and file parts for a POST and builds the body in build(). With no
 * files, parameters become a URL-encoded form; with at least one file, parameters and files become
 * parts of a multipart form. The body is always non-null, so OtherRequest never also puts the
 * parameters on the URL.
 */
package com.bm.hellozhibo.utils.okhttputils.builder;

import com.bm.hellozhibo.utils.okhttputils.request.OtherRequest;
import com.bm.hellozhibo.utils.okhttputils.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST表单：只有参数时为x-www-form-urlencoded，加了文件时为multipart/form-data
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {
    /**
     * Starts empty and is never null, so build() can test isEmpty safely.
     */
    private List<FileInput> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            // Null parameters give an empty form body, which still satisfies OkHttp's rule that
            // POST needs a body.
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
            }
            body = builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    builder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            for (FileInput input : files) {
                // The MIME type is guessed from the file name's extension; a name the platform's
                // file-name map does not know is sent as application/octet-stream.
                RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(input.filename)), input.file);
                // key is the form field name, and filename is the name sent for the part, not the
                // local file path.
                builder.addFormDataPart(input.key, input.filename, fileBody);
            }
            body = builder.build();
        }
        // params are passed along too, but OtherRequest only copies them to the URL when there is
        // no body.
        return new OtherRequest(body, null, "POST", url, tag, params, headers, id).build();
    }

    private static String guessMimeType(String path) {
        String contentType = URLConnection.getFileNameMap().getContentTypeFor(path);
        return contentType == null ? "application/octet-stream" : contentType;
    }

    /**
     * Duplicate field names are allowed; each call adds its own part.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        // Lazily created LinkedHashMap; insertion order becomes the order of form fields, and a
        // repeated key keeps only the last value.
        if (this.params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, val);
        return this;
    }

    private static class FileInput {
        String key;
        String filename;
        File file;

        FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
