// Stands in for the file-uploader SDK (com.uploader, not served): there is no upload service here.

package com.uploader.portal;

import android.content.Context;

import com.uploader.export.IUploaderDependency;

public class UploaderDependencyImpl implements IUploaderDependency {
    public UploaderDependencyImpl(Context context, UploaderEnvironmentImpl2 environment) {
    }
}
