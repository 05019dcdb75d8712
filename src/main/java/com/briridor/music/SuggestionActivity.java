/*
 * Lets the current user send a suggestion made of a title, a description and a picture.
 * checkPermission, onRequestPermissionsResult and pickImage lead to the system image picker, and
 * onActivityResult copies the picked image into the cache. uploadSuggestion sends everything with
 * ApiResponseTask, and afterSubmit shows the thanks dialog.
 */
package com.briridor.music;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.briridor.utils.ApiClient;
import com.briridor.utils.AppState;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import shared.core.asynctask.ApiResponseTask;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SuggestionActivity extends AppCompatActivity {

    /**
     * Used both as the permission request code and as the picker's request code.
     */
    static final int PICK_IMAGE = 101;

    EditText editTextTitle, editTextDesc;
    ImageView imageView;
    /**
     * Empty until a picked image has been copied into the cache.
     */
    String imagePath = "";
    Uri imageUri;
    ProgressDialog progressDialog;
    ApiClient methods;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggestion);

        methods = new ApiClient(this);
        methods.applyWindowColor(getWindow());

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        editTextTitle = (EditText) findViewById(R.id.et_suggest_title);
        editTextDesc = (EditText) findViewById(R.id.et_suggest_desc);
        imageView = (ImageView) findViewById(R.id.iv_suggest);

        imageView.setOnClickListener(new SuggestionFormClickListener(this));
        findViewById(R.id.button_suggest_send).setOnClickListener(new SuggestionSendClickListener(this));
    }

    /**
     * Returns true when read access is already granted; otherwise it asks for it and returns
     * false, and the answer arrives in onRequestPermissionsResult.
     */
    boolean checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PICK_IMAGE);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // No request code is checked, as this is the only permission request here; an empty
        // result, as when the request is cancelled, falls through to the toast.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickImage();
        } else {
            Toast.makeText(this, getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
    }

    void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // The picked content is copied to one fixed cache file, so each new pick overwrites
            // the last one and imagePath then names a plain file that request can send.
            File file = new File(getCacheDir(), "suggestion_image");
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                imageUri = data.getData();
                imagePath = file.getAbsolutePath();
                imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
            } catch (IOException e) {
                // On failure the previous image and path stay as they were.
                Toast.makeText(this, getString(R.string.select_song_image), Toast.LENGTH_SHORT).show();
            }
        }
    }

    void uploadSuggestion() {
        if (methods.isNetworkAvailable()) {
            // The argument order maps the title to name, the user id to user_id, the description
            // to message and the image to file, which makes send post the image bytes.
            // AppState.userSession must be set.
            new ApiResponseTask(new SuggestionCallback(this), methods.request("suggestion", 0, "", "", "", "", "", "",
                    "", "", "", "", "", editTextTitle.getText().toString(), "", AppState.userSession.getId(),
                    editTextDesc.getText().toString(), new File(imagePath))).execute();
        } else {
            Toast.makeText(this, getString(R.string.err_internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }

    void afterSubmit() {
        new AlertDialog.Builder(this, R.style.ThemeDialog)
                .setTitle(getString(R.string.suggestion))
                .setMessage(getString(R.string.thanks_suggestion))
                .setPositiveButton(android.R.string.ok, new SuggestionDialogClickListener(this))
                .show();
    }
}
