/*
 * Wraps the transfer RPC calls of PanTransferDataProvider behind listener callbacks. Each public
 * method copies its param object into an RPC request, picks the endpoint, and subscribes to the
 * returned Single, with observeOn moving the handlers onto the computation scheduler before the
 * TaskCommonListener hears of success or failure. Downloads turn responses into a UrlModel through
 * UrlModelFactory, and the trial lookup falls back to the plain one. Uploads go create, fetch
 * URLs, then complete; the first two map chunk indices to part numbers and write each returned
 * uploadUrl back into the caller's TaskChunkInfo objects. Shared-album and album variants are
 * chosen from the param's extra map or its drive id.
 */
package com.mivano.pantransfer.delegate.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;
import com.mivano.common.exception.PanException;
import com.mivano.common.fileobject.NameConflictPolicyEnum;
import com.mivano.common.log.TraceUtil;
import com.mivano.common.util.MetaUtil;
import com.mivano.common.util.rx.Subscriber;
import com.mivano.databox.exchanger.moduleinterface.MainModuleApi;
import com.mivano.databox.exchanger.moduleinterface.transfer.TaskCommonListener;
import com.mivano.databox.filecore.idl.model.file.GetFileResponse;
import com.mivano.pantransfer.delegate.TaskRpcDelegate;
import com.mivano.pantransfer.model.UrlModel;
import com.mivano.pantransfer.param.AlbumFileCheckParam;
import com.mivano.pantransfer.param.AlbumFileCheckResult;
import com.mivano.pantransfer.param.AlbumFileCompleteParam;
import com.mivano.pantransfer.param.CompleteUploadParam;
import com.mivano.pantransfer.param.CreateUploadIdParam;
import com.mivano.pantransfer.param.CreateUploadIdResult;
import com.mivano.pantransfer.param.FetchUploadUrlParam;
import com.mivano.pantransfer.param.FetchUploadUrlResult;
import com.mivano.pantransfer.rpc.PanTransferDataProvider;
import com.mivano.pantransfer.rpc.idl.model.download.GetDownloadUrlRequest;
import com.mivano.pantransfer.rpc.idl.model.download.GetFileDownloadUrlRequest;
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCheckRequest;
import com.mivano.pantransfer.rpc.idl.model.file.AlbumFileCompleteRequest;
import com.mivano.pantransfer.rpc.idl.model.file.CompleteFileRequest;
import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequestObject;
import com.mivano.pantransfer.rpc.idl.model.file.CreateFileRequestPartInfoObject;
import com.mivano.pantransfer.rpc.idl.model.file.FileInfoResponse;
import com.mivano.pantransfer.rpc.idl.model.file.GetUploadUrlRequestObject;
import com.mivano.pantransfer.rpc.idl.model.file.PartInfoResponse;
import com.mivano.pantransfer.task.TaskChunkInfo;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state; every method returns as soon as it has subscribed, and its outcome arrives later
 * on a computation thread through the listener or a trace call, never as a return value.
 */
public class TaskRpcDelegateImpl implements TaskRpcDelegate {
    /**
     * Requests a file download URL; UrlModelFactory.produce turns the response into a UrlModel and
     * its callback forwards it to the listener, returning null to the factory. An error that is a
     * PanException passes its code on; any other error is reported with code "-1" and the
     * throwable's message.
     */
    @Override
    public void fetchDownloadUrl(String driveId, String fileId, @NonNull final TaskCommonListener<UrlModel> listener) {
        GetFileDownloadUrlRequest rpcRequest = new GetFileDownloadUrlRequest();
        rpcRequest.driveId = driveId;
        rpcRequest.fileId = fileId;
        // Nothing runs until subscribe at the end of the chain; observeOn makes both the success
        // and the error handler, and so the listener, run on the computation scheduler.
        PanTransferDataProvider.getInstance().getFileDownloadUrl(rpcRequest)
                .observeOn(Schedulers.computation())
                .doOnSuccess(r -> {
                    UrlModelFactory urlModelFactory = new UrlModelFactory();
                    urlModelFactory.produce(r, urlModel -> {
                        listener.onSuccess(urlModel);
                        return null;
                    });
                })
                .doOnError(e -> {
                    if(e instanceof PanException) {
                        listener.onFail(((PanException) e).getCode(), e.getMessage());
                    } else {
                        listener.onFail("-1", e.getMessage());
                    }
                })
                .subscribe(Subscriber.create());
    }

