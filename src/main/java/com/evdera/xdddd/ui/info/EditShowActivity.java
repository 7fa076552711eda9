/*
 * Loads a draft by the draftId extra, lets the user write text and attach pictures from the camera
 * or album, and posts both as one JSON request. Each added picture is appended to pics and the
 * ThumbFragment is rebuilt from that list. publish builds the request string, keeps it in reqStr
 * and hands it to GYService; onEventMainThread later matches answers against reqStr, finishing the
 * screen on success and showing the error text otherwise.
 */
package com.evdera.xdddd.ui.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evdera.xdddd.GYService;
import com.evdera.xdddd.Personal;
import com.evdera.xdddd.R;
import com.evdera.xdddd.Tip;
import com.evdera.xdddd.dbmodel.DBHelper;
import com.evdera.xdddd.dbmodel.DraftsEntity;
import com.evdera.xdddd.entity.ResultTmp;
import com.evdera.xdddd.ui.BaseActivity;
import com.evdera.xdddd.ui.picshow.bean.ImgBaseInfo;
import com.evdera.xdddd.ui.picshow.bean.ImgStateInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 编辑草稿并发布：文字加上拍照或相册选出的图片
 */
@EActivity(R.layout.activity_edit_show)
public class EditShowActivity extends BaseActivity implements ThumbFragment.OnPickThumbListener {
    /**
     * Request codes that route startActivityForResult answers to onCamera and onAlbum.
     */
    private static final int REQUEST_CAMERA = 0, REQUEST_ALBUM = 1;
    @Extra
    long draftId;
    @ViewById
    Toolbar toolbar;
    @ViewById
    EditText content;
    @ViewById
    View thumbs;
    @Bean
    DBHelper dbHelper;
    @Bean
    GYService service;
    @Bean
    Personal personal;
    @Bean
    Tip tip;

    /**
     * Loaded in init; publish reads its case key from it.
     */
    private DraftsEntity draft;
    /**
     * Attached pictures in the order added, each stored as the string form of a Uri rather than a
     * file path.
     */
    private final ArrayList<ImgStateInfo> pics = new ArrayList<>();
    /**
     * Last request string sent by publish, used to pick its answer out of all ResultTmp events; it
     * stays null until a publish succeeds in building one.
     */
    private String reqStr;

    @AfterViews
    void init() {
        draft = dbHelper.getDraft(draftId);
        setupToolbar(toolbar, draft.getCaseName());
        showThumbs();
    }

    /**
     * ThumbFragment只在创建时读取图片列表，所以每次有新图片都换一个新的
     */
    private void showThumbs() {
        ThumbFragment fragment = ThumbFragment_.builder().currentlist(pics).build();
        fragment.setOnPickThumbListener(this);
        // replace swaps out the previous thumbnail fragment in R.id.thumbs, and the container is
        // made visible again even if onPickThumb had hidden it.
        getSupportFragmentManager().beginTransaction().replace(R.id.thumbs, fragment).commit();
        thumbs.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPickThumb(String path) {
        // A null path from the fragment hides the thumbnail area; any other path is ignored here.
        if (path == null) {
            thumbs.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPickFromOther(int source) {
        // Source 0 opens the camera; any other value opens the external image picker.
        if (source == 0) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
        }
    }

    @OnActivityResult(REQUEST_ALBUM)
    void onAlbum(int resultCode, Intent data) {
        // Cancelled picks and results without data are ignored; getData() is the chosen image's
        // Uri.
        if (resultCode == RESULT_OK && data != null) {
            addPic(data.getData());
        }
    }

    /**
     * 相机返回的是缩略图，存为文件后加入列表
     */
    @OnActivityResult(REQUEST_CAMERA)
    void onCamera(int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try {
                // The small bitmap in the "data" extra is compressed to JPEG at quality 90 into a
                // cache file named by the current millisecond time; the Uri is added only after
                // writing succeeds, and an IOException shows a toast instead.
                FileOutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                addPic(Uri.fromFile(file));
            } catch (IOException e) {
                tip.ShowShort("图片保存失败");
            }
        }
    }

    private void addPic(Uri uri) {
        // Each call appends and rebuilds the thumbnail fragment, so adding three pictures builds
        // three fragments in turn.
        pics.add(new ImgStateInfo(uri.toString()));
        showThumbs();
    }

    @Click
    void publish() {
        String text = content.getText().toString();
        // Empty text stops publishing with a toast; pictures alone are not enough.
        if (TextUtils.isEmpty(text)) {
            tip.ShowShort("请填写内容");
            return;
        }
        ArrayList<ImgBaseInfo> photo = new ArrayList<>();
        // Each picture's Uri string becomes the url of one ImgBaseInfo, serialized below as the
        // photo array.
        for (ImgStateInfo pic : pics) {
            ImgBaseInfo img = new ImgBaseInfo();
            img.setUrl(pic.getAbsPath());
            photo.add(img);
        }
        ObjectMapper mapper = new ObjectMapper();
        // LinkedHashMap keeps the keys in insertion order, so the JSON fields appear as userid,
        // casekey, title, content, photo.
        Map<String, String> info = new LinkedHashMap<>();
        try {
            info.put("userid", personal.getUserid());
            info.put("casekey", draft.getCasekey());
            // The same text fills both title and content.
            info.put("title", text);
            info.put("content", text);
            // photo holds the picture array already serialized to a JSON string, so it is nested
            // as text inside the outer object.
            info.put("photo", mapper.writeValueAsString(photo));
            reqStr = mapper.writeValueAsString(info);
        } catch (IOException e) {
            // On a serialization failure nothing is sent, and reqStr keeps its earlier value
            // because it is assigned last.
            return;
        }
        service.postInformation(reqStr);
    }

    public void onEventMainThread(ResultTmp event) {
        // Only the answer to this screen's latest publish, matched by its exact request string, is
        // handled.
        if (event.getReq().equals(reqStr)) {
            // A succeed value of 1 closes the screen; any other value shows error_desc and keeps
            // the draft open for another try.
            if (event.getStatus().getSucceed() == 1) {
                finish();
            } else {
                tip.ShowShort(event.getStatus().getError_desc());
            }
        }
    }
}
