/*
 * User endpoints under "adrive/v1/user" for album migration. albums_migration exchanges
 * AlbumsMigrationRequest for AlbumsMigrationResponse, and albums_migration_report sends a taskId
 * and domainId and gets back a resultCode, message and report data.
 */
package com.mivano.databox.idl.service;

import com.mivano.databox.annotation.Uri;
import com.mivano.databox.idl.model.AlbumsMigrationReportRequest;
import com.mivano.databox.idl.model.AlbumsMigrationReportResponse;
import com.mivano.databox.idl.model.AlbumsMigrationResponse;

import com.mivano.databox.idl.model.AlbumsMigrationRequest;
import unnamed.ApiService;
import unnamed.ResponseCallback;

@Uri("adrive/v1/user")
public interface DriveUserIService extends ApiService {
    void albums_migration(AlbumsMigrationRequest request, ResponseCallback<AlbumsMigrationResponse> callback);

    /**
     * 上报相册迁移任务状态
     */
    void albums_migration_report(AlbumsMigrationReportRequest request, ResponseCallback<AlbumsMigrationReportResponse> callback);
}
