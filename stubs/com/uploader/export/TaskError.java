// Stands in for the file-uploader SDK's task error (com.uploader, not served).
package com.uploader.export;

public class TaskError {
    public String code;
    public String subcode;
    public String info;
}
