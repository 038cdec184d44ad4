// Stands in for the Weibo SDK's second file provider (the served 11.11.1 AAR has only
// content.FileProvider): the files shared with Weibo go through AndroidX's FileProvider.
package com.sina.weibo.sdk.content;

import androidx.core.content.FileProvider;

public class FileProviderV2 extends FileProvider {
}
