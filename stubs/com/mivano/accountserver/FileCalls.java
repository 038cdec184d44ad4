// Part of the drive server's stand-in (see AccountServer): the file calls (list, get, create,
// update, batch, recycle bin, upload and download), on the signed-in user's drives.
package com.mivano.accountserver;

final class FileCalls {

    FileCalls(AccountServer server) {
    }
}
