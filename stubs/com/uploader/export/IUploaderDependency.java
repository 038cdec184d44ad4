// Stands in for the file-uploader SDK (com.uploader, not served): there is no upload service here.

package com.uploader.export;

public interface IUploaderDependency {
}
