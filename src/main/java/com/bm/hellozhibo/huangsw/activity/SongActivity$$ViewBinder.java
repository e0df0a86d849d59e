/*
 * Finds the four views that SongActivity uses by resource id and stores each one in the activity
 * field of the same name. The views are cleared again on unbind.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class SongActivity$$ViewBinder<T extends SongActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, so binding fails right away
    // instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.img_song_back, "field 'imgSongBack'");
    // castView converts the found View to the field's declared type, here an ImageView.
    target.imgSongBack = finder.castView(view, R.id.img_song_back, "field 'imgSongBack'");
    view = finder.findRequiredView(source, R.id.edt_song_input, "field 'edtSongInput'");
    target.edtSongInput = finder.castView(view, R.id.edt_song_input, "field 'edtSongInput'");
    view = finder.findRequiredView(source, R.id.listview_song, "field 'listviewSong'");
    target.listviewSong = finder.castView(view, R.id.listview_song, "field 'listviewSong'");
    view = finder.findRequiredView(source, R.id.tv_song_nosong, "field 'tvNoSong'");
    target.tvNoSong = finder.castView(view, R.id.tv_song_nosong, "field 'tvNoSong'");
  }

  /**
   * Nulls each bound field so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.imgSongBack = null;
    target.edtSongInput = null;
    target.listviewSong = null;
    target.tvNoSong = null;
  }
}
