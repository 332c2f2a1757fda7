/*
 * Lists saved paintings from one folder in a grid; a tap opens a dialog with the picture at full
 * size and share and delete buttons. FileChecker supplies the file array and the list of paths.
 * imageFileList is shared: the adapter shows it, and every click handler indexes it by the tapped
 * position. Each user action is logged to both Flurry and Firebase Analytics before it runs.
 * Deleting asks for confirmation, then removes the file, its list entry and the options dialog.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import Utility.FileChecker;

import adapters.GalleryImageAdapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageGalleryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{

    GridView gridView;
    GalleryImageAdapter galleryImageAdapter;
    /**
     * Paths of the shown images; grid positions index into it, so it has to stay in step with what
     * the adapter shows.
     */
    ArrayList<String> imageFileList = new ArrayList<>();
    File[] fileArray;
    FileChecker fileChecker;
    private Toolbar toolbar;
    String targetPath;
    Dialog optionsDialog;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Loaded from assets once and used only for the toolbar title.
        final Typeface kidsFont = Typeface.createFromAsset(getAssets(), "smartkid.otf");

        // Attaching the layout to the toolbar object
        toolbar = findViewById(R.id.my_toolbar);

        // Setting toolbar as the ActionBar with setSupportActionBar() call
        setSupportActionBar(toolbar);

        // Hides the default title so only the custom toolbar_title text shows.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView titleTextView = toolbar.findViewById(R.id.toolbar_title);
        titleTextView.setTypeface(kidsFont);

        gridView = findViewById(R.id.grid_view);

        targetPath = "/MarathiBarakhadi/PaintingImages";
        titleTextView.setText("My Painting Gallery");

        fileChecker = new FileChecker(targetPath);
        // A null result leaves the grid without an adapter, so it shows nothing, though the click
        // listener is still attached below.
        fileArray = fileChecker.isDirectoryCreated();

        if (fileArray != null) {
            imageFileList.clear();
            imageFileList = fileChecker.getFileList(fileArray);
            galleryImageAdapter = new GalleryImageAdapter(this, imageFileList);
            gridView.setAdapter(galleryImageAdapter);
        }
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        FlurryAgent.logEvent("Painting Gallery Item Click");

        Bundle bundle = new Bundle();
        bundle.putString(getResources().getString(R.string.painting_gallery_item),getResources().getString(R.string.painting_gallery_item));
        mFirebaseAnalytics.logEvent(getResources().getString(R.string.painting_gallery_item), bundle);

        // A new dialog is built for each tap; optionsDialog keeps only the latest, so the delete
        // confirmation can close it.
        optionsDialog = new Dialog(this, R.style.NewDialog);
        optionsDialog.setContentView(R.layout.options_dialog_layout);
        optionsDialog.show();

        final ImageView largeView = optionsDialog.findViewById(R.id.largeImage);

        final String imagePath = "file://" + imageFileList.get(position);
        Picasso.with(this).load(imagePath).into(largeView);

        ImageView shareView = optionsDialog.findViewById(R.id.share_btn);
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent("Painting Gallery Share Click");

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.painting_gallery_share),getResources().getString(R.string.painting_gallery_share));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.painting_gallery_share), bundle);

                // Rebuilt from the captured position each time share is tapped.
                final String imagePath = "file://" + imageFileList.get(position);

                Uri imageUri = Uri.parse(imagePath);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT,"Let your kids enjoy playing with colors by this amazing 'Kids Coloring Painting App'. To download app use below link. \n https://play.google.com/store/apps/details?id=com.example.paintapp&hl=en");
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                share.setType("image/*");
                // Asks that the receiving app be given read access to the shared URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share image File"));
            }
        });

        ImageView deleteView = optionsDialog.findViewById(R.id.delete_btn);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FlurryAgent.logEvent("Painting Gallery Delete Click");

                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.painting_gallery_delete),getResources().getString(R.string.painting_gallery_delete));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.painting_gallery_delete), bundle);

                // The options dialog stays open until the deletion is confirmed.
                showDeleteDialog(position);
            }
        });
    }

    /**
     * Asks before deleting; position is the one captured by the tap that opened the options
     * dialog.
     */
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder deleteDialog = new AlertDialog.Builder(this);
        deleteDialog.setTitle("Delete File");
        deleteDialog.setMessage("Do You Really Want To Delete File?");
        deleteDialog.setPositiveButton("Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {

                        File file = new File(imageFileList.get(position));
                        // If the file is already gone, nothing changes and the options dialog
                        // stays open.
                        if(file.exists()){
                            file.delete();
                            // Removing the entry shifts later paths down by one, so the adapter is
                            // notified to redraw with the new positions.
                            imageFileList.remove(position);
                            galleryImageAdapter.notifyDataSetChanged();

                            // Closing the options dialog keeps its buttons from using a position
                            // that now points at a different file.
                            if(optionsDialog != null && optionsDialog.isShowing())
                                optionsDialog.dismiss();
                        }
                    }
                });
        deleteDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        // Closes only the confirmation; the options dialog stays open.
                        dialog.cancel();
                    }
                });
        deleteDialog.show();
    }
}
