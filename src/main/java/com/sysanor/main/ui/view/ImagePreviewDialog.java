/*
 * Full-image preview dialog. It stores a URL at construction, inflates its layout when first
 * created, hands the URL to the shared ImageLoader for display, and closes when the close icon is
 * tapped.
 */
package com.sysanor.main.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;

public final class ImagePreviewDialog extends Dialog implements View.OnClickListener {

    private ImageView imageView;
    private ImageView closeView;
    private Context context;
    private String imageUrl;

    public ImagePreviewDialog(Context context, String imgUrl) {
        super(context, R.style.alertDialog);
        this.context = context;
        this.imageUrl = imgUrl;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_preview_image, null);
        setContentView(rootView);

        imageView = (ImageView) rootView.findViewById(R.id.img);
        closeView = (ImageView) rootView.findViewById(R.id.close);

        // Loads asynchronously with the app's default options, so the dialog may appear before the
        // image does.
        ImageLoader.getInstance().displayImage(imageUrl, imageView, ImageOptions.defaultOptions);

        closeView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // The close icon is the only view wired to this listener, so any click here dismisses the
        // dialog.
        dismiss();
    }

}