    /**
     * Same flow against the trial-download endpoint, but any failure, PanException or not, is not
     * reported: it starts the two-argument fetchDownloadUrl with the same listener. The trial
     * error itself is dropped, so the listener only sees the second request's outcome.
     */
    @Override
    public void fetchTrialDownloadUrl(String driveId, String fileId, @NonNull TaskCommonListener<UrlModel> listener) {
        GetFileDownloadUrlRequest rpcRequest = new GetFileDownloadUrlRequest();
        rpcRequest.driveId = driveId;
        rpcRequest.fileId = fileId;
        PanTransferDataProvider.getInstance().getFileTrialDownloadUrl(rpcRequest)
                .observeOn(Schedulers.computation())
                .doOnSuccess(r -> {
                    UrlModelFactory urlModelFactory = new UrlModelFactory();
                    urlModelFactory.produce(r, urlModel -> {
                        listener.onSuccess(urlModel);
                        return null;
                    });
                }).doOnError(e -> {
                    //拿试读地址如果发生异常就拿下载地址，如果还是不行，那就是发生异常
                    fetchDownloadUrl(driveId, fileId, listener);
                }).subscribe(Subscriber.create());
    }

    /**
     * Shared-album overload: boundId becomes the shared album id on a GetDownloadUrlRequest sent
     * to the shared-album endpoint, while result and error handling match the two-argument
     * fetchDownloadUrl.
     */
    @Override
    public void fetchDownloadUrl(String boundId, String driveId, String fileId, @NonNull TaskCommonListener<UrlModel> listener) {
        GetDownloadUrlRequest rpcRequest = new GetDownloadUrlRequest();
        rpcRequest.setSharedAlbumId(boundId);
        rpcRequest.setDriveId(driveId);
        rpcRequest.setFileId(fileId);
        PanTransferDataProvider.getInstance().getSharedAlbumDownloadUrl(rpcRequest)
                .observeOn(Schedulers.computation())
                .doOnSuccess(r -> {
                    UrlModelFactory urlModelFactory = new UrlModelFactory();
                    urlModelFactory.produce(r, urlModel -> {
                        listener.onSuccess(urlModel);
                        return null;
                    });
                })
                .doOnError(e -> {
                    if(e instanceof PanException) {
                        listener.onFail(((PanException) e).getCode(), e.getMessage());
                    } else {
                        listener.onFail("-1", e.getMessage());
                    }
                })
                .subscribe(Subscriber.create());
    }

