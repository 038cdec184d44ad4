// Stands in for the update SDK (com.taobao.update, not served): there is no update service here, so
// no update is ever found.

package com.taobao.update.provider;

import androidx.core.content.FileProvider;

/** The provider the SDK shares a downloaded package through. */
public class UpdateProvider extends FileProvider {
}
