/*
 * Plain request holder built in a single constructor call. It has no JSONField annotations, so its
 * snake_case field names are the serialized keys, and duration and play cursor travel as strings.
 */
package com.mivano.databox.mediaplayer.rpc.idl;

import java.io.Serializable;

public class UpdateAudioRequest implements Serializable {

    public String drive_id;
    public String file_id;
    public String duration;
    public String play_cursor;

    public UpdateAudioRequest(String drive_id, String file_id, String duration, String play_cursor) {
        this.drive_id = drive_id;
        this.file_id = file_id;
        this.duration = duration;
        this.play_cursor = play_cursor;
    }


}
