/*
 * Wraps a FileObject as an entry for a multi-type list and picks its view type from the file's
 * state. Every method first asks InstrumentAPI whether the static surgeon handles that method's
 * string key. When it does, the method returns the dispatched result and skips its own body.
 * Otherwise getItemType returns FROZEN for a forbidden-use file and UNKNOWN for a video whose
 * extension fails the checks for its source. Any other file gets its own type value.
 */
package com.mivano.databox.filecore.preview;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.mivano.common.fileobject.FileTypeEnum;
import com.mivano.common.recycleview.adapter.entity.MultiItemEntity;
import com.mivano.common.util.MimeUtil;
import com.mivano.databox.filecore.album.AlbumItemInterface;
import com.mivano.databox.filecore.idl.object.file.FileObject;
import com.mivano.databox.filecore.idl.object.file.VideoFileObject;

public class PreviewItemObject implements MultiItemEntity {
    /**
     * Static hook read at the start of each method. A method runs its own body only when
     * InstrumentAPI.support rejects this hook for that method's key.
     */
    private static transient ISurgeon $surgeonFlag;

    @NonNull
    public FileObject fileObject;

    public PreviewItemObject(@NonNull FileObject fileObject) {
        this.fileObject = fileObject;
    }

    public PreviewItemObject(@NonNull AlbumItemInterface albumItemInterface) {
        // The field keeps whatever toFileObject returns at construction time, and nothing here
        // calls it again.
        this.fileObject = albumItemInterface.toFileObject();
    }

    @NonNull
    public FileObject getFileObject() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1050019424")) {
            return (FileObject) surgeon.surgeon$dispatch("1050019424", new Object[]{this});
        }
        return fileObject;
    }

    public void setFileObject(FileObject fileObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-995345864")) {
            surgeon.surgeon$dispatch("-995345864", new Object[]{this, fileObject});
            return;
        }
        // A null argument is replaced by a new FileObject so the @NonNull field stays non-null for
        // getItemType, which dereferences it without a check.
        if (fileObject == null) {
            this.fileObject = new FileObject();
        } else {
            this.fileObject = fileObject;
        }
    }

    @Override
    public int getItemType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-56091506")) {
            return (Integer) surgeon.surgeon$dispatch("-56091506", new Object[]{this});
        }
        // The forbidden check runs before the video checks, so a frozen video reports FROZEN, not
        // UNKNOWN. Example: a cloud video whose extension passes isSupportedVideoFile but fails
        // isCloudSupportedVideoFile returns UNKNOWN.
        if (this.fileObject.isForbiddenUseFile()) {
            return FileTypeEnum.FROZEN.getValue();
        } else if (this.fileObject instanceof VideoFileObject) {
            // Video formats that cannot be played from the current source are shown as unknown
            if (!MimeUtil.isSupportedVideoFile(this.fileObject.getFileExtension())
                    || (this.fileObject.dataFromCloud() && !MimeUtil.isCloudSupportedVideoFile(this.fileObject.getFileExtension()))
                    || (!this.fileObject.dataFromCloud() && !MimeUtil.isLocalSupportedVideoFile(this.fileObject.getFileExtension()))) {
                return FileTypeEnum.UNKNOWN.getValue();
            }
        }
        // This is reached by non-video files and by videos that pass the general check plus the
        // cloud or local check matching dataFromCloud.
        return this.fileObject.getFileTypeValue();
    }
}
