/*
 * Fragment that renders every page of the PDF named in its arguments to PNG files in the app
 * cache, shows the pages in a column, and lets the user toggle them. Insert gives the callback a
 * copy of the selected pages in the order they were tapped; close only informs the callback.
 * Rendering finishes inside onCreateView, before the page images are added, so the page list is
 * complete when the images are built.
 */
package com.briretix.plasoliveclassandroidsdk.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.briretix.plasoliveclassandroidsdk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the pages of a local PDF; the user ticks pages and inserts them, and gets each page back
 * as a picture file with its size.
 */
public class PdfPreview extends Fragment {
    private static final String ARG_PATH = "path";

    public interface Callback {
        void onPageSelected(List<PdfItem> pdfItemList);

        void onClose();
    }

    public static class PdfItem {
        public String path;
        public int width;
        public int height;
    }

    private Callback callback;
    private final List<PdfItem> pages = new ArrayList<>();
    /**
     * Pages in the order they were tapped; a second tap removes a page again.
     */
    private final List<PdfItem> selected = new ArrayList<>();

    /**
     * Use this factory so the path is in the arguments: onCreateView reads it with
     * requireArguments, which throws when no arguments were set.
     */
    public static PdfPreview newInstance(String path) {
        PdfPreview fragment = new PdfPreview();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pdf_preview, container, false);
        LinearLayout list = view.findViewById(R.id.ll_pages);
        TextView insert = view.findViewById(R.id.tv_insert);
        view.findViewById(R.id.tv_close).setOnClickListener(v -> {
            if (callback != null) callback.onClose();
        });
        insert.setOnClickListener(v -> {
            // Nothing happens when no page is selected. The callback gets a copy, so later taps do
            // not change the list it received.
            if (callback != null && !selected.isEmpty()) callback.onPageSelected(new ArrayList<>(selected));
        });
        render(requireArguments().getString(ARG_PATH));
        for (PdfItem page : pages) {
            ImageView image = new ImageView(getContext());
            image.setAdjustViewBounds(true);
            image.setImageURI(android.net.Uri.fromFile(new File(page.path)));
            image.setPadding(8, 8, 8, 8);
            image.setOnClickListener(v -> {
                // PdfItem does not override equals, so removal matches this exact page object. If
                // the page was not selected, it is added and highlighted instead.
                if (selected.remove(page)) {
                    v.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    selected.add(page);
                    v.setBackgroundColor(Color.parseColor("#3377FF"));
                }
            });
            list.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    /** Renders every page to a PNG beside the app's cache. */
    private void render(String path) {
        pages.clear();
        // The folder name comes from the hash of the file name alone, so opening a file with the
        // same name again writes over the same page files.
        File dir = new File(requireContext().getCacheDir(), "pdf_" + new File(path).getName().hashCode());
        dir.mkdirs();
        // An error on any page stops rendering at that page. Pages already written stay in the
        // list, and a file that cannot be opened gives an empty list.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                // Each page is closed before the next is opened, as PdfRenderer allows only one
                // open page at a time.
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Renders at twice the size PdfRenderer reports for the page: a 612 by 792
                    // page gives a 1224 by 1584 bitmap, and PdfItem records these doubled sizes.
                    int width = page.getWidth() * 2, height = page.getHeight() * 2;
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // The bitmap is filled white first, because render draws only the page
                    // content, and a page without a background would otherwise be saved
                    // transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    File out = new File(dir, "page_" + i + ".png");
                    try (FileOutputStream os = new FileOutputStream(out)) {
                        // PNG is lossless, so the quality value 100 has no effect.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    PdfItem item = new PdfItem();
                    item.path = out.getAbsolutePath();
                    item.width = width;
                    item.height = height;
                    pages.add(item);
                }
            }
        } catch (IOException | RuntimeException e) {
            // an unreadable file shows no pages
        }
    }
}
