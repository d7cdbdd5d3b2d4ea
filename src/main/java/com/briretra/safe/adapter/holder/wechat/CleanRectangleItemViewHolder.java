/*
 * Binds one file entry in a row layout of a cleanup list: a thumbnail, name, type, modification
 * time, size, a checkbox and a divider. The clean type given to the constructor is resolved to an
 * index. In onBind the index decides whether Glide loads the file at its path or the model's
 * default drawable. In onClick it decides whether ViewPreviewActivity opens. Checking the box
 * updates the bound model and posts code 6003, and a row tap posts code 5001, both with the
 * adapter position. onBind must run before any click or check, since both handlers use uiModel.
 */
package com.briretra.safe.adapter.holder.wechat;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.briretra.safe.R;
import com.briretra.safe.StringFog;
import com.briretra.safe.model.CleanUpUiModel;
import com.briretra.safe.ui.activity.ViewPreviewActivity;
import com.briretra.safe.utils.MediaFileUtil;
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 显示item 的矩形布局
 */
public class CleanRectangleItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by onBind and read by both listeners; null until the first bind.
     */
    private CleanUpUiModel uiModel;
    private final ImageView reassuredImage;
    private final TextView fileName;
    private final TextView fileType;
    private final TextView fileTime;
    private final TextView fileSize;
    private final CheckBox checkbox;
    private final View dividing;
    /**
     * Fixed for the holder's lifetime, so every item it binds is treated as the same type.
     */
    private String cleanType;

    public CleanRectangleItemViewHolder(View itemView, String cleanType) {
        super(itemView);

        this.cleanType = cleanType;
        reassuredImage = itemView.findViewById(R.id.reassured_image);
        fileName = itemView.findViewById(R.id.file_name);
        fileType = itemView.findViewById(R.id.file_type);
        fileTime = itemView.findViewById(R.id.file_time);
        fileSize = itemView.findViewById(R.id.file_size);
        checkbox = itemView.findViewById(R.id.checkbox);
        dividing = itemView.findViewById(R.id.dividing);
        itemView.setOnClickListener(this::onClick);
        // CompoundButton calls this only when the checked state really changes, including changes
        // made by setChecked in onBind.
        checkbox.setOnCheckedChangeListener(this::onCheckedChanged);
    }

    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        uiModel.setSelected(isChecked);
        EventBus.getDefault().post(new EventBusMessage<>(6003, new Pair<>(getAdapterPosition(), "")));
    }

    /**
     * 矩形布局
     */
    public void onBind(CleanUpUiModel uiModel, boolean showDividing) {
        this.uiModel = uiModel;
        // the clean type is matched by its hash code first, then by the decrypted name
        String type = this.cleanType;
        int typeIndex;
        // A hash hit whose string is not equal still yields -1, as does any unlisted hash.
        switch (type.hashCode()) {
            case 656082:
                typeIndex = type.equals(StringFog.decrypt("")) ? 3 : -1;
                break;
            case 719625:
                typeIndex = type.equals(StringFog.decrypt("")) ? 0 : -1;
                break;
            case 1107293:
                typeIndex = type.equals(StringFog.decrypt("")) ? 2 : -1;
                break;
            case 1132427:
                typeIndex = type.equals(StringFog.decrypt("")) ? 1 : -1;
                break;
            case 1149350:
                typeIndex = type.equals(StringFog.decrypt("")) ? 4 : -1;
                break;
            default:
                typeIndex = -1;
                break;
        }
        // Indexes 0 to 2 load the file itself; for example, a type hashing to 1107293 that matches
        // gets 2 and shows its own image. Indexes 3 and 4 load the model's default drawable, and
        // -1 throws, so an unknown clean type fails at bind time.
        switch (typeIndex) {
            case 0:
            case 1:
            case 2:
                Glide.with(itemView.getContext())
                        .load(uiModel.getFilePath())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            case 3:
            case 4:
                Glide.with(itemView.getContext())
                        .load(uiModel.getDefaultDrawable())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            default:
                // The message is a decrypted prefix followed by the clean type.
                throw new IllegalArgumentException(StringFog.decrypt("") + cleanType);

        }

        fileType.setText(MediaFileUtil.getFileTypeStr(uiModel.getFilePath()));
        fileName.setText(uiModel.getFileName());
        // A new formatter per bind with the default locale; lastModified is read as epoch
        // milliseconds by the Date constructor.
        String time = new SimpleDateFormat(StringFog.decrypt(""), Locale.getDefault()).format(new Date(uiModel.getLastModified()));
        fileTime.setText(time);
        // The formatted size has each occurrence of the decrypted substring replaced by a space.
        String size = FileUtil.formatFileSize(uiModel.getFileSize()).replace(StringFog.decrypt(""), " ");
        fileSize.setText(size);

        // 控制线的显示
        dividing.setVisibility(showDividing ? View.VISIBLE : View.GONE);
        // This runs after uiModel is reassigned. If the recycled checkbox state differs, the
        // listener writes the same value back into the new model and posts 6003.
        checkbox.setChecked(uiModel.isSelected());
    }

    private void onClick(final View view) {
        // the clean type is matched by its hash code first, then by the decrypted name
        String type = this.cleanType;
        int typeIndex;
        // The indexes here are laid out differently from onBind; only hashes 719625 and 1132427
        // reach the preview group. For example, a 1107293 type gets 2 in onBind and shows its
        // file, but it gets 4 here, so a tap only posts the event.
        switch (type.hashCode()) {
            case 656082:
                typeIndex = type.equals(StringFog.decrypt("")) ? 2 : -1;
                break;
            case 719625:
                typeIndex = type.equals(StringFog.decrypt("")) ? 0 : -1;
                break;
            case 1107293:
                typeIndex = type.equals(StringFog.decrypt("")) ? 4 : -1;
                break;
            case 1132427:
                typeIndex = type.equals(StringFog.decrypt("")) ? 1 : -1;
                break;
            case 1149350:
                typeIndex = type.equals(StringFog.decrypt("")) ? 3 : -1;
                break;
            default:
                typeIndex = -1;
                break;
        }
        switch (typeIndex) {
            case 0:
            case 1:
                // The preview receives the file path and this holder's clean type.
                ViewPreviewActivity.start(itemView.getContext(), uiModel.getFilePath(), this.cleanType);
                break;
            case 2:
            case 3:
            case 4:
                break;
            default:
                // Same failure as in onBind, so an unknown type throws before any event is posted.
                throw new IllegalArgumentException(StringFog.decrypt("") + cleanType);

        }
        // Posted for every known type, whether or not a preview was opened.
        EventBus.getDefault().post(new EventBusMessage<>(5001, new Pair<>(getAdapterPosition(), "")));
    }

}
