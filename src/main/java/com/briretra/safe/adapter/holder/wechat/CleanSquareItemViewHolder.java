/*
 * Binds one file entry in a grid cell of a cleanup list: a thumbnail, size, checkbox, and either a
 * gradient overlay or a type label. typeIndex resolves the constructor's clean type on each call,
 * and both onBind and onItemClick switch on its result. Indexes 0 to 2 show the file under a
 * gradient and open ViewPreviewActivity on tap. Indexes 3 and 4 show the default drawable with a
 * label and open no preview. A tap posts 5001 and a check change posts 6003, both with the adapter
 * position, and the tagline container forwards taps to the checkbox. onBind must run before any
 * event because the handlers use uiModel.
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
import com.briretra.safe.utils.bus.EventBusMessage;
import com.briretra.safe.utils.file.FileUtil;

import org.greenrobot.eventbus.EventBus;

public class CleanSquareItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Set by onBind and read by every listener; null until the first bind.
     */
    private CleanUpUiModel uiModel;
    private final ImageView reassuredImage;
    private final TextView fileSize;
    private final CheckBox checkbox;
    private final TextView typeText;
    private final View gradient;
    /**
     * Fixed for the holder's lifetime, so every cell it binds takes the same branch.
     */
    private String cleanType;

    public CleanSquareItemViewHolder(View itemView, String cleanType) {
        super(itemView);

        this.cleanType = cleanType;
        reassuredImage = itemView.findViewById(R.id.reassured_image);
        fileSize = itemView.findViewById(R.id.file_size);
        checkbox = itemView.findViewById(R.id.checkbox);
        typeText = itemView.findViewById(R.id.type_text);
        gradient = itemView.findViewById(R.id.gradient);
        // Only needed here to attach its listener, so it is not kept as a field.
        View taglineContainer = itemView.findViewById(R.id.tagline_container);

        itemView.setOnClickListener(this::onItemClick);
        taglineContainer.setOnClickListener(this::onTaglineClick);
        checkbox.setOnCheckedChangeListener(this::onCheckedChanged);
    }


    /**
     * 九宫格布局
     */
    public void onBind(CleanUpUiModel uiModel) {
        this.uiModel = uiModel;

        switch (typeIndex()) {
            case 0:
            case 1:
            case 2:
                // Each branch sets both gradient and label visibility because holders are
                // recycled; without this, a cell last bound as index 3 would keep its label over
                // an image.
                typeText.setVisibility(View.GONE);
                gradient.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(uiModel.getFilePath())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            case 3:
                gradient.setVisibility(View.GONE);
                // Only indexes 3 and 4 set the label text; branch 0 to 2 hides the label, so any
                // old text there is never seen.
                typeText.setText(R.string.doc_file_type);
                typeText.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(uiModel.getDefaultDrawable())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            case 4:
                gradient.setVisibility(View.GONE);
                typeText.setText(R.string.amr_file_type);
                typeText.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext())
                        .load(uiModel.getDefaultDrawable())
                        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
                        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
                        .into(reassuredImage);
                break;
            default:
                // An unknown type fails at bind time with a decrypted prefix plus the clean type.
                throw new IllegalArgumentException(StringFog.decrypt("") + cleanType);

        }

        // The formatted size has each occurrence of the decrypted substring replaced by a space.
        String size = FileUtil.formatFileSize(uiModel.getFileSize()).replace(StringFog.decrypt(""), " ");
        fileSize.setText(size);
        // This runs after uiModel is reassigned. If the checkbox state changes, the listener
        // writes the same value into the new model and posts 6003.
        checkbox.setChecked(uiModel.isSelected());
    }

    /**
     * Maps the clean type to its index, matching by hash code first and then by the decrypted name; -1 if unknown.
     */
    private int typeIndex() {
        String type = this.cleanType;
        // For example, a type hashing to 1149350 whose string equals the decrypted name returns 4,
        // so it gets the default drawable and its label but no preview.
        switch (type.hashCode()) {
            case 656082:
                return type.equals(StringFog.decrypt("")) ? 3 : -1;
            case 719625:
                return type.equals(StringFog.decrypt("")) ? 0 : -1;
            case 1107293:
                return type.equals(StringFog.decrypt("")) ? 2 : -1;
            case 1132427:
                return type.equals(StringFog.decrypt("")) ? 1 : -1;
            case 1149350:
                return type.equals(StringFog.decrypt("")) ? 4 : -1;
            default:
                return -1;
        }
    }

    private void onItemClick(final View view) {
        switch (typeIndex()) {
            case 0:
            case 1:
            case 2:
                // The preview receives the file path and this holder's clean type.
                ViewPreviewActivity.start(itemView.getContext(), uiModel.getFilePath(), this.cleanType);
                break;
            case 3:
            case 4:
                break;
            default:
                throw new IllegalArgumentException(StringFog.decrypt("") + cleanType);

        }
        // Posted for every known type after the preview branch; an unknown type throws first, so
        // nothing is posted.
        EventBus.getDefault().post(new EventBusMessage<>(5001, new Pair<>(getAdapterPosition(), "")));
    }

    /**
     * CompoundButton calls this only on a real state change, whether from a user tap, from
     * performClick or from setChecked in onBind.
     */
    private void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        uiModel.setSelected(isChecked);
        EventBus.getDefault().post(new EventBusMessage<>(6003, new Pair<>(getAdapterPosition(), "")));
    }

    private void onTaglineClick(final View view) {
        // performClick toggles the checkbox and goes through onCheckedChanged, so a tagline tap
        // updates the model and posts 6003 just like a direct checkbox tap.
        checkbox.performClick();
    }

}
