package unnamed;

import com.taobao.av.logic.media.TaoMediaRecorder;

/** Holds the recorder whose settings a clip's encoder is opened with. */
public class RecorderHolder {
    public final TaoMediaRecorder recorder;

    public RecorderHolder(TaoMediaRecorder recorder) {
        this.recorder = recorder;
    }
}
