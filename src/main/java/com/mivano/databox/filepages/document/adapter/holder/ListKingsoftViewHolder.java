/*
 * List row that sets a fixed drawable for the KDOC, KXLS and KPPT file types instead of the
 * generic type icon, ignoring imageShow.
 */
package com.mivano.databox.filepages.document.adapter.holder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivano.common.fileobject.FileTypeEnum;
import com.mivano.common.recycleview.adapter.BaseViewHolder;
import com.mivano.databox.documentsupport.documentItem.DocumentItem;
import com.mivano.databox.filepages.R;
import com.mivano.databox.filepages.document.manager.FinderPatternViewModel;

public class ListKingsoftViewHolder  extends ListBaseViewHolder {

    public ListKingsoftViewHolder() {
        this(null);
    }

    public ListKingsoftViewHolder(@Nullable FinderPatternViewModel finderPatternViewModel) {
        super(finderPatternViewModel);
    }

    @Override
    public void refreshIcon(@NonNull BaseViewHolder holder, @NonNull DocumentItem fileInfo, ImageView imageShow) {
        // Each branch compares the numeric type value; any other type sets nothing here, leaving
        // whatever the img view already shows.
        if (fileInfo.getFileObject().getFileTypeValue() == FileTypeEnum.KDOC.getValue()) {
            holder.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_doc);
        } else if (fileInfo.getFileObject().getFileTypeValue() == FileTypeEnum.KXLS.getValue()) {
            holder.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_xls);
        } else if (fileInfo.getFileObject().getFileTypeValue() == FileTypeEnum.KPPT.getValue()) {
            holder.setImageResource(R.id.img, R.drawable.file_icon_kingsoft_ppt);
        }
    }

}
