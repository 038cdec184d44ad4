/*
 * Binds the header row of a transfer list. The constructor looks up the title, file-count and
 * three bulk-action text views in itemView. It stores the listener and the allowActions flag, then
 * attaches pause-all, resume-all and cancel-all click handlers that each receive this holder.
 */
package com.mivano.databox.biz.transfer.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.databox.R;

import java.util.List;

import unnamed.CancelAllClickListener;
import unnamed.PauseAllClickListener;
import unnamed.ResumeAllClickListener;
import unnamed.TransferTaskItem;
import unnamed.WorkingTitleListener;

public class WorkingTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView fileCountView;
    public TextView pauseAllView;
    public TextView resumeAllView;
    public TextView cancelAllView;
    public WorkingTitleListener listener;
    public boolean allowActions;
    /**
     * Not assigned here, so it stays null until something outside sets it; the click handlers
     * reach it only through the holder.
     */
    public List<TransferTaskItem> tasks;
    public WorkingTitleViewHolder(@NonNull View itemView, WorkingTitleListener listener, boolean allowActions) {
        super(itemView);
        titleView = itemView.findViewById(R.id.work_list_title);
        fileCountView = itemView.findViewById(R.id.working_file_count);
        pauseAllView =  itemView.findViewById(R.id.working_all_pause);
        resumeAllView = itemView.findViewById(R.id.working_all_resume);
        cancelAllView = itemView.findViewById(R.id.working_all_cancel);
        this.allowActions = allowActions;
        this.listener = listener;
        // The handlers are created only after listener and allowActions are assigned above, so
        // every handler's holder has both fields set.
        pauseAllView.setOnClickListener(new PauseAllClickListener(this));
        resumeAllView.setOnClickListener(new ResumeAllClickListener(this));
        cancelAllView.setOnClickListener(new CancelAllClickListener(this));
    }
}