    /**
     * Builds the create-file request from the param, adding media metadata, local timestamps,
     * device name and conflict flags, then sends it through getFileInfoResponseSingle. On success
     * the listener gets the server's upload id, file id, drive id and rapid-upload flag with the
     * same chunk list it passed in, where each chunk the server answered for now carries an
     * "uploadUrl" extra.
     */
    @Override
    public void createUploadId(@NonNull CreateUploadIdParam input, @NonNull TaskCommonListener<CreateUploadIdResult> listener) {
        final CreateFileRequestObject createFileRequestObject = new CreateFileRequestObject();
        createFileRequestObject.driveId = input.getDriveId();
        createFileRequestObject.parentFileId = input.getParentId();
        createFileRequestObject.type = "file";
        createFileRequestObject.name = input.getName();
        createFileRequestObject.size = input.getSize();
        createFileRequestObject.contentType = input.getContentType();
        createFileRequestObject.partInfoList = new ArrayList<>();

        //用map按分片序号回填uploadUrl
        final Map<Integer, TaskChunkInfo> taskChunkInfoMap = new HashMap<>();

        // A null chunk list sends an empty partInfoList, and null entries in the list are skipped.
        if (input.getTaskChunkInfoList() != null) {
            for (TaskChunkInfo taskChunkInfo : input.getTaskChunkInfoList()) {
                if(taskChunkInfo == null) {
                    continue;
                }
                // Chunk indices start at zero while part numbers start at one, so chunk 0 becomes
                // part 1 and chunk 4 becomes part 5. A repeated index overwrites the earlier map
                // entry but still adds a second part to the request.
                taskChunkInfoMap.put(taskChunkInfo.getChunkIndex(), taskChunkInfo);
                CreateFileRequestPartInfoObject createFileRequestPartInfoObject = new CreateFileRequestPartInfoObject();
                createFileRequestPartInfoObject.partNumber = taskChunkInfo.getChunkIndex() + 1;
                createFileRequestPartInfoObject.partSize = taskChunkInfo.getChunkSize();
                createFileRequestObject.partInfoList.add(createFileRequestPartInfoObject);
            }
        }
        createFileRequestObject.preHash = input.getPreHash();
        createFileRequestObject.proofCode = input.getProofCode();
        createFileRequestObject.contentHash = input.getContentHash();
        createFileRequestObject.contentHashName = input.getContentHashName();

        String originPath = input.getFilePath();
        createFileRequestObject.imageMeta = MetaUtil.getImageMetaData(originPath);
        createFileRequestObject.videoMeta = MetaUtil.getVideoMetaData(originPath);

        // Capture time comes from the image metadata when it has a "time" entry, otherwise from
        // the video metadata; if neither has one, null goes to getUserMeta.
        BigInteger time = null;
        if (createFileRequestObject.imageMeta != null && createFileRequestObject.imageMeta.get("time") != null) {
            time = createFileRequestObject.imageMeta.get("time");
        } else if (createFileRequestObject.videoMeta != null && createFileRequestObject.videoMeta.get("time") != null) {
            time = (BigInteger) createFileRequestObject.videoMeta.get("time");
        }
        // Without an extra map, both the identify id here and createScene below stay null.
        String androidIdentifyId = input.getExtra() == null ? null : input.getExtra().get("android_identify_id");
        createFileRequestObject.userMeta = MetaUtil.getUserMeta(originPath, time, androidIdentifyId);

        Map<String,String> fileInfo = MetaUtil.getFileInfo(originPath);
        // When no file info is returned, the local created and modified times are left unset.
        if (fileInfo != null){
            createFileRequestObject.localCreatedAt = fileInfo.get("local_create_time");
            createFileRequestObject.localModifiedAt = fileInfo.get("local_modify_time");
        }
        createFileRequestObject.createScene = input.getExtra() == null ? null : input.getExtra().get("channel");

        // Brand and model are URL-encoded separately and joined by a literal space, so brand "A B"
        // with model "C" gives "A+B C". If encoding throws, deviceName stays unset and the request
        // is still sent.
        try {
            String brand = Build.getBRAND();
            String model = Build.getMODEL();
            createFileRequestObject.deviceName = URLEncoder.encode(brand, "UTF-8") + " " + URLEncoder.encode(model, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        // AUTO_RENAME sets only autoRename, OVERWRITE sets only overwrite, any other policy clears
        // both, and a null policy falls back to auto-rename.
        NameConflictPolicyEnum nameConflictPolicy = input.getNameConflictPolicy();
        if (nameConflictPolicy != null) {
            if (nameConflictPolicy == NameConflictPolicyEnum.AUTO_RENAME) {
                createFileRequestObject.autoRename = true;
                createFileRequestObject.overwrite = false;
            } else if (nameConflictPolicy == NameConflictPolicyEnum.OVERWRITE) {
                createFileRequestObject.autoRename = false;
                createFileRequestObject.overwrite = true;
            } else {
                createFileRequestObject.autoRename = false;
                createFileRequestObject.overwrite = false;
            }
        } else {
            createFileRequestObject.autoRename = true;
            createFileRequestObject.overwrite = false;
        }
        getFileInfoResponseSingle(input, createFileRequestObject)
                .observeOn(Schedulers.computation())
                .doOnError(e -> {
                    // This path reports the display message rather than getMessage, and replaces a
                    // null code with "-1" and a null message with an empty string before calling
                    // the listener.
                    if (e instanceof PanException) {
                        String errorCode = ((PanException) e).getCode();

                        String errorMessage = ((PanException) e).getDisplayMessage();

                        listener.onFail(errorCode == null ? "-1" : errorCode, errorMessage == null ? "" : errorMessage);
                    }
                })
                .doOnSuccess(fileInfoResponse -> {
                    if (fileInfoResponse == null) {
                        listener.onFail("-1", "createFileResponse null");
                        return;
                    }
                    CreateUploadIdResult createUploadIdResult = new CreateUploadIdResult();
                    createUploadIdResult.setRapidUpload(fileInfoResponse.rapidUpload);
                    createUploadIdResult.setUploadId(fileInfoResponse.uploadId);
                    createUploadIdResult.setFileId(fileInfoResponse.fileId);
                    // userMeta is taken from the request built above, not from the server
                    // response.
                    createUploadIdResult.setUserMeta(createFileRequestObject.userMeta);
                    createUploadIdResult.setDriveId(fileInfoResponse.driveId);

                    if(fileInfoResponse.partInfoList != null) {
                        for (PartInfoResponse partInfoResponse : fileInfoResponse.partInfoList) {
                            if(partInfoResponse == null) {
                                continue;
                            }
                            // A response partNumber of 3 is looked up as chunk index 2; parts with
                            // no matching chunk are ignored.
                            TaskChunkInfo taskChunkInfo = taskChunkInfoMap.get(partInfoResponse.partNumber - 1);
                            if (taskChunkInfo != null) {
                                taskChunkInfo.putExtra("uploadUrl", partInfoResponse.uploadUrl);
                            }
                        }
                    }
                    // Hands back the caller's own list, so its chunks now hold the uploadUrl
                    // extras written just above.
                    createUploadIdResult.setTaskChunkInfoList(input.getTaskChunkInfoList());
                    listener.onSuccess(createUploadIdResult);
                })
                .subscribe(Subscriber.create());
    }

    /**
     * Chooses the create endpoint. If extra_key_biz is "shared_album", the bound id from
     * extra_key_bound_id is copied onto the request and sharedAlbumCreate is used. Otherwise a
     * drive id equal to the main module's album drive id goes to albumCreate, and any other to
     * create. TextUtils.equals treats two nulls as equal, so a null drive id with no album drive
     * id also takes the album path.
     */
    @NonNull
    public final Single<FileInfoResponse> getFileInfoResponseSingle(@NonNull CreateUploadIdParam input, CreateFileRequestObject createFileRequestObject) {
        Single<FileInfoResponse> single;

        Map<String, String> extra = input.getExtra();
        if(extra != null && "shared_album".equals(extra.get("extra_key_biz"))) {
            createFileRequestObject.boundId = extra.get("extra_key_bound_id");
            single = PanTransferDataProvider.getInstance().sharedAlbumCreate(createFileRequestObject);
        } else {
            String albumDriveId = MainModuleApi.getInstance() != null ? MainModuleApi.getInstance().albumDriveId() : null;
            if (TextUtils.equals(
                    albumDriveId,
                    createFileRequestObject.driveId)) {
                single = PanTransferDataProvider.getInstance().albumCreate(createFileRequestObject);
            } else {
                single = PanTransferDataProvider.getInstance().create(createFileRequestObject);
            }
        }
        return single;
    }

    /**
     * Requests fresh upload URLs for an existing upload id. The part list is built the same way as
     * in createUploadId, and each returned uploadUrl is written into the matching chunk before the
     * caller's chunk list is handed back.
     */
    @Override
    public void fetchUploadUrl(@NonNull FetchUploadUrlParam input, @NonNull TaskCommonListener<FetchUploadUrlResult> listener) {
        GetUploadUrlRequestObject getUploadUrlRequestObject = new GetUploadUrlRequestObject();
        getUploadUrlRequestObject.driveId = input.getDriveId();
        getUploadUrlRequestObject.name =  input.getName();
        getUploadUrlRequestObject.parentFileId = input.getParentFileId();
        getUploadUrlRequestObject.fileId = input.getFileId();
        getUploadUrlRequestObject.uploadId  = input.getUploadId();
        getUploadUrlRequestObject.type =  "file";
        getUploadUrlRequestObject.contentType = input.getContentType();
        getUploadUrlRequestObject.partInfoList = new ArrayList<>();

        //用map按分片序号回填uploadUrl
        final Map<Integer, TaskChunkInfo> taskChunkInfoMap = new HashMap<>();

        if (input.getTaskChunkInfoList() != null) {
            for (TaskChunkInfo taskChunkInfo : input.getTaskChunkInfoList()) {
                if(taskChunkInfo == null) {
                    continue;
                }
                taskChunkInfoMap.put(taskChunkInfo.getChunkIndex(), taskChunkInfo);
                CreateFileRequestPartInfoObject createFileRequestPartInfoObject = new CreateFileRequestPartInfoObject();
                createFileRequestPartInfoObject.partNumber = taskChunkInfo.getChunkIndex() + 1;
                createFileRequestPartInfoObject.partSize = taskChunkInfo.getChunkSize();
                getUploadUrlRequestObject.partInfoList.add(createFileRequestPartInfoObject);
            }
        }

        // Resolves to the FetchUploadUrlParam overload of getFileInfoResponseSingle because input
        // is a FetchUploadUrlParam.
        getFileInfoResponseSingle(input, getUploadUrlRequestObject)
                .observeOn(Schedulers.computation())
                .doOnError(e -> {
                    if(e instanceof PanException) {
                        listener.onFail(((PanException) e).getCode(), e.getMessage());
                    }
                })
                .doOnSuccess(fileInfoResponse -> {
                    if (fileInfoResponse == null) {
                        listener.onFail("-1", "getUploadUrl null");
                        return;
                    }
                    FetchUploadUrlResult getUploadUrlResult = new FetchUploadUrlResult();
                    if(fileInfoResponse.partInfoList != null) {
                        for (PartInfoResponse partInfoResponse : fileInfoResponse.partInfoList) {
                            if(partInfoResponse == null) {
                                continue;
                            }
                            TaskChunkInfo taskChunkInfo = taskChunkInfoMap.get(partInfoResponse.partNumber - 1);
                            if (taskChunkInfo != null) {
                                taskChunkInfo.putExtra("uploadUrl", partInfoResponse.uploadUrl);
                            }
                        }
                    }
                    getUploadUrlResult.setTaskChunkInfoList(input.getTaskChunkInfoList());
                    listener.onSuccess(getUploadUrlResult);
                })
                .subscribe(Subscriber.create());
    }

    /**
     * Picks the upload-URL endpoint: the shared-album variant, with the bound id copied from
     * extra_key_bound_id, when extra_key_biz is "shared_album", otherwise the plain one. Unlike
     * the create path, there is no separate album-drive branch.
     */
    @NonNull
    public final Single<FileInfoResponse> getFileInfoResponseSingle(@NonNull FetchUploadUrlParam fetchUploadUrlParam, GetUploadUrlRequestObject getUploadUrlRequestObject) {
        final Single<FileInfoResponse> single;

        Map<String, String> extra = fetchUploadUrlParam.getExtra();
        if(extra != null && "shared_album".equals(extra.get("extra_key_biz"))) {
            getUploadUrlRequestObject.boundId = extra.get("extra_key_bound_id");
            single = PanTransferDataProvider.getInstance().getSharedAlbumUploadUrl(getUploadUrlRequestObject);
        } else {
            single = PanTransferDataProvider.getInstance().getUploadUrl(getUploadUrlRequestObject);
        }
        return single;
    }

    /**
     * Finishes the upload named by drive id, file id and upload id. The listener is typed Void, so
     * success is signalled with null and the returned file response is not passed on.
     */
    @Override
    public void completeUpload(@NonNull CompleteUploadParam input, @NonNull TaskCommonListener<Void> listener) {
        CompleteFileRequest completeFileRequest = new CompleteFileRequest();
        completeFileRequest.driveId = input.getDriveId();
        completeFileRequest.fileId = input.getFileId();
        completeFileRequest.uploadId = input.getUploadId();
        getCompleteFile(input, completeFileRequest)
                .observeOn(Schedulers.computation())
                .doOnError(e -> {
                    if(e instanceof PanException) {
                        listener.onFail(((PanException) e).getCode(), e.getMessage());
                    }
                })
                .doOnSuccess(getFileResponse -> {
                    listener.onSuccess(null);
                })
                .subscribe(Subscriber.create());
    }

    /**
     * Uses the same shared-album test as the other endpoint pickers: it copies the bound id and
     * uses sharedAlbumCompleteFile, otherwise completeFile.
     */
    @NonNull
    public final Single<GetFileResponse> getCompleteFile(@NonNull CompleteUploadParam input, CompleteFileRequest completeFileRequest) {
        Single<GetFileResponse> single;

        Map<String, String> extra = input.getExtra();
        if(extra != null && "shared_album".equals(extra.get("extra_key_biz"))) {
            completeFileRequest.boundId = extra.get("extra_key_bound_id");
            single = PanTransferDataProvider.getInstance().sharedAlbumCompleteFile(completeFileRequest);
        } else {
            single = PanTransferDataProvider.getInstance().completeFile(completeFileRequest);
        }
        return single;
    }

    /**
     * Sends the drive id and hash list to the album check endpoint and copies both fields from the
     * response into the result. Every error, whatever its type, is reported with code "-1" and the
     * throwable's message.
     */
    @Override
    public void albumFileCheck(@NonNull AlbumFileCheckParam param, @NonNull TaskCommonListener<AlbumFileCheckResult> listener) {
        AlbumFileCheckRequest request = new AlbumFileCheckRequest();
        request.setDriveId(param.getDriveId());
        request.setHashList(param.getHashList());
        PanTransferDataProvider.getInstance().albumFileCheck(request)
                .observeOn(Schedulers.computation())
                .doOnSuccess(response -> {
                    AlbumFileCheckResult albumFileCheckResult = new AlbumFileCheckResult();
                    albumFileCheckResult.setDriveId(response.getDriveId());
                    albumFileCheckResult.setHashList(response.getHashList());
                    listener.onSuccess(albumFileCheckResult);
                })
                .doOnError(e -> listener.onFail("-1", e.getMessage()))
                .subscribe(Subscriber.create());
    }

    /**
     * Takes no listener: the outcome of the album completion call is only recorded through
     * TraceUtil, for success and for failure alike.
     */
    @Override
    public void albumFileComplete(@NonNull AlbumFileCompleteParam param) {
        AlbumFileCompleteRequest request = new AlbumFileCompleteRequest();
        request.setDriveId(param.getDriveId());
        request.setFileId(param.getFileId());
        request.setHash(param.getHash());
        PanTransferDataProvider.getInstance().albumFileComplete(request)
                .observeOn(Schedulers.computation())
                .doOnSuccess(response -> TraceUtil.trace("album file complete success"))
                .doOnError(e -> TraceUtil.trace("album file complete fail"))
                .subscribe(Subscriber.create());
    }
}
