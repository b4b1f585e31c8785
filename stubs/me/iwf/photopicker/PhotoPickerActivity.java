// Stand-in for PhotoPicker's picker screen: a grid of the image files in one folder; tapped ones are returned.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private final List<String> photos = new ArrayList<>();
    private ArrayList<String> selected;
    private int maxCount;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        boolean showGif = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        ArrayList<String> given = getIntent().getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        selected = given == null ? new ArrayList<>() : new ArrayList<>(given);

        // The folder is the System property "photopicker.dir", else the app's external Pictures folder.
        String dirPath = System.getProperty("photopicker.dir");
        // Photos come from this one folder's files, unlike the library, which reads the device's
        // media store and offers every image folder.
        File dir = dirPath != null ? new File(dirPath) : getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                String name = f.getName().toLowerCase();
                if (f.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".webp") || showGif && name.endsWith(".gif"))) {
                    photos.add(f.getPath());
                }
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        done = new Button(this);
        done.setOnClickListener(v -> finishWithResult());
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new ThumbAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(photos.get(position), (BaseAdapter) parent.getAdapter()));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    /** Selects or drops a photo; with a count of 1 the tap returns it at once. */
    private void toggle(String path, BaseAdapter adapter) {
        // Once the count is reached, a tap on a new photo is dropped silently; the library instead
        // shows a toast naming the limit.
        if (selected.remove(path)) {
            adapter.notifyDataSetChanged();
        } else if (maxCount == 1) {
            selected.clear();
            selected.add(path);
            finishWithResult();
            return;
        } else if (selected.size() < maxCount) {
            selected.add(path);
            adapter.notifyDataSetChanged();
        }
        updateDone();
    }

    private void updateDone() {
        done.setText("完成 (" + selected.size() + "/" + maxCount + ")");
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, selected));
        finish();
    }

    private class ThumbAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() / 3;
            ImageView iv = convertView != null ? (ImageView) convertView : new ImageView(PhotoPickerActivity.this);
            iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size > 0 ? size : 300));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            iv.setImageBitmap(BitmapFactory.decodeFile(photos.get(position), options));
            // A selected photo gets a thick blue frame.
            boolean isSelected = selected.contains(photos.get(position));
            int pad = isSelected ? 12 : 2;
            iv.setPadding(pad, pad, pad, pad);
            iv.setBackgroundColor(isSelected ? Color.rgb(0x21, 0x96, 0xF3) : Color.LTGRAY);
            return iv;
        }
    }
}
